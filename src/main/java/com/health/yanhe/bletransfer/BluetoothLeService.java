package com.health.yanhe.bletransfer;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alvalin.blecore.common.UUIDStorage;

import java.util.Locale;
import java.util.UUID;

/**
 * 类: BluetoothLeService <br>
 * 功能描述: 文件传输的蓝牙连接服务 <br>
 * A bound service holding the file-transfer GATT client to the watch: it connects by address,
 * discovers the services, switches notifications on and writes characteristics. What happens on
 * the link is broadcast in the app's package: disconnected, services discovered, a write done
 * (with its characteristic and status) and a notification (with its characteristic and data).
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    /**
     * The watch's file-transfer service: the app writes its frames on RX, the watch answers on TX.
     */
    public static final UUID TRANSFER_SERVICE = UUID.fromString("6a4e2001-8b2c-4f3d-9e5a-1c7b3d2f4e60");
    public static final UUID TRANSFER_RX_CHAR = UUID.fromString("6a4e2002-8b2c-4f3d-9e5a-1c7b3d2f4e60");
    public static final UUID TRANSFER_TX_CHAR = UUID.fromString("6a4e2003-8b2c-4f3d-9e5a-1c7b3d2f4e60");

    public static final String ACTION_GATT_DISCONNECTED = "com.health.yanhe.bletransfer.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.health.yanhe.bletransfer.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_WRITTEN = "com.health.yanhe.bletransfer.ACTION_DATA_WRITTEN";
    public static final String ACTION_DATA_AVAILABLE = "com.health.yanhe.bletransfer.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_UUID = "com.health.yanhe.bletransfer.EXTRA_UUID";
    public static final String EXTRA_STATUS = "com.health.yanhe.bletransfer.EXTRA_STATUS";
    public static final String EXTRA_DATA = "com.health.yanhe.bletransfer.EXTRA_DATA";

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private volatile BluetoothGatt mBluetoothGatt;
    private volatile int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * Callbacks of a client that was closed are not this service's any more.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != mBluetoothGatt) {
                return;
            }
            Log.d(TAG, "onConnectionStateChange status " + status + " state " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = BluetoothProfile.STATE_CONNECTED;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBluetoothGatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            } else {
                Log.w(TAG, "onServicesDiscovered status " + status);
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (gatt != mBluetoothGatt) {
                return;
            }
            broadcast(new Intent(ACTION_DATA_WRITTEN)
                    .putExtra(EXTRA_UUID, characteristic.getUuid().toString())
                    .putExtra(EXTRA_STATUS, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt != mBluetoothGatt || characteristic.getValue() == null) {
                return;
            }
            // Copied now: the next notification overwrites the characteristic's value.
            broadcast(new Intent(ACTION_DATA_AVAILABLE)
                    .putExtra(EXTRA_UUID, characteristic.getUuid().toString())
                    .putExtra(EXTRA_DATA, characteristic.getValue().clone()));
        }
    };

    private void broadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public boolean initialize() {
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = manager != null ? manager.getAdapter() : null;
        }
        return mBluetoothAdapter != null;
    }

    /**
     * Connects a new client to the watch at address, closing any earlier one; services are
     * discovered once it is up. Returns false when Bluetooth is off or the address is unusable.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled() || address == null) {
            Log.w(TAG, "connect: Bluetooth not ready or no address");
            return false;
        }
        close();
        BluetoothDevice device;
        try {
            // getRemoteDevice takes upper-case addresses only.
            device = mBluetoothAdapter.getRemoteDevice(address.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "connect: bad address " + address);
            return false;
        }
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }
        if (mBluetoothGatt == null) {
            mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
            return false;
        }
        return true;
    }

    /**
     * Disconnects and releases the client without a broadcast, as a closed client hears nothing
     * more.
     */
    public void close() {
        BluetoothGatt gatt = mBluetoothGatt;
        mBluetoothGatt = null;
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public BluetoothGattService getService(UUID uuid) {
        BluetoothGatt gatt = mBluetoothGatt;
        return gatt != null ? gatt.getService(uuid) : null;
    }

    /**
     * Switches notifications of a characteristic on or off, locally and on the watch through its
     * Client Characteristic Configuration descriptor.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null || !gatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUIDStorage.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Writes value with response; ACTION_DATA_WRITTEN follows once the watch took it. Values
     * longer than the link's MTU go as a long write.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null || characteristic == null || mConnectionState != BluetoothProfile.STATE_CONNECTED) {
            return false;
        }
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }
}
