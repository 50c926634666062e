/*
 * Stores a reflective remove method with its target and consumer, so unsubscribe can later call
 * remove on the component with that consumer.
 */
package windowlayout;

import java.lang.reflect.Method;

public final class ListenerSubscription {
    public final Method remove;
    public final Object component;
    public final Object consumer;

    public ListenerSubscription(Method remove, Object component, Object consumer) {
        this.remove = remove;
        this.component = component;
        this.consumer = consumer;
    }

    public void unsubscribe() throws ReflectiveOperationException {
        // Failures surface as reflective exceptions, for example InvocationTargetException
        // wrapping the remove method's own error.
        remove.invoke(component, consumer);
    }
}
