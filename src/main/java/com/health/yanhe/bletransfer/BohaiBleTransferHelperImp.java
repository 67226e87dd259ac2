/*
 * Connects a file pipe to the watch and routes traffic both ways. init registers a receiver for
 * the BluetoothLeService broadcasts and binds that service. connectPipe connects it, or waits for
 * the bind if it is not done yet. When discovery finds the transfer service, mRxChar is set and
 * the listener hears onConnected. After that, sendFile hands frames to mTransferService, and the
 * receiver feeds RX write completions and TX answers back to it. mRxChar is the shared marker of a
 * usable pipe: it is cleared on disconnect, on loss of the service and in unInit.
 */
package com.health.yanhe.bletransfer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

/**
 * 类: BohaiBleTransferHelperImp <br>
 * 功能描述: 博海蓝牙文件传输 <br>
 * The Bluetooth pipe for files: binds BluetoothLeService, connects it to the watch whose address
 * MainTransferManagerV2 holds, finds the transfer service and hands each file to a
 * BleTransferService, which writes its frames on the RX characteristic. Write completions and the
 * watch's answers on TX go back to the transfer service; connection changes, progress, success
 * and errors go to the pipe listener.
 */
public class BohaiBleTransferHelperImp implements IBleTransferHelper {
    private static final String TAG = "BohaiBleTransferHelper";

