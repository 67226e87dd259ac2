/*
 * Tests the dial store, install and dial pages against the server's catalogue and a Watch bound
 * through the app's transfer, reaching the screens as a user would. RecyclerView rows are laid out
 * and read as text, dialog buttons are found by their label, and popup items are found among the
 * window manager's root views. Each test logs in and binds the services in setup, then opens a
 * page, taps, and waits with runUntil for the watch's recorded files or writes and for
 * WatchDataManger's shared lists to change. Install pages are opened from Intents carrying a
 * catalogue dial and closed one at a time through their lifecycle.
 */
package com.health.yanhe.mine.store;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.mine.ota.WatchPages.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.health.yanhe.bletransfer.FileInfo;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.ota.WatchPages;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.watch.Watch;

/**
 * The dial screens on the stand-in server's catalogue (Classic, Sport, Pointer and Digital at
 * watch positions 1 to 4) and the stand-in watch, whose dials sit at their positions.
 */
@RunWith(RobolectricTestRunner.class)
public class DialScreensTest extends StandInTestBase {

    private Watch watch;

    @Override
    @Before
    public void startServer() throws Exception {
        super.startServer();
        watch = ScreenTestSupport.bindWatch();
        loginByPhone("13800000008");
        WatchPages.bindServices();
    }

