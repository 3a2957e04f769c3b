/*
 * Defines the client-to-service Binder contract for GBook requests and holds both halves of its
 * marshalling: Stub, which the service extends, and Proxy, which a client gets from asInterface
 * when the service is remote. A Proxy method writes the interface token and its arguments into a
 * Parcel, sends a transaction code, and reads an exception marker and then any result from the
 * reply. Stub.onTransact reads the same values in the same order, calls the implementation, and
 * writes the marker and the result back. Both sides must agree on descriptor, codes and argument
 * order, so changing a method means changing its Proxy method and its onTransact case together.
 */
package com.zaldemex.gbookapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Requests a client sends to the GBook service over Binder. Unlike IGBookServiceListener, every
 * call waits for the reply Parcel, so results and remote exceptions come back to the caller.
 */
public interface IGBookService extends IInterface {
    /**
     * Both processes must use exactly this string: Proxy writes it as the interface token and
     * onTransact checks it in every case.
     */
    String DESCRIPTOR = "com.zaldemex.gbookapi.IGBookService";

    /**
     * The listener crosses as a strong binder, so the service receives a reference to the client's
     * listener object; null sends a null binder.
     */
    void registerListener(IGBookServiceListener listener) throws RemoteException;

    void unregisterListener(IGBookServiceListener listener) throws RemoteException;

    int reqCommunication(String packageName, int reqType, int seats) throws RemoteException;

    String getCenterEncryptIMEI() throws RemoteException;

    int getCurrentExhibitionModeStatus() throws RemoteException;

    void activateExhibitionMode(boolean activation) throws RemoteException;

    void reqContractUpdateResult(boolean result) throws RemoteException;

    /**
     * The Parcelable argument may be null on the wire and then reaches the implementation as null.
     */
    void requestSvrHttp(TSConnectHttpRequestIn req) throws RemoteException;

    void requestSvrHttpCancel(TSConnectHttpCancelIn req) throws RemoteException;

    boolean getHttpCommonHeaderReadyStatus() throws RemoteException;

    String getBasicAuthImei() throws RemoteException;

    String getChipNo() throws RemoteException;

    void reqEnterGBookFlow() throws RemoteException;

    void reqConnectServiceActiveOnsHasClosed(int checkbox) throws RemoteException;

    void reqCloseRealNameLoginOns(int checkbox) throws RemoteException;

    void reqCloseAuthenticationOns(boolean success, int checkbox) throws RemoteException;

    void reqPurchaseFlowFinished() throws RemoteException;

    void reqConnectServiceActiveFlowFinished() throws RemoteException;

    void reqAuthenticationFlowFinished() throws RemoteException;

    void reqConnectServiceExpireFlowFinished(int checkbox) throws RemoteException;

    /**
     * Sent with Parcel.writeMap, so keys and values must be types Parcel can write; the service
     * side receives the map as a HashMap.
     */
    void reqUpdateInitTTSText(Map ttsTextMap) throws RemoteException;

    String getAuthorization() throws RemoteException;

    String getXGAuthorization() throws RemoteException;

    String getH5Url(int pageType) throws RemoteException;

    /**
     * Crosses as a string list; a null list arrives as null in the service.
     */
    boolean verifyCertificate(List<String> certContent) throws RemoteException;

    /**
     * The service process subclasses this and implements the methods. onTransact turns each
     * incoming code and Parcel back into one of those calls; the codes are the methods' positions
     * above, from 1.
     */
    public static abstract class Stub extends Binder implements IGBookService {
        /**
         * attachInterface registers this object under DESCRIPTOR, which lets queryLocalInterface
         * find it so asInterface can skip the Proxy within one process.
         */
        public Stub() {
            attachInterface(this, IGBookService.DESCRIPTOR);
        }

