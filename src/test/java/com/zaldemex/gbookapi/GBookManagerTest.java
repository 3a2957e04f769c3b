/*
 * Checks GBookManager against the GBook service bound through ServiceTestBase. It covers how the
 * manager fans service notifications out to its own listeners, how values and calls pass through,
 * how verifyCertificate answers, and what the manager returns when there is no service or every
 * call fails. Each test gets its manager from connectedManager(). Notifications are asserted right
 * after the calls, with no looper idle, so in this setup they arrive during the call itself.
 */
package com.zaldemex.gbookapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GBookManagerTest extends ServiceTestBase {

    @Test
    public void listenersShareOneRegistrationAndGetEachNotificationOnceInOrder() {
        // Putting a Relay in front of the service binder makes the manager reach the service
        // through a proxy, so relay.codes records every transaction the manager sends.
        Relay relay = new Relay(service.onBind(null));
        bindToService(relay);
        GBookManager manager = connectedManager();
        // Both recorders append to this one list, so its order shows which listener heard each
        // notification first.
        List<String> events = new CopyOnWriteArrayList<>();
        Recorder first = new Recorder("first ", events);
        Recorder second = new Recorder("second ", events);

        // first is registered twice and null once; the single pair of events below shows that
        // duplicates and null are ignored and that listeners hear in registration order.
        manager.registerListener(first);
        manager.registerListener(second);
        manager.registerListener(first);
        manager.registerListener(null);
        manager.reqEnterGBookFlow();
        assertEquals(List.of("first notifyGBookFlowFinished", "second notifyGBookFlowFinished"), events);

        manager.unregisterListener(first);
        manager.unregisterListener(null);
        // Only one register transaction (1) and the flow request (13) crossed: four
        // registerListener calls shared one service registration, and removing first or null while
        // second remains sends nothing.
        assertEquals(List.of(1, 13), relay.codes);
        manager.unregisterListener(second);
        // Removing the last listener is what sends the unregister transaction (2).
        assertEquals(List.of(1, 13, 2), relay.codes);

        Recorder late = new Recorder("late ", events);
        // This listener registers late from inside its own callback; with first and second gone it
        // is the only listener left.
        manager.registerListener(new Recorder("", events) {
            @Override
            public void notifyGBookFlowFinished() {
                manager.registerListener(late);
            }
        });
        events.clear();
        manager.reqEnterGBookFlow();
        manager.reqEnterGBookFlow();
        // The first flow request registers late during dispatch, yet late does not hear that
        // notification; the second registers it again, which is ignored as a duplicate, and late
        // hears it exactly once.
        assertEquals(List.of("late notifyGBookFlowFinished"), events);
    }

    @Test
    public void serviceValuesAndNotificationsReachTheApp() {
        // The service fields are set before connecting, so each getter below must return what the
        // service holds.
        service.contractStatus = IGBookDef.REQ_COMMUNICATION_RESULT_CONTRACT_EXPIRATION;
        service.centerEncryptImei = "center imei";
        service.basicAuthImei = "basic imei";
        service.chipNo = "chip";
        service.authorization = "authorization";
        service.xgAuthorization = "xg authorization";
        service.httpCommonHeaderReady = true;
        service.h5Urls.put(IGBookDef.REQ_WEBVIEW_URL_TYPE_PURCHASE_WARNING, "https://localhost/purchase");
        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);

        assertEquals(IGBookDef.REQ_COMMUNICATION_RESULT_CONTRACT_EXPIRATION, manager.reqCommunication("app",
                IGBookDef.REQ_COMMUNICATION_TYPE_BACKGROUND, IGBookDef.REQ_SEAT_TYPE_P));
        assertEquals(List.of("center imei", "basic imei", "chip", "authorization", "xg authorization"),
                List.of(manager.getCenterEncryptIMEI(), manager.getBasicAuthImei(), manager.getChipNo(),
                        manager.getAuthorization(), manager.getXGAuthorization()));
        assertTrue(manager.getHttpCommonHeaderReadyStatus());
        assertEquals("https://localhost/purchase", manager.getH5Url(IGBookDef.REQ_WEBVIEW_URL_TYPE_PURCHASE_WARNING));
        // A page type with no URL in h5Urls comes back as an empty string, from the service's
        // getOrDefault.
        assertEquals("", manager.getH5Url(IGBookDef.REQ_WEBVIEW_URL_TYPE_CONTRACT_UPDATE));

        manager.activateExhibitionMode(true);
        assertEquals(1, manager.getCurrentExhibitionModeStatus());
        manager.reqContractUpdateResult(true);
        manager.reqContractUpdateResult(false);
        manager.reqConnectServiceExpireFlowFinished(1);
        // activateExhibitionMode(true) gives two events, success then status 1, followed by the
        // contract results in call order; the service turns reqConnectServiceExpireFlowFinished
        // into notifyGBookFlowFinished, which closes the list.
        assertEquals(List.of("notifyActivateExhibitionModeSuccess", "notifyExhibitionModeStatus 1",
                "notifyContractUpdateSuccess", "notifyContractUpdateFailure", "notifyGBookFlowFinished"),
                listener.events);

        Map<String, String> texts = Map.of(IGBookDef.GBOOK_TOAST_0045_KEY, "toast text");
        manager.reqUpdateInitTTSText(texts);
        assertEquals(texts, service.ttsTextMap);
    }

    @Test
    public void verifyCertificateAcceptsOnlyValidCertificates() throws Exception {
        GBookManager manager = connectedManager();
        List<String> pems = validCertificates();

        assertTrue(manager.verifyCertificate(pems.subList(0, 2)));
        assertFalse(manager.verifyCertificate(List.of(pems.get(0), "not a certificate")));
        // One unreadable entry makes the whole list fail, and an empty list is refused outright.
        assertFalse(manager.verifyCertificate(List.of()));
    }

    @Test
    public void withoutAWorkingServiceCallsGiveFallbackValues() {
        // A plain Binder with no local interface, so asInterface wraps it in a proxy and every
        // call on it ends in RemoteException.
        IGBookService failing = IGBookService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("service gone");
            }
        });
        // The same fallbacks are expected with no service at all (null) and with a service whose
        // calls all fail, and none of these calls may throw.
        for (IGBookService gbookService : Arrays.asList(null, failing)) {
            GBookManager manager = new GBookManager(gbookService);
            manager.registerListener(new Recorder());
            manager.activateExhibitionMode(true);
            manager.reqEnterGBookFlow();

            // 0xA is the fallback reqCommunication result in both cases; the getters fall back to
            // empty strings, 0 and false, and the request calls report false.
            assertEquals(0xA, manager.reqCommunication("app", IGBookDef.REQ_COMMUNICATION_TYPE_VR, 0));
            assertEquals(List.of("", "", "", "", "", ""), List.of(manager.getCenterEncryptIMEI(),
                    manager.getBasicAuthImei(), manager.getChipNo(), manager.getAuthorization(),
                    manager.getXGAuthorization(), manager.getH5Url(1)));
            assertEquals(0, manager.getCurrentExhibitionModeStatus());
            assertFalse(manager.getHttpCommonHeaderReadyStatus());
            assertFalse(manager.requestSvrHttp(new TSConnectHttpRequestIn()));
            assertFalse(manager.requestSvrHttpCancel(new TSConnectHttpCancelIn()));
            assertFalse(manager.verifyCertificate(List.of("certificate")));
        }
    }
}
