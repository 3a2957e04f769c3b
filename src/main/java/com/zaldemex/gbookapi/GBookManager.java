/*
 * Wraps an IGBookService binder proxy so callers get plain values and never see a RemoteException.
 * Each request method forwards to the service when the reference is non-null. On a null reference
 * or a RemoteException it logs and, if it has a result, returns a fixed fallback: 0, an error
 * code, false or an empty string. Client GBookListener objects sit in a local list, and one inner
 * stub is registered with the service on the first registration and unregistered when the list
 * empties. The stub fans every service callback out to that list, and handleDisconnect clears both
 * without a remote call.
 */
package com.zaldemex.gbookapi;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Request methods take no lock and can be called from any thread. Only the listener registration
 * state is guarded by mLock.
 */
public class GBookManager {

    private static final String TAG = "GBookManager";

    /**
     * Set only by the constructor. When it is null, every request takes its fallback path, and
     * registerListener keeps listeners locally without ever creating a stub.
     */
    private IGBookService mGBookService;
    /**
     * Adds and removes happen under mLock. The stub iterates a snapshot of this list to deliver
     * callbacks in registration order, so changes during delivery do not disturb it.
     */
    private final CopyOnWriteArrayList<GBookListener> mListenerList = new CopyOnWriteArrayList<GBookListener>();
    /**
     * Guards mListenerList and mGBookServiceListener together, so the check-then-act steps in
     * register, unregister and disconnect see a list size and stub state that agree.
     */
    private final Object mLock = new Object();
    /**
     * Non-null from the first registration until the last unregistration succeeds or
     * handleDisconnect runs. registerListener creates and registers a new stub only while this
     * field is null.
     */
    private GBookServiceListener mGBookServiceListener;
    
    public GBookManager(IGBookService service) {
        mGBookService = service;
    }

    /**
     * Drops the stub and all local listeners without calling unregisterListener on the service.
     * After this, the next registerListener creates and registers a fresh stub.
     */
    public void handleDisconnect(){
        synchronized (mLock) {
            mGBookServiceListener = null;
            mListenerList.clear();
        }
    }

