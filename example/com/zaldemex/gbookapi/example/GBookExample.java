/*
 * Drives the client library end to end inside one Robolectric test. A GBookService instance is
 * created in the test process and its binder is registered for binding. The library's
 * GBookServiceManager connects and hands out a GBookManager, and a listener collects the
 * asynchronous HTTP replies. Two requests go to a JDK HttpServer that echoes what it received,
 * while the test thread waits on a queue for the replies. It then calls several synchronous
 * service methods and tears down the listener and the connection, printing results without
 * asserting any.
 */
package com.zaldemex.gbookapi.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zaldemex.gbookapi.GBookListener;
import com.zaldemex.gbookapi.GBookManager;
import com.zaldemex.gbookapi.GBookServiceManager;
import com.zaldemex.gbookapi.IGBookDef;
import com.zaldemex.gbookapi.TSConnectHttpRequestIn;
import com.zaldemex.gbookapi.TSConnectHttpRequestOut;
import com.zaldemex.gbookservice.service.GBookService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Shows the library at work against the GBook service stand-in of stubs/. Run it with
 * {@code mvn -B test -Dtest=GBookExample}; it prints what happens and checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GBookExample {

    @Test
    public void run() throws Exception {
        // The host's part: the service app is the stand-in, and binding the library's intent
        // reaches it.
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so the fields assigned next are
        // in place before any client call reaches it.
        GBookService service = Robolectric.setupService(GBookService.class);
        service.chipNo = "CHIP-0001";
        service.h5Urls.put(IGBookDef.REQ_WEBVIEW_URL_TYPE_SERVICE_MANAGER, "https://localhost/service-manager");
        Intent intent = new Intent().setPackage("com.zaldemex.miscservice").setAction("com.zaldemex.gbook.GBookService");
        // Robolectric hands the binder from onBind to any bindService call for this intent, with
        // no package resolution involved.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.zaldemex.miscservice", GBookService.class.getName()), service.onBind(intent));

        // The app's part.
        GBookServiceManager serviceManager = GBookServiceManager.createGBookServiceManager(app,
                new GBookServiceManager.ServiceConnectionListener() {
                    public void onServiceConnected() {
                        System.out.println("connected to the GBook service");
                    }

                    public void onServiceDisconnected() {
                        System.out.println("disconnected from the GBook service");
                    }
                });
        serviceManager.connect();
        // Robolectric's main looper is paused, so work posted during connect, such as connection
        // callbacks, runs only here; fetching the manager any earlier may find no connection yet.
        shadowOf(Looper.getMainLooper()).idle();
        GBookManager manager = serviceManager.getGBookManager();

        // Replies can arrive on a thread other than the test's, so they pass through a blocking
        // queue that the loop below polls with a timeout.
        BlockingQueue<TSConnectHttpRequestOut> replies = new LinkedBlockingQueue<>();
        GBookListener listener = new GBookListener() {
            public void onReplySvrHttp(TSConnectHttpRequestOut rep) {
                System.out.println("onReplySvrHttp " + rep);
                replies.add(rep);
            }

            public void notifyActivateExhibitionModeSuccess() {
                System.out.println("notifyActivateExhibitionModeSuccess");
            }

            public void notifyExhibitionModeStatus(int status) {
                System.out.println("notifyExhibitionModeStatus " + status);
            }
        };
        manager.registerListener(listener);

        // Port 0 lets the system pick a free port and backlog 0 takes the default; the real port
        // is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Echoes the method, the X-Example header and the body, so each reply shows what the
            // library actually sent, e.g. "POST X-Example=request 2 body=hello GBook".
            byte[] answer = (exchange.getRequestMethod() + " X-Example=" + exchange.getRequestHeaders().getFirst("X-Example")
                    + " body=" + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Answered-By", "example server");
            // The length is the exact byte count; the answer always holds text, so it is never 0,
            // a value that would switch the exchange to chunked encoding.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            manager.requestSvrHttp(request(1, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_GET, url, null));
            manager.requestSvrHttp(request(2, IGBookDef.ReqMethod.TSCONNECT_REQ_METHOD_POST, url, "hello GBook"));
            // Two requests were sent, so at most two replies are awaited, each for up to 10
            // seconds; they may come in either order, which is why each is printed with its reqId.
            for (int i = 0; i < 2; i++) {
                TSConnectHttpRequestOut rep = replies.poll(10, TimeUnit.SECONDS);
                if (rep == null) {
                    System.out.println("no reply in time");
                    break;
                }
                System.out.println("reply " + rep.getReqId() + ": resCode=" + rep.getResCode()
                        + " headers=" + rep.getResHeaders()
                        + " body=" + new String(rep.getResData(), StandardCharsets.UTF_8));
            }
        } finally {
            // Sits in finally so the port is released even when polling is interrupted or printing
            // throws.
            server.stop(0);
        }

        System.out.println("reqCommunication: " + manager.reqCommunication(app.getPackageName(),
                IGBookDef.REQ_COMMUNICATION_TYPE_ONLINE_CLICK, IGBookDef.REQ_SEAT_TYPE_D));
        System.out.println("getChipNo: " + manager.getChipNo());
        System.out.println("getH5Url: " + manager.getH5Url(IGBookDef.REQ_WEBVIEW_URL_TYPE_SERVICE_MANAGER));
        manager.activateExhibitionMode(true);
        System.out.println("getCurrentExhibitionModeStatus: " + manager.getCurrentExhibitionModeStatus());

        // The listener is removed before disconnect, while the binding is still up.
        manager.unregisterListener(listener);
        serviceManager.disconnect();
        System.out.println("isConnected after disconnect: " + serviceManager.isConnected());
    }

    /**
     * Builds a request whose X-Example header carries the reqId. A null body leaves the post data
     * and its type unset, so request(1, GET, url, null) sends no body, while request(2, POST, url,
     * "hello GBook") sends those 11 bytes as a buffer.
     */
    private static TSConnectHttpRequestIn request(int reqId, IGBookDef.ReqMethod method, String url, String body) {
        TSConnectHttpRequestIn req = new TSConnectHttpRequestIn();
        req.setConnectId("example");
        req.setReqId(reqId);
        req.setReqType(IGBookDef.ReqType.TSCONNECT_REQ_TYPE_GBOOK);
        req.setReqMethod(method);
        req.setUrl(url);
        req.addHttpHeaders("X-Example", "request " + reqId);
        req.setResDataType(IGBookDef.ResDataType.TSCONNECT_RESDATA_BUF);
        if (body != null) {
            req.setPosDataType(IGBookDef.PosDataType.TSCONNECT_POSDATA_BUF);
            req.setPosData(body.getBytes(StandardCharsets.UTF_8));
        }
        return req;
    }
}
