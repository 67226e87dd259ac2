/*
 * Sends a watch face file to the Watch through the MainTransferManagerV2 singleton and checks what
 * the watch stored and what the TransferStateListener heard. The transfer is started in the same
 * call order the dial page uses. setUp enables the shadow Bluetooth adapter and lets binding
 * BluetoothLeService return the real service's binder. It also makes the watch advertise and
 * writes 1500 seeded random bytes to a cache file. Tests poll Heard with runUntil until success or
 * an error code is set, and tearDown closes and uninitializes the singleton.
 */
package com.health.yanhe.bletransfer;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;

import com.alvalin.SmartBle;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.global.GlobalObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

import standin.watch.Watch;

/**
 * A watch face sent to the stand-in watch through the app's file transfer, started as the dial
 * page (DialOTAPresenter) starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialTransferTest {

    private static final String NAME = "Yhe 0001";
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private Application app;
    private Watch watch;
    private File dial;
    private byte[] content;
    private final Heard heard = new Heard();

    /** What the dial page's transfer listener hears. */
    static class Heard implements TransferStateListener {
        /**
         * The fields are volatile, so writes from whatever thread the transfer reports on are seen
         * by runUntil's checks.
         */
        volatile boolean connected;
        volatile boolean succeeded;
        /**
         * 0 means no error yet; the tests wait for it to turn nonzero.
         */
        volatile int error;
        volatile int progress;

        public void onConnected() {
            connected = true;
        }

        public void onDisconnected() {
        }

        public void onError(int errorCode) {
            error = errorCode;
        }

        public void onSuccess(Object object) {
            succeeded = true;
        }

        public void onUpgradeProgress(int progress, long curSize, long maxSize) {
            this.progress = progress;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before anything starts, so code that reads this static context finds the test
        // Application.
        GlobalObj.g_appContext = app;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // What the system does when the app binds its BluetoothLeService.
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Without this mapping, the shadow has no binder to hand back when BluetoothLeService is
        // bound.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        watch = new Watch(NAME, ADDRESS);
        watch.advertise();
        // Three data frames: 512, 512 and 476 bytes.
        content = new byte[1500];
        // Seed 7 makes the bytes the same on every run.
        new Random(7).nextBytes(content);
        dial = new File(app.getCacheDir(), "dial.bin");
        FileOutputStream out = new FileOutputStream(dial);
        out.write(content);
        out.close();
    }

    @After
    public void tearDown() {
        // As the dial page does when it is left: otaReset, then destroy.
        MainTransferManagerV2.getInstance().close();
        // The manager is a singleton, so without close and unInit its state would carry into the
        // next test.
        MainTransferManagerV2.getInstance().unInit();
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void sendsADialBesideTheProtocolLink() throws Exception {
        // Opens the protocol link first, so the transfer runs alongside it, as the final assertion
        // checks.
        SmartBle ble = ScreenTestSupport.connect(watch);

        startTransfer();
        runUntil(() -> heard.succeeded || heard.error != 0);
        assertEquals(0, heard.error);
        assertTrue(heard.succeeded);
        // Progress ends at 100 on success.
        assertEquals(100, heard.progress);
        List<Value> files = watch.files();
        assertEquals(1, files.size());
        List<Value> file = files.get(0).asArrayValue().list();
        assertEquals(FileInfo.WATCHFACE_TARGET_FILE_NAME, file.get(0).asStringValue().asString());
        assertEquals(FileInfo.DIAL_FILE_TYPE, file.get(1).asIntegerValue().asInt());
        // 3 is the number passed to createWatchClockFileInfo in startTransfer.
        assertEquals(3, file.get(2).asIntegerValue().asInt());
        assertArrayEquals(content, file.get(3).asBinaryValue().asByteArray());
        // The protocol's link carried the transfer beside it.
        assertTrue(ble.isConnect());
    }

    @Test
    public void aWatchWithoutRoomRefusesTheDial() {
        // 1000 free bytes cannot hold the 1500-byte dial, so the watch refuses it and stores
        // nothing.
        watch.setDiskFree(1000);
        startTransfer();
        runUntil(() -> heard.error != 0);
        assertEquals(ErrorCode.ERROR_WATCH_SPACE_MAX, heard.error);
        assertFalse(heard.succeeded);
        assertTrue(watch.files().isEmpty());
    }

    /**
     * DialOTAPresenter: onCreate, startBleTransferService, startOtaTransferService, and startOta
     * once the pipe is connected.
     */
    private void startTransfer() {
        MainTransferManagerV2 manager = MainTransferManagerV2.getInstance();
        manager.init();
        manager.checkRomVersion("1.0.180606");
        manager.switchType(MainTransferManagerV2.TYPE_BOHAI_BLE);
        manager.setMacAddress(ADDRESS);
        // With auto transfer off, connecting the pipe sends nothing; the file goes only on the
        // explicit startTransfer below.
        manager.setAutoTransfer(false);
        manager.setTransferFile(FileInfo.createWatchClockFileInfo(dial.getAbsolutePath(), 3));
        manager.setConnectPipeListener(heard);
        manager.connectPipe();
        // Waits for onConnected before starting, so startTransfer follows a connected pipe.
        runUntil(() -> heard.connected);
        manager.startTransfer();
    }
}
