package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.device.readwrite.Command;
import com.alvalin.blecore.util.Callback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One watch and its GATT connection, as SmartBle uses it. It passes the connection's events on to
 * its DeviceListeners and keeps the link up: a link that is lost (or an attempt that times out)
 * is reconnected at once, until the app disconnects it or the connection reports that attempts
 * keep timing out, which goes to the IConnecitonTooLongTimeCallback.
 */
public class GattDevice implements GattListener {
    private static final String TAG = "GattDevice";

    /**
     * ATT's default MTU; 3 bytes of each packet are the ATT header.
     */
    private static final int DEFAULT_MTU = 23;
    private static final int ATT_HEADER_SIZE = 3;

    public interface IConnecitonTooLongTimeCallback {
        void onConnecitonTooLongTime();
    }

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final GattConnection mConnection;
    private final IConnecitonTooLongTimeCallback mTooLongTimeCallback;
    private final Set<DeviceListener> mListeners = new CopyOnWriteArraySet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile int mMtu = DEFAULT_MTU;
    /**
     * Set once the app disconnects: no reconnect follows from then on, until connect is called.
     */
    private volatile boolean mStopped = false;

    public GattDevice(Context context, BluetoothDevice device, IConnecitonTooLongTimeCallback tooLongTimeCallback) {
        mContext = context;
        mDevice = device;
        mTooLongTimeCallback = tooLongTimeCallback;
        mConnection = new GattConnection(context, device, this);
    }

