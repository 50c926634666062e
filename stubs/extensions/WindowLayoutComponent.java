// Stand-in for the device's window extension: sends window layout info to registered consumers.
package extensions;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class WindowLayoutComponent {
    private final List<Consumer> consumers = new CopyOnWriteArrayList<>();
    private Object info;

    public WindowLayoutComponent(Object info) {
        this.info = info;
    }

    /**
     * Ignores the activity, unlike the real extension, which reports layout for that activity's
     * window.
     */
    public void addWindowLayoutInfoListener(Activity activity, Consumer consumer) {
        consumers.add(consumer);
        consumer.accept(info);
    }

    public void removeWindowLayoutInfoListener(Consumer consumer) {
        consumers.remove(consumer);
    }

    public void publish(Object info) {
        this.info = info;
        for (Consumer consumer : consumers) {
            consumer.accept(info);
        }
    }
}