    /**
     * Made once for the helper's whole life; disconnect and unInit reset it rather than replace
     * it.
     */
    private final ITransferService mTransferService = new BleTransferService();
    private Context mContext;
    private BluetoothLeService mBluetoothLeService;
    /**
     * Non-null only after both characteristics were found and TX notifications were switched on,
     * so isConnected and sendFile go by it.
     */
    private volatile BluetoothGattCharacteristic mRxChar;
    private volatile TransferStateListener mListener;
    private FileInfo mTransferFile;
    private boolean mBound;
    /**
     * connectPipe came before the service was bound: it connects once bound.
     */
    private boolean mConnectPending;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize is only logged; the connect that follows then returns false, and
            // the listener gets ERROR_CONNECTION_DISCONNECT.
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
            }
            // Replays a connectPipe call that came before the bind finished.
            if (mConnectPending) {
                mConnectPending = false;
                connectPipe();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
            // With the service gone, isConnected turns false and a later connectPipe waits for the
            // next bind.
            mRxChar = null;
        }
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions without this extra give null here; the constant-first equals below then
            // simply fails.
            String uuid = intent.getStringExtra(BluetoothLeService.EXTRA_UUID);
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                onServicesDiscovered();
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, "ACTION_GATT_DISCONNECTED");
                // The pipe is marked down and the transfer reset before the listener is told, so a
                // reconnect from onDisconnected starts clean.
                mRxChar = null;
                mTransferService.reset();
                if (mListener != null) {
                    mListener.onDisconnected();
                }
            } else if (BluetoothLeService.ACTION_DATA_WRITTEN.equals(action)) {
                // A failed write is not acknowledged: the transfer times out on it.
                if (BluetoothLeService.TRANSFER_RX_CHAR.toString().equals(uuid)
                        && intent.getIntExtra(BluetoothLeService.EXTRA_STATUS, -1) == BluetoothGatt.GATT_SUCCESS) {
                    mTransferService.setGATTWriteComplete();
                }
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                // Only TX answers with data reach the transfer; notifications from any other
                // characteristic are dropped.
                byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
                if (BluetoothLeService.TRANSFER_TX_CHAR.toString().equals(uuid) && data != null) {
                    mTransferService.otaCmdResponse(data);
                }
            }
        }
    };

    private final IProgressUpdateListener mProgressListener = new IProgressUpdateListener() {
        @Override
        public void onSuccess(Object data) {
            Log.d(TAG, "sent " + mTransferFile);
            if (mListener != null) {
                mListener.onSuccess(data);
            }
        }

        @Override
        public void onUpgradeProgress(int progress, long curPackageSize, long allPackageSize) {
            if (mListener != null) {
                mListener.onUpgradeProgress(progress, curPackageSize, allPackageSize);
            }
        }

        @Override
        public void onFailed(int errCode) {
            // The transfer's own code is mapped through ErrorCode.handleBleErrorCode before it
            // reaches the listener.
            notifyError(ErrorCode.handleBleErrorCode(errCode));
        }
    };

    /**
     * The pipe is up once the watch offers the transfer service: its answers are switched on and
     * the listener hears of it. A watch without it fails with ERROR_SERVICE_NOT_FOUND.
     */
    private void onServicesDiscovered() {
        BluetoothGattService service = mBluetoothLeService != null
                ? mBluetoothLeService.getService(BluetoothLeService.TRANSFER_SERVICE) : null;
        BluetoothGattCharacteristic rx = service != null ? service.getCharacteristic(BluetoothLeService.TRANSFER_RX_CHAR) : null;
        BluetoothGattCharacteristic tx = service != null ? service.getCharacteristic(BluetoothLeService.TRANSFER_TX_CHAR) : null;
        // The unguarded service call runs only when tx is non-null, and that needs
        // mBluetoothLeService to be non-null. A true result means the descriptor write was queued,
        // not yet done.
        if (rx == null || tx == null || !mBluetoothLeService.setCharacteristicNotification(tx, true)) {
            Log.e(TAG, "transfer service not found");
            if (mBluetoothLeService != null) {
                // Closing sends no ACTION_GATT_DISCONNECTED broadcast, so the listener hears only
                // the error below.
                mBluetoothLeService.close();
            }
            notifyError(ErrorCode.ERROR_SERVICE_NOT_FOUND);
            return;
        }
        // Set before onConnected, so a listener that calls sendFile from that callback finds the
        // pipe connected.
        mRxChar = rx;
        if (mListener != null) {
            mListener.onConnected();
        }
    }

    private void notifyError(int errorCode) {
        if (mListener != null) {
            mListener.onError(errorCode);
        }
    }

    @Override
    public void init(Context context) {
        // A second init does nothing; unInit clears mContext so that init can run again.
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_WRITTEN);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        // From TIRAMISU on, the receiver is registered as not exported. It still hears these
        // broadcasts because BluetoothLeService sends them to this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mGattUpdateReceiver, filter);
        }
        startTransferService();
    }

    @Override
    public void startTransferService() {
        if (!mBound) {
            // The service arrives later through onServiceConnected. A failed bind leaves mBound
            // false, so the next call tries again.
            mBound = mContext.bindService(new Intent(mContext, BluetoothLeService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void unbindService() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        mBluetoothLeService = null;
    }

    @Override
    public void setNewProtocal(boolean newProtoocal) {
        mTransferService.setNewCmdProtocal(newProtoocal);
    }

    @Override
    public void setConnectPipeListener(TransferStateListener listener) {
        mListener = listener;
    }

    @Override
    public void connectPipe() {
        // An open pipe is not reconnected; the listener just hears onConnected again.
        if (isConnected()) {
            if (mListener != null) {
                mListener.onConnected();
            }
            return;
        }
        if (mBluetoothLeService == null) {
            mConnectPending = true;
            return;
        }
        // connect closes any earlier client first. True only means the attempt began; onConnected
        // comes after service discovery, and a failure shows as ACTION_GATT_DISCONNECTED.
        if (!mBluetoothLeService.connect(MainTransferManagerV2.getInstance().getMacAddress())) {
            notifyError(ErrorCode.ERROR_CONNECTION_DISCONNECT);
        }
    }

    @Override
    public void reset() {
        mTransferService.reset();
    }

    @Override
    public boolean isConnected() {
        // All three must hold: the transfer service was found, the service is bound, and the link
        // is connected.
        return mRxChar != null && mBluetoothLeService != null
                && mBluetoothLeService.getConnectionState() == BluetoothProfile.STATE_CONNECTED;
    }

    @Override
    public void stopTransfer() {
        mTransferService.amOtaStop();
    }

    @Override
    public void startTransfer() {
        TaskManager.getInstance().startTransfer();
    }

    @Override
    public int getConnectState() {
        return mBluetoothLeService != null ? mBluetoothLeService.getConnectionState() : BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public void sendFile(FileInfo info) {
        // Recorded even when the send is refused, so the success log still names the last file
        // asked for.
        mTransferFile = info;
        if (!isConnected()) {
            notifyError(ErrorCode.ERROR_CONNECTION_DISCONNECT);
            return;
        }
        // The RX characteristic is handed over as it stands now; a later disconnect clears the
        // field but not this copy.
        mTransferService.amOtaStart(info, mBluetoothLeService, mRxChar, mProgressListener);
    }

    @Override
    public void setTransferFile(FileInfo transferFile) {
        mTransferFile = transferFile;
    }

    @Override
    public void unInit() {
        // The listener is dropped before the client closes, so teardown reports nothing. The
        // receiver is unregistered only if init ran.
        mTransferService.reset();
        mListener = null;
        mRxChar = null;
        mConnectPending = false;
        if (mBluetoothLeService != null) {
            mBluetoothLeService.close();
        }
        if (mContext != null) {
            mContext.unregisterReceiver(mGattUpdateReceiver);
            unbindService();
            mContext = null;
        }
    }
}
