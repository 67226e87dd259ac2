/*
 * Manages one GATT link to a single Bluetooth LE device. It opens the connection after a short
 * delay, tracks the connection phase and discovers services. Reads, writes, notification setup and
 * discovery run as a strictly serial command queue, with one command in flight at a time. Each
 * BluetoothGattCallback event is logged on the callback thread and then posted to a main-looper
 * Handler, so command state, phase changes and listener calls happen on the main thread. Some
 * notifications become EventBus events instead of reaching GattListener, and close is the shared
 * teardown that fails pending commands, releases the BluetoothGatt and reports a numeric
 * disconnect reason.
 */
package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvalin.SmartBle;
import com.alvalin.blecore.R;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.blecore.util.Callback;
import com.alvalin.eventbus.DailEvent;
import com.alvalin.eventbus.HrvDataEvent;
import com.alvalin.eventbus.SyncTimeEvent;
import com.alvalin.eventbus.SyncUserInfoEvent;
import com.alvalin.eventbus.WatchSingleBindEvent;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.AlvalinDeviceProtocal;
import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.qiyi.basecore.taskmanager.TM;

public class GattConnection {
    private static final String TAG = "GattConnection";
    private static final long PASSIVE_CONNECT_MIN_VALID_ATTEMPT_TIME = 1000L;
    /**
     * Delay that connect applies before doConnect runs; connect calls made inside this window
     * collapse into one attempt because the pending runnable is removed first.
     */
    private static final long DELAY_BEFORE_CONNECTING_MS = 200L;

    /**
     * Static, so one setting is shared by every instance; when true, the discovery success path
     * asks for a 256-byte MTU.
     */
    public static Boolean sDoRequestMTU = true; //默认开启MTU升级


    /**
     * 60 000 ms limit for an active connect attempt; the callback-thread onConnectionStateChange
     * cancels it as soon as any state change arrives, otherwise onConnectingTimeout closes the
     * attempt.
     */
    private static final long SHORT_GATT_CONNECT_TIMEOUT = 60 * 1000;
    private static final long LONG_GATT_CONNECT_TIMEOUT = 30 * 60 * 1000;

    /**
     * Each command gets 30 000 ms from execute to a successful callback; the timer is restarted
     * for every command taken from the queue.
     */
    private static final long COMMAND_TIMEOUT = 30 * 1000;

    private final Context mContext;
    private final GattListener mListener;
    private final BluetoothDevice mDevice;
    private BluetoothGatt mGatt;
    private GattConnectionAttemptListener mGattConnectionAttemptListener;
    private GattConnectionAttempt mCurrentConnectionPhase;
    /**
     * All callback results are posted here, so mExecutingCommand, the phase and listener calls are
     * touched from the main thread only; removeCallbacks is also called from the callback thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * FIFO of commands waiting behind mExecutingCommand; its own monitor guards every add, poll
     * and drain.
     */
    private final Queue<GattCommand> mCommandList = new ArrayDeque<>();

    /**
     * Set by disconnect with reason 0; while true, runCommand rejects each new command, and
     * onSuccessfulCommand clears it when it performs the deferred close.
     */
    private boolean isForceDisconnect = false;
    private boolean mIsDebugEnabled = true;

    /**
     * Countdown that decides which reason onConnectingTimeout reports; the trace is given there.
     */
    private int ConnectingTimeoutTimes = 10;


    /**
     * The single command whose GATT operation is in flight, or null when idle; result callbacks
     * that arrive while it is null are dropped.
     */
    private GattCommand mExecutingCommand = null;
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * Fires onConnectingTimeout when an attempt outlives the timer armed by
     * startConnectGattTimeout.
     */
    private final Runnable mConnectGattRunnable = new Runnable() {
        @Override
        public void run() {
            onConnectingTimeout();
        }
    };

