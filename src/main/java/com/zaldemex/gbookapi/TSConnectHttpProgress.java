package com.zaldemex.gbookapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * HTTP connection request's progress information, according to libcurl's progress callback information.
 * 
 *
 */
public final class TSConnectHttpProgress implements Parcelable {

	/** Connection's identifier string, it's related to connection. */
	private String mConnectId;
	/** Request's identifier, it's related to request. */
	private int mReqId;
	/** The total number of bytes libcurl expects to download in this transfer. */
	private long mDownloadTotal;
	/** The current number of bytes downloaded libcurl. */
	private long mDownloadNow;
	/** The total number of bytes libcurl expects to upload in this transfer. */
	private long mUploadTotal;
	/** The current number of bytes upload libcurl. */
	private long mUploadNow;
	
	/**
	 * Constructor of TSConnectHttpProgress, default values will be given to fields.
	 */
	public TSConnectHttpProgress() {
		// Defaults mark a record not yet filled: empty connection id, request id -1 and every byte
		// count zero.
		mConnectId = "";
		mReqId = -1;
		mDownloadTotal = 0;
		mDownloadNow = 0;
		mUploadTotal = 0;
		mUploadNow = 0;
	}
	
	/**
	 * A Private Constructor, used by Parcelable.
	 * @param in. Object serialized from parcel.
	 */
	private TSConnectHttpProgress(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them. Adding, removing or
		// reordering a field means changing both methods together, or every later value is read
		// from the wrong position.
		mConnectId = in.readString();
		mReqId = in.readInt();
		mDownloadTotal = in.readLong();
		mDownloadNow = in.readLong();
		mUploadTotal = in.readLong();
		mUploadNow = in.readLong();
	}
	
	/**
	 * A Class CREATOR.
	 */
	public static final Parcelable.Creator<TSConnectHttpProgress> CREATOR =
	    new Parcelable.Creator<TSConnectHttpProgress>() {
	        // Parcelable needs this public static field to be named CREATOR, because the framework
	        // looks it up by that name when unmarshalling.
	        public TSConnectHttpProgress createFromParcel(Parcel in) {
	            return new TSConnectHttpProgress(in);
	        }

	        public TSConnectHttpProgress[] newArray(int size) {
	            return new TSConnectHttpProgress[size];
	        }
	};
	

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order is the layout read by the Parcel constructor: one string, one int, then four
		// longs in the same sequence.
		out.writeString(mConnectId);
		out.writeInt(mReqId);
		out.writeLong(mDownloadTotal);
		out.writeLong(mDownloadNow);
		out.writeLong(mUploadTotal);
		out.writeLong(mUploadNow);
	}

	
	/**
	 * Gets connectId.
	 * @return. connect ID string.
	 */
	public String getConnectId() {
		return mConnectId;
	}

	/**
	 * Sets connectId.
	 * @param connectId. Connect id form connection.
	 */
	public void setConnectId(String connectId) {
		mConnectId = connectId;
	}

	/**
	 * Gets reqId.
	 * @return. reqId. Request's identifier, it's related to request.
	 */
	public int getReqId() {
		return mReqId;
	}

	/**
	 * Sets reqId.
	 * @param reqId. Request's identifier, it's related to request.
	 */
	public void setReqId(int reqId) {
		mReqId = reqId;
	}

	/**
	 * Gets download total bytes.
	 * @return. The total number of bytes libcurl expects to download in this transfer.
	 */
	public long getDownloadTotal() {
		return mDownloadTotal;
	}

	/**
	 * Sets download total bytes.
	 * @param downloadTotal. The total number of bytes libcurl expects to download in this transfer.
	 */
	public void setDownloadTotal(long downloadTotal) {
		mDownloadTotal = downloadTotal;
	}

	/**
	 * Gets the current number of bytes downloaded libcurl.
	 * @return. The current number of bytes downloaded libcurl.
	 */
	public long getDownloadNow() {
		// Progress is downloadNow against downloadTotal. For example, 512 of 2048 bytes is 25%. A
		// total of zero means libcurl does not know the size yet, so check it before dividing. The
		// same holds for the upload pair.
		return mDownloadNow;
	}

	/**
	 * Sets the current number of bytes downloaded libcurl.
	 * @param downloadNow. The current number of bytes downloaded libcurl.
	 */
	public void setDownloadNow(long downloadNow) {
		mDownloadNow = downloadNow;
	}

	/**
	 * Gets upload total bytes.
	 * @return. The total number of bytes libcurl expects to upload in this transfer.
	 */
	public long getUploadTotal() {
		return mUploadTotal;
	}

	/**
	 * Sets upload total bytes.
	 * @param uploadTotal. The total number of bytes libcurl expects to upload in this transfer.
	 */
	public void setUploadTotal(long uploadTotal) {
		mUploadTotal = uploadTotal;
	}

	/**
	 * Gets the current number of bytes uploaded libcurl.
	 * @return. The current number of bytes uploaded libcurl.
	 */
	public long getUploadNow() {
		return mUploadNow;
	}

	/**
	 * Sets The current number of bytes uploaded libcurl.
	 * @param uploadNow. The current number of bytes uploaded libcurl.
	 */
	public void setUploadNow(long uploadNow) {
		mUploadNow = uploadNow;
	}

	
	/** @{inheritDoc} */
	public String toString() {
		
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{");
		stringBuilder.append("connectId=" + mConnectId + ", ");
		stringBuilder.append("reqId=" + mReqId + ", ");
		stringBuilder.append("downloadTotal=" + mDownloadTotal + ", ");
		stringBuilder.append("downloadNow=" + mDownloadNow + ", ");
		stringBuilder.append("uploadTotal=" + mUploadTotal + ", ");
		stringBuilder.append("uploadNow=" + mUploadNow);
		stringBuilder.append("}");
		
		return stringBuilder.toString();
	}
}
