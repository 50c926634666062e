/*
 * Adapts one held object to many small interfaces: the constructors store a target whose kind
 * varies (camera config, class loader, engine messenger, platform plugin, state holder, upload
 * task, capture session, fragment host, API request or quirk value), and each method casts that
 * target to the type it needs before acting on it. Which methods work therefore depends on how the
 * instance was built, and calling one that expects another kind of target fails with
 * ClassCastException. Reflective and binder calls rethrow any failure unchanged through
 * rethrowUnchecked, and updates to the state holder go through compare-and-update.
 */
package app.camera.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import tasks.TaskQueue;

public class PlatformDelegate implements futures.ResultCallback, androidx.camera.core.impl.ReadableConfig, fonts.FontStyleReader, sync.CriticalSection, remote.RemoteCall, messaging.Messenger, platform.PlatformHandler {

    /**
     * The only state; set once by a constructor and never replaced, its runtime type decides which
     * methods can be called.
     */
    public final Object target;

    public PlatformDelegate(Object target) {
        this.target = target;
    }

    public PlatformDelegate(int type) {
        this.target = createTarget(type);
    }

    /** Builds the target for the given variant: an insets builder (7), a state holder (8) or the session quirk. */
    private static Object createTarget(int type) {
        switch (type) {
            case 7:
                // Picks the builder by platform level: 30 and above gets the Api30 builder,
                // exactly 29 the Api29 builder, anything lower the base builder.
                if (Build.VERSION.SDK_INT >= 30) {
                    return new insets.InsetsBuilderApi30();
                } else if (Build.VERSION.SDK_INT >= 29) {
                    return new insets.InsetsBuilderApi29();
                } else {
                    return new insets.InsetsBuilderBase();
                }
            case 8:
                // Starts the holder at the idle state, which updateState always lets the next
                // state replace.
                return new flow.StateHolder(viewstate.IdleViewState.INSTANCE);
            default:
                // Every type other than 7 and 8 ends here and looks up the session quirk in the
                // shared device quirk set.
                return quirks.DeviceQuirks.ALL.get(quirks.SessionQuirk.class);
        }
    }

    public PlatformDelegate(settings.QuirkSet quirkSet, int type) {
        // Type 5 keeps the CompatQuirk entry itself; any other type unwraps the CameraQuirk and
        // keeps its value, or null when the set has no such quirk.
        if (type != 5) {
            quirks.CameraQuirk quirk = (quirks.CameraQuirk) quirkSet.get(quirks.CameraQuirk.class);
            target = quirk == null ? null : quirk.value;
            return;
        }
        target = quirkSet.get(compat.CompatQuirk.class);
    }

    public PlatformDelegate(engine.EngineExecutor executor) {
        // Wraps the executor in a channel host bound to the flutter/system channel with the JSON
        // codec.
        target = new channels.ChannelHost(executor, "flutter/system", messaging.JsonCodec.INSTANCE, null);
    }

    public PlatformDelegate(ClassLoader loader) {
        // The loader is used by getConsumerClass, so every Consumer type and proxy made by this
        // instance comes from it.
        target = loader;
    }

    /**
     * Font style reads take the weight and italic flag straight from the FontEntry passed in; the
     * target plays no part.
     */
    @Override
    public final int getWeight(Object source) {
        return ((fontdata.FontEntry) source).weight;
    }

    @Override
    public final boolean isItalic(Object source) {
        return ((fontdata.FontEntry) source).italic;
    }

