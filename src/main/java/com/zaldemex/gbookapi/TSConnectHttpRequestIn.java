package com.zaldemex.gbookapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldemex.gbookapi.IGBookDef.PosDataType;
import com.zaldemex.gbookapi.IGBookDef.ReqMethod;
import com.zaldemex.gbookapi.IGBookDef.ReqType;
import com.zaldemex.gbookapi.IGBookDef.ResDataType;

import java.util.ArrayList;

/**
 * HTTP request-in information, include connection information, request information etc.
 * 
 *
 */
public class TSConnectHttpRequestIn implements Parcelable {

	/** Connection's identifier string, it's related to connection. */
	private String mConnectId;
	/** Request's identifier, it's related to request. */
	private int mReqId;
	/** Define http request's type. */
	private ReqType mReqType;
	/** Define http request's method. */
	private ReqMethod mReqMethod;
	/** The URL. */
	private String mUrl;
	/** HTTP header, it's format may be like: key1, value1, key2, value2, , .... For example:
	 * 		Accept, text/html, Accept-Encoding, gzip.
	 */
	private ArrayList<String> mHttpHeaders;
	/** Post data type. */
	private PosDataType mPosDataType;
	/** The data of HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_BYTES. */
	private byte[] mPosData;
	/** Response data type. */
	private ResDataType mResDataType;
	/** The file name for HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_FILENAME. */
	private String mPosFileName;
	/** Response result will be write to this file. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME. */
	private String mResFileName;
	/** Whether does application need the callback information to inform the downloading progress or not. */
	private boolean mIsProgressCallback;
	/** Specify a file name to send and receive cookies for requests invoking. */
	private String mCookieFilePath;
	
	/**
	 * Constructor of TSConnectHttpRequestIn, default values will be given to fields.
	 */
	public TSConnectHttpRequestIn() {
		// Defaults use the INVALID request type and method and NODATA for both post and response,
		// so an object that is never set up carries no usable request.
		mConnectId = "";
		mReqId = -1;
		mReqType = ReqType.TSCONNECT_REQ_TYPE_INVALID;
		mReqMethod = ReqMethod.TSCONNECT_REQ_METHOD_INVALID;
		mUrl = "";
		// The header list starts non-null so that addHttpHeaders and setHttpHeaders can append
		// without a null check.
		mHttpHeaders = new ArrayList<String>();
		mPosDataType = PosDataType.TSCONNECT_POSDATA_NODATA;
		// Post data stays null until set. writeByteArray writes a null array as length -1 and
		// createByteArray returns null again, so the null survives the round trip.
		mPosData = null;
		mResDataType = ResDataType.TSCONNECT_RESDATA_NODATA;
		mPosFileName = "";
		mResFileName = "";
		mIsProgressCallback = false;
		mCookieFilePath = "";
	}
	
	/**
	 * A Private Constructor, used by Parcelable.
	 * @param in. Object serialized from parcel.
	 */
	private TSConnectHttpRequestIn(Parcel in) {
		// Reads mirror writeToParcel field by field. Any change to the order or set of fields must
		// be made in both methods, or later fields are decoded from the wrong position.
		mConnectId = in.readString();
		mReqId = in.readInt();
		// Enums travel as ordinals, so both processes must share the same constant order.
		// Reordering or inserting constants silently changes meaning, and an ordinal past
		// values().length throws ArrayIndexOutOfBoundsException.
		mReqType = ReqType.values()[in.readInt()];
		mReqMethod = ReqMethod.values()[in.readInt()];
		mUrl = in.readString();
		mHttpHeaders = in.createStringArrayList();
		mPosDataType = PosDataType.values()[in.readInt()];
		mPosData = in.createByteArray();
		mResDataType = ResDataType.values()[in.readInt()];
		mPosFileName = in.readString();
		mResFileName = in.readString();
		// The flag travels as one byte, 1 or 0. Any other byte reads back as false.
		mIsProgressCallback = (in.readByte() == 1);
		mCookieFilePath = in.readString();
	}
	
