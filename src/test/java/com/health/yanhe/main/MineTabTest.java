/*
 * Drives the main screen's third tab under Robolectric with a paused looper, so each step is
 * followed by an idle or a runUntil wait before anything is checked. Each test logs in through
 * MineScreens, opens MainActivity, selects tab index 2 and looks the MineFrag up among the
 * attached fragments. Rows are found by title after the list is laid out by hand, and the hidden
 * server-address dialog is opened by repeated taps on the About row.
 */
package com.health.yanhe.main;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.health.yanhe.MainActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.MineFrag;
import com.health.yanhe.login.LoginActivity;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhe.mine.ota.BohaiOTAActivity;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The mine tab: the user and the watch, a row's screen, the hidden server address dialog, log out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTabTest extends MineScreens {

    @Test
    public void showsTheUserAndWatchAndStoresTheServerAddress() throws Exception {
        String mobile = "13800000021";
        login(mobile);
        ScreenTestSupport.bindWatch();
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ScreenTestSupport.idle();
        // Starts from whatever fragment holds the container, then takes any MineFrag the manager
        // holds instead; if there were several, the last one in the list wins.
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.main_frag_container);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFrag) {
                mine = f;
            }
        }
        View root = mine.getView();
        String user = serverUser().getNickName();
        // The expected name is the server's nickname, or the mobile number when that nickname is
        // null or empty; runUntil keeps running the looper until the name view matches.
        runUntil(() -> (user == null || user.isEmpty() ? mobile : user).equals(((TextView) root.findViewById(R.id.tv_name)).getText().toString()));

        RecyclerView list = root.findViewById(R.id.rv_list);
        // A RecyclerView creates its row views only during layout, so the list is measured and
        // laid out at a fixed 1080 x 4000 px; without this row() finds no children and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View watchRow = row(list, main.getString(R.string.my_watch));
        assertEquals(ScreenTestSupport.WATCH_NAME, ((TextView) watchRow.findViewById(R.id.tv_watch_sn)).getText().toString());
        watchRow.performClick();
        assertEquals(BohaiOTAActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View about = row(list, main.getString(R.string.about));
        // One host yields both stored addresses: the HTTP one gets port 8093 and a trailing slash,
        // the socket one a ws scheme and port 8099, as the two asserts below trace for 10.0.2.2.
        enterAddress(about, "10.0.2.2");
        assertEquals("http://10.0.2.2:8093/", MMKVUtils.decodeString("debugUrl"));
        assertEquals("ws://10.0.2.2:8099", MMKVUtils.decodeString("socketDebugUrl"));

        // the production server's socket carries the token over TLS
        enterAddress(about, "pro");
        assertEquals("wss://im.vendor-prod.example", MMKVUtils.decodeString("socketDebugUrl"));

        // The dialog's other button clears both keys; emptyToNull lets the check pass whether the
        // store then returns null or an empty string.
        ConnectTest.click(openAddressDialog(about), "还原");
        assertNull(emptyToNull(MMKVUtils.decodeString("debugUrl")));
        assertNull(emptyToNull(MMKVUtils.decodeString("socketDebugUrl")));
    }

    /** Five quick taps on "About" open the hidden server address dialog. */
    private static Dialog openAddressDialog(View about) {
        // The five taps run back to back with no idling between them, and the looper is run only
        // afterwards so the dialog can appear.
        for (int i = 0; i < 5; i++) {
            about.performClick();
        }
        ScreenTestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void enterAddress(View about, String address) {
        // Types into the first EditText found breadth-first in the dialog, then confirms with the
        // button carrying that label.
        Dialog dialog = openAddressDialog(about);
        ((EditText) first(dialog.getWindow().getDecorView(), EditText.class)).setText(address);
        ConnectTest.click(dialog, "确定");
    }

    @Test
    public void logOutEndsAtLoginWithTheTokenGone() throws Exception {
        login("13800000022");
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ScreenTestSupport.idle();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFrag) {
                list = f.getView().findViewById(R.id.rv_list);
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        row(list, main.getString(R.string.logout)).performClick();
        ScreenTestSupport.idle();
        ConnectTest.click(ShadowDialog.getLatestDialog(), main.getString(R.string.sure));
        runUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The default of "" makes this pass whether logging out removed the token key or wrote an
        // empty token.
        assertEquals("", SharedPreferencesHelper.get(main, "auth_token", ""));
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() throws Exception {
        login("13800000023");
        // Built directly rather than through open(), since recreate() needs the controller; it is
        // not in the list that restart() closes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ScreenTestSupport.idle();

        main.recreate();
        ScreenTestSupport.idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // A restored fragment left visible beside a newly added one would make this count two.
            if (f.getId() == R.id.main_frag_container && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /**
     * Looks only at the list's attached children, so a row outside the laid-out 4000 px is not
     * found; contentEquals compares the title with any CharSequence the view holds.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Breadth-first search with a list used as a queue: the root is checked first, then each level
     * in child order, so the shallowest match wins; throws when none matches.
     */
    private static View first(View view, Class<?> type) {
        List<View> all = new ArrayList<>();
        all.add(view);
        while (!all.isEmpty()) {
            View v = all.remove(0);
            if (type.isInstance(v)) {
                return v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    all.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
