/*
 * Runs one of several unrelated deferred actions chosen by an integer type, with up to three
 * arguments held as plain objects and cast inside the matching branch. A caller must pass
 * arguments whose runtime types fit the branch for its type, or run throws ClassCastException. The
 * arguments are fixed at construction, so each run repeats the same action on the same objects.
 */
package app.camera.platform;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; first, second and third only mean something together with it, and
     * the constructor takes type as its last parameter.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // No case handles 2, so type 2 and every value not listed fall through to the key-event
        // default branch.
        switch(this.type) {
            case 0: {
                CameraControl control = (CameraControl) this.first;
                Executor executor = (Executor) this.second;
                androidx.camera.core.impl.CameraCaptureCallback stateCallback = (androidx.camera.core.impl.CameraCaptureCallback) this.third;

                // Adds the callback to the registry's set and records its executor in the map
                // keyed by that same callback, so both collections hold an entry for it.
                StateCallbackRegistry registry = control.stateCallbacks;
                ((Set) registry.callbacks).add(stateCallback);
                ((Map) registry.executors).put(stateCallback, executor);
            } break;
            case 1: {
                sessioncompat.SessionCallbacks.onSurfacePrepared(((sessioncompat.SessionCallbackWrapper) this.first).callback, (CameraCaptureSession) this.second, (Surface) this.third);
            } break;
            case 3: {
                work.Gate gate = (work.Gate) this.first;
                Runnable r1 = (Runnable) this.second;
                Runnable r2 = (Runnable) this.third;

                // Reads the gate's open flag at run time and runs exactly one of the two
                // runnables: the second argument when open, the third otherwise.
                if (gate.open) {
                    r1.run();
                } else {
                    r2.run();
                }
            } break;
            case 4: {
                holders.ValueHolder holder = (holders.ValueHolder) this.first;

                configs.ConfigUtils.fail(holder.value);
                throw null;
            }
            case 5: {
                ((channels.ChannelHost) this.first).handleEntry((work.WorkRequest) this.second, (Map.Entry) this.third);
            } break;
            case 6: {
                ViewGroup container = (ViewGroup) this.first;
                View view = (View) this.second;
                fragments.AnimationEffect effect = (fragments.AnimationEffect) this.third;

                Intrinsics.checkNotNullParameter(container, "$container");
                Intrinsics.checkNotNullParameter(effect, "this$0");
                // The view's transition on the container is ended first, and only then does the
                // effect report completion to the operation held in its info target.
                container.endViewTransition(view);
                ((fragments.Operation) effect.info.target).completeEffect(effect);
            } break;
            case 7: {
                fragments.Operation operation = (fragments.Operation) this.first;
                fragments.Operation otherOperation = (fragments.Operation) this.second;
                fragments.TransitionEffect effect = (fragments.TransitionEffect) this.third;

                Intrinsics.checkNotNullParameter(effect, "this$0");
                fragments.FragmentRecord inFragment = operation.fragment;
                fragments.FragmentRecord outFragment = otherOperation.fragment;
                Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                Intrinsics.checkNotNullParameter(effect.sharedElements, "sharedElements");
            } break;
            case 8: {
                fragments.TransitionHelper impl = (fragments.TransitionHelper) this.first;
                View nonExistentView = (View) this.second;
                Rect epicenter = (Rect) this.third;

                Intrinsics.checkNotNullParameter(impl, "$impl");
                Intrinsics.checkNotNullParameter(epicenter, "$lastInEpicenterRect");
                // Applies the last-in epicenter rectangle to the given view through the static
                // helper.
                fragments.TransitionHelper.applyEpicenter(nonExistentView, epicenter);

            } break;
            default: {
                embedding.KeyResponder responder = (embedding.KeyResponder) this.first;
                keys.KeyRecord rawKeyData = (keys.KeyRecord) this.second;
                KeyEvent event = (KeyEvent) this.third;

                // Passes false, the record's logical and physical keys and the original KeyEvent's
                // event time to synthesizeEvent.
                responder.synthesizeEvent(false, rawKeyData.logicalKey, rawKeyData.physicalKey, event.getEventTime());
            } break;
        }
    }
}
