/*
 * Carries the result of a login attempt (authorization code, echoed state and error text) and
 * makes it Parcelable so it can be passed between Android components. The parcel constructor reads
 * the three strings in the same order that writeToParcel writes them.
 */
package com.quararia.dingdingsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRsp implements Parcelable{
    String authCode = "";
    String state = "";
    String error = "";

    /**
     * The read order must match writeToParcel exactly, authCode then state then error, or the
     * values land in the wrong fields.
     */
    protected LoginRsp(Parcel in) {
        authCode = in.readString();
        state = in.readString();
        error = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild LoginRsp instances and arrays from a Parcel.
     */
    public static final Creator<LoginRsp> CREATOR = new Creator<LoginRsp>() {
        @Override
        public LoginRsp createFromParcel(Parcel in) {
            return new LoginRsp(in);
        }

        @Override
        public LoginRsp[] newArray(int size) {
            return new LoginRsp[size];
        }
    };

    /**
     * Passing null replaces the "" field defaults with null.
     */
    public LoginRsp(String authCode, String state, String error) {
        this.authCode = authCode;
        this.state = state;
        this.error = error;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authCode);
        dest.writeString(state);
        dest.writeString(error);
    }


}
