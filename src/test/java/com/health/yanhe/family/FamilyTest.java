/*
 * Runs the follow workflow between two log-ins, ANN and BOB, on the server that MineScreens
 * provides, by switching the logged-in user between steps. The first test follows through the
 * search screen, agrees from the messages screen, checks both lists, opens the health pages and
 * sets a remark. The other tests use API calls to set up a refused request or a revoked share,
 * then check the messages and empty health pages. The helpers page(), fragment() and row() find a
 * fragment by class, then lay out its RecyclerView at a fixed size so view holders exist before
 * rows are read.
 */
package com.health.yanhe.family;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.ui.BOHealthDataFragment;
import com.health.yanhe.family.ui.BPHealthDataFragment;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.health.yanhe.family.ui.MyFollowFragment;
import com.health.yanhe.family.ui.SleepHealthDataFragment;
import com.health.yanhe.family.ui.StepHealthDataFragment;
import com.health.yanhe.family.ui.XLHealthDataFragment;
import com.health.yanhe.mine.MineScreens;

import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Family: one user asks to follow another, who agrees in messages; both lists show it, a remark is
 * set and the followed user's health data shows. Then a refused request and deleting messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends MineScreens {
    /**
     * Phone numbers used both to log in and as the search text.
     */
    private static final String ANN = "13800000001";
    private static final String BOB = "13800000002";

    @Test
    public void followAgreedRemarkedAndHealthShown() {
        login(BOB);
        BloodPressure bp = new BloodPressure();
        // The reading's time is one minute ago, in seconds, so it counts as recent data for BOB.
        bp.setDayTimestamp(System.currentTimeMillis() / 1000 - 60);
        bp.setHighPressure(120);
        bp.setLowPressure(80);
        bp.setPulse(70);
        ok(RetrofitHelper.getApiService().uploadBloodPressure(Collections.singletonList(bp)));

        login(ANN);
        FamilyAttentionActivity home = open(FamilyAttentionActivity.class);
        tap(home, R.id.btn_add_follow);
        FamilySearchActivity search = next(home, FamilySearchActivity.class);
        // a number nobody has: the empty view
        type(search, R.id.et_search, "13899999999");
        tap(search, R.id.iv_search_btn);
        runUntil(() -> search.findViewById(R.id.gp_empty).getVisibility() == View.VISIBLE);
        type(search, R.id.et_search, BOB);
        tap(search, R.id.iv_search_btn);
        RecyclerView found = search.findViewById(R.id.rv_content);
        runUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(BOB, text(row(found, 0), R.id.tv_name));
        row(found, 0).findViewById(R.id.btn_cancle_follow).performClick();
        // After applying, the follow button's label changes to the "have applied" text.
        runUntil(() -> search.getString(R.string.have_applied).equals(text(row(found, 0), R.id.btn_cancle_follow)));

        // Bob sees the red dot, opens his messages from the menu and agrees
        login(BOB);
        FamilyAttentionActivity bobHome = open(FamilyAttentionActivity.class);
        // The pending request shows BOB a red dot on his family screen.
        runUntil(() -> bobHome.findViewById(R.id.iv_title_red).getVisibility() == View.VISIBLE);
        tap(bobHome, R.id.iv_kcal_more);
        // The menu opens as a popup window, so its content is read from the shadow's latest popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.cl_message).performClick();
        MessageActivity messages = next(bobHome, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_content_list);
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(messages.getString(R.string.apply_health_data), text(row(list, 0), R.id.tv_message));
        row(list, 0).findViewById(R.id.btn_agree).performClick();
        // After agreeing, the agree state is shown on the disagree button's label.
        runUntil(() -> messages.getString(R.string.agreed).equals(text(row(list, 0), R.id.btn_disagree)));
        // FollowMeFragment lists the users following BOB, which now includes ANN.
        RecyclerView followers = page(bobHome, FollowMeFragment.class);
        runUntil(() -> followers.getAdapter().getItemCount() == 1);
        assertEquals(ANN, text(row(followers, 0), R.id.tv_name));

        // Ann's list shows Bob; his page shows his blood pressure, and she names him
        login(ANN);
        FamilyAttentionActivity annHome = open(FamilyAttentionActivity.class);
        RecyclerView follows = page(annHome, MyFollowFragment.class);
        runUntil(() -> follows.getAdapter().getItemCount() == 1);
        row(follows, 0).performClick();
        FamilyHealthActivity health = next(annHome, FamilyHealthActivity.class);
        assertEquals(BOB, text(health, R.id.tv_name));
        View bpPage = fragment(health, BPHealthDataFragment.class).getView();
        // 120/80 is the reading BOB uploaded at the start.
        runUntil(() -> "120/80".equals(((TextView) bpPage.findViewById(R.id.card_content).findViewById(R.id.tv_left)).getText().toString()));

        // the other pages (heart rate, oxygen, steps, sleep) come up with no readings
        com.google.android.material.tabs.TabLayout tabs = health.findViewById(R.id.kcal_tab);
        // Selecting each later tab creates its page fragment, so fragment() can find
        // SleepHealthDataFragment afterwards.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            ScreenTestSupport.idle();
        }
        View sleepPage = fragment(health, SleepHealthDataFragment.class).getView();
        runUntil(() -> sleepPage.findViewById(R.id.gp_empty).getVisibility() == View.VISIBLE);

        tap(health, R.id.iv_kcal_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add).performClick();
        RemarkEditActivity remark = next(health, RemarkEditActivity.class);
        tap(remark, R.id.bt_confirm);
        assertEquals(remark.getString(R.string.remark_empty_tip), ShadowToast.getTextOfLatestToast());
        // A confirm with an empty remark only shows a toast and leaves the screen open.
        assertFalse(remark.isFinishing());
        type(remark, R.id.et_remark, "Dad");
        tap(remark, R.id.bt_confirm);
        runUntil(remark::isFinishing);
        // The remark screen finishes with result code 100; the result is then handed to the health
        // screen by hand with receiveResult.
        assertEquals(100, shadowOf(remark).getResultCode());
        shadowOf(health).receiveResult(remark.getIntent(), 100, shadowOf(remark).getResultIntent());
        assertEquals("Dad", text(health, R.id.tv_name));
        // The follow list row on the family screen also shows the new remark.
        runUntil(() -> "Dad".equals(text(row(follows, 0), R.id.tv_name)));
    }

    @Test
    public void refusedFollowThenMessagesDeleted() {
        // The user id returned by login is kept as a number and passed back as a string in the
        // follow request.
        int bob = Integer.parseInt(login(BOB).getUserId());
        login(ANN);
        // The request is made straight through the API as ANN, skipping the search screen.
        ok(RetrofitHelper.getApiService().follow(new FollowInfoRequest(String.valueOf(bob), null)));

        login(BOB);
        MessageActivity bobMessages = open(MessageActivity.class);
        RecyclerView bobList = bobMessages.findViewById(R.id.rv_content_list);
        runUntil(() -> bobList.getAdapter().getItemCount() == 1);
        row(bobList, 0).findViewById(R.id.btn_disagree).performClick();
        runUntil(() -> bobMessages.getString(R.string.refused).equals(text(row(bobList, 0), R.id.btn_disagree)));
        // After refusing, the agree button is hidden and the disagree label shows the refused
        // text.
        assertEquals(View.GONE, row(bobList, 0).findViewById(R.id.btn_agree).getVisibility());

        login(ANN);
        FamilyAttentionActivity home = open(FamilyAttentionActivity.class);
        // The family screen is opened and waited on until its add button shows, before the
        // messages screen opens.
        runUntil(() -> home.findViewById(R.id.btn_add_follow).isShown());
        MessageActivity messages = open(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_content_list);
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(messages.getString(R.string.refuse_follow_request), text(row(list, 0), R.id.tv_message));
        // A left swipe on the row deletes the message, which empties the list and shows the empty
        // view.
        ScreenTestSupport.swipeLeft(list, row(list, 0));
        runUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.gp_empty).getVisibility());
        // the server forgot it too
        assertTrue(ok(RetrofitHelper.getApiService().getMessage()).getListData(Object.class).isEmpty());
    }

    @Test
    public void revokedShareShowsEveryPageEmpty() {
        int bob = Integer.parseInt(login(BOB).getUserId());
        int ann = Integer.parseInt(login(ANN).getUserId());
        // ANN follows BOB, and BOB agrees through followAgree with "1", all through the API before
        // any screen opens.
        ok(RetrofitHelper.getApiService().follow(new FollowInfoRequest(String.valueOf(bob), null)));
        login(BOB);
        ok(RetrofitHelper.getApiService().followAgree(new FollowInfoRequest(String.valueOf(ann), "1")));

        login(ANN);
        FamilyAttentionActivity home = open(FamilyAttentionActivity.class);
        RecyclerView follows = page(home, MyFollowFragment.class);
        // ANN's list is loaded with BOB before the share is revoked, so the row can still be
        // tapped afterwards.
        runUntil(() -> follows.getAdapter().getItemCount() == 1);
        // Bob stops sharing while Ann's list still shows him; she opens his page, every tab empty
        login(BOB);
        // BOB revokes ANN's access while her loaded list still shows him.
        ok(RetrofitHelper.getApiService().unAuth(new FollowInfoRequest(String.valueOf(ann), null)));
        login(ANN);
        row(follows, 0).performClick();
        FamilyHealthActivity health = next(home, FamilyHealthActivity.class);

        com.google.android.material.tabs.TabLayout tabs = health.findViewById(R.id.kcal_tab);
        // The pages are in tab order, so index i pairs tab i with its fragment class.
        Class<?>[] pages = {BPHealthDataFragment.class, XLHealthDataFragment.class, BOHealthDataFragment.class,
                StepHealthDataFragment.class, SleepHealthDataFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i).select();
            ScreenTestSupport.idle();
            View shown = fragment(health, pages[i].asSubclass(Fragment.class)).getView();
            runUntil(() -> shown.findViewById(R.id.gp_empty).getVisibility() == View.VISIBLE);
            // Only the first four pages are checked for "--"; the fifth page's card keeps its
            // labels.
            if (i < 4) { // the card under each chart shows no value (sleep's card keeps its labels)
                assertEquals("--", text(shown.findViewById(R.id.card_content), R.id.tv_left));
            }
        }
    }

    /**
     * Reads the list inside the given fragment's view on the family screen.
     */
    private static RecyclerView page(FamilyAttentionActivity home, Class<? extends Fragment> cls) {
        return fragment(home, cls).getView().findViewById(R.id.rv_content_list);
    }

    /**
     * Returns the first fragment of the given class that the activity's fragment manager holds, or
     * throws an AssertionError naming the class.
     */
    private static Fragment fragment(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View row(RecyclerView rv, int position) {
        // A fixed 1080 x 1920 layout makes the adapter bind the visible rows, so the requested
        // position must fit within that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Reads the text of the TextView with the given id under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
