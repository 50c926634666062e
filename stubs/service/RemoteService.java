// Stand-in for the remote service: keeps each request it is sent.
package service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import api.ApiRequest;
import apiclient.ServiceProxy;

public final class RemoteService extends Binder {
    public final List<ApiRequest> requests = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ServiceProxy.DESCRIPTOR);
        requests.add(data.readInt() == 0 ? null : ApiRequest.CREATOR.createFromParcel(data));
        return true;
    }
}
