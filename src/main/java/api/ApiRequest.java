/*
 * Carries one string payload across an Android Parcel. writeToParcel writes it as a single string,
 * and CREATOR reads that string back in the same order to rebuild the request.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiRequest implements Parcelable {
    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        @Override
        public ApiRequest createFromParcel(Parcel in) {
            return new ApiRequest(in.readString());
        }

        @Override
        public ApiRequest[] newArray(int size) {
            return new ApiRequest[size];
        }
    };

    public final String payload;

    public ApiRequest(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        // No special content flags, since the parcel holds only a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(payload);
    }
}
