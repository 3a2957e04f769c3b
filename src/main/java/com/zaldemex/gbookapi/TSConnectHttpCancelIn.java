/*
 * Holds a connect id string and a request id int and moves them across Binder as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 */
package com.zaldemex.gbookapi;

import android.os.Parcel;
import android.os.Parcelable;

public class TSConnectHttpCancelIn implements Parcelable {
    /**
     * Used by receivers to rebuild an instance from a Parcel and to make typed arrays.
     */
    public static final Parcelable.Creator<TSConnectHttpCancelIn> CREATOR = new Parcelable.Creator<TSConnectHttpCancelIn>() {

        @Override
        public TSConnectHttpCancelIn createFromParcel(Parcel in) {
            return new TSConnectHttpCancelIn(in);
        }

        @Override
        public TSConnectHttpCancelIn[] newArray(int size) {
            return new TSConnectHttpCancelIn[size];
        }
    };
    private String mConnectId;
    private int mReqId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // String first, then int: the private constructor reads in this order, and swapping either
        // side misreads both fields.
        out.writeString(this.mConnectId);
        out.writeInt(this.mReqId);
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

    /**
     * Unset values are an empty id and a request id of -1.
     */
    public TSConnectHttpCancelIn() {
        this.mConnectId = "";
        this.mReqId = -1;
    }

    public TSConnectHttpCancelIn(String connectId, int reqId) {
        this.mConnectId = connectId;
        this.mReqId = reqId;
    }

    private TSConnectHttpCancelIn(Parcel in) {
        this.mConnectId = in.readString();
        this.mReqId = in.readInt();
    }

    public String toString() {
        return "{connectId=" + this.mConnectId + ", reqId=" + this.mReqId + '}';
    }
}
