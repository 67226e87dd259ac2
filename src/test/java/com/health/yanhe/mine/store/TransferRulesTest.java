/*
 * Tests MainTransferManagerV2 directly, without a page. Setup binds the services, makes a Watch
 * advertise at ADDRESS and initialises the manager. send then repeats the presenter's steps: it
 * connects the pipe and waits for Heard's connected flag before it starts the transfer. Heard
 * records what the manager reports, so each test waits on its flags, reads its progress list and
 * error code, and then checks what the watch stored. Content is seeded random bytes written to the
 * app's cache, and tearDown closes and uninitialises the manager before the next test's init.
 */
package com.health.yanhe.mine.store;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.health.yanhe.bletransfer.ErrorCode;
import com.health.yanhe.bletransfer.FileInfo;
import com.health.yanhe.bletransfer.MainTransferManagerV2;
import com.health.yanhe.bletransfer.TransferStateListener;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.ota.WatchPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.watch.Watch;

/**
 * The rules of the file transfer that sends dials and firmware, as DialOTAPresenter drives it:
 * how a file is split, how a transfer cut off goes on, and which error ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {

    private static final String ADDRESS = "C0:FF:EE:00:00:02";

    private Application app;
    private Watch watch;
    private final Heard heard = new Heard();

    /** What DialOTAPresenter's transfer listener hears. */
    static class Heard implements TransferStateListener {
        volatile boolean connected;
        volatile boolean disconnected;
        volatile boolean succeeded;
        volatile int error;
        final List<Long> sent = new CopyOnWriteArrayList<>();

        public void onConnected() {
            connected = true;
        }

        public void onDisconnected() {
            disconnected = true;
        }

        public void onError(int errorCode) {
            error = errorCode;
        }

        public void onSuccess(Object object) {
            succeeded = true;
        }

        public void onUpgradeProgress(int progress, long curSize, long maxSize) {
            // Only reports with a known total are kept, and each kept value is the byte count sent
            // so far.
            if (maxSize > 0) {
                sent.add(curSize);
            }
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchPages.bindServices();
        watch = new Watch("Yhe 0002", ADDRESS);
        watch.advertise();
        MainTransferManagerV2.getInstance().init();
    }

    @After
    public void tearDown() {
        WatchPages.releaseTransfer();
    }

    @Test
    public void aFileGoesOutInFramesOf512Bytes() throws Exception {
        byte[] content = bytes(1300);
        send(file("dial.bin", content));
        runUntil(() -> heard.succeeded || heard.error != 0);

        // 1300 bytes go out as 512, 512 and 276, so the running totals are 512, 1024 and 1300.
        assertEquals(List.of(512L, 1024L, 1300L), heard.sent);
        assertArrayEquals(content, watch.files().get(0).asArrayValue().list().get(3).asBinaryValue().asByteArray());
    }

    @Test
    public void aTransferCutOffGoesOnFromWhereTheWatchStopped() throws Exception {
        byte[] content = bytes(5000);
        File dial = file("dial.bin", content);
        send(dial);
        // The link is cut only after the first frame has gone, so the watch holds part of the
        // file.
        runUntil(() -> heard.sent.contains(512L));
        watch.dropLink();
        runUntil(() -> heard.disconnected);

        // DialOTAPresenter's retry: otaReset closes the transfer, onBleRetry starts it again
        MainTransferManagerV2.getInstance().close();
        // From here on, only the new transfer's progress counts.
        heard.sent.clear();
        send(dial);
        // the cut-off transfer's own failure may come in until the new one has begun
        runUntil(() -> !heard.sent.isEmpty() || heard.succeeded);
        // Reset after the new transfer has begun, so that the next wait and the final check see
        // only its outcome.
        heard.error = 0;
        runUntil(() -> heard.succeeded || heard.error != 0);

        assertEquals(0, heard.error);
        // the header's answer sends the app on from what the watch kept (the first frame at least)
        assertFalse(heard.sent.contains(512L));
        // 5000 bytes need ten frames, nine of 512 and one of 392, so the last total is 5000.
        assertEquals(5000L, (long) heard.sent.get(heard.sent.size() - 1));
        // One whole file: the resumed part was joined to what the watch already held.
        assertEquals(1, watch.files().size());
        assertArrayEquals(content, watch.files().get(0).asArrayValue().list().get(3).asBinaryValue().asByteArray());
    }

    @Test
    public void aMissingOrEmptyFileFailsBeforeAnythingIsSent() throws Exception {
        // Nothing was ever written to none.bin, so the file does not exist.
        send(new File(app.getCacheDir(), "none.bin"));
        runUntil(() -> heard.error != 0);
        assertEquals(ErrorCode.ERROR_FILE_NOT_EXIST, heard.error);

        // Cleared so that the second wait sees the empty file's own error.
        heard.error = 0;
        send(file("empty.bin", new byte[0]));
        runUntil(() -> heard.error != 0);
        assertEquals(ErrorCode.ERROR_FILE_SIZE, heard.error);
        assertFalse(heard.succeeded);
        assertTrue(watch.files().isEmpty());
    }

    //--------------------------------------------------------------------------

    /** DialOTAPresenter: startBleTransferService, startOtaTransferService, then startOta. */
    private void send(File dial) {
        MainTransferManagerV2 manager = MainTransferManagerV2.getInstance();
        manager.checkRomVersion("11050400");
        manager.switchType(MainTransferManagerV2.TYPE_BOHAI_BLE);
        manager.setMacAddress(ADDRESS);
        manager.setAutoTransfer(false);
        manager.setTransferFile(FileInfo.createWatchClockFileInfo(dial.getAbsolutePath(), 3));
        // Cleared so that the wait below is for this connection; a flag left from an earlier send
        // would let startTransfer run before the pipe is up.
        heard.connected = false;
        manager.setConnectPipeListener(heard);
        manager.connectPipe();
        runUntil(() -> heard.connected);
        // Started only after the pipe reports connected, as the presenter does.
        manager.startTransfer();
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        // Seeded with the size, so a given size always yields the same bytes and a failure repeats
        // the same way.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private File file(String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // The stream is closed before the file is returned, so the transfer reads every byte.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
