package app.camera.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import backnav.*;
import embedding.*;
import engine.*;
import io.flutter.plugin.platform.e_2;
import platformchannel.*;
import work.WorkRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MessagingTest.SoundRoot.class)
public class MessagingTest {
    @Implements(value = android.view.ViewRootImpl.class, isInAndroidSdk = false)
    public static class SoundRoot extends ShadowViewRootImpl {
        static int played = -1;

        @Implementation
        public void playSoundEffect(int effect) {
            played = effect;
        }
    }

    public static class TextProvider extends ContentProvider {
        static File file;

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return "text/plain"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    private static PlatformDelegate plugin(Activity activity, PluginDelegate delegate) {
        return new PlatformDelegate(new e_2(activity, delegate));
    }

    @Test
    public void sendsBinaryMessages() throws Exception {
        PlatformDelegate m = new PlatformDelegate(new EngineMessenger());
        ByteBuffer bytes = ByteBuffer.wrap(new byte[] {7});
        List<Object> got = new ArrayList<>();
        m.send("a", (message, reply) -> reply.reply(message));
        m.sendMessage("a", bytes, got::add);
        CompletableFuture<Thread> thread = new CompletableFuture<>();
        m.send("a", (message, reply) -> thread.complete(Thread.currentThread()), m.createDefaultRequest());
        m.sendMessage("a", bytes);
        assertNotSame(Thread.currentThread(), thread.get(5, TimeUnit.SECONDS));
        m.send("a", null);
        m.sendMessage("a", bytes, got::add);
        m.sendMessage("b", bytes, got::add);
        assertEquals(Arrays.asList(bytes, null, null), got);
    }

    @Test
    public void sendsOnSystemChannel() {
        EngineExecutor executor = new EngineExecutor();
        List<String> got = new ArrayList<>();
        executor.send("flutter/system", (message, reply) -> {
            got.add(StandardCharsets.UTF_8.decode(message).toString());
            reply.reply(ByteBuffer.wrap("{\"ok\":true}".getBytes()));
        }, null);
        WorkRequest request = new WorkRequest();
        new DispatchRunnable(new PlatformDelegate(executor).target, request, Map.entry("type", "memoryPressure"), 5).run();
        assertEquals(List.of("{\"type\":\"memoryPressure\"}"), got);
        assertTrue(((JSONObject) request.join()).optBoolean("ok"));
    }

    @Test
    public void synthesizesKeyUp() {
        EngineMessenger messenger = new EngineMessenger();
        List<Long> got = new ArrayList<>();
        messenger.send("flutter/keydata", (message, reply) -> {
            message.order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 40; i += 8) {
                got.add(message.getLong(i));
            }
        }, null);
        KeyEvent event = new KeyEvent(0, 1234, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0);
        new DispatchRunnable(new KeyResponder(new PlatformDelegate(messenger)), new keys.KeyRecord(0x61, 0x70004), event, 2).run();
        assertEquals(List.of(1234L, 1L, 0x70004L, 0x61L, 1L), got);
    }

    @Test
    public void readsClipboard() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        PlatformDelegate platform = plugin(activity, null);
        assertNull(platform.getClipboardData(null));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        assertEquals("hello", platform.getClipboardData(ClipboardFormat.PLAIN_TEXT).toString());
        assertEquals("hello", platform.getClipboardData(null).toString());
        TextProvider.file = File.createTempFile("clip", null);
        Files.writeString(TextProvider.file.toPath(), "served");
        Robolectric.setupContentProvider(TextProvider.class, "text");
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://text/a")));
        assertEquals("served", platform.getClipboardData(null).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.fromFile(TextProvider.file)));
        assertNull(platform.getClipboardData(null));
    }

    @Test
    public void appliesSystemUi() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View decor = activity.getWindow().getDecorView();
        PlatformDelegate platform = plugin(activity, null);
        int[] modes = {1798, 3846, 5894, 1792};
        for (SystemUiMode mode : SystemUiMode.values()) {
            platform.setSystemUiMode(mode);
            assertEquals(modes[mode.ordinal()], decor.getSystemUiVisibility());
        }
        List<List<SystemUiOverlay>> overlays = List.of(List.of(), List.of(SystemUiOverlay.TOP_OVERLAYS), List.of(SystemUiOverlay.BOTTOM_OVERLAYS), List.of(SystemUiOverlay.values()));
        int[] flags = {5894, 1794, 1284, 1280};
        for (int i = 0; i < 4; i++) {
            platform.setSystemUiFlags(new ArrayList<>(overlays.get(i)));
            assertEquals(flags[i], decor.getSystemUiVisibility());
        }
        sdk(28);
        try {
            platform.setSystemUiMode(SystemUiMode.EDGE_TO_EDGE);
        } finally {
            sdk(35);
        }
        assertEquals(1280, decor.getSystemUiVisibility());
    }

    @Test
    public void performsFeedback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowView decor = shadowOf(activity.getWindow().getDecorView());
        PlatformDelegate platform = plugin(activity, null);
        int[] effects = {0, 1, 3, 6, 4};
        for (HapticFeedbackType type : HapticFeedbackType.values()) {
            platform.performHaptic(type);
            assertEquals(effects[type.ordinal()], decor.lastHapticFeedbackPerformed());
        }
        sdk(22);
        try {
            platform.performHaptic(HapticFeedbackType.HEAVY_IMPACT);
        } finally {
            sdk(35);
        }
        assertEquals(4, decor.lastHapticFeedbackPerformed());
        platform.playHapticFeedback(SoundType.ALERT);
        assertEquals(-1, SoundRoot.played);
        platform.playHapticFeedback(SoundType.CLICK);
        assertEquals(0, SoundRoot.played);
    }

    @Test
    public void handlesBackPress() {
        for (boolean automatic : new boolean[] {true, false}) {
            HostActivity activity = Robolectric.setupActivity(HostActivity.class);
            Bundle arguments = new Bundle();
            arguments.putBoolean("should_automatically_handle_on_back_pressed", automatic);
            List<String> ran = new ArrayList<>();
            BackCallback callback = new BackCallback(true, () -> ran.add("callback"));
            plugin(activity, new HostFragment(arguments, activity, callback)).handleBackPressed();
            assertEquals(automatic, activity.isFinishing());
            assertEquals(automatic ? List.of() : List.of("callback"), ran);
            assertTrue(callback.enabled);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        plugin(activity, null).handleBackPressed();
        assertTrue(activity.isFinishing());
    }
}
