/*
 * Manages a bound connection from the caller's Context to a remote service in another package,
 * found through an intent action, and hands out one GBookManager wrapping the resulting binder.
 * connect() moves the state from disconnected to connecting and calls bindService. A refused bind
 * is retried every 500 ms on the event handler, and after more than 20 failures a disconnect is
 * reported through the main-thread handler. onServiceConnected stores the interface, links a death
 * recipient, marks the state connected and then tells the listener. disconnect, service loss,
 * giving up and binder death all reset through handleDisconnectLocked, and binder death also calls
 * connect() again. Connection fields are guarded by the instance monitor, the manager by its own
 * lock, and listener calls happen outside the instance lock except the one in connect().
 */
package com.zaldemex.gbookapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public class GBookServiceManager {
    private static final String TAG = "GBookServiceManager";

    /**
     * The service is found by action and package only; the class name is used just to build the
     * component name handed to the give-up callback.
     */
    private static final String GBOOK_SERVICE_ACTION_NAME = "com.zaldemex.gbook.GBookService";
    private static final String GBOOK_SERVICE_PACKAGE = "com.zaldemex.miscservice";
    private static final String GBOOK_SERVICE_CLASS = "com.zaldemex.gbookservice.service.GBookService";
    /**
     * Together these bound binding to 21 attempts: the first, then 20 retries 500 ms apart, so
     * about 10 seconds pass before the connection is reported lost.
     */
    private static final long GBOOK_SERVICE_BIND_RETRY_INTERVAL_MS = 500;
    private static final long GBOOK_SERVICE_BIND_MAX_RETRY = 20;

    private final Context mContext;
    @GuardedBy("this")
    private IGBookService mService;

    /**
     * The default int value 0 equals STATE_DISCONNECTED, so a new instance starts disconnected
     * without an explicit assignment.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    @GuardedBy("this")
    private int mConnectionState;//current connection state
    @GuardedBy("this")
    private int mConnectionRetryCount;

    private final ServiceConnectionListener mServiceConnectionListener;
    /**
     * The manager has its own lock apart from the instance monitor; the disconnect path takes the
     * instance lock first and then this one, while getGBookManager takes only this one.
     */
    private final Object mGBookManagerLock = new Object();
    @GuardedBy("mGBookManagerLock")
    private GBookManager mGBookManager;

    /**
     * Bind retries are posted on mEventHandler, while the give-up callback goes to
     * mMainThreadEventHandler, so the listener hears of that case on the main looper.
     */
    private final Handler mEventHandler;
    private final Handler mMainThreadEventHandler;

    /**
     * Runs on mEventHandler's looper after the retry interval and re-enters the bind attempt,
     * unless a disconnect came first.
     */
    private final Runnable mConnectionRetryRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (GBookServiceManager.this) {
                if (mConnectionState == STATE_CONNECTING) {
                    startGBookService();
                }
            }
        }
    };

    /**
     * Posted once binding gives up; going through the connection callback's onServiceDisconnected
     * resets state via handleDisconnectLocked and notifies the listener just as a lost service
     * would, because the state is still CONNECTING at that point.
     */
    private final Runnable mConnectionRetryFailedRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mServiceConnection) {
                Log.i(TAG,"mServiceConnection.onServiceDisconnected");
                mServiceConnection.onServiceDisconnected(new ComponentName(GBOOK_SERVICE_PACKAGE, GBOOK_SERVICE_CLASS));
            } else {
                Log.e(TAG,"mServiceConnection is null");
            }
        }
    };


    public interface ServiceConnectionListener {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    public static GBookServiceManager createGBookServiceManager(Context context,
                                                                  ServiceConnectionListener serviceConnectionListener, @Nullable Handler handler) {
        return new GBookServiceManager(context, serviceConnectionListener, handler);
    }

    /**
     * Without a handler, retries and the give-up callback both run on the main looper.
     */
    public static GBookServiceManager createGBookServiceManager(Context context,
                                                                  ServiceConnectionListener serviceConnectionListener) {
        return createGBookServiceManager(context, serviceConnectionListener, /* handler= */ null);
    }

    /**
     * mConnectionState and mConnectionRetryCount are left at their default of zero.
     */
    private GBookServiceManager(Context context,
                                 ServiceConnectionListener serviceConnectionListener, @Nullable Handler handler) {
        mContext = context;
        mEventHandler = determineEventHandler(handler);
        mMainThreadEventHandler = determineMainThreadEventHandler(mEventHandler);
        mService = null;

        mServiceConnectionListener = serviceConnectionListener;

    }

    private static Handler determineEventHandler(@Nullable Handler handler) {
        return (handler != null)
                ? handler
                : new Handler(Looper.getMainLooper());
    }

    private static Handler determineMainThreadEventHandler(Handler eventHandler) {
        Looper mainLooper = Looper.getMainLooper();
        // Reuses the event handler when it already runs on the main looper, so with no handler
        // given both fields hold the same Handler object.
        return (eventHandler.getLooper() == mainLooper)
                ? eventHandler
                : new Handler(mainLooper);
    }

    /**
     * connect to gbook service
     */
    public void connect() throws IllegalStateException {
        // A call while connected invokes the listener again synchronously, still inside the lock;
        // a call while connecting returns silently and the listener is called later from
        // onServiceConnected. The state becomes CONNECTING before the bind, so repeated calls
        // during retries take the early return.
        synchronized (this) {
            Log.i(TAG,"connect: mConnectionState is =  " +mConnectionState);
            if (mConnectionState == STATE_CONNECTED) {
                if (null != mServiceConnectionListener) {
                    mServiceConnectionListener.onServiceConnected();
                } else {
                    Log.e(TAG,"mServiceConnectionListener is null");
                }
                return;
            }
            if (mConnectionState == STATE_CONNECTING) {
                return;
            }
            mConnectionState = STATE_CONNECTING;
            startGBookService();
        }
    }

    /**
     * Callers hold the instance lock, which guards the retry counter and state; connect and the
     * retry runnable both call this from inside synchronized blocks.
     */
    private void startGBookService() {
        Log.i(TAG,"startGBookService()");
        Intent intent = new Intent();
        intent.setPackage(GBOOK_SERVICE_PACKAGE);
        intent.setAction(GBOOK_SERVICE_ACTION_NAME);
        // A true result only means the bind request was accepted; the state stays CONNECTING until
        // onServiceConnected arrives asynchronously.
        boolean bound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "startGBookService: bound = " + bound);
        if (!bound) {
            mConnectionRetryCount++;
            // Example: the 21st refused attempt raises the count to 21, which exceeds 20, so no
            // further retry is scheduled.
            if (mConnectionRetryCount > GBOOK_SERVICE_BIND_MAX_RETRY) {
                // If service is still not bound after retrying for given time period,
                // give up.
                Log.w(TAG, "cannot bind to startGBookService after max retry");
                if (null != mMainThreadEventHandler) {
                    mMainThreadEventHandler.post(mConnectionRetryFailedRunnable);
                } else {
                    Log.e(TAG,"mMainThreadEventHandler is null");
                }
                return;
            }
            // We have failed to connect in this attempt but we have not tried
            // the max. number of times yet. So, try binding again after a delay
            if (null != mEventHandler) {
                mEventHandler.postDelayed(mConnectionRetryRunnable,
                        GBOOK_SERVICE_BIND_RETRY_INTERVAL_MS);
            } else {
                Log.e(TAG,"mEventHandler is null");
            }
        } else {
            // Resetting here gives a later reconnect the full number of retries.
            mConnectionRetryCount = 0;
        }
    }

    // Should be called while holding the lock
    private void handleDisconnectLocked() {
        Log.i(TAG,"handleDisconnectLocked::mConnectionState = " + mConnectionState);
        // Returning early makes a repeated disconnect path do nothing once the state has been
        // reset.
        if (mConnectionState == STATE_DISCONNECTED) {
            return;
        }

        // Queued retry and give-up callbacks are removed before the state changes, so neither a
        // rebind nor a give-up notification fires after the reset.
        if (null != mEventHandler) {
            mEventHandler.removeCallbacks(mConnectionRetryRunnable);
        } else {
            Log.e(TAG,"mEventHandler is null");
        }

        if (null != mMainThreadEventHandler) {
            mMainThreadEventHandler.removeCallbacks(mConnectionRetryFailedRunnable);
        } else {
            Log.e(TAG,"mMainThreadEventHandler is null");
        }

        mConnectionRetryCount = 0;
        // The manager is told about the disconnect before mService is cleared and the state falls
        // to DISCONNECTED.
        tearDownGBookManager();
        mService = null;
        mConnectionState = STATE_DISCONNECTED;
    }

    /**
     * disconnect gboook service
     */
    public void disconnect() {
        Log.i(TAG,"disconnect()");
        synchronized (this) {
            // This path resets state and unbinds but never calls the listener's
            // onServiceDisconnected itself.
            handleDisconnectLocked();
            if (null != mContext) {
                try {
                    mContext.unbindService(mServiceConnection);
                } catch (IllegalArgumentException e) {
                    // Thrown when the connection is not bound, as before connect or on a second call.
                    Log.w(TAG, "disconnect: not bound " + e);
                }
            } else {
                Log.e(TAG,"mContext is null");
            }
        }
    }

    /**
     * Check if GBook is connected
     */
    public boolean isConnected() {
        synchronized (this) {
            // Tests the binder reference rather than mConnectionState, so it is false during
            // retries and after any path that cleared mService.
            return mService != null;
        }
    }

    /**
     * Check if GBook is trying to connnect
     */
    public boolean isConnecting() {
        synchronized (this) {
            Log.i(TAG,"isConnecting::mConnectionState = " + mConnectionState);
            return mConnectionState == STATE_CONNECTING;
        }
    }

    /**
     * get an instance of GBookManager
     */
    public GBookManager getGBookManager() throws IllegalStateException {
        Log.i(TAG,"getGBookManager");
        // mService is read here without the instance lock; a call before onServiceConnected throws
        // IllegalStateException.
        if (null == mService) {
            throw new IllegalStateException("not connected");
        }
        synchronized (mGBookManagerLock) {
            // One manager is created lazily and returned to every caller until
            // tearDownGBookManager clears it on disconnect.
            if (null == mGBookManager) {
                mGBookManager = new GBookManager(mService);
                if (null == mGBookManager) {
                    Log.w(TAG, "getGBookManager() : could not create manager for GBookService.");
                    return null;
                }
            }

            return mGBookManager;
        }
    }

    /**
     * Performs a full disconnect, including unbinding, after logging the exception.
     */
    private void handleRemoteException(RemoteException e) {
        Log.w(TAG, "RemoteException", e);
        disconnect();
    }

    //callback
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG,"onServiceConnected");
            synchronized (GBookServiceManager.this) {
                // asInterface turns the raw binder into the service interface.
                mService = IGBookService.Stub.asInterface(service);
                try {
                    if (null != mService) {
                        // Registering the death recipient lets binderDied handle a crash of the
                        // remote process; if linking throws, the error is only logged and the
                        // state still becomes CONNECTED.
                        mService.asBinder().linkToDeath(mDeathRecipient, 0);
                    } else {
                        Log.e(TAG,"onServiceConnected mService is null");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG,"onServiceConnected exception:"+e);
                }
                mConnectionState = STATE_CONNECTED;
            }
            // The listener is called after the instance lock is released.
            if (null != mServiceConnectionListener) {
                mServiceConnectionListener.onServiceConnected();
            } else {
                Log.e(TAG,"mServiceConnectionListener is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG,"onServiceDisconnected");
            synchronized (GBookServiceManager.this) {
                // mService is cleared before the state check, so isConnected reports false even
                // when the state was already DISCONNECTED.
                mService = null;
                Log.i(TAG,"onServiceDisconnected::mConnectionState = " + mConnectionState);
                // After disconnect() the state is DISCONNECTED, so the listener is not notified
                // here.
                if ( mConnectionState == STATE_DISCONNECTED ) {
                    return;
                }
                handleDisconnectLocked();
            }
            if (null != mServiceConnectionListener) {
                mServiceConnectionListener.onServiceDisconnected();
            } else {
                Log.e(TAG,"mServiceConnectionListener is null");
            }
        }
    };

    /**
     * Called from handleDisconnectLocked with the instance lock already held.
     */
    private void tearDownGBookManager() {
        Log.i(TAG,"tearDownGBookManager()");
        synchronized (mGBookManagerLock) {
            if (null != mGBookManager) {
                mGBookManager.handleDisconnect();
                // A later getGBookManager creates a manager for the service connected then.
                mGBookManager = null;
            } else {
                Log.e(TAG,"mGBookManager is null");
            }
        }
    }

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        // Runs when the remote binder dies. After cleanup and listener notification it calls
        // connect(), which starts a fresh bind because the state is now DISCONNECTED; if the state
        // was already DISCONNECTED, the early return skips both the notification and the
        // reconnect.
        public void binderDied() {
            Log.i(TAG,"service binderDied");
            synchronized (GBookServiceManager.this) {
                if (null != mService) {
                    // Unlinking drops the registration made in onServiceConnected before the
                    // reference is cleared.
                    mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                } else {
                    Log.e(TAG,"mService is null");
                }
                mService = null;
                Log.i(TAG,"binderDied::mConnectionState = " + mConnectionState);
                if ( mConnectionState == STATE_DISCONNECTED ) {
                    return;
                }
                handleDisconnectLocked();
            }
            if (null != mServiceConnectionListener) {
                mServiceConnectionListener.onServiceDisconnected();
            } else {
                Log.e(TAG,"mServiceConnectionListener is null");
            }

            //recover service
            connect();
        }
    };
}
