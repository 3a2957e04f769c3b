package com.zaldemex.gbookapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldemex.gbookapi.IGBookDef.ResDataType;

import java.util.ArrayList;

/**
 * HTTP request-out information, include connection information, response information. 
 * Note: the HTTP return code for connection is only available when the HTTP connection's URL start with "http://" and "https://",
 * for other protocols, the return code will be fixed 0.
 * 
 *
 */
public class TSConnectHttpRequestOut implements Parcelable {

	/** Connection's identifier string, it's related to connection. */
	private String mConnectId;
	/** Request's identifier, it's related to request. */
	private int mReqId;
	/** HTTP response code, it only be valid when connection is "http://" or "https://". */
	private int mResCode;
	/** SDK error code detail desides which sub-module including libcurl return this error, it only be valid when resCode is not 200. 
	 * When resCodeDetail is zero, it means resCode related to CERTI or XMLPROC, so user should check the resCode to find out.
	 * When resCodeDetail is larger than zero, it means resCode related to libcurl. 
	 * 	You can get detail information for this error by libcurl's method curl_easy_strerror().
	 */
	private int mResCodeDetail;
	/** HTTP response headers, it's format may be like: key1, value1, key2, value2, , .... For example:
	 * 		Accept, text/html, Accept-Encoding, gzip.
	 */
	private ArrayList<String> mResHeaders;
	
	/** Response data type. */
	private ResDataType mResDataType;
	/** Response data. Only be valid when resDataType is TSCONNECT_RESDATA_BYTES. */
	private byte[] mResData;
	/** Response result will be written to this file, user should make sure this file doesn't have read-only flag, 
	 * otherwise the function will fail. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME. */
	private String mResFileName;
	
		
	/**
	 * Constructor of TSConnectHttpRequestOut, default values will be given to fields.
	 */
	public TSConnectHttpRequestOut() {
		// -1 for request id, response code and code detail marks values not yet filled. A detail
		// of -1 falls outside both documented cases, zero and positive.
		mConnectId = "";
		mReqId = -1;
		mResCode = -1;
		mResCodeDetail = -1;
		mResHeaders = new ArrayList<String>();
		mResDataType = ResDataType.TSCONNECT_RESDATA_NODATA;
		mResData = null;
		mResFileName = "";
	}
	
	/**
	 * A Private Constructor, used by Parcelable.
	 * @param in. Object serialized from parcel.
	 */
	private TSConnectHttpRequestOut(Parcel in) {
		// Reads mirror writeToParcel field by field. Any change to the order or set of fields must
		// be made in both methods.
		mConnectId = in.readString();
		mReqId = in.readInt();
		mResCode = in.readInt();
		mResCodeDetail = in.readInt();
		mResHeaders = in.createStringArrayList();
		// The response type travels as its ordinal, so sender and receiver need the same
		// ResDataType constant order. An out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException.
		mResDataType = ResDataType.values()[in.readInt()];
		// A null array was written as length -1 and comes back as null, so with no byte response
		// this stays null.
		mResData = in.createByteArray();
		mResFileName = in.readString();
	}
	
