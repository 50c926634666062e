/*
 * Robolectric tests that build PlatformDelegate around different targets and check its
 * platform-side behaviour: binary messaging on named channels, JSON requests on the system
 * channel, key data, clipboard reads, system UI visibility, haptics and sounds, and back presses.
 * Some targets are driven directly through delegate methods, others through DispatchRunnable,
 * whose last argument picks the action to run. SoundRoot and TextProvider record or serve test
 * data through static fields. Tests that change Build.VERSION.SDK_INT through sdk set it back to
 * 35 before asserting.
 */
package app.camera.platform;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.view.*;

import java.io.File;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import backnav.*;
import embedding.*;
import engine.*;
import platformchannel.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MessagingTest.SoundRoot.class)
public class MessagingTest {
    @Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
    public static class SoundRoot extends ShadowViewRootImpl {
        /**
         * Static and never cleared, so it collects sounds across tests; performsFeedback asserts
         * its whole contents and so expects no other test to play one.
         */
        static List<Integer> played = new ArrayList<>();

        @Implementation
        public void playSoundEffect(int effect) {
            played.add(effect);
        }
    }

    public static class TextProvider extends ContentProvider {
        /**
         * Must be set before a client opens a URI, since openFile reads it on each call.
         */
        static File file;

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return "text/plain"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        /**
         * The URI and requested mode are ignored; the file always opens read-only.
         */
        public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * Overwrites SDK_INT by reflection so that code branching on the API level takes another
     * branch; callers set it back afterwards.
     */
    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /**
     * The delegate may be null, as in most tests here; handlesBackPress is the only one that
     * passes a fragment.
     */
    private static PlatformDelegate plugin(Activity activity, PluginDelegate delegate) {
        return new PlatformDelegate(new io.flutter.plugin.platform.PlatformPlugin(activity, delegate));
    }

    @Test
    public void sendsBinaryMessages() throws Exception {
        PlatformDelegate m = new PlatformDelegate(new EngineMessenger());
        ByteBuffer bytes = ByteBuffer.wrap(new byte[] {7});
        List<Object> got = new ArrayList<>();
        // Echo handler: the reply callback receives the very buffer that was sent.
        m.send("a", (message, reply) -> reply.reply(message));
        m.sendMessage("a", bytes, got::add);
        CompletableFuture<Thread> thread = new CompletableFuture<>();
        // Registered with createDefaultRequest, the handler is expected to run off the calling
        // thread; the 5 second get waits for it and fails on timeout.
        m.send("a", (message, reply) -> thread.complete(Thread.currentThread()), m.createDefaultRequest());
        m.sendMessage("a", bytes);
        assertNotSame(Thread.currentThread(), thread.get(5, TimeUnit.SECONDS));
        // A null handler unregisters "a", so this send and the one to "b", which never had a
        // handler, each expect a null reply, giving [bytes, null, null].
        m.send("a", null);
        m.sendMessage("a", bytes, got::add);
        m.sendMessage("b", bytes, got::add);
        assertEquals(Arrays.asList(bytes, null, null), got);
    }

    @Test
    public void sendsOnSystemChannel() {
        EngineExecutor executor = new EngineExecutor();
        List<String> got = new ArrayList<>();
        // Records the raw JSON text and replies with a JSON body, so the test can check both
        // directions.
        executor.send("flutter/system", (message, reply) -> {
            got.add(new String(message.array()));
            reply.reply(ByteBuffer.wrap("{\"ok\":true}".getBytes()));
        }, null);
        work.WorkRequest request = new work.WorkRequest();
        // The map entry is expected to be encoded as a one-field JSON object and sent on
        // flutter/system; the reply completes request.
        new DispatchRunnable(new PlatformDelegate(executor).target, request, Map.entry("type", "memoryPressure"), 5).run();
        assertEquals(List.of("{\"type\":\"memoryPressure\"}"), got);
        // join returns the reply already decoded into a JSONObject, not raw bytes.
        assertTrue(((JSONObject) request.join()).optBoolean("ok"));
    }

    @Test
    public void synthesizesKeyUp() {
        EngineMessenger messenger = new EngineMessenger();
        List<Long> got = new ArrayList<>();
        messenger.send("flutter/keydata", (message, reply) -> {
            // Reads the first five little-endian longs, at byte offsets 0, 8, 16, 24 and 32.
            for (int i = 0; i < 40; i += 8) {
                got.add(message.order(ByteOrder.LITTLE_ENDIAN).getLong(i));
            }
        }, null);
        // Event time 1234, action up, key A, no repeat.
        KeyEvent event = new KeyEvent(0, 1234, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0);
        new DispatchRunnable(new KeyResponder(new PlatformDelegate(messenger)), new keys.KeyRecord(0x61, 0x70004), event, 2).run();
        // Expected in order: the event time, 1, the record's second value, its first value, then
        // 1.
        assertEquals(List.of(1234L, 1L, 0x70004L, 0x61L, 1L), got);
    }