    /**
     * Posted by connect with a 200 ms delay; each new connect call replaces the pending one.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "delay 200ms to do gattConnect");
            doConnect();
        }
    };

    /**
     * Runs on a Binder thread; each override only logs or dispatches events there and hands the
     * result to the matching private method through mHandler.
     */
    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicRead:mProperties " + characteristic.getProperties() + ",value = " + characteristic.getValue() + ", status " + status);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The value is copied when this runnable runs on the main thread, not at
                    // callback time; a missing characteristic or value yields an empty array.
                    GattConnection.this.onCharacteristicRead(cloneCharacteristicValue(characteristic), status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicWrite:mProperties " + characteristic.getProperties() + ",value = " + characteristic.getValue() + ", status " + status);
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the status is forwarded; completing a write command needs no value.
                    GattConnection.this.onCharacteristicWrite(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (characteristic != null) {
                Logger.i(TAG, "onCharacteristicChanged:mProperties " + characteristic.getProperties() + ",value = " + ByteUtils.bytesToHex(characteristic.getValue()));

                // Notifications on the characteristic that UUIDStorage.getHrvUUID returns are
                // posted with the raw, uncopied array and do not return, so the same value
                // continues down the paths below.
                if (UUIDStorage.getHrvUUID().equals(characteristic.getUuid())) {
                    EventBus.getDefault().post(new HrvDataEvent(characteristic.getValue()));
                }

                // Certain device replies are dispatched as events instead of going to the listener
                if (characteristic.getValue() != null && characteristic.getValue().length > 0) {
                    byte[] data = characteristic.getValue();
                    // Read as unsigned, so a leading byte of 0x81 compares equal to 129 rather
                    // than -127.
                    int cmdId = AlvalinDeviceProtocal.toUnsignedInt(data[0]);
                    // Only a first byte of 129, at least three bytes, and a second byte of 84, 6,
                    // 33, 89 or 90 are diverted. The third byte becomes the event payload and the
                    // method returns, so the listener never sees that notification. Example:
                    // [0x81, 0x06, 0x01] triggers time_sync_finish, posts SyncTimeEvent(1) and
                    // stops here. Any other second byte falls through to the listener path.
                    if (cmdId == 129 && data.length >= 3) {
                        if (data[1] == 84) {
                            EventBus.getDefault().post(new WatchSingleBindEvent(data[2]));
                            return;
                        } else if (data[1] == 6) {
                            TM.triggerEvent(R.id.time_sync_finish);
                            EventBus.getDefault().post(new SyncTimeEvent(data[2]));
                            return;
                        } else if (data[1] == 33) {
                            TM.triggerEvent(R.id.profile_sync_finish);
                            EventBus.getDefault().post(new SyncUserInfoEvent(data[2]));
                            return;
                        } else if (data[1] == 89) {
                            // Second bytes 89 and 90 both post DailEvent and differ only in its
                            // first argument, 0 and 1.
                            EventBus.getDefault().post(new DailEvent((byte) 0, data[2]));
                            return;
                        } else if (data[1] == 90) {
                            EventBus.getDefault().post(new DailEvent((byte) 1, data[2]));
                            return;
                        }
                    }
                }

                // The value is cloned on the binder thread before posting, so a later
                // notification on the same characteristic object cannot overwrite it.
                final byte[] value = cloneCharacteristicValue(characteristic);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Service and characteristic UUIDs are read when the runnable runs; only
                        // the value was copied in advance.
                        GattConnection.this.onCharacteristicChanged(characteristic.getService().getUuid(), characteristic.getUuid(),
                                value);
                    }
                });
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            Logger.i(TAG, "onMtuChanged new mtu: " + mtu + ", status " + status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onMtuChanged(mtu, status);
                }
            });
            super.onMtuChanged(gatt, mtu, status);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (descriptor != null) {
                Logger.i(TAG, "onDescriptorWrite:value " + descriptor.getValue() + ", status = " + status);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onDescriptorWrite(status);
                }
            });
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            Logger.i(TAG, "onConnectionStateChange:status " + status + ", newState = " + newState);

            // Cancelled on the callback thread before posting, so the connect timer cannot fire in
            // the gap before the posted handler runs.
            stopConnectGattTimeout();

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GattConnection.this.onConnectionStateChange(newState, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            Logger.i(TAG, "onServicesDiscovered:status = " + status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BluetoothGattService service : gatt.getServices()) {
                        Logger.i(TAG, service.getUuid().toString());
                    }
                    GattConnection.this.onServicesDiscovered(status);
                }
            });
        }
    };

    /**
     * Package-private; it starts in IDLE, but that phase change reaches no listener because
     * setConnectionAttemptListener can only be called after construction.
     */
    GattConnection(Context context, BluetoothDevice device, GattListener listener) {
        mContext = context;
        mDevice = device;
        mListener = listener;
        changeConnectionPhase(GattConnectionAttempt.IDLE);
    }

    public void setConnectionAttemptListener(GattConnectionAttemptListener gattConnectionAttemptListener) {
        mGattConnectionAttemptListener = gattConnectionAttemptListener;
    }

    public boolean isPassivelyTryingToConnect() {
        return mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_PASSIVE;
    }

    public boolean didConnectUsingActiveConnect() {
        return mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE_SUCCESS;
    }

    /**
     * Schedules doConnect 200 ms later on the main thread and marks the phase
     * WAITING_TO_START_CONNECTING; removing the pending runnable first keeps at most one attempt
     * scheduled.
     */
    public void connect() {
        changeConnectionPhase(GattConnectionAttempt.WAITING_TO_START_CONNECTING);
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, DELAY_BEFORE_CONNECTING_MS);
    }

    private void doConnect() {
        // With Bluetooth off nothing is attempted and the phase stays WAITING_TO_START_CONNECTING;
        // this method does not retry.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActiveConnect();
        } else {
            Logger.e(TAG, "Bluetooth is not enabled, just wait for it to be enabled!");
        }
    }

    private void startActiveConnect() {
        Logger.i(TAG, "start real gattconnect:Connecting to " + (mDevice != null ? mDevice.getAddress() : "null"));

        changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE);
        // The timer starts before connectGatt, so a call that never yields a state change still
        // ends in onConnectingTimeout.
        startConnectGattTimeout(SHORT_GATT_CONNECT_TIMEOUT);

        // From API 23 the transport is forced to LE; autoConnect is false in both branches, making
        // this a direct connect attempt.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(mContext, false, mCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(mContext, false, mCallback);
        }

    }


    /**
     * Reason 0 also blocks new commands through isForceDisconnect; getCharacteristic closes with
     * the same reason when a lookup fails.
     */
    public void disconnect(int disconnectReason) {
        Logger.i(TAG, "beging disconnect:mExecutingCommand = " + mExecutingCommand + ", reason = " + disconnectReason);
        if (disconnectReason == 0) {
            isForceDisconnect = true;
        }
        // With a command in flight a reason 0 close is deferred to onSuccessfulCommand; other
        // reasons close at once. If that command fails instead, the command timeout closes the link.
        if (mExecutingCommand == null || disconnectReason != 0) {
            doDisconnect(disconnectReason);
            return;
        } else {
            Logger.i(TAG, "Waiting for current command to finish");
            // onDisconnecting is reported now, and close(0) reports it again when the deferred
            // close runs.
            mListener.onDisconnecting();
        }
    }

    private void doDisconnect(int disconnectReason) {
        close(disconnectReason);
    }

    /**
     * Logs a new Throwable so the log carries the caller's stack trace, then closes with reason 0.
     */
    private void close() {
        Logger.e(TAG + ":close", new Throwable());
        close(0);
    }

    /**
     * Reasons 0 and 4 first report onDisconnecting, and onDisconnected(reason) is reported at the
     * end even when no BluetoothGatt exists. Callers in this class pass 0 from disconnect and
     * failed lookups, 1 after Bluetooth is turned on, 2 for link loss and command timeouts, and 2
     * or 3 from onConnectingTimeout.
     */
    private void close(int disconnectReason) {

        Logger.i(TAG, "gatt Closing..., reason = " + disconnectReason);
        // A connect still waiting to start belongs to the connection being closed.
        mHandler.removeCallbacks(mRunnable);
        if (disconnectReason == 0 || disconnectReason == 4) {
            mListener.onDisconnecting();
        }
        if (mGatt != null) {
            // The command timer is cancelled first, so onTimeout cannot run later and start a
            // second close.
            stopTimeout();
            synchronized (mCommandList) {
                // Every queued command is taken off the queue and given an error callback from
                // this close.
                while (!mCommandList.isEmpty()) {
                    GattCommand command = mCommandList.poll();
                    if (command != null) {
                        command.onError(new RuntimeException("Got disconnected"));
                    }
                }
            }

            // The in-flight command is failed after the queue, so queued commands get their errors
            // before the one that was running.
            if (mExecutingCommand != null) {
                mExecutingCommand.onError(new RuntimeException("Got disconnected"));
                mExecutingCommand = null;
            }
            // Runs disconnect, cache refresh, then close; if any step throws, the same three steps
            // run once more outside any try, so a second throw leaves this method.
            try {
                mGatt.disconnect();
                refreshDeviceCache();
                mGatt.close();
            } catch (Throwable t) {
                Logger.i(TAG, "BluetoothGatt.close() threw: " + t);
                mGatt.disconnect();
                refreshDeviceCache();
                mGatt.close();
            }
            // Once cleared, hasGattService, getCharacteristic and onCharacteristicChanged treat
            // the link as gone.
            mGatt = null;
            Logger.i(TAG, "clear gatt now...");
        }
        mListener.onDisconnected(disconnectReason);
    }


    /**
     * Invokes BluetoothGatt's non-public refresh method by reflection to drop the platform's
     * cached services; a missing method or a failed call is only logged. close calls it while
     * mGatt is still set.
     */
    private synchronized void refreshDeviceCache() {
        try {
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null && mGatt != null) {
                boolean bool = (Boolean) localMethod.invoke(mGatt);
                Log.i("refresh success:", bool + "");
            }
        } catch (Exception localException) {
            Log.i("refresh fail:", localException.getMessage() + "");
            localException.printStackTrace();
        }
    }

    private void onConnectingTimeout() {
        Logger.i(TAG, "Connection too long, terminate and retry the whole connection if need, ConnectingTimeoutTimes = " + ConnectingTimeoutTimes);
        // The phase records which attempt expired: CONNECTING_ACTIVE becomes
        // CONNECTING_ACTIVE_TIMED_OUT_FORCED, and any other phase becomes
        // CONNECTING_PASSIVE_TIMED_OUT.
        if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
            changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_TIMED_OUT_FORCED);
        } else {
            changeConnectionPhase(GattConnectionAttempt.CONNECTING_PASSIVE_TIMED_OUT);
        }

        // Starting at 10, the first ten timeouts close with reason 2 and count down to 0. The
        // eleventh closes with 3 and resets to 5, which the decrement turns into 4, so from then
        // on every fifth timeout reports 3. No reconnect is started here.
        if (ConnectingTimeoutTimes > 0) {
            close(2);
        } else {
            close(3);
            ConnectingTimeoutTimes = 5;
        }

        ConnectingTimeoutTimes--;
    }

    protected void onBluetoothTurnedOn() {
        // Closes with reason 1, dropping any existing gatt handle and any connect still waiting to
        // start.
        close(1);
    }

    public boolean hasGattService(UUID uuid) {
        return mGatt != null && mGatt.getService(uuid) != null;
    }

    /**
     * Returns a new list each call, empty when there is no gatt.
     */
    public List<UUID> getGattServices() {
        List<UUID> services = new ArrayList<>();
        if (mGatt != null) {
            for (BluetoothGattService service : mGatt.getServices()) {
                services.add(service.getUuid());
            }
        }
        return services;
    }

    public boolean hasGattCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        return mGatt != null && mGatt.getService(serviceUuid) != null && mGatt.getService(serviceUuid).getCharacteristic(characteristicUuid) != null;
    }

    public boolean refreshServices() {
        return GattRefresh.refreshServices(mGatt);
    }


    public void read(UUID serviceUuid, UUID characteristicUuid, final ReadCallback callback, String tag) {
        if (mIsDebugEnabled)
            Logger.i(TAG, "read: " + serviceUuid + " / " + characteristicUuid);

        // A failed lookup inside getCharacteristic closes the whole connection with reason 0
        // before the callback below gets its error.
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);

        if (characteristic != null) {
            runCommand(new GattReadCommand(characteristic, callback, tag));
        } else {
            Logger.i(TAG, "Read failed!");
            if (callback != null) {
                callback.onError(new RuntimeException("Couldn't find characteristic!"));
            }
        }
    }

    public void write(UUID serviceUuid, UUID characteristicUuid, byte[] data, Callback<Void> callback, String tag) {
        if (mIsDebugEnabled)
            Logger.i(TAG, "write: " + serviceUuid + " / " + characteristicUuid);

        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);

        if (characteristic != null) {
            runCommand(new GattWriteCommand(characteristic, data, callback, mIsDebugEnabled, tag));
        } else {
            Logger.i(TAG, "Write failed!");
            if (callback != null) {
                callback.onError(new RuntimeException("Write failed. Didn't find characteristic!"));
            }
        }
    }

    public void setDebugMode(boolean enabled) {
        mIsDebugEnabled = enabled;
    }

    /**
     * Package-private; queues a command that enables notifications, as the true argument requests,
     * for the characteristic.
     */
    void setNotification(UUID serviceUuid, UUID characteristicUuid, Callback<Void> callback) {
        Logger.i(TAG, "Set notification: " + serviceUuid + " / " + characteristicUuid);

        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);

        if (characteristic != null) {
            runCommand(new GattSetNotificationCommand(characteristic, true, callback));
        } else {
            Logger.e(TAG, "Setting notification failed!");
            if (callback != null) {
                callback.onError(new RuntimeException("Didn't find characteristic!"));
            }
        }
    }


    /**
     * Two gates reject a command through its own onError before anything runs:
     * SmartBle.getDataEnable returning false, then a pending forced disconnect. A command that
     * passes either starts at once with a fresh 30 s timer or waits in the queue until
     * onSuccessfulCommand polls it.
     */
    private void runCommand(GattCommand command) {
        Logger.i(TAG, "runCommand:isForceDisconnect = " + isForceDisconnect + ", getDataEnable() = " + SmartBle.getInstance().getDataEnable());
        if (!SmartBle.getInstance().getDataEnable()) {
            Logger.i(TAG, "runCommand:data is not enable.");
            command.onError(new RuntimeException("data is not enable"));
            return;
        }

        if (isForceDisconnect) {
            Logger.i(TAG, "Rejecting new command since we're disconnecting");
            command.onError(new RuntimeException("Disconnecting"));
            return;
        }

        if (mExecutingCommand == null) {
            if (mIsDebugEnabled)
                Logger.i(TAG, "Starting command directly: " + command.getClass().getSimpleName());

            mExecutingCommand = command;
            // The timer is armed before execute, so a command whose callback never arrives is
            // still failed by onTimeout.
            startTimeout(COMMAND_TIMEOUT);
            command.execute(mGatt);
        } else {
            if (mIsDebugEnabled)
                Logger.i(TAG, "Queuing command");

            synchronized (mCommandList) {
                mCommandList.add(command);
            }
        }
    }

    /**
     * Returns null and closes the connection with reason 0 when there is no gatt, the service is
     * absent or the characteristic is absent; that close fails every command already queued or
     * running.
     */
    private BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = null;

        if (mGatt != null) {
            service = mGatt.getService(serviceUuid);
        }

        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic != null) {
                return characteristic;
            } else {
                close(0);
                Logger.i(TAG, "Characteristic not found: " + characteristicUuid);
                return null;
            }
        } else {
            close(0);
            Logger.i(TAG, "Service not found: " + serviceUuid);
            return null;
        }
    }

    private void onMtuChanged(int mtu, int status) {
        if (mListener != null) {
            mListener.onMtuChanged(mtu, status);
        }
    }

    private void onCharacteristicRead(byte[] value, int status) {
        if (mExecutingCommand == null) {
            return;
        }
        if (mIsDebugEnabled)
            Logger.i(TAG, "Characteristic read (status = " + status + "), " + value.length + ", " + ByteUtils.bytesToHex(value));
        // Results arriving with no command in flight, such as after a close, are dropped above. A
        // non-success status leaves the command in place, so its 30 s timer later fails it and
        // closes with reason 2.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mExecutingCommand.onRead(value);
            onSuccessfulCommand();
        }
    }

    private void onCharacteristicWrite(int status) {
        if (mExecutingCommand == null) {
            return;
        }
        if (mIsDebugEnabled)
            Logger.i(TAG, "Characteristic written (status = " + status + ")");
        // Same rule as reads: only GATT_SUCCESS completes the command and advances the queue.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mExecutingCommand.onWrite();
            onSuccessfulCommand();
        }

    }

    private void onDescriptorWrite(int status) {
        if (mExecutingCommand == null) {
            return;
        }
        if (mIsDebugEnabled)
            Logger.i(TAG, "Descriptor written (status = " + status + ")");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mExecutingCommand.onDescriptorWrite();
            onSuccessfulCommand();
        }
    }

    /**
     * Advances the serial queue after a success callback; the timer is stopped first so it cannot
     * fire for a finished command.
     */
    private void onSuccessfulCommand() {
        Logger.i(TAG, "Command succeeded, isForceDisconnect = " + isForceDisconnect);

        stopTimeout();

        if (isForceDisconnect) {
            isForceDisconnect = false;
            // Cleared before the close so the command that just succeeded is not also failed with
            // "Got disconnected"; queued commands still are.
            mExecutingCommand = null;
            doDisconnect(0); // User wanted to disconnect. Do so.
        } else {
            synchronized (mCommandList) {
                // Polling an empty queue yields null, which leaves the connection idle until
                // runCommand starts the next command directly.
                mExecutingCommand = mCommandList.poll();
            }
            if (mExecutingCommand != null) {
                if (mIsDebugEnabled)
                    Logger.i(TAG, "Executing queued command: " + mExecutingCommand.getClass().getSimpleName());

                startTimeout(COMMAND_TIMEOUT);
                mExecutingCommand.execute(mGatt);
            } else {
                Logger.i(TAG, "No command in queue");
            }
        }
    }

    private void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // Notifications posted before a close but run after it are dropped here.
        if (mGatt == null) {
            return;
        }
        if (mIsDebugEnabled)
            Logger.i(TAG, "Characteristic changed: " + characteristicUuid);
        mListener.onCharacteristicChanged(serviceUuid, characteristicUuid, data);
    }

    /**
     * Asks the protocol layer to set device type 0; both handlers are empty, so neither outcome
     * changes this connection's state.
     */
    private void sendDeviceType() {
        SmartBle.getInstance().getProtocal().setDeviceType(0)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                    }
                });
    }

    /**
     * GattListener.onConnectionStateChange is called last in every branch, after discovery is
     * queued or after close has reported onDisconnected.
     */
    private void onConnectionStateChange(int newState, final int status) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Only CONNECTING_ACTIVE and CONNECTING_PASSIVE map to a success phase; any other
            // phase is reset to IDLE, but discovery still starts.
            if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_SUCCESS);
            } else if (mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_PASSIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_PASSIVE_SUCCESS);
            } else {
                changeConnectionPhase(GattConnectionAttempt.IDLE);
                Logger.i(TAG, "Weird connectionPhaseState, should not happen: " + mCurrentConnectionPhase);
            }

            Logger.i(TAG, "STATE_CONNECTED, and gattstatus = " + status);


            discoverServices();//查找服务
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Logger.i(TAG, "STATE_DISCONNECTED, and gattstatus = " + status);

            if (status != 0) {
                Logger.i(TAG, "Disconnected with an error code. (Don't) Remove bond here.");
            }

            stopTimeout();

            // A disconnect that arrives while a gatt handle is held and the phase is still
            // CONNECTING_ACTIVE is recorded as CONNECTING_ACTIVE_TIMED_OUT; a disconnect after
            // success keeps its success phase.
            if (mGatt != null && mCurrentConnectionPhase == GattConnectionAttempt.CONNECTING_ACTIVE) {
                changeConnectionPhase(GattConnectionAttempt.CONNECTING_ACTIVE_TIMED_OUT);
            }
            close(2);
        } else {
            Logger.e(TAG, "Unknown connection state!");
        }

        mListener.onConnectionStateChange(newState, status);
    }

    /**
     * Replaces any pending connect timer so only one can fire.
     */
    private void startConnectGattTimeout(long timeoutTime) {
        Logger.i(TAG, "startConnectGattTimeout, timeoutTime: " + SHORT_GATT_CONNECT_TIMEOUT + ", mHandler = " + mHandler);
        mHandler.removeCallbacks(mConnectGattRunnable);
        mHandler.postDelayed(mConnectGattRunnable, timeoutTime);

    }

    public void stopConnectGattTimeout() {
        Logger.i(TAG, "stopConnectGattTimeout, timeoutTime = " + SHORT_GATT_CONNECT_TIMEOUT + ", mHandler = " + mHandler);
        mHandler.removeCallbacks(mConnectGattRunnable);

    }

    /**
     * Requests a 256-byte MTU on API 21 and later; the boolean only says whether the request was
     * issued, and the negotiated value arrives later through onMtuChanged. mGatt must be set.
     */
    private void reqMtu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!mGatt.requestMtu(256)) {
                Logger.e(TAG, "Failed to requestMtu");
            } else {
                Logger.e(TAG, "Succeed to requestMtu");
            }
        }
    }

    /**
     * Discovery goes through runCommand like any other operation, so it is serialized with other
     * commands and subject to the same gates and 30 s timer.
     */
    private void discoverServices() {
        runCommand(new GattDiscoverServicesCommand(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // UUIDStorage.config runs first, then the optional MTU request, the device-type
                // command and finally onConnected.
                UUIDStorage.config(GattConnection.this);

                if (sDoRequestMTU) {
                    reqMtu();
                }
                sendDeviceType();

                mListener.onConnected();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 5000);
            }

            @Override
            public void onError(Throwable t) {

            }

        }));
    }


    /**
     * Whatever command is in flight receives onServicesDiscovered; the queue advances only on
     * GATT_SUCCESS.
     */
    private void onServicesDiscovered(final int status) {
        Logger.i(TAG, "mExecutingCommand = " + mExecutingCommand);
        if (mExecutingCommand == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mExecutingCommand.onServicesDiscovered();
            onSuccessfulCommand();
        }
    }

    /**
     * Returns an independent copy, or an empty array when the characteristic or its value is null,
     * so callers never get null.
     */
    private byte[] cloneCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        if (characteristic != null && characteristic.getValue() != null) {
            return characteristic.getValue().clone();
        } else {
            return new byte[0];
        }
    }

    /**
     * A timed-out command is failed with "Timeout" and cleared first, so the close(2) that follows
     * fails only queued commands and does not report it twice. The close runs even with no command
     * in flight.
     */
    private void onTimeout() {
        Logger.i(TAG, "Timed out!");
        if (mExecutingCommand != null) {
            mExecutingCommand.onError(new RuntimeException("Timeout"));
            mExecutingCommand = null;
            if (mIsDebugEnabled)
                Logger.i(TAG, "excute commond error, disconnect");
        }
        close(2);
    }

    private void startTimeout(long timeout) {
        if (mIsDebugEnabled)
            Logger.i(TAG, "Starting timeout");
        // Does not remove an earlier post; callers either stop the previous timer first, as
        // onSuccessfulCommand does, or start one only when no command is running.
        mHandler.postDelayed(mTimeoutRunnable, timeout);
    }

    private void stopTimeout() {
        if (mIsDebugEnabled)
            Logger.i(TAG, "Canceling timeout");
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    /**
     * Every phase update goes through here, so the attempt listener, once set, sees each change in
     * order.
     */
    private void changeConnectionPhase(GattConnectionAttempt connectionPhase) {
        mCurrentConnectionPhase = connectionPhase;
        if (mGattConnectionAttemptListener != null) {
            mGattConnectionAttemptListener.onConnectionPhaseChanged(mCurrentConnectionPhase);
        }
    }
}