    @After
    public void tearDown() {
        WatchPages.releaseTransfer();
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void theStoreListsTheServersDialsAndMarksThoseOnTheWatch() {
        // Sport, the dial at position 2, is the one dial already on the watch.
        watch.installDial(2, 2);
        DialManagerActivity page = ScreenTestSupport.open(DialManagerActivity.class,
                new Intent(context, DialManagerActivity.class));
        // Store is the first fragment and Mine the second; four catalogue rows and one installed
        // row show that both lists have loaded.
        runUntil(() -> rows(list(page, 0)).size() == 4 && rows(list(page, 1)).size() == 1);

        List<List<String>> store = rows(list(page, 0));
        assertEquals("Classic", store.get(0).get(0));
        assertEquals("Digital", store.get(3).get(0));
        // The flags follow the store's order of Classic, Sport, Pointer and Digital, so only
        // Sport, the dial on the watch, shows its installed mark.
        runUntil(() -> local(list(page, 0)).equals(List.of(false, true, false, false)));
        assertEquals("Sport", rows(list(page, 1)).get(0).get(0));

        // a tap on a store dial opens its install page through the app's route
        tap(list(page, 0).getChildAt(0));
        // The route starts the install page through the application, so the started Intent is read
        // from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialInstallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Classic", next.<WatchDialBean>getParcelableExtra("dial_bean").getName());
    }

    @Test
    public void aDialIsInstalledWithProgressAndSavedToMineThenSetAsTheFace() {
        // Classic, at position 1, is on the watch before Pointer, catalogue(3), is installed.
        watch.installDial(1, 1);
        ActivityController<DialInstallActivity> controller = openDial(catalogue(3));
        DialInstallActivity page = controller.get();
        tap(page.binding.btnInstall);
        runUntil(() -> !watch.files().isEmpty() && page.dialBean.isLocal());

        List<Value> file = watch.files().get(0).asArrayValue().list();
        assertEquals(FileInfo.DIAL_FILE_TYPE, file.get(1).asIntegerValue().asInt());
        // The page downloads the dial to this cache file, and the watch's copy must match it byte
        // for byte.
        File download = new File(context.getCacheDir(), "dial.bin");
        try {
            assertArrayEquals(Files.readAllBytes(download.toPath()), file.get(3).asBinaryValue().asByteArray());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The progress bar ends at 100 and is hidden once the install has finished.
        assertEquals(100, page.binding.progressbarSync.getProgress());
        assertEquals(View.GONE, page.binding.progressbarSync.getVisibility());
        // Lets the page's pending main-thread work run before the button's new label is read.
        idle();
        assertEquals("Set as current dial", page.binding.btnInstall.getText().toString());
        List<WatchDialBean> mine = WatchDataManger.getInstance().localListData.getValue();
        // Only the new dial is in Mine, because bindServices emptied the shared list and Classic,
        // although it is on the watch, was never added.
        assertEquals(1, mine.size());
        assertEquals("Pointer", mine.get(0).getName());
        // The watch now reports Pointer at 3 and the earlier Classic at 1.
        assertEquals(List.of(3, 1), readWatchDials());

        // the installed dial becomes the watch face
        tap(page.binding.btnInstall);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        press(ShadowDialog.getLatestDialog(), "OK");
        // Identity check: the shared current dial must be the page's own bean, not an equal copy.
        runUntil(() -> WatchDataManger.getInstance().currentDial.getValue() == page.dialBean);
        // The watch's last write on 0x59 carries Pointer's position, 3.
        assertEquals("[3]", watch.lastWrite(0x59).toJson());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        close(controller);
    }

    @Test
    public void aWatchOutOfRoomIsOfferedAFormat() {
        // Too little free room on the watch for a catalogue dial, so the page asks before sending
        // anything.
        watch.setDiskFree(10);
        ActivityController<DialInstallActivity> page = openDial(catalogue(4));
        tap(page.get().binding.btnInstall);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Nothing was sent, and the progress bar never appeared.
        assertTrue(watch.files().isEmpty());
        assertEquals(View.GONE, page.get().binding.progressbarSync.getVisibility());

        press(ShadowDialog.getLatestDialog(), "Format");
        runUntil(() -> watch.lastWrite(0x23) != null);
        // The Format button leads to a write on 0x23 carrying 0.
        assertEquals("[0]", watch.lastWrite(0x23).toJson());
        close(page);
    }

    @Test
    public void dialsAreSwitchedAndDeletedOnTheWatch() {
        watch.installDial(3, 3);
        watch.installDial(4, 4);
        // Fresh catalogue beans marked local, as Mine holds them; both go into the shared Mine
        // list before any page opens.
        WatchDialBean pointer = onWatch(catalogue(3));
        WatchDialBean digital = onWatch(catalogue(4));
        WatchDataManger.getInstance().localListData.setValue(new ArrayList<>(List.of(pointer, digital)));

        // the dial already on the watch face is not set again
        ActivityController<DialInstallActivity> page = openDial(pointer);
        tap(page.get().binding.btnInstall);
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This dial is already on the watch face", ShadowToast.getTextOfLatestToast());
        assertNull(watch.lastWrite(0x59));
        // nor deleted: the watch refuses, and the dial stays in Mine and on the watch
        ShadowToast.reset();
        tap(page.get().binding.ivMore);
        // The delete item belongs to the popup that ivMore opened, so it is found among the window
        // manager's root views.
        tap(popupItem(R.id.tv_del));
        press(ShadowDialog.getLatestDialog(), "OK");
        runUntil(() -> ShadowToast.getLatestToast() != null);
        // runUntil stops at the first toast, and idle lets the rest of the refusal's handling run
        // before the list is checked.
        idle();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // The delete request did reach the watch with Pointer's position; the watch refused it.
        assertEquals("[3]", watch.lastWrite(0x5A).toJson());
        // The same beans in the same order, so Mine was left untouched.
        assertEquals(List.of(pointer, digital), WatchDataManger.getInstance().localListData.getValue());
        assertTrue(pointer.isLocal());
        close(page);

        page = openDial(digital);
        tap(page.get().binding.btnInstall);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        press(ShadowDialog.getLatestDialog(), "OK");
        runUntil(() -> WatchDataManger.getInstance().currentDial.getValue() == digital);
        // Digital now replaces Pointer on the face, so the write on 0x59 carries 4.
        assertEquals("[4]", watch.lastWrite(0x59).toJson());
        close(page);

        // Pointer is no longer on the face: it can be deleted from its page
        page = openDial(pointer);
        tap(page.get().binding.ivMore);
        tap(popupItem(R.id.tv_del));
        press(ShadowDialog.getLatestDialog(), "OK");
        // Mine drops from two dials to one once the watch accepts the delete.
        runUntil(() -> WatchDataManger.getInstance().localListData.getValue().size() == 1);
        assertEquals("[3]", watch.lastWrite(0x5A).toJson());
        // Only Digital, at 4, is left on the watch.
        assertEquals(List.of(4), readWatchDials());
        close(page);
    }

    //--------------------------------------------------------------------------

    /** A dial of the server's list, as DialStoreFragment hands it to DialAdapter. */
    private static WatchDialBean catalogue(int pos) {
        List<WatchDialBean> dials;
        try {
            // Fetches the server's dial list afresh on each call through the base class's api and
            // list helpers, and any failure ends the test.
            dials = list(api().getWatchStore(), WatchDialBean.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (WatchDialBean dial : dials) {
            if (dial.getDialPos() == pos) {
                return dial;
            }
        }
        // A position with no catalogue dial ends the test.
        throw new AssertionError("no dial at " + pos);
    }

    private static WatchDialBean onWatch(WatchDialBean dial) {
        // Marks the bean as installed and returns that same bean, so the call can be used inline.
        dial.setLocal(true);
        return dial;
    }

    /** The Intent a tap on a store dial starts (the first test). */
    private ActivityController<DialInstallActivity> openDial(WatchDialBean dial) {
        Intent intent = new Intent(context, DialInstallActivity.class)
                .putExtra("dial_bean", dial)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup takes the page through create, start and resume, and idle then lets its startup
        // work finish before the test taps.
        ActivityController<DialInstallActivity> page = Robolectric.buildActivity(DialInstallActivity.class, intent).setup();
        idle();
        return page;
    }

    /** Back from the page: one dial page at a time, as the user goes. */
    private static void close(ActivityController<DialInstallActivity> page) {
        // Pause, stop and destroy in lifecycle order, then idle so that the work the destroy posts
        // finishes before the next page opens.
        page.pause().stop().destroy();
        idle();
    }

    private List<Integer> readWatchDials() {
        List<List<Integer>> got = new ArrayList<>();
        // Asks the watch for its dial list and keeps each answer; only the first answer is
        // returned.
        SmartBle.getInstance().getProtocal().readWatchClock().success(got::add);
        runUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    private static RecyclerView list(DialManagerActivity page, int tab) {
        // Fragments come in the order the manager holds them, and the tests use index 0 for the
        // store and 1 for Mine.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.rv_content);
    }

    /** Each row's texts, the list laid out as on a phone screen. */
    private static List<List<String>> rows(RecyclerView rv) {
        // Without an explicit measure and layout the RecyclerView has no children to read; an
        // exact 1080 by 1920 size gives it a phone screen, so only the rows that fit on it are
        // read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Depth-first, so a row's first text comes from the first TextView in its layout,
            // which the tests read as the dial's name.
            collect(rv.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static List<Boolean> local(RecyclerView rv) {
        // Called only for its layout pass, so the children exist before their marks are read.
        rows(rv);
        List<Boolean> local = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            local.add(rv.getChildAt(i).findViewById(R.id.iv_local).getVisibility() == View.VISIBLE);
        }
        return local;
    }

    private static void collect(View view, List<String> texts) {
        // A TextView is a leaf here: a Button, itself a TextView, adds its label and is not
        // searched further.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void press(Dialog dialog, String label) {
        // Searches the dialog's whole window, not only its content view, for the labelled button.
        View button = find(dialog.getWindow().getDecorView(), label);
        tap(button);
    }

    private static View find(View view, String label) {
        // Exact, case-sensitive label match; the first such button in depth-first order wins, and
        // null comes back when none matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the popup window on screen (QMUI's popups are PopupWindows). */
    @SuppressWarnings("unchecked")
    private static View popupItem(int id) {
        try {
            // WindowManagerGlobal keeps every root view added to a window, popups included, in its
            // private mViews list.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(instance);
            // Searched from the newest root back, so the most recently shown window's view is
            // found first.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = roots.get(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // No root view holds a view with that id.
        throw new AssertionError("no popup shows the view");
    }
}