    public void registerListener(@NonNull GBookListener listener) {
        // @NonNull is only an annotation for tools, so a null argument can still arrive at
        // runtime; it is logged and ignored here.
        if (listener == null) {
            Log.v(TAG, "registerGBookListener(): null listener");
            return;
        }

        synchronized (mLock) {
            // Duplicates are rejected with an equals-based contains check, so one listener object
            // receives each callback once.
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener);
                // The listener is added before the remote step and stays in the list even if the
                // service is null or the remote registration throws.
                try {
                    if (null != mGBookService) {
                        if (null == mGBookServiceListener) {
                            // The field is set before the remote call. If that call throws, the
                            // stub stays stored, and later registrations take the
                            // already-registered branch without retrying.
                            mGBookServiceListener = new GBookServiceListener();
                            // Only the first local listener reaches this call. For example,
                            // registering A and then B makes one remote registration, and B only
                            // joins the local list.
                            mGBookService.registerListener(mGBookServiceListener);
                        } else {
                            Log.d(TAG, "mGBookService already registered");
                        }
                    } else {
                        Log.e(TAG, "mGBookService is null");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "registerGBookListener exception:" + e);
                }
            } else {
                Log.d(TAG, "Listener already registered");
            }
        }
    }

    public void unregisterListener(@NonNull GBookListener listener) {
        // A null argument is logged and ignored, the same as in registerListener.
        if (listener == null) {
            Log.d(TAG, "Listener was not previously registered");

            return;
        }

        synchronized (mLock) {
            // A listener that was never registered leaves the list unchanged, but the emptiness
            // check below still runs.
            if (mListenerList.contains(listener)) {
                mListenerList.remove(listener);
            }

            // The stub is released only when the last local listener leaves. For example, with A
            // and B registered, removing A keeps the stub, and removing B then unregisters it.
            if (mListenerList.isEmpty() && (null != mGBookService) && (null != mGBookServiceListener)) {
                try {
                    mGBookService.unregisterListener(mGBookServiceListener);
                    // Cleared only after the remote call succeeds. If that call throws, the stub
                    // stays stored, and a later registerListener will not register it again.
                    mGBookServiceListener = null;
                } catch (RemoteException e) {
                    Log.e(TAG, "unregisterGBookListener exception:" + e);
                }
            }
        }
    }
    /**
     * Returns the service's result, or REQ_COMMUNICATION_RESULT_ERROR_OTHER when the service is
     * null or the call throws.
     */
    public int reqCommunication(String packageName, int reqType, int seats) {
        Log.i(TAG, "reqCommunication packageName:"+packageName+"reqType:"+reqType+"seat:"+seats);
        try {
            if (null != mGBookService) {
                return mGBookService.reqCommunication(packageName, reqType, seats);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqCommunication exception: " + e.getMessage());
        }
        return IGBookDef.REQ_COMMUNICATION_RESULT_ERROR_OTHER;
    }

    /**
     * Returns an empty string when the service is null or the call throws, so callers cannot tell
     * that case apart from an empty value sent by the service.
     */
    public String getCenterEncryptIMEI() {
        Log.i(TAG, "getCenterEncryptIMEI");
        try {
            if (null != mGBookService) {
                return mGBookService.getCenterEncryptIMEI();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getCenterEncryptIMEI exception: " + e.getMessage());
        }
        return "";
    }

    public int getCurrentExhibitionModeStatus() {
        Log.i(TAG, "getCurrentExhibitionModeStatus");
        // This 0x0 default is returned unchanged when the service is null or the call throws,
        // which looks the same as a service that reports 0.
        int mode = 0x0;
        try {
            if (null != mGBookService) {
                mode = mGBookService.getCurrentExhibitionModeStatus();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getCurrentExhibitionModeStatus Error: " + e);
        }
        return mode;
    }

    /**
     * Fire-and-forget: a null service or a RemoteException is only logged, so the caller gets no
     * sign that the request was lost.
     */
    public void activateExhibitionMode(boolean bActivation) {
        Log.i(TAG, "activateExhibitionMode activation:" + bActivation);
        try {
            if (null != mGBookService) {
                mGBookService.activateExhibitionMode(bActivation);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "activateExhibitionMode exception: " + e.getMessage());
        }
    }

    /**
     * Like activateExhibitionMode, failures here are only logged and never reach the caller.
     */
    public void reqContractUpdateResult(boolean result) {
        Log.i(TAG, "reqContractUpdateResult result:" + result);
        try {
            if (null != mGBookService) {
                mGBookService.reqContractUpdateResult(result);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqContractUpdateResult Error: " + e);
        }
    }

    /**
     * true means only that the request reached the service without a RemoteException; the call
     * itself returns nothing from the service. false covers both a null service and a failed call.
     */
    public boolean requestSvrHttp(TSConnectHttpRequestIn req) {
        Log.i(TAG, "requestSvrHttp req");
        boolean result = false;
        try {
            if (null != mGBookService) {
                mGBookService.requestSvrHttp(req);
                // Set only after the remote call returns, so an exception thrown by that call
                // leaves result false.
                result = true;
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "requestSvrHttp exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * The boolean has the same meaning as in requestSvrHttp: the cancel request was handed over,
     * not that the cancel took effect.
     */
    public boolean requestSvrHttpCancel(TSConnectHttpCancelIn req) {
        Log.i(TAG, "requestSvrHttpCancel");
        boolean result = false;
        try {
            if (null != mGBookService) {
                mGBookService.requestSvrHttpCancel(req);
                result = true;
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "requestSvrHttpCancel exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * false is also the fallback, so a null service or a failed call reads the same as "header not
     * ready".
     */
    public boolean getHttpCommonHeaderReadyStatus() {
        Log.i(TAG, "getHttpCommonHeaderReadyStatus");
        try {
            if (null != mGBookService) {
                return mGBookService.getHttpCommonHeaderReadyStatus();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getHttpCommonHeaderReadyStatus exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Uses the same empty-string fallback as getCenterEncryptIMEI.
     */
    public String getBasicAuthImei() {
        Log.i(TAG, "getBasicAuthImei");
        try {
            if (null != mGBookService) {
                return mGBookService.getBasicAuthImei();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getBasicAuthImei exception: " + e.getMessage());
        }
        return "";
    }

    /**
     * Returns an empty string on a null service or a failed call, with no separate error signal.
     */
    public String getChipNo() {
        Log.i(TAG, "getChipNo");
        try {
            if (null != mGBookService) {
                return mGBookService.getChipNo();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getChipNo exception: " + e.getMessage());
        }
        return "";
    }

    /**
     * The void req methods from here on share one shape: forward the call if the service is
     * non-null, and otherwise, or on RemoteException, only log.
     */
    public void reqEnterGBookFlow() {
        Log.i(TAG, "reqEnterGBookFlow");
        try {
            if (null != mGBookService) {
                mGBookService.reqEnterGBookFlow();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqEnterGBookFlow Error: " + e);
        }
    }

    /**
     * checkbox is forwarded unchanged; this class gives its values no meaning and does no range
     * check.
     */
    public void reqConnectServiceActiveOnsHasClosed(int checkbox) {
        Log.i(TAG, "reqConnectServiceActiveOnsHasClosed checkboxType:" + checkbox);
        try {
            if (null != mGBookService) {
                mGBookService.reqConnectServiceActiveOnsHasClosed(checkbox);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqConnectServiceActiveOnsHasClosed Error: " + e);
        }
    }

    public void reqCloseRealNameLoginOns(int checkbox) {
        Log.i(TAG, "reqCloseRealNameLoginOns checkboxType:" + checkbox);
        try {
            if (null != mGBookService) {
                mGBookService.reqCloseRealNameLoginOns(checkbox);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqCloseRealNameLoginOns Error: " + e);
        }
    }

    /**
     * Only checkbox appears in the log; success is passed to the service but not logged.
     */
    public void reqCloseAuthenticationOns(boolean success, int checkbox) {
        Log.i(TAG, "reqCloseAuthenticationOns checkboxType:" + checkbox);
        try {
            if (null != mGBookService) {
                mGBookService.reqCloseAuthenticationOns(success, checkbox);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqCloseAuthenticationOns Error: " + e);
        }
    }

    public void reqPurchaseFlowFinished() {
        Log.i(TAG, "reqPurchaseFlowFinished");
        try {
            if (null != mGBookService) {
                mGBookService.reqPurchaseFlowFinished();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqPurchaseFlowFinished Error: " + e);
        }
    }

    public void reqConnectServiceActiveFlowFinished() {
        Log.i(TAG, "reqConnectServiceActiveFlowFinished");
        try {
            if (null != mGBookService) {
                mGBookService.reqConnectServiceActiveFlowFinished();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqConnectServiceActiveFlowFinished Error: " + e);
        }
    }

    public void reqAuthenticationFlowFinished() {
        Log.i(TAG, "reqAuthenticationFlowFinished");
        try {
            if (null != mGBookService) {
                mGBookService.reqAuthenticationFlowFinished();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqAuthenticationFlowFinished Error: " + e);
        }
    }

    public void reqConnectServiceExpireFlowFinished(int checkbox) {
        Log.i(TAG, "reqConnectServiceExpireFlowFinished checkboxType:" + checkbox);
        try {
            if (null != mGBookService) {
                mGBookService.reqConnectServiceExpireFlowFinished(checkbox);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqConnectServiceExpireFlowFinished Error: " + e);
        }
    }

    /**
     * The map is passed to the service as given. It is not checked for null or empty here.
     */
    public void reqUpdateInitTTSText(Map<String, String> ttsTextMap) {
        Log.i(TAG, "reqUpdateInitTTSText ttsTextMap");
        try {
            if (null != mGBookService) {
                mGBookService.reqUpdateInitTTSText(ttsTextMap);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "reqUpdateInitTTSText Error: " + e);
        }
    }

    /**
     * Returns an empty string on failure, as do getXGAuthorization and getH5Url below.
     */
    public String getAuthorization() {
        Log.i(TAG, "getauthorization");
        try {
            if (null != mGBookService) {
                return mGBookService.getAuthorization();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getauthorization Error: " + e);
        }

        return "";
    }

    public String getXGAuthorization() {
        Log.i(TAG, "getxGAuthorization");

        try {
            if (null != mGBookService) {
                return mGBookService.getXGAuthorization();
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getxGAuthorization Error: " + e);
        }

        return "";
    }

    /**
     * pageType is passed through without checks, and an empty string comes back when the service
     * is null or the call fails.
     */
    public String getH5Url(int pageType) {
        Log.i(TAG, "getH5Url type:" + pageType);

        try {
            if (null != mGBookService) {
                return mGBookService.getH5Url(pageType);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getH5Url Error: " + e);
        }

        return "";
    }

    /**
     * false is the fallback, so a null service or a failed call cannot be told apart from a
     * certificate list the service rejects.
     */
    public boolean verifyCertificate(List<String> certContent) {
        Log.i(TAG, "verifyCertificate");

        try {
            if (null != mGBookService) {
                return mGBookService.verifyCertificate(certContent);
            } else {
                Log.e(TAG, "gbook service is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "verifyCertificate Error: " + e);
        }

        return false;
    }

    /**
     * One binder stub registered with the service on behalf of all local listeners. Each callback
     * loops over mListenerList without taking mLock. Calls from another process arrive on a binder
     * thread, so listener methods may run off the main thread. A RuntimeException thrown by one
     * listener ends the loop, and the listeners after it in the list miss that event.
     */
    private class GBookServiceListener extends IGBookServiceListener.Stub {

        /**
         * Every listener receives the same rep instance, so a change one listener makes to it is
         * visible to the listeners called after it.
         */
        public void onReplySvrHttp(TSConnectHttpRequestOut rep) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.onReplySvrHttp(rep);
            }
        }

        /**
         * Cancel replies go to every registered listener, not only to the one that sent the
         * cancel, because nothing here routes callbacks per listener.
         */
        public void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.onReplySvrHttpCancel(rep);
            }
        }

        /**
         * Delivery is synchronous, so a slow listener delays the listeners after it and the return
         * to the service.
         */
        public void onHttpProgressCallback(TSConnectHttpProgress rep) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.onHttpProgressCallback(rep);
            }
        }

        public void notifyHttpCommonHeaderReadyStatus(boolean status) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyHttpCommonHeaderReadyStatus(status);
            }
        }

        public void notifyServiceFlagChanged() throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyServiceFlagChanged();
            }
        }

        /**
         * The int is passed through as received; decoding the flags is left to each listener.
         */
        public void notifyExhibitionModeStatus(int serviceFlags) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyExhibitionModeStatus(serviceFlags);
            }
        }

        public void notifyDataPlanWarningID(int nID) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyDataPlanWarningID(nID);
            }
        }

        public void notifyContractUpdateSuccess() throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyContractUpdateSuccess();
            }
        }

        public void notifyContractUpdateFailure() throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyContractUpdateFailure();
            }
        }

        public void notifyActivateExhibitionModeSuccess() throws RemoteException{
            for (GBookListener listener : mListenerList) {
                listener.notifyActivateExhibitionModeSuccess();
            }
        }

        public void notifyPrivacyVersion(String lVersion)  throws RemoteException{
            for (GBookListener listener : mListenerList) {
                listener.notifyPrivacyVersion(lVersion);
            }
        }

        public void notifyPrivacyVersionAndMessage(String lVersion, String lMessage) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyPrivacyVersionAndMessage(lVersion, lMessage);
            }
        }
        public void notifyConnectServiceOpenSuccess() throws RemoteException{
            for (GBookListener listener : mListenerList) {
                listener.notifyConnectServiceOpenSuccess();
            }
        }

        public void notifyGBookFlowFinished() throws RemoteException{
            for (GBookListener listener : mListenerList) {
                listener.notifyGBookFlowFinished();
            }
        }

        public void notifyClientAuthFailure( ) throws RemoteException {
            for (GBookListener listener : mListenerList) {
                listener.notifyClientAuthFailure();
            }
        }

        /**
         * Unlike the other callbacks, this one declares no RemoteException, but its fan-out loop
         * is the same.
         */
        public void notifyContractUpdateDisagreeFinished(){
            for (GBookListener listener : mListenerList) {
                listener.notifyContractUpdateDisagreeFinished();
            }
        }
    }
}