	/**
	 * A Class CREATOR.
	 */
	public static final Parcelable.Creator<TSConnectHttpRequestIn> CREATOR =
	    new Parcelable.Creator<TSConnectHttpRequestIn>() {
	        public TSConnectHttpRequestIn createFromParcel(Parcel in) {
	            return new TSConnectHttpRequestIn(in);
	        }

	        public TSConnectHttpRequestIn[] newArray(int size) {
	            return new TSConnectHttpRequestIn[size];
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
		// ordinal() throws NullPointerException if an enum field was set to null. All four enum
		// fields must be non-null before this object is marshalled.
		out.writeInt(mReqType.ordinal());
		out.writeInt(mReqMethod.ordinal());
		out.writeString(mUrl);
		out.writeStringList(mHttpHeaders);
		out.writeInt(mPosDataType.ordinal());
		out.writeByteArray(mPosData);
		out.writeInt(mResDataType.ordinal());
		out.writeString(mPosFileName);
		out.writeString(mResFileName);
		out.writeByte((byte) (mIsProgressCallback ? 1 : 0));
		out.writeString(mCookieFilePath);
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
	 * Gets Request's type.
	 * @return. Define http request's type.
	 */
	public ReqType getReqType() {
		return mReqType;
	}

	/**
	 * Sets Request's type.
	 * @param reqType. Define http request's type.
	 */
	public void setReqType(ReqType reqType) {
		mReqType = reqType;
	}

	/**
	 * Gets Request's method.
	 * @return. Define http request's method.
	 */
	public ReqMethod getReqMethod() {
		return mReqMethod;
	}

	/**
	 * Sets Request's method.
	 * @param reqMethod. Define http request's method.
	 */
	public void setReqMethod(ReqMethod reqMethod) {
		mReqMethod = reqMethod;
	}

	/**
	 * Gets HTTP request URL.
	 * @return. The URL.
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * Sets HTTP request URL.
	 * @param url. The URL.
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * Gets all HTTP headers.
	 * @return. HTTP header, it's format may be like: key1, value1, key2, value2, , .... For example:
	 * 		Accept, text/html, Accept-Encoding, gzip.
	 */
	public ArrayList<String> getHttpHeaders() {
		// Returns the live list, not a copy, so changes made by the caller alter this request.
		return mHttpHeaders;
	}

	/**
	 * Adds HTTP headers.
	 * @param key. HTTP headers key.
	 * @param value. HTTP headers value.
	 */
	public void addHttpHeaders(String key, String value) {
		// Adding key then value keeps the flat list in pairs, with keys at even indexes and values
		// at odd ones. Two calls with ("Accept","text/html") and ("Accept-Encoding","gzip") give
		// four entries.
		mHttpHeaders.add(key);
		mHttpHeaders.add(value);
	}
	
	/**
	 * Sets all HTTP headers.
	 * @param headerList. HTTP header, it's format may be like: key1, value1, key2, value2, , .... For example:
	 * 		Accept, text/html, Accept-Encoding, gzip.
	 */
	public void setHttpHeaders(ArrayList<String> headerList) {
		
		// Null or empty input leaves the headers already stored untouched.
		if ((null == headerList) || (headerList.isEmpty())) {
			return;
		}
		
		// This appends to the headers already present instead of replacing them. The list should
		// hold whole key/value pairs, or every later pair is shifted by one.
		for (int i=0; i<headerList.size(); i++) {
			mHttpHeaders.add(headerList.get(i));
		}
	}

	/**
	 * Gets Post data type.
	 * @return. Post data type.
	 */
	public PosDataType getPosDataType() {
		return mPosDataType;
	}

	/**
	 * Sets Post data type.
	 * @param posDataType. Post data type.
	 */
	public void setPosDataType(PosDataType posDataType) {
		mPosDataType = posDataType;
	}

	/**
	 * Gets HTTP POST data.
	 * @return. The data of HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_BYTES.
	 */
	public byte[] getPosData() {
		return mPosData;
	}

	/**
	 * Sets HTTP POST data.
	 * @param posData. The data of HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_BYTES.
	 */
	public void setPosData(byte[] posData) {
		// Stores the caller's array reference, so later writes to that array change the data that
		// will be sent.
		mPosData = posData;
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
	 * Gets HTTP POST data file name.
	 * @return. The file name for HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_FILENAME.
	 */
	public String getPosFileName() {
		return mPosFileName;
	}

	/**
	 * Sets HTTP POST data file name.
	 * @param posFileName. The file name for HTTP POST. Only be valid when posDataType is TSCONNECT_POSDATA_FILENAME.
	 */
	public void setPosFileName(String posFileName) {
		mPosFileName = posFileName;
	}

	/**
	 * Gets HTTP response result file name.
	 * @return. Response result will be write to this file. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME.
	 */
	public String getResFileName() {
		return mResFileName;
	}

	/**
	 * Sets HTTP response result file name.
	 * @param resFileName. Response result will be write to this file. Only be valid when resDataType is TSCONNECT_RESDATA_FILENAME.
	 */
	public void setResFileName(String resFileName) {
		mResFileName = resFileName;
	}

	/**
	 * Gets whether application need callback for HTTP progress information.
	 * @return. Whether does application need the callback information to inform the downloading progress or not.
	 */
	public boolean getIsProgressCallback() {
		return mIsProgressCallback;
	}

	/**
	 * Sets whether application need callback for HTTP progress information.
	 * @param isProgressCallback. Whether does application need the callback information to inform the downloading progress or not.
	 */
	public void setIsProgressCallback(boolean isProgressCallback) {
		mIsProgressCallback = isProgressCallback;
	}

	/**
	 * Gets path of cookie file.
	 * @return. Specify a file name to send and receive cookies for requests invoking.
	 */
	public String getCookieFilePath() {
		return mCookieFilePath;
	}

	/**
	 * Sets path of cookie file.
	 * @param cookieFilePath. Specify a file name to send and receive cookies for requests invoking.
	 */
	public void setCookieFilePath(String cookieFilePath) {
		mCookieFilePath = cookieFilePath;
	}
	
	/** @{inheritDoc} */
	public String toString() {
		
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{");
		stringBuilder.append("connectId=" + mConnectId + ", ");
		stringBuilder.append("reqId=" + mReqId + ", ");
		stringBuilder.append("reqType=" + mReqType + ", ");
		stringBuilder.append("reqMethod=" + mReqMethod + ", ");
		stringBuilder.append("url=" + mUrl + ", ");
		stringBuilder.append("httpHeaders=" + mHttpHeaders + ", ");
		stringBuilder.append("posDataType=" + mPosDataType + ", ");
		stringBuilder.append("resDataType=" + mResDataType + ", ");
		stringBuilder.append("posFileName=" + mPosFileName + ", ");
		stringBuilder.append("resFileName=" + mResFileName + ", ");
		stringBuilder.append("isProgressCallback=" + mIsProgressCallback + ", ");
		stringBuilder.append("cookieFilePath=" + mCookieFilePath);
		stringBuilder.append("}");
		
		return stringBuilder.toString();
	}
}
