/*
 * Holds a connect id, a request id and a result code and moves them across Binder as a Parcelable.
 * IGBookServiceListener delivers it through onReplySvrHttpCancel, where the listener may receive
 * null instead. writeToParcel and the private Parcel constructor share one field order.
 */
package com.zaldemex.gbookapi;

import android.os.Parcel;
import android.os.Parcelable;

public final class TSConnectHttpCancelOut implements Parcelable {
    /**
     * Stub.onTransact calls createFromParcel only after reading a nonzero presence flag, so the
     * Parcel is already positioned at the connect id.
     */
    public static final Parcelable.Creator<TSConnectHttpCancelOut> CREATOR = new Parcelable.Creator<TSConnectHttpCancelOut>() {

        @Override
        public TSConnectHttpCancelOut createFromParcel(Parcel in) {
            return new TSConnectHttpCancelOut(in);
        }

        @Override
        public TSConnectHttpCancelOut[] newArray(int size) {
            return new TSConnectHttpCancelOut[size];
        }
    };
    private String mConnectId;
    private int mReqId;
    private int mResCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order is string, int, int; the private constructor reads in the same order, and since
        // both ints share a type, swapping them would raise no error yet exchange reqId and
        // resCode.
        out.writeString(this.mConnectId);
        out.writeInt(this.mReqId);
        out.writeInt(this.mResCode);
    }

    public String getConnectId() {
        return this.mConnectId;
    }

    public void setConnectId(String connectId) {
        this.mConnectId = connectId;
    }

    public int getReqId() {
        return this.mReqId;
    }

    public void setReqId(int reqId) {
        this.mReqId = reqId;
    }

    public int getResCode() {
        return this.mResCode;
    }

    public void setResCode(int resCode) {
        this.mResCode = resCode;
    }

    /**
     * Defaults mark fields as unset: an empty id, and -1 for both the request id and the result
     * code.
     */
    public TSConnectHttpCancelOut() {
        this.mConnectId = "";
        this.mReqId = -1;
        this.mResCode = -1;
    }

    public TSConnectHttpCancelOut(String connectId, int reqId, int resCode) {
        this.mConnectId = connectId;
        this.mReqId = reqId;
        this.mResCode = resCode;
    }

    private TSConnectHttpCancelOut(Parcel in) {
        this.mConnectId = in.readString();
        this.mReqId = in.readInt();
        this.mResCode = in.readInt();
    }

    public String toString() {
        return "{connectId=" + this.mConnectId + ", reqId=" + this.mReqId + ", resCode=" + this.mResCode + '}';
    }
}
