/*
 * Tests that notifications posted by other apps reach a bound watch as messages. setUp binds the
 * watch, puts one serial in the forwarding list and builds NotificationMonitorService. Each test
 * then posts through post(), waits with runUntil for the watch's message count, and compares
 * told() with the encoding that message() builds. tearDown resets the serial list, the sync flag
 * and the binding, because GlobalObj and TaskDataManager hold static state that outlives one test.
 */
package com.health.yanhe.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.service.NotificationMonitorService;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.watch.Watch;

/**
 * Notifications of other apps told to the stand-in watch by NotificationMonitorService through
 * MessageTask, as long as the app's switch on NotificationMangerActivity is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNotificationTest {
    private static final int WECHAT = 1;
    private static final int SMS = 3;

    private Application app;
    private Watch watch;
    private NotificationMonitorService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        watch = ScreenTestSupport.bindWatch();
        // a watch of the serials forwarding is on for (HttpUtils.getSn fills them)
        GlobalObj.sLxSnList.clear();
        GlobalObj.sLxSnList.add("Yhe");
        service = Robolectric.setupService(NotificationMonitorService.class);
    }

    @After
    public void tearDown() {
        GlobalObj.sLxSnList.clear();
        // The second test turns syncing on, so the flag is cleared here; a failure between its set
        // and reset would otherwise leave it on for later tests.
        TaskDataManager.getInstance().setSyncing(false);
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void notificationsReachTheWatchWhileTheirSwitchIsOn() {
        NotificationMangerActivity screen = Robolectric.buildActivity(NotificationMangerActivity.class,
                new Intent(app, NotificationMangerActivity.class)).setup().get();
        // switchOf only searches rows that are attached as children, so the WeChat row must be
        // laid out on the first screen.
        SwitchCompat wechat = switchOf(screen, "Wechat");
        assertTrue(wechat.isChecked());

        post("com.tencent.mm", "Alice", "lunch?");
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 1);
        // message(1, "Alice", "lunch?") gives [1, 5, 65, 108, 105, 99, 101, 6, 108, 117, 110, 99,
        // 104, 63]: the type, then each string's length followed by its char codes.
        assertEquals(message(WECHAT, "Alice", "lunch?"), told(0));
        // styled text, as messaging apps post it, is told as the plain text is
        post("com.tencent.mm", bold("Alice"), bold("lunch?"));
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 2);
        assertEquals(message(WECHAT, "Alice", "lunch?"), told(1));

        // The click turns WeChat's switch off. The next WeChat post is dropped, which is why the
        // count only reaches 3, with the SMS at index 2.
        wechat.performClick();
        post("com.tencent.mm", "Alice", "hello?");
        // an SMS is told without its text; it comes after anything queued before it
        post("com.android.mms", "10086", "code 1234");
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 3);
        // The SMS body is replaced by the have_mms_tip string.
        assertEquals(message(SMS, "10086", app.getString(R.string.have_mms_tip)), told(2));
    }

    @Test
    public void messageTasksAreNotQueuedDuringASyncNorWithoutATitle() {
        TaskDataManager.getInstance().setSyncing(true);
        // This post is not held back until the sync ends. It is never told, as the single message
        // asserted below shows.
        post("com.whatsapp", "Bob", "during sync");
        TaskDataManager.getInstance().setSyncing(false);
        // A null title means no message.
        post("com.tencent.mm", null, "no title");
        post("com.tencent.mm", "Bob", "after");
        // The test waits for a first message, then checks that no other one was told.
        ScreenTestSupport.runUntil(() -> watch.messages().size() >= 1);
        assertEquals(1, watch.messages().size());
        assertEquals(message(WECHAT, "Bob", "after"), told(0));
    }

    //--------------------------------------------------------------------------

    private static SwitchCompat switchOf(NotificationMangerActivity screen, String app) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (app.contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) {
                return row.findViewById(R.id.switch_button);
            }
        }
        // The test fails if no visible row has this name.
        throw new AssertionError("no row " + app);
    }

    /** Another app posts a notification, as Android tells the listener. */
    @SuppressWarnings("deprecation")
    private void post(String pkg, CharSequence title, CharSequence text) {
        Notification n = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build();
        // The notification goes straight to the listener callback with id 1, a null tag, uid 10001
        // and the current time. This deprecated constructor is the reason for the
        // SuppressWarnings.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private static SpannableString bold(String s) {
        SpannableString styled = new SpannableString(s);
        // The span covers the whole string, so only styling differs from the plain post.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** A message the watch got, without the time it ends with. */
    private String told(int index) {
        List<Value> parts = new ArrayList<>(watch.messages().get(index).asArrayValue().list());
        // The last element is the time, which changes between runs, so it is removed before
        // comparing.
        parts.remove(parts.size() - 1);
        // The msgpack Values are compared through their string form with message()'s Integer list.
        return parts.toString();
    }

    /** The type, the title's characters (counted), the text's characters (counted). */
    private static String message(int type, String title, String text) {
        List<Integer> parts = new ArrayList<>();
        parts.add(type);
        for (String s : new String[]{title, text}) {
            // The count is in chars, not encoded bytes.
            parts.add(s.length());
            for (char c : s.toCharArray()) {
                parts.add((int) c);
            }
        }
        return parts.toString();
    }
}
