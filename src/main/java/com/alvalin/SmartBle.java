/*
 * Keeps one process-wide connection to a single saved Bluetooth LE device and passes its events on
 * to registered listeners. `init` must run first. It stores the application context, registers an
 * adapter-state receiver, builds the protocol object and the command queue, and turns off MTU
 * requests on some phone models. `connect` loads the saved device, wraps it in a `GattDevice` that
 * reports to `mDeviceListener`, and once the link is up `onConnectedReady` enables notifications
 * and marks the session ready. Notification bytes go from `mDeviceListener` into the protocol
 * object, which was given `mNotificationListener`; outgoing reads and writes reach the device
 * through `mBleDeviceManager`. `mBleState`, `mIsReady`, `mDevice` and `btStatus` are the shared
 * state these paths update.
 */
package com.alvalin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.alvalin.blecore.common.BleConfig;
import com.alvalin.blecore.common.BleExceptionCode;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.device.readwrite.Command;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.exception.ConnectException;
import com.alvalin.blecore.gatt.DeviceListener;
import com.alvalin.blecore.gatt.GattConnection;
import com.alvalin.blecore.gatt.GattDevice;
import com.alvalin.blecore.gatt.ReadCallback;
import com.alvalin.blecore.listener.AConncetStateLinstener;
import com.alvalin.blecore.listener.AConnectionListener;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.scan.ScanBase;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.eventbus.BlueStateToothEvent;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.FutureUtils;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceNotificationListener;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.AlvalinDeviceProtocal;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.msgpack.value.Value;

/**
 * Singleton reached through `getInstance`. The private constructor and the holder class make sure
 * only one instance, with one listener set and one device, exists per process.
 */
public class SmartBle {

    private static final String TAG = "SmartBle";

    /**
     * Passed as the timeout to `waitForUnbonded` in `removeBond`.
     */
    private static final long DFU_UNBOND_TIMEOUT = 10000;

    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private boolean needBind;

    /**
     * Like `needBind`, only read and written through its accessors.
     */
    private boolean canConnect;
    /**
     * Set in `onConnected` to true only on a real transition into `STATE_CONNECTED`. A repeated
     * `onConnected`, such as the one `connect` replays while already connected, sets it to false.
     * `volatile` makes writes from callback threads visible to callers of `ismBleStateChange`.
     */
    private volatile boolean mBleStateChange = false;
    /**
     * Static flag shared across the process and touched only through `getHasPair` and
     * `setHasPair`.
     */
    private static boolean mHasPair = false;

    /**
     * 蓝牙状态
     */
    MutableLiveData btStatus = new MutableLiveData();
    /**
     * Filled in by the first `init` call that has a context and exposed through
     * `getBluetoothManager`. The connection code itself uses
     * `BluetoothAdapter.getDefaultAdapter()` instead.
     */
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Application context captured by the first `init` with a non-null context. Later `init` calls
     * keep this one. `connect` and `onConnectedReady` need it to load the saved device.
     */
    private Context mContext;
    /**
     * Loaded once when the class is initialised and handed out by `config()`.
     */
    private static BleConfig bleConfig;
    static {
        bleConfig = BleConfig.getInstance();
    }
    /**
     * True only after `onConnectedReady` found the notify characteristic and enabled
     * notifications. `onDisconnected` and `close` clear it.
     */
    private boolean mIsReady = false;

    /**
     * Pushed to the current `mDevice` by `setDebugMode`.
     */
    private boolean mIsDebugEnabled = false;

    /**
     * Created lazily by `bindProtocol`, which both `init` and `onConnectedReady` call, so it
     * exists before any notification is passed to it.
     */
    private IPaceProtocal mAlvalinDeviceProtocal;

    /**
     * A copy-on-write set, so every fan-out loop below iterates a snapshot. A listener may
     * register or unregister inside a callback without a `ConcurrentModificationException`, and
     * the set form keeps duplicates out.
     */
    private final Set<IBaseListener> mListener = new CopyOnWriteArraySet<IBaseListener>();

    /**
     * Only stored and returned by `setDataEnable` and `getDataEnable`.
     */
    private boolean mDataEnable = true;
    /**
     * The no-argument `Handler` binds to the looper of the thread that first calls `getInstance`,
     * because that call constructs the singleton. It carries the delayed adapter-on event, and
     * both the receiver and `close` cancel its pending tasks.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds a `BluetoothProfile` `STATE_*` constant and starts as disconnected. `connect` checks
     * it to avoid starting a second connection while one is connected or in progress.
     */
    private volatile int mBleState = BluetoothProfile.STATE_DISCONNECTED;


