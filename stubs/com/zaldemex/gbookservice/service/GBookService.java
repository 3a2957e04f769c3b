/*
 * Stand-in for the GBook service app (package com.zaldemex.miscservice), not that app. It answers
 * the library's bind for the example and the tests: HTTP requests are really made with java.net,
 * the other values are the public fields below, set by whoever runs it.
 */
package com.zaldemex.gbookservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zaldemex.gbookapi.IGBookDef;
import com.zaldemex.gbookapi.IGBookService;
import com.zaldemex.gbookapi.IGBookServiceListener;
import com.zaldemex.gbookapi.TSConnectHttpCancelIn;
import com.zaldemex.gbookapi.TSConnectHttpCancelOut;
import com.zaldemex.gbookapi.TSConnectHttpProgress;
import com.zaldemex.gbookapi.TSConnectHttpRequestIn;
import com.zaldemex.gbookapi.TSConnectHttpRequestOut;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GBookService extends Service {
    private static final String TAG = "GBookService";

    public volatile int contractStatus = IGBookDef.REQ_COMMUNICATION_RESULT_OK;
    public volatile String centerEncryptImei = "";
    public volatile String basicAuthImei = "";
    public volatile String chipNo = "";
    public volatile String authorization = "";
    public volatile String xgAuthorization = "";
    public volatile boolean httpCommonHeaderReady;
    public volatile int exhibitionModeStatus;
    public final Map<Integer, String> h5Urls = new ConcurrentHashMap<>();
    public volatile Map ttsTextMap;

    private final List<IGBookServiceListener> mListeners = new CopyOnWriteArrayList<>();
    /** Requests still running, by connectId and reqId. */
    private final Map<String, HttpTask> mRunning = new ConcurrentHashMap<>();

    private interface Notice {
        void send(IGBookServiceListener listener) throws RemoteException;
    }

    private void broadcast(Notice notice) {
        for (IGBookServiceListener listener : mListeners) {
            try {
                notice.send(listener);
            } catch (RemoteException e) {
                Log.w(TAG, "listener call failed: " + e);
            }
        }
    }

    private static String key(String connectId, int reqId) {
        return connectId + "/" + reqId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IGBookService.Stub mBinder = new IGBookService.Stub() {
        public void registerListener(IGBookServiceListener listener) {
            mListeners.add(listener);
        }

        public void unregisterListener(IGBookServiceListener listener) {
            mListeners.removeIf(l -> l.asBinder() == listener.asBinder());
        }

        public int reqCommunication(String packageName, int reqType, int seats) {
            return contractStatus;
        }

        public String getCenterEncryptIMEI() {
            return centerEncryptImei;
        }

        public int getCurrentExhibitionModeStatus() {
            return exhibitionModeStatus;
        }

        public void activateExhibitionMode(boolean activation) {
            int status = activation ? 1 : 0;
            exhibitionModeStatus = status;
            broadcast(IGBookServiceListener::notifyActivateExhibitionModeSuccess);
            broadcast(l -> l.notifyExhibitionModeStatus(status));
        }

        public void reqContractUpdateResult(boolean result) {
            broadcast(result ? IGBookServiceListener::notifyContractUpdateSuccess
                    : IGBookServiceListener::notifyContractUpdateFailure);
        }

        public void requestSvrHttp(TSConnectHttpRequestIn req) {
            HttpTask task = new HttpTask(req);
            mRunning.put(key(req.getConnectId(), req.getReqId()), task);
            new Thread(task, "GBookService-http-" + req.getReqId()).start();
        }

        public void requestSvrHttpCancel(TSConnectHttpCancelIn req) {
            HttpTask task = mRunning.remove(key(req.getConnectId(), req.getReqId()));
            if (task != null) {
                task.cancel();
            }
            TSConnectHttpCancelOut out = new TSConnectHttpCancelOut(req.getConnectId(), req.getReqId(),
                    task != null ? IGBookDef.RES_CODE_NO_ERROR : IGBookDef.RES_CODE_ERR_PARAMETER);
            broadcast(l -> l.onReplySvrHttpCancel(out));
        }

        public boolean getHttpCommonHeaderReadyStatus() {
            return httpCommonHeaderReady;
        }

        public String getBasicAuthImei() {
            return basicAuthImei;
        }

        public String getChipNo() {
            return chipNo;
        }

        public void reqEnterGBookFlow() {
            broadcast(IGBookServiceListener::notifyGBookFlowFinished);
        }

        public void reqConnectServiceActiveOnsHasClosed(int checkbox) {
            reqEnterGBookFlow();
        }

        public void reqCloseRealNameLoginOns(int checkbox) {
            reqEnterGBookFlow();
        }

        public void reqCloseAuthenticationOns(boolean success, int checkbox) {
            reqEnterGBookFlow();
        }

        public void reqPurchaseFlowFinished() {
            reqEnterGBookFlow();
        }

        public void reqConnectServiceActiveFlowFinished() {
            reqEnterGBookFlow();
        }

        public void reqAuthenticationFlowFinished() {
            reqEnterGBookFlow();
        }

        public void reqConnectServiceExpireFlowFinished(int checkbox) {
            reqEnterGBookFlow();
        }

        public void reqUpdateInitTTSText(Map map) {
            ttsTextMap = map;
        }

        public String getAuthorization() {
            return authorization;
        }

        public String getXGAuthorization() {
            return xgAuthorization;
        }

        public String getH5Url(int pageType) {
            return h5Urls.getOrDefault(pageType, "");
        }

        public boolean verifyCertificate(List<String> certContent) {
            if (certContent == null || certContent.isEmpty()) {
                return false;
            }
            try {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (String cert : certContent) {
                    ((X509Certificate) factory.generateCertificate(
                            new ByteArrayInputStream(cert.getBytes(StandardCharsets.US_ASCII)))).checkValidity();
                }
                return true;
            } catch (CertificateException | ClassCastException e) {
                return false;
            }
        }
    };

    /** One request on its own thread; cancel() stops it and marks its reply canceled. */
    private final class HttpTask implements Runnable {
        private final TSConnectHttpRequestIn mReq;
        private volatile boolean mCanceled;
        private volatile boolean mWriteFailed;
        private volatile URLConnection mConn;
        private long mUploaded;

        HttpTask(TSConnectHttpRequestIn req) {
            mReq = req;
        }

        void cancel() {
            mCanceled = true;
            if (mConn instanceof HttpURLConnection) {
                ((HttpURLConnection) mConn).disconnect();
            }
        }

        @Override
        public void run() {
            TSConnectHttpRequestOut out = new TSConnectHttpRequestOut();
            out.setConnectId(mReq.getConnectId());
            out.setReqId(mReq.getReqId());
            out.setResCodeDetail(0);
            out.setResDataType(mReq.getResDataType());
            try {
                out.setResCode(exchange(out));
            } catch (IOException | RuntimeException e) {
                // HttpURLConnection may throw a NullPointerException when disconnected by cancel.
                Log.w(TAG, "request " + mReq.getReqId() + " failed: " + e);
                out.setResCode(mCanceled ? IGBookDef.RES_CODE_ERR_CANCELED
                        : mWriteFailed ? IGBookDef.RES_CODE_ERR_WRITEFILE_EXCEPTION
                        : IGBookDef.RES_CODE_ERR_NETWOEK_EXCEPTION);
            } finally {
                mRunning.remove(key(mReq.getConnectId(), mReq.getReqId()), this);
            }
            broadcast(l -> l.onReplySvrHttp(out));
        }

        /** Makes the request, fills the reply's headers and data, and returns its resCode. */
        private int exchange(TSConnectHttpRequestOut out) throws IOException {
            String method;
            switch (mReq.getReqMethod()) {
                case TSCONNECT_REQ_METHOD_HEAD: method = "HEAD"; break;
                case TSCONNECT_REQ_METHOD_POST: method = "POST"; break;
                case TSCONNECT_REQ_METHOD_GET:
                case TSCONNECT_REQ_METHOD_RESUME: method = "GET"; break;
                default: return IGBookDef.RES_CODE_ERR_PARAMETER;
            }
            URLConnection conn = new URL(mReq.getUrl()).openConnection();
            mConn = conn;
            if (mCanceled) {
                throw new IOException("canceled");
            }
            HttpURLConnection http = conn instanceof HttpURLConnection ? (HttpURLConnection) conn : null;
            if (http != null) {
                http.setRequestMethod(method);
            }
            List<String> headers = mReq.getHttpHeaders();
            for (int i = 0; i + 1 < headers.size(); i += 2) {
                conn.setRequestProperty(headers.get(i), headers.get(i + 1));
            }
            if (method.equals("POST")) {
                byte[] body = mReq.getPosDataType() == IGBookDef.PosDataType.TSCONNECT_POSDATA_FILE
                        ? Files.readAllBytes(Paths.get(mReq.getPosFileName()))
                        : mReq.getPosData() != null ? mReq.getPosData() : new byte[0];
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body);
                }
                mUploaded = body.length;
            }
            int resCode = http != null ? http.getResponseCode() : 0;
            ArrayList<String> resHeaders = new ArrayList<>();
            for (int i = 0; conn.getHeaderField(i) != null; i++) {
                if (conn.getHeaderFieldKey(i) != null) {
                    resHeaders.add(conn.getHeaderFieldKey(i));
                    resHeaders.add(conn.getHeaderField(i));
                }
            }
            out.setResHeaders(resHeaders);
            boolean toFile = mReq.getResDataType() == IGBookDef.ResDataType.TSCONNECT_RESDATA_FILE;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            OutputStream sink = buffer;
            if (toFile) {
                try {
                    sink = new FileOutputStream(mReq.getResFileName());
                } catch (IOException e) {
                    mWriteFailed = true;
                    throw e;
                }
            }
            InputStream in = http != null && resCode >= 400 ? http.getErrorStream() : conn.getInputStream();
            try (OutputStream os = sink) {
                if (in != null) {
                    copy(in, os, Math.max(conn.getContentLengthLong(), 0));
                }
            }
            if (mReq.getResDataType() == IGBookDef.ResDataType.TSCONNECT_RESDATA_BUF) {
                out.setResData(buffer.toByteArray());
            } else if (toFile) {
                out.setResFileName(mReq.getResFileName());
            }
            return resCode;
        }

        private void copy(InputStream in, OutputStream os, long total) throws IOException {
            try (InputStream is = in) {
                byte[] chunk = new byte[8192];
                long now = 0;
                for (int n; (n = is.read(chunk)) != -1; ) {
                    if (mCanceled) {
                        throw new IOException("canceled");
                    }
                    try {
                        os.write(chunk, 0, n);
                    } catch (IOException e) {
                        mWriteFailed = true;
                        throw e;
                    }
                    now += n;
                    if (mReq.getIsProgressCallback()) {
                        TSConnectHttpProgress progress = new TSConnectHttpProgress();
                        progress.setConnectId(mReq.getConnectId());
                        progress.setReqId(mReq.getReqId());
                        progress.setDownloadTotal(total);
                        progress.setDownloadNow(now);
                        progress.setUploadTotal(mUploaded);
                        progress.setUploadNow(mUploaded);
                        broadcast(l -> l.onHttpProgressCallback(progress));
                    }
                }
            }
        }
    }
}
