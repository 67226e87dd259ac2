/*
 * Drives two manifest receivers by broadcasting to the Robolectric application and reading what
 * they leave behind. tap() sends a notification-opened broadcast carrying an extras string and
 * returns the next started activity, or null. bond() broadcasts a bond-state change for a named
 * device, and logged() collects the messages logged under the receiver class's simple name. Both
 * helpers idle before returning, so each receiver has run before anything is read.
 */
package com.health.yanhe.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.health.yanhe.BluetoothConnectActivityReceiver;
import com.health.yanhe.MainActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.ota.BohaiOTAActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * A tapped push notification (PushMessageReceiver) and the watch's pairing broadcasts
 * (BluetoothConnectActivityReceiver), delivered as Android delivers them to the app's manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedPushOpensMainOrTheFirmwareScreen() {
        // Empty extras open MainActivity.
        Intent opened = tap("");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // a receiver has no task of its own to start a screen in
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // cmd 106 opens the firmware screen with otaChannel "jpush".
        opened = tap("{\"cmd\":106,\"name\":\"WATCH_OTA_INFO\"}");
        assertEquals(BohaiOTAActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("jpush", opened.getStringExtra("otaChannel"));

        // cmd 109 starts no screen.
        assertNull(tap("{\"cmd\":109}"));
    }

    @Test
    public void bondingWithTheWatchIsLoggedOnlyForWatchesThatCancelIt() {
        bond("Yhe 55006 01", BluetoothDevice.BOND_BONDING);
        bond("Headset", BluetoothDevice.BOND_BONDING);
        // BOND_BONDING is 11. Only the first device logs, and the headset adds nothing.
        assertEquals(List.of("status =11", "cancelBondProcess=false"), logged());
    }

    //--------------------------------------------------------------------------

    /** The push service tells the app of a tap (the manifest's receiver); the screen it started, if any. */
    private Intent tap(String extras) {
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras));
        ScreenTestSupport.idle();
        // getNextStartedActivity consumes the intent, so each tap reads only its own.
        return shadowOf(app).getNextStartedActivity();
    }

    private void bond(String name, int state) {
        // The last address digit is the name length mod 10: 12 gives 2 and 7 gives 7, so the two
        // devices differ.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:0" + name.length() % 10);
        shadowOf(device).setName(name);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
        ScreenTestSupport.idle();
    }

    private static List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BluetoothConnectActivityReceiver.class.getSimpleName())) {
            out.add(item.msg);
        }
        return out;
    }
}