    @Override
    public final androidx.camera.core.impl.OptionPriority getOptionPriority(androidx.camera.core.impl.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final androidx.camera.core.impl.Config getConfig() {
        // Casts on every call, so a target that is not a Config fails here for each config method
        // built on getConfig.
        return (androidx.camera.core.impl.Config) target;
    }

    @Override
    public final void findOptions(OptionFilter filter) {
        ((androidx.camera.core.impl.Config) target).findOptions(filter);
    }

    /** Throws the given exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable, checked or not, propagates
        // without wrapping; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(th).
        throw (T) thrown;
    }

    public final Class getConsumerClass() throws ClassNotFoundException {
        ClassLoader classLoader = (ClassLoader) target;
        // Consumer must come from the target loader: getMethod below matches parameter types by
        // Class identity, so a Consumer from another loader would not find the listener methods.
        Class cls = classLoader.loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(cls, "loader.loadClass(\"java.util.function.Consumer\")");
        return cls;
    }

    public final windowlayout.ListenerSubscription addWindowLayoutListener(Object obj, callbacks.LayoutCallback callback, Activity activity, adapters.LayoutAdapter adapter) {
        try {
            Intrinsics.checkNotNullParameter(obj, "obj");
            Intrinsics.checkNotNullParameter(activity, "activity");
            
            // Every call made on the proxy consumer is routed to this handler by
            // java.lang.reflect.Proxy.
            windowlayout.ConsumerHandler handler = new windowlayout.ConsumerHandler(callback, adapter);
            
            Object consumer = Proxy.newProxyInstance((ClassLoader) target, new Class[]{getConsumerClass()}, handler);
            Intrinsics.checkNotNullExpressionValue(consumer, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            Class cls = obj.getClass();
            Class consumerClass = getConsumerClass();
            Method method = cls.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass);
            // Registers the proxy for the activity on the object by reflection; reflection errors,
            // including InvocationTargetException from the invoked method, reach the catch and are
            // rethrown as they are.
            method.invoke(obj, activity, consumer);
            
            // The removal method is looked up now and stored with the object and the same proxy
            // instance in the returned subscription.
            Method removeMethod = obj.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass());
            return new windowlayout.ListenerSubscription(removeMethod, obj, consumer);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void accept(api.ApiClient client, Object source) {
        try {
            api.ApiRequest request = (api.ApiRequest) target;
            results.ResultSource resultSource = (results.ResultSource) source;
            binder.BinderProxy proxy = (apiclient.ServiceProxy) client.getService();
            // Writes the interface token, then the request, into a pooled parcel and sends it as
            // transaction code 1 with no reply parcel.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            binder.ParcelHelper.writeTyped(parcel, request);
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back even when transact throws; in that
                // case the task result is never set and the throwable is rethrown.
                parcel.recycle();
            }
            // The task completes with a null result only after transact has returned.
            resultSource.task.setResult(null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final Set getPriorities(androidx.camera.core.impl.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final Object retrieveOption(androidx.camera.core.impl.Option option, Object defaultValue) {
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override
    public final Object retrieveOption(androidx.camera.core.impl.Option option) {
        return configs.ConfigUtils.retrieveOption(this, option);
    }

    @Override
    public final boolean containsOption(androidx.camera.core.impl.Option option) {
        return configs.ConfigUtils.containsOption(this, option);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final Object retrieveOptionWithPriority(androidx.camera.core.impl.Option option, androidx.camera.core.impl.OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(option, priority);
    }

    @Override
    public final TaskQueue createDefaultRequest() {
        // The default request uses normal thread priority, 5.
        return createRequest(new queues.QueueOptions(Thread.NORM_PRIORITY));
    }

    public final TaskQueue createRequest(queues.QueueOptions options) {
        return ((engine.EngineMessenger) target).createRequest(options);
    }

    /**
     * The two-argument send and sendMessage overloads pass null for the task queue and the reply
     * callback respectively.
     */
    @Override
    public final void send(String channel, messaging.MessageHandler handler) {
        ((engine.EngineMessenger) target).send(channel, handler, null);
    }

    @Override
    public final void send(String channel, messaging.MessageHandler handler, TaskQueue taskQueue) {
        ((engine.EngineMessenger) target).send(channel, handler, taskQueue);
    }

    @Override
    public final void sendMessage(String channel, ByteBuffer message) {
        ((engine.EngineMessenger) target).sendMessage(channel, message, null);
    }

    @Override
    public final void sendMessage(String channel, ByteBuffer message, messaging.Reply callback) {
        ((engine.EngineMessenger) target).sendMessage(channel, message, callback);
    }

    /**
     * Returns clipboard text only for plain text or a null format, which is treated the same; any
     * other format, an empty clipboard or a missing primary clip gives null.
     */
    public final CharSequence getClipboardData(platformchannel.ClipboardFormat format) {
        Activity activity = ((io.flutter.plugin.platform.PlatformPlugin) target).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        CharSequence text = null;
        try {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip == null || format != null && format != platformchannel.ClipboardFormat.PLAIN_TEXT) {
                return null;
            }
            // Only the first item of the clip is read.
            ClipData.Item item = primaryClip.getItemAt(0);
            CharSequence itemText = item.getText();
            if (itemText != null) {
                return itemText;
            }
            Uri uri = item.getUri();
            if (uri == null) {
                Log.w("PlatformPlugin", "Clipboard item contained no textual content nor a URI to retrieve it from.");
                return null;
            }
            // Without inline text the item must carry a content URI; any other scheme is logged
            // and gives null.
            String scheme = uri.getScheme();
            if (!scheme.equals("content")) {
                Log.w("PlatformPlugin", "Clipboard item contains a Uri with scheme '" + scheme + "'that is unhandled.");
                return null;
            }
            AssetFileDescriptor descriptor = activity.getContentResolver().openTypedAssetFileDescriptor(uri, "text/*", null);
            // The text itself comes from coerceToText; the descriptor was opened only for the
            // check and is closed straight after.
            text = item.coerceToText(activity);
            if (descriptor != null) {
                descriptor.close();
            }
            return text;
        } catch (SecurityException e) {
            Log.w("PlatformPlugin", "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview", e);
            return null;
        } catch (FileNotFoundException e) {
            Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.");
            return null;
        } catch (IOException e) {
            Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e);
            // A failure while closing the descriptor still returns the text already read.
            return text;
        }
    }

    /**
     * Each supported mode stores a fixed visibility mask on the plugin and then reapplies the
     * overlays; a null or unhandled mode, and EDGE_TO_EDGE below SDK 29, return without touching
     * the plugin.
     */
    public final void setSystemUiMode(platformchannel.SystemUiMode systemUiMode) {
        io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) target;
        int systemUiVisibility;
        if (systemUiMode == platformchannel.SystemUiMode.LEAN_BACK) {
            systemUiVisibility = 1798;
        } else if (systemUiMode == platformchannel.SystemUiMode.IMMERSIVE) {
            systemUiVisibility = 3846;
        } else if (systemUiMode == platformchannel.SystemUiMode.IMMERSIVE_STICKY) {
            systemUiVisibility = 5894;
        } else if (systemUiMode == platformchannel.SystemUiMode.EDGE_TO_EDGE) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            } else {
                systemUiVisibility = 1792;
            }
        } else {
            return;
        }
        // Stored first so that the following updateSystemUiOverlays call runs with the new value.
        plugin.systemUiVisibility = systemUiVisibility;
        plugin.updateSystemUiOverlays();
    }

    public final void setSystemUiFlags(ArrayList systemUiFlags) {
        io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) target;
        // An empty list starts from 5894, a non-empty one from 1798. Example: [TOP_OVERLAYS] gives
        // 1798 & -5 = 1794, [BOTTOM_OVERLAYS] gives 1798 & -515 = 1284, and both give 1280; a
        // repeated overlay changes nothing more, since ANDing with the same mask again has no
        // effect.
        int flags = systemUiFlags.size() == 0 ? 5894 : 1798;
        // Each listed overlay clears the flags that would hide it.
        for (int index = 0; index < systemUiFlags.size(); index++) {
            platformchannel.SystemUiOverlay overlay = (platformchannel.SystemUiOverlay) systemUiFlags.get(index);
            switch (overlay) {
                case TOP_OVERLAYS:
                    flags &= -5;
                    break;
                case BOTTOM_OVERLAYS:
                    flags &= -515;
                    break;
            }
        }
        plugin.systemUiVisibility = flags;
        plugin.updateSystemUiOverlays();
    }

    public final void performHaptic(platformchannel.HapticFeedbackType feedbackType) {
        View decorView = ((io.flutter.plugin.platform.PlatformPlugin) target).activity.getWindow().getDecorView();
        // Feedback types not listed have no effect, and HEAVY_IMPACT below SDK 23 returns without
        // any feedback.
        switch (feedbackType) {
            case STANDARD:
                decorView.performHapticFeedback(0);
                break;
            case LIGHT_IMPACT:
                decorView.performHapticFeedback(1);
                break;
            case MEDIUM_IMPACT:
                decorView.performHapticFeedback(3);
                break;
            case HEAVY_IMPACT:
                if (Build.VERSION.SDK_INT >= 23) {
                    decorView.performHapticFeedback(6);
                    break;
                } else {
                    return;
                }
            case SELECTION_CLICK:
                decorView.performHapticFeedback(4);
                break;
        }
    }

    public final void playHapticFeedback(platformchannel.SoundType feedbackType) {
        io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) target;
        // Only CLICK plays a sound; every other sound type is ignored.
        if (feedbackType == platformchannel.SoundType.CLICK) {
            plugin.activity.getWindow().getDecorView().playSoundEffect(0);
        }
    }

    @Override
    public final Object execute() {
        scheduling.UploadTask task = (scheduling.UploadTask) target;
        // The read runs inside a transaction that is marked successful only after the cursor has
        // been mapped to the full list, and endTransaction in finally ends it either way.
        SQLiteDatabase database = task.store.getDatabase();
        database.beginTransaction();
        List list;
        try {
            // The join keeps only contexts that have at least one event, and distinct drops the
            // repeats that one row per event would give.
            list = (List) persistence.EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), persistence.CursorMappers.TO_CONTEXTS);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so the transaction covers only the
        // read; each context gets its own schedule call.
        for (transport.TransportContext context : (List<transport.TransportContext>) list) {
            task.scheduler.schedule(context, 1, false);
        }
        return null;
    }

    @Override
    public final void onSessionOpenFailed(Throwable th) {
        CaptureSession session = (CaptureSession) target;
        // Under the session lock the opener is stopped first whatever the state, then the failure
        // is handled only for OPENING, CLOSED and RELEASING.
        synchronized (session.lock) {
            ((SessionOpener) session.opener.target).stop();
            switch (session.state) {
                case OPENING:
                case CLOSED:
                case RELEASING:
                    // A CancellationException is neither logged nor followed by finishClose; other
                    // failures in these states log a warning and finish closing the session.
                    if (!(th instanceof CancellationException)) {
                        logging.Logger.warn("CaptureSession", "Opening session with fail " + session.state, th);
                        session.finishClose();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Nothing to do once the operation succeeds.
    }

    /**
     * Works on the raw value read from the holder's STATE field and writes back through
     * compareAndUpdate with that same raw value as the expected one.
     */
    public final void updateState(viewstate.ViewState newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        // Retries until the holder accepts the merged state.
        while (true) {
            flow.StateHolder holder = (flow.StateHolder) target;
            // The holder stores a marker object in place of null, so the raw value is mapped to
            // null here and back to the marker before the update.
            Object nullMarker = flowinternal.NullMarker.NULL;
            Object current = flow.StateHolder.STATE.get(holder);
            if (current == nullMarker) {
                current = null;
            }
            viewstate.ViewState state = (viewstate.ViewState) current;
            viewstate.ViewState nextState = newState;
            // Merge rules: an empty or idle current state is replaced by newState; a progress
            // state is kept unless newState has a higher level, so current level 3 stays for new
            // level 2 or 3 and gives way to level 5; a done state is always kept; a null or any
            // other current state throws NoBranchMatchedError.
            if (!(state instanceof viewstate.EmptyViewState)) {
                if (!Intrinsics.areEqual(state, viewstate.IdleViewState.INSTANCE)) {
                    if (state instanceof viewstate.ProgressViewState) {
                        if (newState.level <= state.level) {
                            nextState = state;
                        }
                    } else {
                        if (!(state instanceof viewstate.DoneViewState)) {
                            throw new errors.NoBranchMatchedError();
                        }
                        nextState = state;
                    }
                }
            }
            Object expected = current == null ? nullMarker : current;
            Object update = nextState == null ? nullMarker : nextState;
            if (holder.compareAndUpdate(expected, update)) {
                return;
            }
        }
    }

    public final void handleBackPressed() {
        io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) target;
        embedding.PluginDelegate delegate = plugin.delegate;
        if (delegate != null) {
            embedding.HostFragment fragment = (embedding.HostFragment) delegate;
            // The fragment route applies only when a delegate exists, its arguments enable
            // automatic back handling and it has a host activity; otherwise the plugin's activity
            // handles the press.
            if (fragment.arguments.getBoolean("should_automatically_handle_on_back_pressed", false)) {
                backnav.HostActivity hostActivity = fragment.getHostActivity();
                if (hostActivity != null) {
                    backnav.BackCallback callback = fragment.backCallback;
                    // The fragment's own back callback is switched off during the dispatch and
                    // switched back on only if it was enabled before, so a disabled callback stays
                    // disabled.
                    boolean enabled = callback.enabled;
                    if (enabled) {
                        callback.setEnabled(false);
                    }
                    hostActivity.getBackDispatcher().onBackPressed();
                    if (enabled) {
                        callback.setEnabled(true);
                        return;
                    }
                    return;
                }
            }
        }
        Activity activity = plugin.activity;
        // Without the fragment route, an activity that owns a back dispatcher gets the press
        // through it; any other activity is finished.
        if (activity instanceof backnav.BackDispatcherOwner) {
            ((backnav.BackDispatcherOwner) activity).getBackDispatcher().onBackPressed();
        } else {
            activity.finish();
        }
    }

    public final viewstate.ViewState getViewState() {
        flow.StateHolder holder = (flow.StateHolder) target;
        symbols.Symbol nullMarker = flowinternal.NullMarker.NULL;
        Object current = flow.StateHolder.STATE.get(holder);
        // The null marker is reported as null, so callers never see the marker itself.
        if (current == nullMarker) {
            return null;
        }
        return (viewstate.ViewState) current;
    }

    public final fragments.FragmentManagerState getViewModel() {
        return ((fragments.FragmentHost) target).manager;
    }

    /**
     * Runs executePending on the same host manager that getViewModel returns.
     */
    public final void dismissPanel() {
        ((fragments.FragmentHost) target).manager.executePending();
    }
}