    /**
     * The one active GATT wrapper. It is null before the first connect, after `close`, and after a
     * disconnect reported with `GATT_SUCCESS`.
     */
    private GattDevice mDevice;

    /**
     * Public static list that this class never reads or writes.
     */
    public static List<String> sLxSnList = new ArrayList<>();

    /**
     * 类型
     */
    public enum DeviceType {
        /**
         * The int carried by each constant is the value `setType` hands to
         * `UUIDStorage.forceType`.
         */
        DEVICE_TYPE_LANJING(0),
        DEVICE_TYPE_BOHAI ( 1 );
        int data;
        DeviceType(int data) { this.data = data; }
        public int getData() { return data; }
    }

    /**
     * Registered for `ACTION_STATE_CHANGED` in `init`, so it follows the phone's adapter being
     * switched on or off.
     */
    private final BroadcastReceiver mAdapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to -1 when missing. If both are missing the states compare equal
            // and the broadcast is ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
            Logger.i(TAG, "onReceive. state = " + state + ", prevState = " + prevState);
            // Repeated broadcasts of the same state are dropped. Only real changes cancel pending
            // work or notify anyone.
            if (state != prevState) {
                // Cancels any still-pending delayed on-event. If the adapter goes on and then off
                // within 5 seconds, the off event is posted and the earlier on event never fires
                // after it.
                mHandler.removeCallbacksAndMessages(null);
                if (state == BluetoothAdapter.STATE_ON) {
                    // The on event is posted 5000 ms later rather than at once. No reconnect is
                    // started here; subscribers of the event decide what to do.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new BlueStateToothEvent(BluetoothAdapter.STATE_ON));
                        }
                    },5000);

                } else if (state == BluetoothAdapter.STATE_OFF) {
                    // Adapter off is reported at once. The state is forced to disconnected because
                    // no GATT callback can be relied on after the radio stops.
                    btStatus.postValue(false);
                    EventBus.getDefault().post(new BlueStateToothEvent(BluetoothAdapter.STATE_OFF));
                    Logger.i(TAG, "BluetoothAdapter.STATE_OFF");
                    // Resetting here stops the next `connect` from returning early as if still
                    // connected or connecting.
                    mBleState = BluetoothProfile.STATE_DISCONNECTED;
                    // The queue is null until `init` has run.
                    if(mPaceCmdQueue != null) {
                        mPaceCmdQueue.onDeviceDisconnect();
                    }
                    // Every registered `AConnectionListener` gets `onDisconnected`; listeners of
                    // other types are skipped.
                    for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                        IBaseListener client = (IBaseListener) iterator.next();
                        if (client instanceof AConnectionListener) {
                            ((AConnectionListener) client).onDisconnected();
                        }
                    }

                }
            }
        }
    };


    /**
     * Given to each `GattDevice` built here. When it fires, the current link is dropped and each
     * `AConnectionListener` is told `onHardToConnect`.
     */
    private GattDevice.IConnecitonTooLongTimeCallback mToolongTimeCb = new GattDevice.IConnecitonTooLongTimeCallback() {
        @Override
        public void onConnecitonTooLongTime() {
            // Asks the current device to disconnect before the listeners are told. Any state
            // changes arrive later through `mDeviceListener`.
            stopConnection();
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConnectionListener) {
                    ((AConnectionListener) client).onHardToConnect();
                }
            }
        }
    };

    /**
     * The I/O bridge the protocol object uses. Each method first checks `mDevice` and reports
     * failure through the callback when there is no device, so protocol calls made while
     * disconnected fail instead of throwing.
     */
    private IPaceProtocal.IBleDeviceManager mBleDeviceManager = new IPaceProtocal.IBleDeviceManager() {

        // Reads the single read characteristic of the service chosen by `UUIDStorage`. `method` is
        // passed through to the read with the callback.
        public void readCmd(String method, int swanId, final IPaceProtocal.ICallback<byte[]> cb) {
            if (mDevice == null) {
                cb.onFailed(new RuntimeException("gatt device is null"));
                return;
            }
            mDevice.read(UUIDStorage.getSerice(),
                    UUIDStorage.getReadCharUUID(), new ReadCallback() {
                        @Override
                        public boolean onSuccess(byte[] data) {
                            // Returns the protocol callback's boolean unchanged to `ReadCallback`.
                            return cb.onSucceed(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.onFailed(e);
                        }
                    }, method);
        }

        // Falls back to 20 bytes when no device exists, so the protocol always gets a positive
        // chunk size.
        public int getMaxSendSize() {
            return mDevice != null ? mDevice.getMaxSendSize() : 20;
        }

        // Wraps the payload in a `Command` tagged with `method`. The future's success becomes
        // `onSucceed(null)` and its failure cause is passed on unchanged.
        public void writeCmd(final String method, final int swanId, byte[] data, final IPaceProtocal.ICallback cb) {
            if(mDevice == null) {
                cb.onFailed(new RuntimeException("mDevice is null"));
                return;
            }
            Command command = new Command(method, data);
            mDevice.write(command)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            cb.onSucceed(null);
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable cause) {
                    cb.onFailed(cause);
                }
            });
        }

        // Same shape as `writeCmd`, but sends through `writeBidData` on the device.
        @Override
        public void writeBidDataCmd(String method, int swanId, byte[] data, IPaceProtocal.ICallback cb) {
            if(mDevice == null) {
                cb.onFailed(new RuntimeException("mDevice is null"));
                return;
            }
            Command command = new Command(method, data);
            mDevice.writeBidData(command)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            cb.onSucceed(null);
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable cause) {
                    cb.onFailed(cause);
                }
            });
        }
    };

    /**
     * Registered on each `GattDevice` made by `doConnectInner`. `connect` also calls it directly
     * to replay the current state. Each handler updates `mBleState` before telling listeners, so a
     * listener that reads `getConnectState` sees the new state.
     */
    private final DeviceListener mDeviceListener = new DeviceListener() {

        @Override
        public void onConnected() {
            // Computed before `mBleState` is overwritten. Otherwise the comparison would always
            // see `STATE_CONNECTED` and report no change.
            mBleStateChange = mBleState != BluetoothProfile.STATE_CONNECTED;
            mBleState = BluetoothProfile.STATE_CONNECTED;
            Logger.i(TAG, "onConnected:mIsBleConnectting = false");
            // Readiness is decided in `onConnectedReady`. Listeners hear `onConnected` only if the
            // notify characteristic exists there.
            onConnectedReady();
        }

        @Override
        public void onConnecting() {
            // Each `AConnectionListener` is told `onConnecting`; `connect` relies on this to show
            // progress.
            mBleState = BluetoothProfile.STATE_CONNECTING;
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConnectionListener) {
                    ((AConnectionListener) client).onConnecting();
                }
            }
        }

        @Override
        public void onDisconnecting() {
            // Only the state changes here. Listeners hear nothing until `onDisconnected` arrives.
            mBleState = BluetoothProfile.STATE_DISCONNECTING;
        }

        @Override
        public void onDisconnected(int reason) {
            // Clears the LiveData and state first, then tells the command queue, then the
            // listeners, so a listener that reconnects sees a disconnected state.
            btStatus.postValue(false);
            mBleState = BluetoothProfile.STATE_DISCONNECTED;
            Logger.i(TAG, "onDisconnected:mIsBleConnectting = false, reason = " + reason);
            // Lets the queue react to the lost link. It is null if `init` never ran.
            if(mPaceCmdQueue != null) {
                mPaceCmdQueue.onDeviceDisconnect();
            }
            // The ready flag is cleared here, so a later `close` does not announce the disconnect
            // a second time.
            if (mIsReady) {
                mIsReady = false;
                for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                    IBaseListener client = (IBaseListener) iterator.next();
                    if (client instanceof AConnectionListener) {
                        ((AConnectionListener) client).onDisconnected();
                    }
                }
            } else {
                for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                    IBaseListener client = (IBaseListener) iterator.next();
                    if (client instanceof AConnectionListener) {
                        ((AConnectionListener) client).onDisconnected();
                    }
                }
            }
            Logger.i(TAG, "onDisconnected:mDevice = "+ mDevice +", reason = " + reason + ", mListener = " + mListener);
            // Only a `GATT_SUCCESS` reason drops the device. Other reasons keep the `GattDevice`
            // and its listener registration. `connect` passes `GATT_SUCCESS` when the adapter is
            // off, so that path also clears `mDevice`.
            if (mDevice != null && reason == BluetoothGatt.GATT_SUCCESS) {
                mDevice.unregisterListener(mDeviceListener);
                mDevice = null;
            }
        }

        // Values from the HRV characteristic are only logged. Every other characteristic's bytes
        // go to the protocol object, which needs `bindProtocol` to have run first.
        @Override
        public void onCharacteristicChanged(UUID serviceUUID, UUID characteristicUUID, byte[] buffer) {
            Logger.e(TAG, "characteristic == " + characteristicUUID);
            Logger.e(TAG, "onCharacteristicChanged "+ ByteUtils.bytesToHex(buffer));
            if (UUIDStorage.getHrvUUID().equals(characteristicUUID)) {
                Logger.e(TAG, "characteristic hrv data=" + ByteUtils.bytesToHex(buffer));
            } else {
                mAlvalinDeviceProtocal.onNotification(buffer);
            }

        }

        @Override
        public void onBonded() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConncetStateLinstener) {
                }
            }
        }

        // Forwards the raw status pair only to `AConncetStateLinstener` listeners, not to
        // `AConnectionListener`.
        @Override
        public void onConnectionStateChange(int connectStatus, int newStatus) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConncetStateLinstener) {
                    ((AConncetStateLinstener) client).onConnectionStateChange(connectStatus, newStatus);
                }
            }
        }

        // Reached from the GATT layer and also from `connect` and `doConnectInner` when the saved
        // address is missing or unusable. In every case the state returns to disconnected, so
        // `connect` can be called again.
        @Override
        public void onConnectFailure(BleException exception) {
            btStatus.postValue(false);
            mBleState = BluetoothProfile.STATE_DISCONNECTED;
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConnectionListener) {
                    ((AConnectionListener) client).onConnectFailure(exception);
                }
            }
        }

        // Passes the MTU outcome to each `AConnectionListener`; nothing here changes
        // `getMaxSendSize` directly.
        @Override
        public void onMtuChanged(int mtu, int status) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConnectionListener) {
                    ((AConnectionListener) client).onMtuChanged(mtu, status);
                }
            }
        }
    };

    /**
     * Listener handed to the protocol object in `bindProtocol`. Each callback forwards its
     * arguments unchanged to every registered `ANotificationListener`; other listener types are
     * skipped.
     */
    private IPaceNotificationListener mNotificationListener = new IPaceNotificationListener() {

        // Step data reported by the device on its own is passed on as the same `AutoUpdateData`
        // object.
        @Override
        public void onStepAutoReport(AutoUpdateData data) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onStepAutoReport(data);
                }
            }
        }

        // Reports whether the setting sent under `method` was accepted, keyed by the same method
        // string used in `writeCmd`.
        @Override
        public void onSettingsReturn(String method, boolean success) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onSettingsReturn(method, success);
                }
            }
        }

        // The msgpack `Value` is handed on as received, so listeners decode it themselves.
        @Override
        public void onNotification(Value value) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onNotification(value);
                }
            }
        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestFetchWechatPaymentCodes();
                }
            }
        }

        @Override
        public void onRequestWechatRelevancy(int alive) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestWechatRelevancy(alive);
                }
            }
        }

        @Override
        public void onRequestWechatAuth(int mode) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestWechatAuth(mode);
                }
            }
        }

        @Override
        public void onRequestOpenLegalNotice() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestOpenLegalNotice();
                }
            }
        }

        // The password string and error code go to listeners exactly as the protocol supplied
        // them.
        @Override
        public void onWifiConnection(String password, int errorCode) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onWifiConnection(password, errorCode);
                }
            }
        }

        @Override
        public void onWifiConnectionError(int errorCode) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onWifiConnectionError(errorCode);
                }
            }
        }

        @Override
        public void onUserBondReturn(int status) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onUserBondReturn(status);
                }
            }
        }

        // The same byte array reference is passed to every listener, so a listener that changes it
        // changes what later listeners see.
        @Override
        public void onFactoryTestReturn(byte[] result) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onFactoryTestReturn(result);
                }
            }
        }

        @Override
        public void onRequestPushWechatAuthState() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestPushWechatAuthState();
                }
            }
        }

        @Override
        public void onRequestPassword() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestPassword();
                }
            }
        }

        @Override
        public void onMusicRefreshResult(int result) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onMusicRefreshResult(result);
                }
            }
        }

        // The DFU result code is forwarded without interpretation.
        @Override
        public void onDFURespnse(int result) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onDFURespnse(result);
                }
            }
        }

        @Override
        public void onMusicDeleteReturn(int result) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onMusicDeleteReturn(result);
                }
            }
        }

        @Override
        public void onStorageSyncResponse(IPaceProtocal.StoragySyncType type, int result) {

        }

        @Override
        public void onCheckError(int errorCode, int errorCode2) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onCheckError(errorCode, errorCode2);
                }
            }
        }

        @Override
        public void onRequestFetchWeather() {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestFetchWeather();
                }
            }
        }

        @Override
        public void onNba(int type, int code) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onNba(type, code);
                }
            }
        }

        // The protocol's `onClearDiskNotify` is delivered to listeners under the name
        // `onDiskClear`.
        @Override
        public void onClearDiskNotify(int type) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onDiskClear(type);
                }
            }
        }

        // Listeners get a no-argument `onRequestEndCall`; the `event` string is not forwarded.
        @Override
        public void onRequestEndCall(String event) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onRequestEndCall();
                }
            }
        }

        @Override
        public void onNbaTalkReq(int type, int code) {
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof ANotificationListener) {
                    ((ANotificationListener) client).onNbaTalkReq(type, code);
                }
            }
        }
    };

    /**
     * `postValue` may be called from any thread. The initial false reaches observers on the main
     * thread.
     */
    private SmartBle() {
        btStatus.postValue(false);
    }

    /**
     * Holder-class idiom: the JVM creates `INSTANCE` lazily and thread-safely the first time
     * `SingletonHolder` is touched, which is this call.
     */
    public static SmartBle getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SmartBle INSTANCE = new SmartBle();
    }

    /**
     * Reports whether the most recent `onConnected` was a real change of state rather than a
     * replay.
     */
    public boolean ismBleStateChange() {
        return mBleStateChange;
    }

    /**
     * False after a disconnect, a connect failure, `close` or the adapter turning off. It becomes
     * true only in `onConnectedReady` once the notify characteristic is found.
     */
    public MutableLiveData<Boolean> getBtStatus() {
        return btStatus;
    }

    public boolean isNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public boolean isCanConnect() {
        return canConnect;
    }

    public void setCanConnect(boolean canConnect) {
        this.canConnect = canConnect;
    }

    private PaceCmdQueue mPaceCmdQueue;

    /**
     * Passed straight to `Promise`, which uses that looper for the futures returned by device
     * writes.
     */
    public void setMainLooper(Looper looper) {
        Promise.setMainLooper(looper);
    }

    /**
     * Reconnects using the saved device through the normal `connect` path.
     */
    private void onBluetoothTurnedOn() {
        Logger.i(TAG, "Bluetooth was turned on. Lets retry the whole connection, mDevice = " + mDevice);
        connect();
    }

    /**
     * Static, so it affects the UUIDs `UUIDStorage` returns for every later connection. Call it
     * before connecting.
     */
    public static void setType(DeviceType type) {
        UUIDStorage.forceType(type.getData());
    }

    public static boolean getHasPair(){
        return mHasPair;
    }

    public static void setHasPair(boolean hasPair){
        Logger.i(TAG, "setHasPair: mHasPair = " + hasPair);
        mHasPair = hasPair;
    }

    /**
     * Reads a system property through reflection on `android.os.SystemProperties.get(key,
     * default)`. Any failure, such as the class or method not being found, is printed and the
     * default is returned. For example, `getProp("ro.product.model", "")` yields `""` when
     * reflection fails.
     */
    public static String getProp(String property, String defaultValue) {
        String retValue = defaultValue;
        try {
            Class cls;
            cls = Class.forName("android.os.SystemProperties");
            Method getSystemProperties = cls.getDeclaredMethod("get", String.class, String.class);
            retValue = (String) getSystemProperties.invoke(null, property, defaultValue);

        } catch (Throwable th) {
            th.printStackTrace();
        }
        return retValue;
    }

    /**
     * Must run before `connect`: it supplies the context used to load the saved device and the
     * queue and protocol the callbacks use. The receiver is registered on the context passed in,
     * and the protocol object is created only once.
     */
    public void init(Context context) {
        if (mContext == null && context != null) {
            this.mContext = context.getApplicationContext();
            bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        context.registerReceiver(mAdapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        bindProtocol();
        // Model and brand are read only to decide whether MTU requests should be skipped.
        java.lang.String product = getProp("ro.product.model", "");
        java.lang.String brand = getProp("ro.product.brand", "");
        Logger.i(TAG, "init:product = " + product + ", brand = " + brand);
        // Matching ignores case. Some entries match on model alone, others need model and brand
        // together. `sDoRequestMTU` is a static flag, so clearing it affects every later
        // connection, and nothing here sets it back to true.
        if ((product != null) && (product.equalsIgnoreCase("OPPO A59s") || product.equalsIgnoreCase("vivo x7") || product.equalsIgnoreCase("OPPO R9m"))) {
            GattConnection.sDoRequestMTU = false;
        }
        if ((product != null) && (product.equalsIgnoreCase("mx5")) && (brand != null) && (brand.equalsIgnoreCase("Meizu"))) {
            GattConnection.sDoRequestMTU = false;
        }
        if ((product != null) && (product.equalsIgnoreCase("ZUK Z1")) && (brand != null) && (brand.equalsIgnoreCase("ZUK"))) {
            GattConnection.sDoRequestMTU = false;
        }
        if ((product != null) && (product.equalsIgnoreCase("HUAWEI TAG-AL00")) && (brand != null) && (brand.equalsIgnoreCase("HUAWEI"))) {
            GattConnection.sDoRequestMTU = false;
        }

        // Each call replaces the queue with a new `PaceHistoryReaderQueue`. `getHistoryCmdQueue`
        // returns null until the first `init`.
        mPaceCmdQueue = new PaceHistoryReaderQueue();
    }

    public PaceCmdQueue getHistoryCmdQueue() {
        return mPaceCmdQueue;
    }

    /**
     * A null scanner is rejected with `IllegalArgumentException`; otherwise the call is delegated
     * unchanged.
     */
    public void startScan(ScanBase scanBase) {
        if(scanBase==null) {
            throw new IllegalArgumentException("this ScanBase is Null!");
        }
        scanBase.startScan();
    }

    public void stopScan(ScanBase scanBase) {
        if(scanBase==null) {
            throw new IllegalArgumentException("this ScanBase is Null!");
        }
        scanBase.stopScan();
    }

    /**
     * Does nothing when there is no device. State and listener updates come later through
     * `mDeviceListener`.
     */
    public void stopConnection() {
        if (mDevice != null) {
            mDevice.disconnect(4);
        }
    }

    /**
     * 保存设备信息
     * @param mTmpBleDevice
     */
    public void setBluetoothLeDevice(BluetoothLeDevice mTmpBleDevice) {
        // Saves through `BluetoothLeDeviceStorage` with the stored context, which `connect` later
        // loads. `removeBond` calls this with null.
        BluetoothLeDeviceStorage.saveDevice(mContext, mTmpBleDevice);
    }

    /**
     * 连接设备
     */
    public synchronized void connect() {
        // Synchronized so that two concurrent callers cannot both pass the state checks and create
        // two `GattDevice` objects.
        Logger.i(TAG, "connect:mBleState = " + mBleState);
        // When already connected, `onConnected` is replayed. That reruns `onConnectedReady`,
        // re-enables notifications, tells each `AConnectionListener` `onConnected` again, and sets
        // `mBleStateChange` to false.
        if (mBleState == BluetoothProfile.STATE_CONNECTED) {
            Logger.e(TAG, "connect:STATE_CONNECTED, so return!");
            mDeviceListener.onConnected();
            return;
        } else if (mBleState == BluetoothProfile.STATE_CONNECTING) {
            Logger.e(TAG, "connect:STATE_CONNECTING, so return!");
            mDeviceListener.onConnecting();
            return;
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mDeviceListener.onDisconnected(BluetoothGatt.GATT_SUCCESS);
            Logger.e(TAG, "connect：bluetooth is not enable, so return!");
            return;
        }

        Logger.i(TAG, "ui display onConnecting. because connect.");
        // Listeners see "connecting" before the saved device is loaded, so a missing address shows
        // as connecting and then failing.
        mDeviceListener.onConnecting();

        BluetoothLeDevice tempBleDevice = BluetoothLeDeviceStorage.loadDevice(mContext);
        Logger.i(TAG, "BleDevice = " + tempBleDevice + ", BleDevice.getAddress() = " + (tempBleDevice != null ? tempBleDevice.getAddress() : "null"));
        // A null device or an empty address fails with `CONNECT_ERROR_1` and resets the state to
        // disconnected.
        if (tempBleDevice == null || tempBleDevice.getAddress().isEmpty()) {
            Logger.i(TAG, "ui display onDisconnected, BluetoothLeDevice 对象为空或者地址为空");
            mDeviceListener.onConnectFailure(new ConnectException(BleExceptionCode.CONNECT_ERROR_1));
        } else {
            doConnectInner(tempBleDevice);
        }
    }

    /**
     * Replaces any existing `GattDevice` with a fresh one for the saved address and starts
     * connecting it.
     */
    private void doConnectInner(BluetoothLeDevice device) {
        Logger.i(TAG, "doConnectInner:mBleState = " + mBleState);
        // The saved address is upper-cased before the lookup because getRemoteDevice rejects
        // lower-case hex addresses. onConnectedReady upper-cases the stored address as well.
        BluetoothDevice tempRemoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress().toUpperCase());
        // A null remote device fails with `CONNECT_ERROR_3` before the old device is touched.
        if (tempRemoteDevice == null) {
            Logger.i(TAG, "ui display onDisConnected. because创建remoteBle 失败");
            mDeviceListener.onConnectFailure(new ConnectException(BleExceptionCode.CONNECT_ERROR_3));///建立远程蓝牙连接失败
            return;
        }
        // The old device is unregistered before it is disconnected, so its disconnect callbacks
        // cannot reach `mDeviceListener` and reset the state of the new attempt.
        if (mDevice != null) {
            mDevice.unregisterListener(mDeviceListener);
            mDevice.disconnect(BluetoothGatt.GATT_SUCCESS);
        }
        // The listener is registered before `connect` so the first state callbacks of the new
        // device are not missed.
        mDevice = new GattDevice(mContext, tempRemoteDevice, mToolongTimeCb);
        mDevice.registerListener(mDeviceListener);
        mDevice.connect();
    }

    public GattDevice getDeviceControl() {
        return mDevice;
    }

    public IPaceProtocal getProtocal() {
        return mAlvalinDeviceProtocal;
    }

    /**
     * Reports connected once the GATT link is up, even before `onConnectedReady` has confirmed the
     * notify characteristic.
     */
    public boolean isConnect() {
        Logger.i(TAG, "isConnect:mBleState = " + mBleState);
        return mBleState == BluetoothProfile.STATE_CONNECTED;
    }


    public void setDataEnable(boolean enable) {
        mDataEnable = enable;
    }


    public boolean getDataEnable() {
        return mDataEnable;
    }

    public Context getmContext() {
        return mContext;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public static BleConfig config() {
        return bleConfig;
    }

    /**
     * Adding a listener that is already present is logged and ignored, so each listener receives
     * each event once.
     */
    public void registerListener(IBaseListener l) {
        if (!mListener.contains(l)) {
            Logger.i(TAG, "registerListener " + l.getClass());
            mListener.add(l);
        } else {
            Logger.w(TAG, l.getClass() + " has been registered");
        }
    }

    /**
     * Removing a listener that is not present is only logged.
     */
    public void unregisterListener(IBaseListener l) {
        if (mListener.contains(l)) {
            Logger.i(TAG, "unregisterListener " + l.getClass());
            mListener.remove(l);
        } else {
            Logger.w(TAG, l.getClass() + " has been unregistered");
        }
    }

    /**
     * 获取连接状态
     */
    public int getConnectState() {
        // A new `Throwable` is logged with the value so the log carries the caller's stack trace.
        // The returned value is a `BluetoothProfile` `STATE_*` constant.
        Logger.e("SmartBlegetConnectState:mBleState = " + mBleState, new Throwable());
        return mBleState;
    }

    /**
     * Clears the saved device first, then removes the bond. An exception from `removeBond` becomes
     * a failed future instead of being thrown.
     */
    public Future<Void> removeBond() {
        setBluetoothLeDevice(null);

        try {
            Logger.i(TAG, "Removing bonding for " + (mDevice != null ? mDevice.getAddress() : "null"));
            mDevice.removeBond();
        } catch (Exception e) {
            Logger.e(TAG, "Removing bond failed : " + e);
            return FutureUtils.error(e);
        }

        // The returned future completes according to `waitForUnbonded`, bounded by
        // `DFU_UNBOND_TIMEOUT`.
        return mDevice.waitForUnbonded(DFU_UNBOND_TIMEOUT);
    }

    /**
     * Full local teardown. It cancels pending handler tasks such as the delayed adapter-on event,
     * releases the device and forces the state to disconnected, so a later `connect` starts from
     * scratch.
     */
    public void close() {
        btStatus.postValue(false);
        Logger.e("SmartBleclose begin!", "close");
        mHandler.removeCallbacksAndMessages(null);
        if (mDevice != null) {
            // Works on a local copy so that `mDevice` can be cleared while disconnect and
            // unregister still reach the old object.
            GattDevice device = mDevice;
            device.disconnect(BluetoothGatt.GATT_SUCCESS);
            device.unregisterListener(mDeviceListener);
            mDevice = null;
        }
        // Listeners hear `onDisconnected` here only if the session had become ready.
        if (mIsReady) {
            mIsReady = false;
            for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                IBaseListener client = (IBaseListener) iterator.next();
                if (client instanceof AConnectionListener) {
                    ((AConnectionListener) client).onDisconnected();
                }
            }
        }
        mBleState = BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * Applies to the current device immediately, if there is one.
     */
    public void setDebugMode(boolean isDebug) {
        mIsDebugEnabled = isDebug;
        if (mDevice != null) {
            mDevice.setDebugMode(mIsDebugEnabled);
        }
    }


//------------------------------------------------------------------------------
//for protocal
//------------------------------------------------------------------------------

    private void onConnectedReady() {
        // Makes sure the protocol object exists before notifications are enabled and start
        // arriving in `onCharacteristicChanged`.
        bindProtocol();
        Logger.i(TAG, "onConnectedReady:mDevice = " + mDevice);
        // If the device was dropped, a `GattDevice` object is rebuilt from the saved address. Its
        // address is upper-cased as in `doConnectInner`.
        if (mDevice == null) {
            BluetoothLeDevice tempBleDevice = BluetoothLeDeviceStorage.loadDevice(mContext);
            BluetoothDevice tempRemoteDevice = null;
            if (tempBleDevice != null && !tempBleDevice.getAddress().isEmpty()) {
                tempRemoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(tempBleDevice.getAddress().toUpperCase());
            } else {
                Logger.e(TAG, "onConnectedReady:tempBleDevice = null or getAddress is null.");
            }
            if (tempRemoteDevice != null) {
                mDevice = new GattDevice(mContext, tempRemoteDevice, mToolongTimeCb);
            } else {
                Logger.e(TAG, "onConnectedReady:tempRemoteDevice = null.");
            }
        }
        if (mDevice != null) {
            // The notify characteristic is the readiness test. Only then does `btStatus` turn true
            // and listeners hear `onConnected`; otherwise the link is closed.
            if (mDevice.hasGattCharacteristic(UUIDStorage.getSerice(),
                    UUIDStorage.getNotiCharUUID())) {
                btStatus.postValue(true);
                // Notifications are enabled on both the protocol characteristic and the HRV
                // characteristic. `onCharacteristicChanged` separates the two.
                mDevice.setNotification(UUIDStorage.getSerice(), UUIDStorage.getNotiCharUUID());
                mDevice.setNotification(UUIDStorage.getSerice(), UUIDStorage.getHrvUUID());
                mIsReady = true;
                for (Iterator iterator = mListener.iterator(); iterator.hasNext(); ) {
                    IBaseListener client = (IBaseListener) iterator.next();
                    if (client instanceof AConnectionListener) {
                        ((AConnectionListener) client).onConnected();
                    }
                }
            } else {
                Logger.e(TAG, "hasGattCharacteristic == null");
                // Closing without the characteristic resets the state and `btStatus`, and releases
                // the device.
                close();
            }
        } else {
            Logger.e(TAG, "onConnectedReady:mDevice == null.");
        }

    }

    /**
     * Builds the protocol once and wires in the notification listener and device manager only at
     * creation. Later calls do nothing.
     */
    private void bindProtocol() {
        if(mAlvalinDeviceProtocal==null) {
            mAlvalinDeviceProtocal = new AlvalinDeviceProtocal();
            mAlvalinDeviceProtocal.setNofiticationListener(mNotificationListener);
            mAlvalinDeviceProtocal.setBleDeviceManager(mBleDeviceManager);
        }
    }

    public void setFunction(IPaceProtocal protocal) {
    }
}
