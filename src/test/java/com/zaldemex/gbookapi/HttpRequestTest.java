/*
 * Drives GBookManager.requestSvrHttp and requestSvrHttpCancel against a real HTTP server on the
 * loopback address and checks the replies that come back through the listener. Each request runs
 * on its own service thread, so results are taken from the Recorder's blocking queues with a
 * 10-second timeout instead of being asserted at once. The /echo context shows the method, X-Test
 * header and body the server got, while /held keeps a request in flight until it is released. The
 * last test routes calls through Relay so that requests, notifications and replies are written to
 * and rebuilt from Parcels.
 */
package com.zaldemex.gbookapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest extends ServiceTestBase {
    /**
     * Counted down by the /held handler once the request reaches the server, so a cancel is sent
     * only while the request is in flight.
     */
    private final CountDownLatch mHeldArrived = new CountDownLatch(1);
    /**
     * Releases the /held handler; stopServer counts it down, and the handler also gives up after
     * 10 s.
     */
    private final CountDownLatch mReleaseHeld = new CountDownLatch(1);
    private HttpServer mServer;
    private String mBaseUrl;

    /** "/echo" answers with what it received; "/held" answers only once the test lets it. */
    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, read back for mBaseUrl after start.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves exchanges on separate threads, so a blocked /held exchange does not
        // hold up /echo.
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The answer is the method, the X-Test value and the body joined by spaces, for
            // example "POST header2 data"; for a GET with no body it ends in a space.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test")
                    + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Echo", "yes");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        mServer.createContext("/held", exchange -> {
            mHeldArrived.countDown();
            try {
                mReleaseHeld.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Status 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        mServer.start();
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Releasing any held exchange first lets its handler thread finish instead of waiting out
        // its 10-second limit.
        mReleaseHeld.countDown();
        mServer.stop(0);
    }

    /**
     * Builds a buffered-reply request whose X-Test header is "header" plus reqId, so the echo
     * shows which request it served; a null body leaves the post data unset, as for a GET.
     */
    private static TSConnectHttpRequestIn request(int reqId, IGBookDef.ReqMethod method, String url, String body) {
        TSConnectHttpRequestIn req = new TSConnectHttpRequestIn();
        req.setConnectId("test");
        req.setReqId(reqId);
        req.setReqMethod(method);
        req.setUrl(url);
        req.addHttpHeaders("X-Test", "header" + reqId);
        req.setResDataType(IGBookDef.ResDataType.TSCONNECT_RESDATA_BUF);
        if (body != null) {
            req.setPosDataType(IGBookDef.PosDataType.TSCONNECT_POSDATA_BUF);
            req.setPosData(body.getBytes(StandardCharsets.UTF_8));
        }
        return req;
    }

    /**
     * Collects count replies keyed by reqId, since each request runs on its own thread and replies
     * can arrive in any order; a reply missing after 10 s makes poll return null, and the test
     * fails on getReqId.
     */
    private static Map<Integer, TSConnectHttpRequestOut> awaitReplies(Recorder listener, int count) throws Exception {
        Map<Integer, TSConnectHttpRequestOut> replies = new HashMap<>();
        for (int i = 0; i < count; i++) {
            TSConnectHttpRequestOut rep = listener.replies.poll(10, TimeUnit.SECONDS);
            replies.put(rep.getReqId(), rep);
        }
        return replies;
    }

    private static String body(TSConnectHttpRequestOut rep) {
        return new String(rep.getResData(), StandardCharsets.UTF_8);
    }

    @Test
    public void getAndPostRepliesCarryStatusHeadersAndTheServersBody() throws Exception {
        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);

        assertTrue(manager.requestSvrHttp(request(1, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_GET, mBaseUrl + "/echo", null)));
        assertTrue(manager.requestSvrHttp(request(2, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_POST, mBaseUrl + "/echo", "data")));
        Map<Integer, TSConnectHttpRequestOut> replies = awaitReplies(listener, 2);

        TSConnectHttpRequestOut get = replies.get(1);
        assertEquals("test", get.getConnectId());
        assertEquals(200, get.getResCode());
        assertEquals("GET header1 ", body(get));
        List<String> headers = get.getResHeaders();
        // Response headers come as a flat list of name then value; the JDK server sends X-Echo as
        // X-echo, so the value is the entry one past that name.
        assertEquals("yes", headers.get(headers.indexOf("X-echo") + 1));
        assertEquals(200, replies.get(2).getResCode());
        assertEquals("POST header2 data", body(replies.get(2)));
        // No progress was asked for, so none is reported even though data was copied.
        assertEquals(List.of(), listener.progress);
    }

    @Test
    public void responseGoesToTheFileWithProgressCallbacks() throws Exception {
        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);
        File resFile = File.createTempFile("response", ".txt");
        resFile.deleteOnExit();
        TSConnectHttpRequestIn req = request(3, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_POST, mBaseUrl + "/echo", "to file");
        req.setResDataType(IGBookDef.ResDataType.TSCONNECT_RESDATA_FILE);
        req.setResFileName(resFile.getPath());
        req.setIsProgressCallback(true);

        manager.requestSvrHttp(req);
        // The service broadcasts all progress before the reply, so once the reply is taken the
        // progress list is complete.
        TSConnectHttpRequestOut rep = listener.replies.poll(10, TimeUnit.SECONDS);

        assertEquals(200, rep.getResCode());
        // With a file reply the data stays null and the body is in the file.
        assertNull(rep.getResData());
        assertEquals("POST header3 to file", Files.readString(resFile.toPath()));
        TSConnectHttpProgress last = listener.progress.get(listener.progress.size() - 1);
        assertEquals(3, last.getReqId());
        // The last progress has downloadNow equal to downloadTotal, both the 20 bytes of "POST
        // header3 to file", and uploadNow is the 7 bytes posted.
        assertEquals(resFile.length(), last.getDownloadNow());
        assertEquals(resFile.length(), last.getDownloadTotal());
        assertEquals("to file".length(), last.getUploadNow());
    }

    @Test
    public void refusedConnectionGivesNetworkException() throws Exception {
        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);
        int closedPort;
        // A server socket bound to a free loopback port and closed at once leaves a port that is
        // very likely unused, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }

        manager.requestSvrHttp(request(4, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_GET, "http://127.0.0.1:" + closedPort + "/", null));

        // The refusal shows in the reply's resCode, not in what requestSvrHttp returns.
        assertEquals(IGBookDef.RES_CODE_ERR_NETWOEK_EXCEPTION, listener.replies.poll(10, TimeUnit.SECONDS).getResCode());
    }

    @Test
    public void cancelStopsARunningRequestOnly() throws Exception {
        GBookManager manager = connectedManager();
        Recorder listener = new Recorder();
        manager.registerListener(listener);
        manager.requestSvrHttp(request(5, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_GET, mBaseUrl + "/held", null));
        // Waiting until the server holds the request makes sure it is still running when the
        // cancel arrives.
        assertTrue(mHeldArrived.await(10, TimeUnit.SECONDS));

        // The cancel is answered twice: onReplySvrHttpCancel with NO_ERROR for the cancel itself,
        // and onReplySvrHttp with ERR_CANCELED for the request.
        assertTrue(manager.requestSvrHttpCancel(new TSConnectHttpCancelIn("test", 5)));
        TSConnectHttpCancelOut canceled = listener.cancels.poll(10, TimeUnit.SECONDS);
        assertEquals(5, canceled.getReqId());
        assertEquals(IGBookDef.RES_CODE_NO_ERROR, canceled.getResCode());
        assertEquals(IGBookDef.RES_CODE_ERR_CANCELED, listener.replies.poll(10, TimeUnit.SECONDS).getResCode());

        // The request is no longer running, so a second cancel is answered with ERR_PARAMETER.
        manager.requestSvrHttpCancel(new TSConnectHttpCancelIn("test", 5));
        assertEquals(IGBookDef.RES_CODE_ERR_PARAMETER, listener.cancels.poll(10, TimeUnit.SECONDS).getResCode());
    }

    @Test
    public void callsAndNotificationsCrossProcessesAsParcels() throws Exception {
        IBinder[] listenerBinder = new IBinder[1];
        // Transaction 1 carries the listener the manager registers; reading the interface token
        // first puts readStrongBinder on that listener's binder, which is kept so the listener can
        // be called from outside later.
        Relay serviceRelay = new Relay(service.onBind(null)) {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code == 1) {
                    data.enforceInterface(IGBookService.DESCRIPTOR);
                    listenerBinder[0] = data.readStrongBinder();
                }
                return super.onTransact(code, data, reply, flags);
            }
        };
        // Built directly on the relay, bypassing the service manager, so every call, including the
        // HTTP request and the certificate list, is marshalled.
        GBookManager manager = new GBookManager(IGBookService.Stub.asInterface(serviceRelay));
        Recorder listener = new Recorder();
        manager.registerListener(listener);
        service.contractStatus = IGBookDef.REQ_COMMUNICATION_RESULT_ERROR_OTHER;
        service.chipNo = "remote chip";
        service.httpCommonHeaderReady = true;

        TSConnectHttpRequestIn req = request(6, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_POST, mBaseUrl + "/echo", "crossed");
        manager.requestSvrHttp(req);
        assertEquals("POST header6 crossed", body(listener.replies.poll(10, TimeUnit.SECONDS)));
        Map<String, String> texts = Map.of(IGBookDef.GBOOK_TOAST_0054_KEY, "tts");
        manager.reqUpdateInitTTSText(texts);
        assertEquals(texts, service.ttsTextMap);
        assertTrue(manager.verifyCertificate(validCertificates().subList(0, 1)));
        assertEquals(IGBookDef.REQ_COMMUNICATION_RESULT_ERROR_OTHER, manager.reqCommunication("app", 1, 0));
        assertEquals("remote chip", manager.getChipNo());
        assertTrue(manager.getHttpCommonHeaderReadyStatus());
        manager.reqCloseAuthenticationOns(true, 2);
        // reqCloseAuthenticationOns reaches the listener as notifyGBookFlowFinished, the only
        // event this test causes.
        assertEquals(List.of("notifyGBookFlowFinished"), listener.events);

        TSConnectHttpRequestOut out = new TSConnectHttpRequestOut();
        out.setConnectId("remote");
        out.setReqId(7);
        out.setResCode(404);
        out.setResHeaders(new ArrayList<>(List.of("Server", "peer")));
        out.setResDataType(IGBookDef.ResDataType.TSCONNECT_RESDATA_BUF);
        out.setResData(new byte[] {1, 2, 3});
        // Calling onReplySvrHttp through a Relay around the captured listener binder makes the
        // reply cross as a Parcel into the manager, as a reply from the service process would.
        IGBookServiceListener.Stub.asInterface(new Relay(listenerBinder[0])).onReplySvrHttp(out);
        TSConnectHttpRequestOut received = listener.replies.poll(10, TimeUnit.SECONDS);
        // The listener gets an object rebuilt from the Parcel rather than the one sent; its fields
        // match, and resCodeDetail, never set, reads -1.
        assertNotSame(out, received);
        assertEquals("{connectId=remote, reqId=7, resCode=404, resCodeDetail=-1, resHeaders=[Server, peer], "
                + "resDataType=TSCONNECT_RESDATA_BUF, resFileName='}", received.toString());
        assertArrayEquals(new byte[] {1, 2, 3}, received.getResData());
    }
}
