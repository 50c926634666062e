/*
 * Binds a remote IBinder to a fixed descriptor string by passing both to its base proxy.
 */
package apiclient;

import android.os.IBinder;

import binder.BinderProxy;

public final class ServiceProxy extends BinderProxy {
    public static final String DESCRIPTOR = "api.IApiService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
