/*
 * Lets one process deliver callbacks to a listener in another process over Binder. Stub is the
 * receiving side: a listener extends it, and onTransact reads a transaction code and Parcel,
 * checks the interface token, unpacks the arguments and calls the matching method. Proxy is the
 * sending side: it packs the same arguments in the same order under the same code and sends them
 * with FLAG_ONEWAY, so no call waits or gets a reply. asInterface chooses between the local object
 * and a Proxy. One process-wide default implementation can take calls that transact reports as not
 * handled.
 */
package com.zaldemex.gbookapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns void and, through Proxy, is sent one-way, so a sender learns nothing about
 * how the listener handled the call.
 */
public interface IGBookServiceListener extends IInterface {
    /**
     * Written at the head of each outgoing Parcel and checked by enforceInterface on receipt; both
     * processes must use the identical string, or every incoming call is refused.
     */
    String DESCRIPTOR = "com.zaldemex.gbookapi.IGBookServiceListener";

    void notifyActivateExhibitionModeSuccess() throws RemoteException;

    void notifyClientAuthFailure() throws RemoteException;

    void notifyConnectServiceOpenSuccess() throws RemoteException;

    void notifyContractUpdateDisagreeFinished() throws RemoteException;

    void notifyContractUpdateFailure() throws RemoteException;

    void notifyContractUpdateSuccess() throws RemoteException;

    /**
     * The int is sent as-is with no range check, so any value, negative ones included, reaches the
     * listener unchanged.
     */
    void notifyDataPlanWarningID(int id) throws RemoteException;

    void notifyExhibitionModeStatus(int value) throws RemoteException;

    void notifyGBookFlowFinished() throws RemoteException;

    /**
     * A boolean travels as an int, 1 for true and 0 for false; the receiver treats any nonzero
     * value as true.
     */
    void notifyHttpCommonHeaderReadyStatus(boolean status) throws RemoteException;

    void notifyPrivacyVersion(String version) throws RemoteException;

    void notifyPrivacyVersionAndMessage(String version, String message) throws RemoteException;

    void notifyServiceFlagChanged() throws RemoteException;

    /**
     * The three Parcelable callbacks may receive null: a leading int flag of 0 on the wire stands
     * for a missing object, and the receiver passes null through.
     */
    void onHttpProgressCallback(TSConnectHttpProgress rep) throws RemoteException;

    void onReplySvrHttp(TSConnectHttpRequestOut rep) throws RemoteException;

