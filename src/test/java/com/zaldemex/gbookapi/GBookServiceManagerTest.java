/*
 * Checks GBookServiceManager's connection life cycle through the counting context of
 * ServiceTestBase. The cases are a single bind that yields one shared GBookManager, retries of a
 * refused bind timed on the main looper's clock, and what disconnect and a lost service do to
 * callbacks and listeners. Bind results arrive only when the main looper runs, so each step idles
 * or advances the looper before asserting.
 */
package com.zaldemex.gbookapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.zaldemex.gbookservice.service.GBookService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GBookServiceManagerTest extends ServiceTestBase {

    @Test
    public void connectBindsAndGivesOneManager() {
        // Before any connect there is no manager, and asking for one throws.
        assertThrows(IllegalStateException.class, serviceManager::getGBookManager);

        serviceManager.connect();
        // The bind result is delivered through the main looper, so the manager stays connecting
        // until the looper runs.
        assertTrue(serviceManager.isConnecting());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("connected"), connectionEvents);
        assertTrue(serviceManager.isConnected());
        assertFalse(serviceManager.isConnecting());
        assertSame(serviceManager.getGBookManager(), serviceManager.getGBookManager());

        // Connecting again while connected reports connected once more but binds nothing new, as
        // bindAttempts stays 1.
        serviceManager.connect();
        assertEquals(List.of("connected", "connected"), connectionEvents);
        assertEquals(1, bindAttempts);
    }

    @Test
    public void refusedBindIsRetriedEvery500msAndGivenUpAfterThe21stFailure() {
        // Robolectric makes bindService return false for this action, so every attempt is refused.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(ACTION);
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

        serviceManager.connect();
        // The first attempt is made inside connect; the next comes exactly 500 ms later, not at
        // 499.
        mainLooper.idleFor(Duration.ofMillis(499));
        assertEquals(1, bindAttempts);
        mainLooper.idleFor(Duration.ofMillis(1));
        assertEquals(2, bindAttempts);

        // Attempt n happens at (n - 1) * 500 ms, so at 9999 ms there have been 20 attempts, the
        // manager is still connecting, and nothing has been reported.
        mainLooper.idleFor(Duration.ofMillis(19 * 500 - 1));
        assertEquals(20, bindAttempts);
        assertTrue(serviceManager.isConnecting());
        assertEquals(List.of(), connectionEvents);

        // At 10000 ms the 21st attempt fails; only then is disconnected reported and connecting
        // ended, and 5 more seconds bring no further attempt.
        mainLooper.idleFor(Duration.ofMillis(1));
        assertEquals(21, bindAttempts);
        assertEquals(List.of("disconnected"), connectionEvents);
        assertFalse(serviceManager.isConnecting());
        mainLooper.idleFor(Duration.ofSeconds(5));
        assertEquals(21, bindAttempts);
    }

    @Test
    public void disconnectEndsCallbacksAndALostServiceIsReported() throws Exception {
        // Android refuses to unbind a connection that it does not hold, as before any connect.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        application.setUnbindServiceShouldThrowIllegalArgument(true);
        // Disconnecting when nothing is bound must not throw.
        serviceManager.disconnect();
        application.setUnbindServiceShouldThrowIllegalArgument(false);

        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);

        // An explicit disconnect unbinds the connection that was bound but reports no disconnected
        // event.
        serviceManager.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(serviceManager.isConnected());
        assertEquals(List.of("connected"), connectionEvents);
        assertEquals(List.of(lastConnection),
                shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
        ((IGBookService) service.onBind(null)).reqEnterGBookFlow();
        assertEquals(List.of(), listener.events);

        connectedManager();
        // Faking the system's loss of the service is reported as disconnected, after the connected
        // events of both binds.
        lastConnection.onServiceDisconnected(new ComponentName(PACKAGE, "GBookService"));
        assertFalse(serviceManager.isConnected());
        assertEquals(List.of("connected", "connected", "disconnected"), connectionEvents);

        // A new service instance with its own chipNo replaces the old binder; reading it back
        // shows that connect rebinds and the new manager uses the new binder.
        GBookService restarted = Robolectric.setupService(GBookService.class);
        restarted.chipNo = "restarted";
        bindToService(restarted.onBind(null));
        assertEquals("restarted", connectedManager().getChipNo());
    }
}