        /**
         * Null yields null, a binder from this process the Stub itself, any other binder a Proxy.
         */
        public static IGBookService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IGBookService.DESCRIPTOR);
            // A local interface of some other type under the same descriptor is also wrapped in a
            // Proxy, so the cast below never fails.
            if (iin == null || !(iin instanceof IGBookService)) {
                return new Proxy(obj);
            }
            // The binder belongs to this process here, so calls go straight to the implementation
            // with no Parcel in between.
            return (IGBookService) iin;
        }

        public IBinder asBinder() {
            // The Stub is its own binder, whereas Proxy returns the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's descriptor query; it is answered before any
            // token check because its caller sends no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(IGBookService.DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException when it differs from DESCRIPTOR, so a mismatched client
                    // fails before any argument is read.
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // The client's listener binder is turned back into an IGBookServiceListener
                    // before the implementation sees it.
                    registerListener(IGBookServiceListener.Stub.asInterface(data.readStrongBinder()));
                    // Written only after the implementation returns; if it throws, this line is
                    // skipped and the exception leaves onTransact.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    unregisterListener(IGBookServiceListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // Read in the Proxy's write order: package name, then reqType, then seats.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _result = reqCommunication(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The result follows the no-exception marker, which is where the Proxy's
                    // readInt expects it after readException.
                    reply.writeInt(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    String _result = getCenterEncryptIMEI();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    int _result = getCurrentExhibitionModeStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    activateExhibitionMode(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqContractUpdateResult(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    TSConnectHttpRequestIn _arg0 = null;
                    // Leading flag from the Proxy: 1 means a request follows, 0 means null. The
                    // CREATOR then reads the fields in the order writeToParcel wrote them.
                    if (data.readInt() != 0) {
                        _arg0 = TSConnectHttpRequestIn.CREATOR.createFromParcel(data);
                    }
                    // The method is void, so this reply carries only the marker and no HTTP
                    // result.
                    requestSvrHttp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    TSConnectHttpCancelIn _arg0 = null;
                    // Same null-flag convention as case 8, here for the cancel request.
                    if (data.readInt() != 0) {
                        _arg0 = TSConnectHttpCancelIn.CREATOR.createFromParcel(data);
                    }
                    requestSvrHttpCancel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    boolean _result = getHttpCommonHeaderReadyStatus();
                    reply.writeNoException();
                    // Sent back as 1 or 0; the Proxy turns any nonzero value into true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 11: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    String _result = getBasicAuthImei();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 12: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    String _result = getChipNo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 13: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqEnterGBookFlow();
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqConnectServiceActiveOnsHasClosed(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqCloseRealNameLoginOns(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 16: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // Two arguments, the boolean first and then the int, matching the Proxy's
                    // write order; reading them swapped would pass the checkbox as the flag.
                    boolean _arg0 = data.readInt() != 0;
                    int _arg1 = data.readInt();
                    reqCloseAuthenticationOns(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case 17: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqPurchaseFlowFinished();
                    reply.writeNoException();
                    return true;
                }
                case 18: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqConnectServiceActiveFlowFinished();
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqAuthenticationFlowFinished();
                    reply.writeNoException();
                    return true;
                }
                case 20: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    reqConnectServiceExpireFlowFinished(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 21: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // readHashMap uses the Stub class's loader to rebuild any values that are not
                    // platform types; a map the Proxy wrote as null arrives as null.
                    Map _arg0 = data.readHashMap(getClass().getClassLoader());
                    reqUpdateInitTTSText(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 22: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    String _result = getAuthorization();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 23: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    String _result = getXGAuthorization();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 24: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // A null return is allowed: writeString(null) is read back as null by the
                    // Proxy.
                    String _result = getH5Url(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 25: {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    // createStringArrayList mirrors the Proxy's writeStringList and yields null
                    // when the Proxy sent a null list.
                    boolean _result = verifyCertificate(data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    // Other codes, such as the system dump transaction, get Binder's default
                    // handling, which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used when the service lives in another process. Each method writes the token, then its
         * arguments in exactly the order the matching onTransact case reads them.
         */
        private static class Proxy implements IGBookService {
            /**
             * The binder to the service process; every call goes through its transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the wrapped remote binder, so writing this Proxy into a Parcel sends the
                // service's own binder.
                return this.mRemote;
            }

            @Override
            public void registerListener(IGBookServiceListener listener) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally even when transact
                // or readException throws, so a failed call does not leak them.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 make this a blocking two-way call: it returns only after the
                    // service's onTransact has filled _reply.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // readException rethrows an exception the service side recorded in the reply;
                    // otherwise it consumes the no-exception marker, so later reads start at the
                    // result.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(IGBookServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Must be code 2, the position of unregisterListener, or the service would run
                    // a different method on these bytes.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reqCommunication(String packageName, int reqType, int seats) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(reqType);
                    _data.writeInt(seats);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read only after readException has consumed the marker.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCenterEncryptIMEI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // A null String written by the service is read back as null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCurrentExhibitionModeStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void activateExhibitionMode(boolean activation) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // Encoded as 1 or 0 to match the Stub's nonzero test.
                    _data.writeInt(activation ? 1 : 0);
                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqContractUpdateResult(boolean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeInt(result ? 1 : 0);
                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSvrHttp(TSConnectHttpRequestIn req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // The 1 or 0 flag lets the Stub tell a null request from a present one;
                    // writeToParcel gets flags 0, as for a plain argument.
                    if (req != null) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSvrHttpCancel(TSConnectHttpCancelIn req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // Same null-flag convention as requestSvrHttp.
                    if (req != null) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getHttpCommonHeaderReadyStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int from the service reads as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getBasicAuthImei() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getChipNo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // Code 12 must match the Stub's getChipNo case; the codes follow the
                    // interface's method order.
                    this.mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqEnterGBookFlow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqConnectServiceActiveOnsHasClosed(int checkbox) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // The checkbox int is passed through as given; the implementation decides what
                    // its values mean.
                    _data.writeInt(checkbox);
                    this.mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqCloseRealNameLoginOns(int checkbox) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeInt(checkbox);
                    this.mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqCloseAuthenticationOns(boolean success, int checkbox) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // Written boolean first and then the int, the order case 16 reads them.
                    _data.writeInt(success ? 1 : 0);
                    _data.writeInt(checkbox);
                    this.mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqPurchaseFlowFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqConnectServiceActiveFlowFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqAuthenticationFlowFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqConnectServiceExpireFlowFinished(int checkbox) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    _data.writeInt(checkbox);
                    this.mRemote.transact(20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqUpdateInitTTSText(Map ttsTextMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // writeMap throws for values Parcel cannot write; that happens before
                    // transact, so nothing reaches the service.
                    _data.writeMap(ttsTextMap);
                    this.mRemote.transact(21, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAuthorization() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(22, _data, _reply, 0);
                    _reply.readException();
                    // The reply string is returned as given, null included.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getXGAuthorization() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    this.mRemote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getH5Url(int pageType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // pageType is the only argument, and the Stub reads it with readInt.
                    _data.writeInt(pageType);
                    this.mRemote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean verifyCertificate(List<String> certContent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookService.DESCRIPTOR);
                    // A null list is written as a length of -1, so the Stub's
                    // createStringArrayList returns null.
                    _data.writeStringList(certContent);
                    this.mRemote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the Stub's 1 or 0 reply into a boolean.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
