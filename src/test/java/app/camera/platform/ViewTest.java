/*
 * Robolectric tests of further PlatformDelegate and DispatchRunnable targets: ending a fragment
 * animation effect, null checks in transition setup, transition epicenters, merging view states,
 * pending fragment work, insets builder choice by API level, font style reads and window layout
 * listeners. Each test builds the target, runs one delegate method or runnable, then checks the
 * observable result. DispatchRunnable's last argument picks the action, and its null-argument
 * failures are expected to name the missing field in the exception message.
 */
package app.camera.platform;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import extensions.WindowLayoutComponent;
import fragments.*;
import viewstate.*;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    /**
     * The application context, enough for views that need no activity window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void endsAnimationEffect() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // startViewTransition adds view to the container's mTransitioningViews; running the effect
        // must remove it.
        container.startViewTransition(view);
        Operation operation = new Operation(new FragmentRecord());
        AnimationEffect effect = new AnimationEffect(operation);
        // The operation holds two effects, so ending one must remove it without completing the
        // operation.
        operation.effects.addAll(List.of(effect, "other"));
        new DispatchRunnable(container, view, effect, 6).run();
        assertFalse(((List) ReflectionHelpers.getField(container, "mTransitioningViews")).contains(view));
        assertEquals(Set.of("other"), operation.effects);
        assertFalse(operation.complete);
        operation.completeEffect("other");
        assertTrue(operation.complete);
        // A null container is expected to fail with an exception whose message ends with the field
        // name $container.
        Exception e = assertThrows(NullPointerException.class, () -> new DispatchRunnable(null, view, effect, 6).run());
        assertTrue(e.getMessage().endsWith("$container"));
    }

    @Test
    public void checksTransitionParts() {
        Operation in = new Operation(new FragmentRecord()), out = new Operation(new FragmentRecord());
        // An empty shared-element list is accepted; only null is rejected, with the message naming
        // sharedElements.
        new DispatchRunnable(in, out, new TransitionEffect(List.of()), 7).run();
        Exception e = assertThrows(NullPointerException.class, () -> new DispatchRunnable(in, out, new TransitionEffect(null), 7).run());
        assertTrue(e.getMessage().endsWith("sharedElements"));
    }

    @Test
    public void setsEpicenter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view);
        // Bounds 10,20 to 40,60 give a 30 by 40 view; the epicenter is expected at its on-screen
        // position with that size, not at its parent-relative bounds.
        view.layout(10, 20, 40, 60);
        Rect rect = new Rect();
        new DispatchRunnable(new TransitionHelper(), view, rect, 8).run();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertEquals(new Rect(at[0], at[1], at[0] + 30, at[1] + 40), rect);
    }

    /**
     * Checks identity, not equality, so a rejected update must leave the earlier object in place.
     */
    private static void update(PlatformDelegate states, ViewState state, ViewState expected) {
        states.updateState(state);
        assertSame(expected, states.getViewState());
    }

    @Test
    public void mergesViewStates() {
        PlatformDelegate states = new PlatformDelegate(8);
        // A new delegate starts in the idle state.
        assertSame(IdleViewState.INSTANCE, states.getViewState());
        ViewState three = new ProgressViewState(3), five = new ProgressViewState(5), done = new DoneViewState();
        update(states, three, three);
        // Progress 2 after 3 is ignored, 5 replaces 3, done replaces 5, and progress 9 after done
        // is ignored: progress only moves forward and done is final.
        update(states, new ProgressViewState(2), three);
        update(states, five, five);
        update(states, done, done);
        update(states, new ProgressViewState(9), done);
        // A holder that starts empty accepts the first progress state.
        update(new PlatformDelegate(new flow.StateHolder(new EmptyViewState())), three, three);
    }

    @Test
    public void runsPendingFragmentWork() {
        FragmentHost host = new FragmentHost();
        PlatformDelegate delegate = new PlatformDelegate(host);
        // getViewModel hands back the host's own manager.
        assertSame(host.manager, delegate.getViewModel());
        List<Integer> ran = new ArrayList<>();
        host.manager.pending.addAll(List.of(() -> ran.add(1), () -> ran.add(2)));
        // Pending tasks are expected to run in queue order and leave the queue empty.
        delegate.dismissPanel();
        assertEquals(List.of(1, 2), ran);
        assertTrue(host.manager.pending.isEmpty());
    }

    @Test
    public void choosesInsetsBuilder() {
        List<Class> builders = new ArrayList<>();
        // API levels 35, 29 and 28 are expected to pick the API 30, API 29 and base builders;
        // SDK_INT is reset to 35 afterwards.
        for (int level : new int[] {35, 29, 28}) {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
            builders.add(new PlatformDelegate(7).target.getClass());
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals(List.of(insets.InsetsBuilderApi30.class, insets.InsetsBuilderApi29.class, insets.InsetsBuilderBase.class), builders);
    }

    @Test
    public void readsFontStyle() {
        PlatformDelegate reader = new PlatformDelegate(0);
        fontdata.FontEntry bold = new fontdata.FontEntry(700, true), plain = new fontdata.FontEntry(400, false);
        // Weight and italic are expected back exactly as each entry was built.
        assertEquals(List.of(700, true, 400, false), List.of(reader.getWeight(bold), reader.isItalic(bold), reader.getWeight(plain), reader.isItalic(plain)));
    }

    @Test
    public void listensToWindowLayout() throws Exception {
        WindowLayoutComponent component = new WindowLayoutComponent("first");
        PlatformDelegate delegate = new PlatformDelegate(getClass().getClassLoader());
        List<Object> got = new ArrayList<>();
        Activity activity = new Activity();
        // Registration delivers the current info "first" at once, publish delivers "second", and
        // nothing arrives after unsubscribe; each value passes through the converter, giving
        // "<first>" and "<second>".
        windowlayout.ListenerSubscription subscription = delegate.addWindowLayoutListener(component, got::add, activity, raw -> "<" + raw + ">");
        component.publish("second");
        subscription.unsubscribe();
        component.publish("third");
        assertEquals(List.of("<first>", "<second>"), got);
        // A plain Object has no listener method, so the lookup fails with NoSuchMethodException,
        // showing the method is found by reflection.
        assertThrows(NoSuchMethodException.class, () -> delegate.addWindowLayoutListener(new Object(), got::add, activity, raw -> raw));
    }
}
