/*
 * Declares a call that takes an API client and a source object.
 */
package remote;

import api.ApiClient;

public interface RemoteCall {
    void accept(ApiClient client, Object source);
}
