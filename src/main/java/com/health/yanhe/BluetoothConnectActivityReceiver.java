/*
 * Watches pairing broadcasts for devices whose name HttpUtils.needCancelBond accepts, and logs
 * pairing requests and bonding state. Two static helpers call BluetoothDevice's non-public methods
 * cancelBondProcess and removeBond by reflection and return their boolean results.
 */
package com.health.yanhe;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.Utils;

import java.lang.reflect.Method;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {
    private static final String TAG = BluetoothConnectActivityReceiver.class.getSimpleName();
    /**
     * Static, so one value is shared by all receiver instances. It is reset to false when a bond
     * enters the bonding state.
     */
    private static boolean success = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Devices with no name are skipped, since the name decides whether the device is handled.
        if (device.getName() != null) {
            if (HttpUtils.needCancelBond(device.getName())) {
                if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {

                    Log.d(TAG, "abortBroadcast =" + success);

                }
                if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    // Defaults to 0 when the extra is missing. No bond-state constant equals 0, so
                    // that case falls to the default branch.
                    int status = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                    Log.d(TAG, "status =" + status);
                    switch (status) {

                        case BluetoothDevice.BOND_BONDING:
                            // Returns early when Utils.isFastCancelBond reports true, which leaves
                            // success unchanged.
                            if (Utils.isFastCancelBond()) {
                                return;
                            }
                            success = false;
                            try {
                                Log.d(TAG, "cancelBondProcess=" + success);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        default:
                            break;
                    }
                }
            }

        }
    }

    /**
     * Finds the method by name with getMethod, which only sees public methods. A
     * NoSuchMethodException or a failed invoke passes to the caller through throws Exception.
     */
    public static boolean cancelBondProcess(Class<?> clazz, BluetoothDevice device)
            throws Exception {
        Method createBondMethod = clazz.getMethod("cancelBondProcess");
        createBondMethod.setAccessible(true);
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * Same reflective pattern as cancelBondProcess: it calls removeBond on btDevice and unboxes
     * the Boolean it returns.
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        removeBondMethod.setAccessible(true);
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }
}