    @Test
    public void readsClipboard() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        PlatformDelegate platform = plugin(activity, null);
        // An empty clipboard gives null when no format is asked for.
        assertNull(platform.getClipboardData(null));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        assertEquals("hello", platform.getClipboardData(ClipboardFormat.PLAIN_TEXT).toString());
        assertEquals("hello", platform.getClipboardData(null).toString());
        TextProvider.file = File.createTempFile("clip", null);
        Files.writeString(TextProvider.file.toPath(), "served");
        // After registration, a clip holding a content: URI is expected to be read through the
        // provider, giving the file text "served".
        Robolectric.setupContentProvider(TextProvider.class, "text");
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://text/a")));
        assertEquals("served", platform.getClipboardData(null).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.fromFile(TextProvider.file)));
        // The same file given as a file: URI is expected to give null, although it holds the same
        // text.
        assertNull(platform.getClipboardData(null));
    }

    @Test
    public void appliesSystemUi() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View decor = activity.getWindow().getDecorView();
        PlatformDelegate platform = plugin(activity, null);
        List<Integer> seen = new ArrayList<>();
        // One reading per mode in declaration order; the expected list gives four, so SystemUiMode
        // is expected to have four values.
        for (SystemUiMode mode : SystemUiMode.values()) {
            platform.setSystemUiMode(mode);
            seen.add(decor.getSystemUiVisibility());
        }
        SystemUiOverlay top = SystemUiOverlay.TOP_OVERLAYS, bottom = SystemUiOverlay.BOTTOM_OVERLAYS;
        // Overlay sets in order: none, top only, bottom only, both.
        for (List<SystemUiOverlay> overlays : List.of(List.<SystemUiOverlay>of(), List.of(top), List.of(bottom), List.of(top, bottom))) {
            platform.setSystemUiFlags(new ArrayList<>(overlays));
            seen.add(decor.getSystemUiVisibility());
        }
        // Edge-to-edge is applied at API 28; SDK_INT goes back to 35 before the reading, which is
        // expected to be 1280.
        sdk(28);
        platform.setSystemUiMode(SystemUiMode.EDGE_TO_EDGE);
        sdk(35);
        seen.add(decor.getSystemUiVisibility());
        // First four values come from the modes, next four from the overlay sets, last from
        // edge-to-edge.
        assertEquals(List.of(1798, 3846, 5894, 1792, 5894, 1794, 1284, 1280, 1280), seen);
    }

    @Test
    public void performsFeedback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowView decor = Shadows.shadowOf(activity.getWindow().getDecorView());
        PlatformDelegate platform = plugin(activity, null);
        List<Integer> seen = new ArrayList<>();
        // Five types give the first five expected values, in declaration order.
        for (HapticFeedbackType type : HapticFeedbackType.values()) {
            platform.performHaptic(type);
            seen.add(decor.lastHapticFeedbackPerformed());
        }
        sdk(22);
        // At API 22 heavy impact is expected to leave the last performed constant at 4, the same
        // as the final loop value.
        platform.performHaptic(HapticFeedbackType.HEAVY_IMPACT);
        sdk(35);
        seen.add(decor.lastHapticFeedbackPerformed());
        assertEquals(List.of(0, 1, 3, 6, 4, 4), seen);
        platform.playHapticFeedback(SoundType.ALERT);
        platform.playHapticFeedback(SoundType.CLICK);
        // The two calls are expected to record one sound effect, 0, in total.
        assertEquals(List.of(0), SoundRoot.played);
    }

    @Test
    public void handlesBackPress() {
        // Runs the same scenario with automatic back handling turned on and off.
        for (boolean automatic : new boolean[] {true, false}) {
            HostActivity activity = Robolectric.setupActivity(HostActivity.class);
            Bundle arguments = new Bundle();
            arguments.putBoolean("should_automatically_handle_on_back_pressed", automatic);
            List<String> ran = new ArrayList<>();
            BackCallback callback = new BackCallback(true, () -> ran.add("callback"));
            plugin(activity, new HostFragment(arguments, activity, callback)).handleBackPressed();
            // With automatic handling the activity finishes and the callback does not run; without
            // it the callback runs and the activity stays open.
            assertEquals(automatic, activity.isFinishing());
            assertEquals(automatic, ran.isEmpty());
            // The callback ends enabled in both cases.
            assertTrue(callback.enabled);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With no fragment delegate a back press is expected to finish the activity.
        plugin(activity, null).handleBackPressed();
        assertTrue(activity.isFinishing());
    }
}