    public void registerListener(DeviceListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(DeviceListener listener) {
        mListeners.remove(listener);
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    public void connect() {
        mStopped = false;
        mConnection.connect();
    }

    /**
     * @param reason passed on to onDisconnected (0 forced, 4 stopped; see GattListener)
     */
    public void disconnect(int reason) {
        mStopped = true;
        mConnection.disconnect(reason);
    }

    public boolean hasGattCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        return mConnection.hasGattCharacteristic(serviceUuid, characteristicUuid);
    }

    /**
     * Queues switching notifications on. A characteristic the device lacks closes the connection
     * (GattConnection's rule).
     */
    public void setNotification(final UUID serviceUuid, final UUID characteristicUuid) {
        mConnection.setNotification(serviceUuid, characteristicUuid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Logger.i(TAG, "notification on: " + characteristicUuid);
            }

            @Override
            public void onError(Throwable t) {
                Logger.e(TAG, "notification on " + characteristicUuid + " failed: " + t);
            }
        });
    }

    /**
     * Reads and writes go to the connection on the main looper, where it keeps its state, and only
     * while the link is up with its services discovered; otherwise they fail at once. The
     * connection takes a service it cannot find for one the device lacks and closes for good
     * (reason 0), which a link that is down, or still coming back, must not cause.
     */
    public void read(final UUID serviceUuid, final UUID characteristicUuid, final ReadCallback callback,
                     final String tag) {
        onMainLooper(new Runnable() {
            @Override
            public void run() {
                if (mConnection.hasGattService(serviceUuid)) {
                    mConnection.read(serviceUuid, characteristicUuid, callback, tag);
                } else {
                    callback.onError(new RuntimeException("Not connected"));
                }
            }
        });
    }

    /**
     * Writes the command to the write characteristic; resolves once the device acknowledged it.
     */
    public Future<Void> write(final Command command) {
        final Promise<Void> promise = new Promise<>();
        onMainLooper(new Runnable() {
            @Override
            public void run() {
                if (!mConnection.hasGattService(UUIDStorage.getSerice())) {
                    promise.reject(new RuntimeException("Not connected"));
                    return;
                }
                mConnection.write(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(), command.getData(),
                        new Callback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                promise.resolve(null);
                            }

                            @Override
                            public void onError(Throwable t) {
                                promise.reject(t);
                            }
                        }, command.getTag());
            }
        });
        return promise.getFuture();
    }

    private void onMainLooper(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Bulk data goes to the same characteristic, one acknowledged write per call; the protocol
     * paces the pieces.
     */
    public Future<Void> writeBidData(Command command) {
        return write(command);
    }

    /**
     * Payload bytes one write can carry: the negotiated MTU less the ATT header.
     */
    public int getMaxSendSize() {
        return mMtu - ATT_HEADER_SIZE;
    }

    public void setDebugMode(boolean enabled) {
        mConnection.setDebugMode(enabled);
    }

    /**
     * Asks Android to forget the pairing (hidden BluetoothDevice.removeBond). Nothing to do when
     * the device is not bonded.
     *
     * @throws Exception when removeBond cannot be called or refuses
     */
    public void removeBond() throws Exception {
        if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            return;
        }
        Method removeBond = mDevice.getClass().getMethod("removeBond");
        if (!(Boolean) removeBond.invoke(mDevice)) {
            throw new RuntimeException("removeBond refused");
        }
    }

    /**
     * Resolves once the device is no longer bonded (at once if it is not); rejects after timeoutMs.
     */
    public Future<Void> waitForUnbonded(long timeoutMs) {
        final Promise<Void> promise = new Promise<>();
        if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            promise.resolve(null);
            return promise.getFuture();
        }
        new UnbondWaiter(promise).start(timeoutMs);
        return promise.getFuture();
    }

    /**
     * Watches bond state broadcasts for this device until it is unbonded or the time is up.
     */
    private class UnbondWaiter extends BroadcastReceiver implements Runnable {
        private final Promise<Void> mPromise;
        private boolean mDone = false;

        UnbondWaiter(Promise<Void> promise) {
            mPromise = promise;
        }

        void start(long timeoutMs) {
            mContext.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            mHandler.postDelayed(this, timeoutMs);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            if (device != null && mDevice.getAddress().equals(device.getAddress())
                    && state == BluetoothDevice.BOND_NONE) {
                finish(null);
            }
        }

        /**
         * The timeout.
         */
        @Override
        public void run() {
            finish(new RuntimeException("Timed out waiting for " + mDevice.getAddress() + " to unbond"));
        }

        private void finish(Throwable error) {
            if (mDone) {
                return;
            }
            mDone = true;
            mHandler.removeCallbacks(this);
            mContext.unregisterReceiver(this);
            if (error == null) {
                mPromise.resolve(null);
            } else {
                mPromise.reject(error);
            }
        }
    }

    //--------------------------------------------------------------------------
    // GattListener: events from the connection, on the main looper
    //--------------------------------------------------------------------------

    @Override
    public void onConnected() {
        for (DeviceListener listener : mListeners) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnecting() {
        for (DeviceListener listener : mListeners) {
            listener.onDisconnecting();
        }
    }

    /**
     * Reason 3 (attempts keep timing out) goes to the too-long callback. Reasons 1 and 2 (Bluetooth
     * restarted, link lost, a timeout) start a new attempt at once, unless the app disconnected,
     * nobody listens any more, or Bluetooth is off.
     */
    @Override
    public void onDisconnected(int reason) {
        mMtu = DEFAULT_MTU;
        for (DeviceListener listener : mListeners) {
            listener.onDisconnected(reason);
        }
        if (reason == 3) {
            if (mTooLongTimeCallback != null) {
                mTooLongTimeCallback.onConnecitonTooLongTime();
            }
        } else if ((reason == 1 || reason == 2) && !mStopped && !mListeners.isEmpty() && isBluetoothEnabled()) {
            Logger.i(TAG, "reconnecting to " + mDevice.getAddress() + ", reason = " + reason);
            for (DeviceListener listener : mListeners) {
                listener.onConnecting();
            }
            mConnection.connect();
        }
    }

    @Override
    public void onConnectionStateChange(int newState, int status) {
        for (DeviceListener listener : mListeners) {
            listener.onConnectionStateChange(newState, status);
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        for (DeviceListener listener : mListeners) {
            listener.onCharacteristicChanged(serviceUuid, characteristicUuid, data);
        }
    }

    @Override
    public void onMtuChanged(int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mMtu = mtu;
        }
        for (DeviceListener listener : mListeners) {
            listener.onMtuChanged(mtu, status);
        }
    }

    private static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
