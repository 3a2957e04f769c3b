/*
 * Before each test, a fresh GBookService is created and its binder is mapped to the library's bind
 * intent. The GBookServiceManager is then built on a context wrapper and a connection listener
 * whose calls land in this class's fields. Tests call connectedManager() for a bound GBookManager,
 * may remap the intent to a Relay or another service first, and pass Recorder listeners to the
 * manager. validCertificates supplies real PEM input for the certificate checks.
 */
package com.zaldemex.gbookapi;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaldemex.gbookservice.service.GBookService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Binds the library to the GBook service stand-in the way the example does, through a context that
 * counts the binds, and records what the listeners are told.
 */
abstract class ServiceTestBase {
    /**
     * The library's bind must use this package and action to match the intent that bindToService
     * registers.
     */
    static final String PACKAGE = "com.zaldemex.miscservice";
    static final String ACTION = "com.zaldemex.gbook.GBookService";

    GBookService service;
    GBookServiceManager serviceManager;
    /**
     * Gets "connected" or "disconnected" for each manager callback, in the order they are
     * reported.
     */
    final List<String> connectionEvents = new CopyOnWriteArrayList<>();
    /**
     * Counted before delegating, so refused binds are included.
     */
    int bindAttempts;
    /**
     * The connection from the latest bindService, kept so tests can check what was unbound and
     * fake a lost service through it.
     */
    ServiceConnection lastConnection;

    @Before
    public void createServiceManager() {
        service = Robolectric.setupService(GBookService.class);
        // Mapped before the manager exists, so the first connect of any test finds this service.
        bindToService(service.onBind(null));
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                bindAttempts++;
                lastConnection = connection;
                // Delegating keeps Robolectric's own handling, which delivers the mapped binder or
                // refuses an action declared unbindable.
                return super.bindService(intent, connection, flags);
            }
        };
        serviceManager = GBookServiceManager.createGBookServiceManager(context,
                new GBookServiceManager.ServiceConnectionListener() {
                    public void onServiceConnected() {
                        connectionEvents.add("connected");
                    }

                    public void onServiceDisconnected() {
                        connectionEvents.add("disconnected");
                    }
                });
    }

    /** Binding the library's intent yields this binder. */
    static void bindToService(IBinder binder) {
        // Robolectric matches the bind by this intent, so calling again with another binder
        // changes what the next bind gets.
        Intent intent = new Intent().setPackage(PACKAGE).setAction(ACTION);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, GBookService.class.getName()), binder);
    }

    GBookManager connectedManager() {
        serviceManager.connect();
        // The connection callback is queued on the main looper; idling runs it so the manager is
        // connected before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return serviceManager.getGBookManager();
    }

    /** PEM texts of the JDK's trusted certificates that are valid now. */
    static List<String> validCertificates() throws Exception {
        // With a null KeyStore the default factory loads the JDK's own trusted certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        List<String> pems = new ArrayList<>();
        for (X509Certificate cert : ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()) {
            try {
                // Expired and not-yet-valid certificates throw subclasses of CertificateException
                // and are skipped; tests take up to two entries, so at least two must remain.
                cert.checkValidity();
            } catch (CertificateException expired) {
                continue;
            }
            // The DER bytes become Base64 with MIME line breaks between PEM markers, a form an
            // X.509 CertificateFactory reads.
            pems.add("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(cert.getEncoded())
                    + "\n-----END CERTIFICATE-----\n");
        }
        return pems;
    }

    /** A binder of another process: it is not local, so each call crosses as Parcels to the target. */
    static class Relay extends Binder {
        /**
         * The binder every call is forwarded to; the Relay itself has no local interface, so
         * asInterface wraps it in a proxy.
         */
        final IBinder target;
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        Relay(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The code is recorded before forwarding, so it is kept even if the target throws.
            codes.add(code);
            return target.transact(code, data, reply, flags);
        }
    }

    /** Records each callback; several recorders may share one event list to show their order. */
    static class Recorder extends GBookListener {
        final String name;
        final List<String> events;
        /**
         * Blocking queues let tests wait for replies sent from the service's request threads.
         */
        final BlockingQueue<TSConnectHttpRequestOut> replies = new LinkedBlockingQueue<>();
        final BlockingQueue<TSConnectHttpCancelOut> cancels = new LinkedBlockingQueue<>();
        final List<TSConnectHttpProgress> progress = new CopyOnWriteArrayList<>();

        Recorder() {
            // A recorder with no name prefix and an event list of its own.
            this("", new CopyOnWriteArrayList<>());
        }

        Recorder(String name, List<String> events) {
            this.name = name;
            this.events = events;
        }

        @Override
        public void onReplySvrHttp(TSConnectHttpRequestOut rep) {
            replies.add(rep);
        }

        @Override
        public void onReplySvrHttpCancel(TSConnectHttpCancelOut rep) {
            cancels.add(rep);
        }

        @Override
        public void onHttpProgressCallback(TSConnectHttpProgress rep) {
            progress.add(rep);
        }

        @Override
        public void notifyExhibitionModeStatus(int status) {
            // Each event is the name prefix plus the callback name, with the status appended where
            // there is one.
            events.add(name + "notifyExhibitionModeStatus " + status);
        }

        @Override
        public void notifyActivateExhibitionModeSuccess() {
            events.add(name + "notifyActivateExhibitionModeSuccess");
        }

        @Override
        public void notifyContractUpdateSuccess() {
            events.add(name + "notifyContractUpdateSuccess");
        }

        @Override
        public void notifyContractUpdateFailure() {
            events.add(name + "notifyContractUpdateFailure");
        }

        @Override
        public void notifyGBookFlowFinished() {
            events.add(name + "notifyGBookFlowFinished");
        }
    }
}