	/**
	 * A Class CREATOR.
	 */
	public static final Parcelable.Creator<TSConnectHttpRequestOut> CREATOR =
	    new Parcelable.Creator<TSConnectHttpRequestOut>() {
	        public TSConnectHttpRequestOut createFromParcel(Parcel in) {
	            return new TSConnectHttpRequestOut(in);
	        }

	        public TSConnectHttpRequestOut[] newArray(int size) {
	            return new TSConnectHttpRequestOut[size];
	        }
	};
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeString(mConnectId);
		out.writeInt(mReqId);
		out.writeInt(mResCode);
		out.writeInt(mResCodeDetail);
		out.writeStringList(mResHeaders);
		// ordinal() throws NullPointerException if setResDataType was given null.
		out.writeInt(mResDataType.ordinal());
		out.writeByteArray(mResData);
		out.writeString(mResFileName);
	}
	
	
	/**
	 * Gets connection id.
	 * @return. Connection's identifier string, it's related to connection.
	 */
	public String getConnectId() {
		return mConnectId;
	}

	/**
	 * Sets connection id.
	 * @param connectId. Connection's identifier string, it's related to connection.
	 */
	public void setConnectId(String connectId) {
		mConnectId = connectId;
	}

	/**
	 * Gets Request's identifier.
	 * @return. Request's identifier, it's related to request.
	 */
	public int getReqId() {
		return mReqId;
	}

	/**
	 * Sets Request's identifier.
	 * @param reqId. Request's identifier.
	 */
	public void setReqId(int reqId) {
		mReqId = reqId;
	}

	/**
	 * Gets HTTP response code.
	 * @return. HTTP response code, it only be valid when connection is "http://" or "https://".
	 */
	public int getResCode() {
		return mResCode;
	}

	/**
	 * Sets HTTP response code.
	 * @param resCode. HTTP response code, it only be valid when connection is "http://" or "https://".
	 */
	public void setResCode(int resCode) {
		mResCode = resCode;
	}

	/**
	 * Gets SDK error code detail.
	 * @return. SDK error code detail desides which sub-module including libcurl return this error, it only be valid when resCode is not 200. 
	 * 		1)When resCodeDetail is zero, it means resCode related to CERTI or XMLPROC, so user should check the resCode to find out.<br>
	 *		2)When resCodeDetail is larger than zero, it means resCode related to libcurl. <br>
	 *			You can get detail information for this error by libcurl's method curl_easy_strerror().
	 */
	public int getResCodeDetail() {
		return mResCodeDetail;
	}

	/**
	 * Sets SDK error code detail.
	 * @param resCodeDetail. SDK error code detail desides which sub-module including libcurl return this error, it only be valid when resCode is not 200. 
	 * 		1)When resCodeDetail is zero, it means resCode related to CERTI or XMLPROC, so user should check the resCode to find out.<br>
	 *		2)When resCodeDetail is larger than zero, it means resCode related to libcurl. <br>
	 *			You can get detail information for this error by libcurl's method curl_easy_strerror().
	 */
	public void setResCodeDetail(int resCodeDetail) {
		mResCodeDetail = resCodeDetail;
	}

	/**
	 * Gets HTTP response headers.
	 * @return. HTTP response headers, it's format may be like: key1, value1, key2, value2, , .... For example:
	 * 		Accept, text/html, Accept-Encoding, gzip.
	 */
	public ArrayList<String> getResHeaders() {
		// Returns the live list, not a copy. Clearing or editing it changes this object's headers.
		return mResHeaders;
	}

	/**
	 * Sets HTTP response headers.
	 * @param headerList. HTTP response headers.
	 */
	public void setResHeaders(ArrayList<String> headerList) {

		// Null or empty input keeps the existing headers.
		if ((null == headerList) || (headerList.isEmpty())) {
			return;
		}
		
		// This appends instead of replacing, so calling it twice duplicates every pair. Clear the
		// list from getResHeaders() first when replacing. The input should hold whole key/value
		// pairs.
		for (int i=0; i<headerList.size(); i++) {
			mResHeaders.add(headerList.get(i));
		}
	}

	/**
	 * Gets HTTP response data type.
	 * @return. Response data type.
	 */
	public ResDataType getResDataType() {
		return mResDataType;
	}

	/**
	 * Sets HTTP response data type.
	 * @param resDataType. Response data type.
	 */
	public void setResDataType(ResDataType resDataType) {
		mResDataType = resDataType;
	}

	/**
	 * Gets HTTP response data.
	 * @return. Response data. Only be valid when resDataType is TSCONNECT_RESDATA_BYTES.
	 */
	public byte[] getResData() {
		return mResData;
	}

	/**
	 * Sets HTTP response data.
	 * @param resData. Response data. Only be valid when resDataType is TSCONNECT_RESDATA_BYTES.
	 */
	public void setResData(byte[] resData) {
		// Stores the caller's array reference without copying it.
		mResData = resData;
	}

	/**
	 * Gets HTTP response data file name.
	 * @return. Response result will be written to this file, user should make sure this file doesn't have read-only flag,
	 * 	 * otherwise the function will fail. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME.
	 */
	public String getResFileName() {
		return mResFileName;
	}

	/**
	 * Sets HTTP response data file name.
	 * @param resFileName. Response result will be written to this file, user should make sure this file doesn't have read-only flag,
	 * 	 * otherwise the function will fail. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME.
	 */
	public void setResFileName(String resFileName) {
		mResFileName = resFileName;
	}

	
	/** @{inheritDoc} */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{");
		stringBuilder.append("connectId=" + mConnectId + ", ");
		stringBuilder.append("reqId=" + mReqId + ", ");
		stringBuilder.append("resCode=" + mResCode + ", ");
		stringBuilder.append("resCodeDetail=" + mResCodeDetail + ", ");
		stringBuilder.append("resHeaders=" + mResHeaders + ", ");
		stringBuilder.append("resDataType=" + mResDataType + ", ");
		stringBuilder.append("resFileName='" + mResFileName);
		stringBuilder.append("}");
		
		return stringBuilder.toString();
	}
}
