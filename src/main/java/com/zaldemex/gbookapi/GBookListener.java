/*
 * Defines the set of callbacks that GBookManager's binder stub forwards service events to. Each
 * method matches one stub callback and receives that callback's arguments unchanged.
 */
package com.zaldemex.gbookapi;

/**
 * The class is abstract but has no abstract methods, only empty defaults, so a subclass overrides
 * just the events it handles and ignores the rest.
 */
public abstract class GBookListener {
    public GBookListener(){}

    /* 离开该模块时切记解绑定 */
    public void onReplySvrHttp(TSConnectHttpRequestOut rep) {}
    public void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) {}
    public void onHttpProgressCallback(TSConnectHttpProgress rep) {}
    public void notifyHttpCommonHeaderReadyStatus(boolean status) {}
    public void notifyServiceFlagChanged() {}
    public void notifyExhibitionModeStatus(int serviceFlags) {}
    public void notifyDataPlanWarningID(int nID) {}
    public void notifyContractUpdateSuccess() {}
    public void notifyContractUpdateFailure() {}
    public void notifyActivateExhibitionModeSuccess() {}
    public void notifyPrivacyVersion(String version) {}
    public void notifyPrivacyVersionAndMessage(String lVersion, String lMessage) {}
    public void notifyConnectServiceOpenSuccess() {}
    public void notifyGBookFlowFinished() {}
    public void notifyClientAuthFailure() {}
    public void notifyContractUpdateDisagreeFinished() {}
}
