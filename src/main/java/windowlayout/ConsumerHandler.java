/*
 * Backs a dynamic proxy that adapts the argument of each accept call and forwards it to a layout
 * callback. equals, hashCode and every other method are answered locally.
 */
package windowlayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import adapters.LayoutAdapter;
import callbacks.LayoutCallback;

public final class ConsumerHandler implements InvocationHandler {
    public final LayoutCallback callback;
    public final LayoutAdapter adapter;

    public ConsumerHandler(LayoutCallback callback, LayoutAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Adapts the single argument first, then passes the result on; null is the return
                // value for a void method.
                callback.onLayoutChanged(adapter.adapt(args[0]));
                return null;
            case "equals":
                // Identity comparison, so two proxies over the same handler are still unequal.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            // Any other method, such as toString, returns this label.
            default:
                return "ConsumerHandler(" + callback + ")";
        }
    }
}