    void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) throws RemoteException;

    /** No-op implementation of the listener. */
    public static class Default implements IGBookServiceListener {
        @Override
        public void notifyDataPlanWarningID(int id) throws RemoteException {
        }

        @Override
        public void notifyContractUpdateSuccess() throws RemoteException {
        }

        @Override
        public void notifyContractUpdateFailure() throws RemoteException {
        }

        @Override
        public void notifyActivateExhibitionModeSuccess() throws RemoteException {
        }

        @Override
        public void onReplySvrHttp(TSConnectHttpRequestOut rep) throws RemoteException {
        }

        @Override
        public void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) throws RemoteException {
        }

        @Override
        public void onHttpProgressCallback(TSConnectHttpProgress rep) throws RemoteException {
        }

        @Override
        public void notifyHttpCommonHeaderReadyStatus(boolean status) throws RemoteException {
        }

        @Override
        public void notifyServiceFlagChanged() throws RemoteException {
        }

        @Override
        public void notifyExhibitionModeStatus(int value) throws RemoteException {
        }

        @Override
        public void notifyPrivacyVersion(String version) throws RemoteException {
        }

        @Override
        public void notifyPrivacyVersionAndMessage(String version, String message) throws RemoteException {
        }

        @Override
        public void notifyConnectServiceOpenSuccess() throws RemoteException {
        }

        @Override
        public void notifyGBookFlowFinished() throws RemoteException {
        }

        @Override
        public void notifyClientAuthFailure() throws RemoteException {
        }

        @Override
        public void notifyContractUpdateDisagreeFinished() throws RemoteException {
        }

        /**
         * Returns null because no Binder backs this object, so code that asks this listener for a
         * binder gets none.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Base class for a listener that lives in this process and receives calls from others;
     * subclasses supply the sixteen methods, and the Binder framework hands each incoming
     * transaction to onTransact.
     */
    public static abstract class Stub extends Binder implements IGBookServiceListener {
        /**
         * The switch in onTransact and the Proxy methods both use these codes. They must agree
         * with the peer's copy of this interface, or calls reach the wrong method.
         */
        static final int TRANSACTION_notifyActivateExhibitionModeSuccess = 4;
        /**
         * Each of the sixteen codes takes one value from 1 to 16 exactly once, so no two methods
         * can collide in the dispatch switch.
         */
        static final int TRANSACTION_notifyClientAuthFailure = 15;
        static final int TRANSACTION_notifyConnectServiceOpenSuccess = 13;
        static final int TRANSACTION_notifyContractUpdateDisagreeFinished = 16;
        static final int TRANSACTION_notifyContractUpdateFailure = 3;
        static final int TRANSACTION_notifyContractUpdateSuccess = 2;
        static final int TRANSACTION_notifyDataPlanWarningID = 1;
        static final int TRANSACTION_notifyExhibitionModeStatus = 10;
        static final int TRANSACTION_notifyGBookFlowFinished = 14;
        static final int TRANSACTION_notifyHttpCommonHeaderReadyStatus = 8;
        static final int TRANSACTION_notifyPrivacyVersion = 11;
        static final int TRANSACTION_notifyPrivacyVersionAndMessage = 12;
        static final int TRANSACTION_notifyServiceFlagChanged = 9;
        static final int TRANSACTION_onHttpProgressCallback = 7;
        static final int TRANSACTION_onReplySvrHttp = 5;
        static final int TRANSACTION_onReplySvrHttpCancel = 6;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface returns the object itself instead of a Proxy when caller and
            // listener share a process.
            attachInterface(this, IGBookServiceListener.DESCRIPTOR);
        }

        /**
         * Turns a raw binder into a listener: null yields null, a binder holding a local
         * IGBookServiceListener is returned cast with no marshalling, and anything else, such as a
         * binder from another process, is wrapped in a new Proxy.
         */
        public static IGBookServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IGBookServiceListener.DESCRIPTOR);
            if (iin == null || !(iin instanceof IGBookServiceListener)) {
                return new Proxy(obj);
            }
            return (IGBookServiceListener) iin;
        }

        /**
         * The Stub is its own binder, so handing out asBinder() lets another process reach
         * onTransact on this object.
         */
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION carries no interface token, so it is answered here with the
            // descriptor before any enforceInterface check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(IGBookServiceListener.DESCRIPTOR);
                return true;
            }
            // Every case first checks the token, then reads arguments in the exact order Proxy
            // wrote them; Proxy sends every call one-way with no reply Parcel, so no case writes
            // to reply.
            switch (code) {
                case TRANSACTION_notifyDataPlanWarningID:
                    // enforceInterface consumes the token written by writeInterfaceToken and
                    // throws SecurityException if it names a different interface, which also
                    // leaves the Parcel positioned at the first argument.
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyDataPlanWarningID(data.readInt());
                    return true;
                case TRANSACTION_notifyContractUpdateSuccess:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyContractUpdateSuccess();
                    return true;
                case TRANSACTION_notifyContractUpdateFailure:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyContractUpdateFailure();
                    return true;
                case TRANSACTION_notifyActivateExhibitionModeSuccess:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyActivateExhibitionModeSuccess();
                    return true;
                case TRANSACTION_onReplySvrHttp:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    // A leading int of 0 means the sender had null; any other value means the
                    // object's fields follow, read by CREATOR. For example,
                    // Proxy.onReplySvrHttp(null) writes 0, so this case calls
                    // onReplySvrHttp(null).
                    TSConnectHttpRequestOut requestOut = null;
                    if (data.readInt() != 0) {
                        requestOut = TSConnectHttpRequestOut.CREATOR.createFromParcel(data);
                    }
                    onReplySvrHttp(requestOut);
                    return true;
                case TRANSACTION_onReplySvrHttpCancel:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    TSConnectHttpCancelOut cancelOut = null;
                    if (data.readInt() != 0) {
                        cancelOut = TSConnectHttpCancelOut.CREATOR.createFromParcel(data);
                    }
                    onReplySvrHttpCancel(cancelOut);
                    return true;
                case TRANSACTION_onHttpProgressCallback:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    // Same presence-flag layout as above: a nonzero flag, then the fields of the
                    // progress object.
                    TSConnectHttpProgress progress = null;
                    if (data.readInt() != 0) {
                        progress = TSConnectHttpProgress.CREATOR.createFromParcel(data);
                    }
                    onHttpProgressCallback(progress);
                    return true;
                case TRANSACTION_notifyHttpCommonHeaderReadyStatus:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    // Proxy writes 1 for true and 0 for false; comparing with 0 turns the int back
                    // into the boolean, so true is sent as 1 and reads back as true.
                    notifyHttpCommonHeaderReadyStatus(data.readInt() != 0);
                    return true;
                case TRANSACTION_notifyServiceFlagChanged:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyServiceFlagChanged();
                    return true;
                case TRANSACTION_notifyExhibitionModeStatus:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyExhibitionModeStatus(data.readInt());
                    return true;
                case TRANSACTION_notifyPrivacyVersion:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyPrivacyVersion(data.readString());
                    return true;
                case TRANSACTION_notifyPrivacyVersionAndMessage:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readString yields the
                    // version and the second the message, matching Proxy's write order.
                    notifyPrivacyVersionAndMessage(data.readString(), data.readString());
                    return true;
                case TRANSACTION_notifyConnectServiceOpenSuccess:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyConnectServiceOpenSuccess();
                    return true;
                case TRANSACTION_notifyGBookFlowFinished:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyGBookFlowFinished();
                    return true;
                case TRANSACTION_notifyClientAuthFailure:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyClientAuthFailure();
                    return true;
                case TRANSACTION_notifyContractUpdateDisagreeFinished:
                    data.enforceInterface(IGBookServiceListener.DESCRIPTOR);
                    notifyContractUpdateDisagreeFinished();
                    return true;
                // Unknown codes go to Binder.onTransact, which handles the framework's own codes
                // and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side, used when the listener lives behind a binder in another process; each
         * method marshals its arguments into a fresh Parcel and sends it to mRemote under that
         * method's code.
         */
        private static class Proxy implements IGBookServiceListener {
            /**
             * Shared by every Proxy; set through Stub.setDefaultImpl and called only when
             * mRemote.transact returns false.
             */
            public static IGBookServiceListener sDefaultImpl;
            /**
             * Binder of the remote listener, fixed at construction; asBinder returns it so the
             * proxy can be passed on as the same remote object.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token every outgoing call writes, without asking the remote side.
             */
            public String getInterfaceDescriptor() {
                return IGBookServiceListener.DESCRIPTOR;
            }

            @Override
            public void notifyDataPlanWarningID(int id) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns this one even when
                // transact throws, and it must not be touched after recycle.
                Parcel _data = Parcel.obtain();
                try {
                    // The token goes first because the receiving Stub reads it with
                    // enforceInterface before any argument.
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    _data.writeInt(id);
                    // FLAG_ONEWAY makes transact return without waiting for the listener to run,
                    // so there is no reply Parcel and the listener's own exceptions never reach
                    // this caller; transport failures can still surface as RemoteException.
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyDataPlanWarningID, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    // Only when transact reports false is the call handed to the default
                    // implementation, with the original arguments; with none set, the call ends
                    // with no effect.
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyDataPlanWarningID(id);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyContractUpdateSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // No arguments follow the token, so the receiving case only checks the token
                    // before calling the listener.
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyContractUpdateSuccess, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyContractUpdateSuccess();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyContractUpdateFailure() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyContractUpdateFailure, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyContractUpdateFailure();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyActivateExhibitionModeSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyActivateExhibitionModeSuccess, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyActivateExhibitionModeSuccess();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReplySvrHttp(TSConnectHttpRequestOut rep) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // A 1 before the fields tells the receiver an object follows; null is sent as
                    // a lone 0, so the receiver recreates null instead of reading fields that were
                    // never written.
                    if (rep != null) {
                        _data.writeInt(1);
                        // writeToParcel with flags 0 writes the fields straight after the flag;
                        // the receiver's CREATOR must read them back in the same order.
                        rep.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onReplySvrHttp, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReplySvrHttp(rep);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (rep != null) {
                        _data.writeInt(1);
                        // Same flag-then-fields layout; Stub reads it back with
                        // TSConnectHttpCancelOut.CREATOR, whose constructor reads the connect id,
                        // request id and result code in the order written here.
                        rep.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onReplySvrHttpCancel, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReplySvrHttpCancel(rep);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onHttpProgressCallback(TSConnectHttpProgress rep) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (rep != null) {
                        _data.writeInt(1);
                        rep.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onHttpProgressCallback, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onHttpProgressCallback(rep);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyHttpCommonHeaderReadyStatus(boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // A boolean is sent as a single int, which Stub turns back with a nonzero
                    // test.
                    _data.writeInt(flag ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyHttpCommonHeaderReadyStatus, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyHttpCommonHeaderReadyStatus(flag);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyServiceFlagChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyServiceFlagChanged, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyServiceFlagChanged();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyExhibitionModeStatus(int exhibitionModeStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // Written as a plain int, so the listener gets the exact value passed here.
                    _data.writeInt(exhibitionModeStatus);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyExhibitionModeStatus, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyExhibitionModeStatus(exhibitionModeStatus);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyPrivacyVersion(String privacyVersion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // writeString accepts null, and the receiving readString then yields null, so
                    // a missing version reaches the listener as null.
                    _data.writeString(privacyVersion);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyPrivacyVersion, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyPrivacyVersion(privacyVersion);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyPrivacyVersionAndMessage(String privacyVersion, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    // The order here must match the read order in onTransact.
                    _data.writeString(privacyVersion);
                    _data.writeString(msg);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyPrivacyVersionAndMessage, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        // The fallback gets both strings in the same order as the remote call
                        // would have.
                        Stub.getDefaultImpl().notifyPrivacyVersionAndMessage(privacyVersion, msg);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyConnectServiceOpenSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyConnectServiceOpenSuccess, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyConnectServiceOpenSuccess();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyGBookFlowFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyGBookFlowFinished, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyGBookFlowFinished();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyClientAuthFailure() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyClientAuthFailure, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyClientAuthFailure();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyContractUpdateDisagreeFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IGBookServiceListener.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_notifyContractUpdateDisagreeFinished, _data, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyContractUpdateDisagreeFinished();
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Installs the fallback used by every Proxy: returns true once it is stored, returns false
         * for null without storing anything, and throws whenever a default is already set, so this
         * method cannot replace the first non-null value.
         */
        public static boolean setDefaultImpl(IGBookServiceListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * May return null; each Proxy method checks for that before its fallback call.
         */
        public static IGBookServiceListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
