/*
 * Drives the watch firmware page through the app's own screens. Setup logs in, saves the device
 * name, resets the shared watch version and binds the services. Each test then opens the page,
 * waits for it to read the watch's version and taps the firmware row. When the watch is behind the
 * server, the offer popup shows both versions, and tapping update downloads the package and pushes
 * it to the watch; when the watch is level, only a toast appears. The page's private popup,
 * presenter and progress window are read by reflection through field, and tearDown releases the
 * transfer before unbinding the watch.
 */
package com.health.yanhe.mine.ota;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.mine.ota.WatchPages.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.yanhe.bletransfer.FileInfo;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import standin.watch.Watch;

/**
 * The watch page (BohaiOTAActivity, opened as MineFrag opens it) checking the stand-in server for
 * firmware newer than the watch's, on a Y0062 watch, for which the server's update is forced.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends StandInTestBase {

    /**
     * Bound in setup; each test sets its firmware and reads the files it received.
     */
    private Watch watch;

    @Override
    @Before
    public void startServer() throws Exception {
        super.startServer();
        watch = ScreenTestSupport.bindWatch();
        loginByPhone("13800000009");
        SharedPreferencesHelper.put(context, "deviceName", "Y0062 0001");
        // Reset so openPage's wait for a non-zero version ends only once this test's page has read
        // the watch; a value left by an earlier test would end that wait at once.
        GlobalObj.watchVersion = 0;
        WatchPages.bindServices();
    }

    @After
    public void tearDown() {
        WatchPages.releaseTransfer();
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void newerFirmwareIsDownloadedAndSentToTheWatch() throws Exception {
        watch.setFirmware(11050400);
        BohaiOTAActivity page = openPage();

        tap(page.findViewById(R.id.rl_watch_ota));
        // offer returns null until the page has built its popup, so the null check comes first;
        // the wait ends once the popup is showing.
        runUntil(() -> offer(page) != null && offer(page).isShowing());
        TextView current = offer(page).getContentView().findViewById(R.id.tv_current_version);
        TextView latest = offer(page).getContentView().findViewById(R.id.tv_new_last_version);
        // 11050400 is the version set on the watch above and 11060000 the server's newer one, in
        // the page's wording.
        assertEquals("Current version: 11050400", current.getText().toString());
        assertEquals("New version: 11060000", latest.getText().toString());

        tap(offer(page).getContentView().findViewById(R.id.btn_update_now));
        // Both must hold, because the watch holding a file does not by itself show that the
        // presenter, read through its private mPresenter, has reached its push-success state.
        runUntil(() -> !watch.files().isEmpty() && ((BaseDFUPresenter) field(page, "mPresenter")).getState() == BaseDFUPresenter.OTA_STATE_FILE_PUSH_SUCCESS);

        // The page saves the downloaded package here, and the bytes the watch received must match
        // it exactly.
        File download = new File(context.getCacheDir(), "BandManager/BohaiROMUpgrade/ota_package.bin");
        // Each entry the watch records is an array; as read here, index 1 holds the file type and
        // index 3 the file's bytes.
        List<Value> file = watch.files().get(0).asArrayValue().list();
        assertEquals(FileInfo.OTA_FILE_TYPE, file.get(1).asIntegerValue().asInt());
        assertArrayEquals(Files.readAllBytes(download.toPath()), file.get(3).asBinaryValue().asByteArray());
        // the progress window went to the end before the page asked for the restart
        Object progress = field(page, "myProgressBar");
        assertEquals("100%", ((TextView) field(progress, "tvPercent")).getText().toString());
    }

    @Test
    public void anUpToDateWatchIsToldSo() throws Exception {
        // Equal to the server's latest version, so nothing newer is on offer.
        watch.setFirmware(11060000);
        BohaiOTAActivity page = openPage();

        tap(page.findViewById(R.id.rl_watch_ota));
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The watch has the latest firmware", ShadowToast.getTextOfLatestToast());
        // No popup was ever built, and no file reached the watch.
        assertEquals(null, offer(page));
        assertTrue(watch.files().isEmpty());
    }

    /** As MineFrag opens it, once the watch's version is read. */
    private BohaiOTAActivity openPage() {
        BohaiOTAActivity page = ScreenTestSupport.open(BohaiOTAActivity.class,
                new Intent(context, BohaiOTAActivity.class).putExtra("otaChannel", "mywatch"));
        // Returns only after the page has replaced the 0 written in setup with the watch's
        // version.
        runUntil(() -> GlobalObj.watchVersion != 0);
        return page;
    }

    private static PopupWindow offer(BohaiOTAActivity page) {
        // Null until the page first builds its offer popup.
        return field(page, "popupWindow");
    }

    /**
     * Reads a private field by name, walking from the owner's class up through its superclasses so
     * that fields declared in a base class are found too; the nearest declaration wins when a name
     * repeats. An unknown name ends the test with an AssertionError, and because the cast is
     * unchecked, a wrong expected type fails with a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(name)) {
                        field.setAccessible(true);
                        return (T) field.get(owner);
                    }
                }
            }
            throw new NoSuchFieldException(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
