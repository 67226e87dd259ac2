/*
 * Drives MineWatchActivity under Robolectric against a local server and a simulated watch, both
 * set up through ScreenTestSupport. Before each test, startServer logs in by phone, binds the
 * watch on the watch side and on the server, and seeds GlobalObj.sLxSnList; tearDown unbinds the
 * watch again. Tests open the screen through open(), find setting tiles in the grid by their title
 * text, and tap them through firstTap, which clears Utils' last-click time first. Results are read
 * from the screen's views, toasts, popups and dialogs, from the writes the watch recorded, and
 * from the server's bind status.
 */
package com.health.yanhe.mine.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alvalin.SmartBle;
import com.google.gson.JsonObject;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.ota.MineWatchActivity;
import com.health.yanhe.mine.ota.WatchPages;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.watch.Watch;

/**
 * The watch screen (MineWatchActivity): what the watch tells about itself, its setting tiles and
 * unbinding, against the stand-in watch and server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWatchTest extends StandInTestBase {
    /**
     * Name of the watch that ScreenTestSupport binds; bindStatus asks the server about this id.
     */
    private static final String WATCH = ScreenTestSupport.WATCH_NAME;

    /**
     * Simulated watch from bindWatch: tests set its firmware and battery before opening the screen
     * and read its recorded writes afterwards.
     */
    private Watch watch;

    @Override
    @Before
    public void startServer() throws Exception {
        // Must run first: it sets context and server, and loginByPhone below needs both.
        super.startServer();
        loginByPhone("13800138000");
        // The watch is bound first and the server is told afterwards, so the unbinding test can
        // start by asserting a bind status of 1.
        watch = ScreenTestSupport.bindWatch();
        ok(api().bind());
        // the server's list of watches with the newer tiles, fetched at login (HttpUtils.getSn)
        GlobalObj.sLxSnList.clear();
        // The list is static, so it is cleared first and holds only this entry whatever an earlier
        // test left; the tile titles asserted below are taken with this one-entry list.
        GlobalObj.sLxSnList.add("Yhe");
    }

    @After
    public void tearDown() {
        // JUnit runs a subclass's @After before the base class's stopServer, so the watch is
        // unbound while the server is still up, even after the unbinding test.
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void showsTheWatchFirmwareAndBattery() {
        // Set before open() so the first values the screen reads are these.
        watch.setFirmware(11050400);
        watch.setBattery(64);
        MineWatchActivity screen = open();

        // Both values arrive asynchronously after open(), so an assertion made straight away could
        // see empty text.
        ScreenTestSupport.runUntil(() -> text(screen, R.id.tv_battery).length() > 0
                && text(screen, R.id.tv_watch_version).length() > 0);
        assertEquals("Firmware version:11050400", text(screen, R.id.tv_watch_version));
        assertEquals("Battery: 64%", text(screen, R.id.tv_battery));
        // The grid's titles in order; tile() finds a tile by its place in this same list.
        assertEquals("[Watch faces, Sync phone time, Notifications, Firmware update, Unbind]", tiles(screen).toString());
    }

    @Test
    public void aDoubleTapOnSyncTimeSetsTheWatchClockOnce() throws Exception {
        MineWatchActivity screen = open();
        // Taken before the tap so the sent time can be bounded from both sides: with before at
        // 1000 and the check at 1002, any sent value from 1000 to 1002 passes.
        long before = System.currentTimeMillis() / 1000;
        View syncTime = tile(screen, "Sync phone time");
        firstTap(syncTime);
        // The second click follows at once with the last-click time the first tap left, and the
        // single toast asserted below shows that it did not sync again.
        syncTime.performClick();

        ScreenTestSupport.runUntil(() -> ShadowToast.shownToastCount() > 0);
        // Idles once more after the first toast, so a second toast posted later would already be
        // counted.
        ScreenTestSupport.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Time synced to the watch", ShadowToast.getTextOfLatestToast());
        // the watch's clock as it holds it: [0, zone offset, seconds]
        List<Value> time = watch.lastWrite(0x06).asArrayValue().list();
        // The offset is taken at the current instant, so daylight saving is included; at UTC+8 it
        // is 28800000 ms, and the watch must hold 28800.
        assertEquals(java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000,
                time.get(1).asIntegerValue().asInt());
        long sent = time.get(2).asIntegerValue().asLong();
        assertTrue(sent >= before && sent <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void notificationsTileOpensTheSwitchesOnceAccessIsGiven() throws Exception {
        // Lists the app's notification service as an enabled listener in the secure settings, so
        // the screen finds notification access granted.
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.health.yanhe.service.NotificationMonitorService");
        MineWatchActivity screen = open();
        firstTap(tile(screen, "Notifications"));

        // Robolectric records started intents rather than launching them; the next one must target
        // NotificationMangerActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotificationMangerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firmwareUpdateTileOffersTheNewerFirmwareAndSendsIt() throws Exception {
        // a Y0062 watch, for which the server's catalogue has 11060000 (forced: sent once downloaded)
        SharedPreferencesHelper.put(context, "deviceName", "Y0062 0001");
        watch.setFirmware(11050400);
        // Paired with releaseTransfer in the finally block, so it is undone even when an assertion
        // fails or a wait gives up.
        WatchPages.bindServices();
        try {
            MineWatchActivity screen = open();
            // Waits until the watch's version is on screen, so the offer shows 11050400 as the
            // current version.
            ScreenTestSupport.runUntil(() -> text(screen, R.id.tv_watch_version).length() > 0);
            firstTap(tile(screen, "Firmware update"));

            // The offer appears only after the server's reply, so the test waits for a popup
            // before reading it.
            ScreenTestSupport.runUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
            View offer = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("Current version: 11050400", ((TextView) offer.findViewById(R.id.tv_current_version)).getText().toString());
            assertEquals("New version: 11060000", ((TextView) offer.findViewById(R.id.tv_new_last_version)).getText().toString());
            firstTap(offer.findViewById(R.id.btn_update_now));
            // Passes once the watch has received at least one file, i.e. once the firmware was
            // sent.
            ScreenTestSupport.runUntil(() -> !watch.files().isEmpty());
        } finally {
            WatchPages.releaseTransfer();
        }
    }

    @Test
    public void unbindingFreesTheWatchOnTheServerAndOnTheWatch() throws Exception {
        assertEquals(1, bindStatus());
        MineWatchActivity screen = open();
        firstTap(tile(screen, "Unbind"));
        // The confirmation dialog's OK button is found by its text through the recursive button()
        // search.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();

        // The screen finishes once unbinding is done, so the server, watch, preference and
        // connection checks below follow it.
        ScreenTestSupport.runUntil(screen::isFinishing);
        assertEquals(0, bindStatus());
        // the watch is told it is unbound (write_bind 0)
        assertEquals("[0]", watch.lastWrite(0x53).toJson());
        assertFalse(SharedPreferencesHelper.hasWatchId());
        assertFalse(SmartBle.getInstance().isConnect());
    }

    //--------------------------------------------------------------------------

    /** The screen as the watch entry of the "mine" page opens it. */
    private static MineWatchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWatchActivity.class);
        // The same extra that the "mine" page's watch entry sends.
        intent.putExtra("otaChannel", "mywatch");
        MineWatchActivity screen = Robolectric.buildActivity(MineWatchActivity.class, intent).setup().get();
        // Runs the main-looper work that setup() queued, so the views are filled in before the
        // test reads them.
        ScreenTestSupport.idle();
        return screen;
    }

    private int bindStatus() throws Exception {
        // ok() fails the test on any error reply, so only a success is parsed; its status is 1
        // while bound and 0 after unbinding.
        JsonObject data = ok(api().getBindStatus(WATCH)).getData().getAsJsonObject();
        return data.get("status").getAsInt();
    }

    private static String text(MineWatchActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> tiles(MineWatchActivity screen) {
        GridView grid = screen.findViewById(R.id.gv_view);
        List<String> titles = new ArrayList<>();
        // Only the grid's current child views are read, so the list holds the tiles that have been
        // laid out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View tile(MineWatchActivity screen, String title) {
        GridView grid = screen.findViewById(R.id.gv_view);
        // A title that is not shown gives an index of -1, for which getChildAt returns null.
        return grid.getChildAt(tiles(screen).indexOf(title));
    }

    /** A tap long after any earlier one (Utils.isFastClick keeps the time of the last). */
    private static void firstTap(View view) throws Exception {
        // The field is static, so it is read through reflection and set with a null target; 0
        // places the last click long before this one.
        Field last = Utils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        ScreenTestSupport.idle();
    }

    private static Button button(View root, String text) {
        // contentEquals compares the button's CharSequence text without converting it; a
        // depth-first search returns the first match and null when none is found.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
