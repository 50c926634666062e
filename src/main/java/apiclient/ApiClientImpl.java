/*
 * Holds an IBinder and, on each getService call, builds a new ServiceProxy around it rather than
 * reusing one.
 */
package apiclient;

import android.os.IBinder;

import api.ApiClient;

public final class ApiClientImpl implements ApiClient {
    public final IBinder binder;

    public ApiClientImpl(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object getService() {
        return new ServiceProxy(binder);
    }
}
