/*
 * Checks that call events turn into messages on the watch that ScreenTestSupport binds. Before
 * each test the app gets its permissions, an in-memory call log registered under the CallLog
 * authority, no server and the bound watch. Every test must call start() before any event, because
 * the main screen has to exist and tearDown destroys it. Two paths are driven: a phone-state
 * broadcast sent to PhoneStateReceiver, and an insert into the call log that the provider
 * announces with notifyChange. Each recorded message, without its trailing time, is compared as
 * text with a list built by message().
 */
package com.health.yanhe.callstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.MainActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.global.GlobalObj;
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

import java.util.ArrayList;
import java.util.List;

import standin.watch.Watch;

/**
 * Calls told to the stand-in watch: a ringing phone (PhoneStateReceiver) and a missed call in the
 * call log (MissedCallContentObserver, which the main screen registers), as long as the Phone
 * switch of NotificationMangerActivity is on.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAlertTest {
    /**
     * The first element of a ringing-call message.
     */
    private static final int CALL_NEW = 4;
    /**
     * The first element of a missed-call message.
     */
    private static final int MISSED_CALL = 7;

    private Application app;
    private Watch watch;
    private NotificationMangerActivity screen;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Points the static app context at this test's application before any screen starts.
        GlobalObj.g_appContext = app;
        // what the Phone switch asks for, granted by the user (the call log in each test)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        // Queries and inserts on CallLog URIs now go to PhoneCallLog for the rest of the test.
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        ScreenTestSupport.noServer();
        watch = ScreenTestSupport.bindWatch();
    }

    @After
    public void tearDown() {
        // Destroys the main screen and unbinds the watch so the next test starts with neither.
        main.destroy();
        ScreenTestSupport.unbindWatch();
    }

    /** The app as it starts (its main screen), then the notification settings opened over it. */
    private void start() {
        // The main screen is built first, so it exists before the settings screen opens and before
        // any call event.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        screen = Robolectric.buildActivity(NotificationMangerActivity.class,
                new Intent(app, NotificationMangerActivity.class)).setup().get();
    }

    @Test
    public void ringingAndMissedCallsReachTheWatch() {
        // Call-log access is granted before start() here; the switch-off test grants it only after
        // switching back on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        start();
        // The Phone switch starts on without any click.
        assertTrue(phoneSwitch().isChecked());

        ring("13800138000");
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 1);
        // The number is told as its length followed by its characters, and the expected text is
        // built the same way.
        assertEquals(message(CALL_NEW, "13800138000"), told(0));

        // A missed call is told by the cached name in the log row, not by its number.
        missedCall("Alice", "13900139000", 1700000000000L);
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 2);
        assertEquals(message(MISSED_CALL, "Alice"), told(1));
    }

    @Test
    public void nothingReachesTheWatchWhileThePhoneSwitchIsOff() throws Exception {
        start();
        phoneSwitch().performClick();
        assertFalse(phoneSwitch().isChecked());

        ring("13800138000");
        missedCall("Alice", "13900139000", 1700000000000L);
        // There is nothing positive to wait for, so the test gives the app a fixed time before
        // checking that no message arrived.
        settle();
        assertEquals(0, watch.messages().size());

        // on again, with the call log allowed: the next missed call is told
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        phoneSwitch().performClick();
        // Waits 300 before the next missed call, so the switch change has taken effect.
        ScreenTestSupport.idle(300); // the switch tells the app a moment later
        missedCall("Bob", "13700137000", 1700000600000L);
        ScreenTestSupport.runUntil(() -> watch.messages().size() == 1);
        assertEquals(message(MISSED_CALL, "Bob"), told(0));
    }

    //--------------------------------------------------------------------------

    private SwitchCompat phoneSwitch() {
        // Only rows the RecyclerView has already attached as children are scanned; if the Phone
        // row is not among them, an AssertionError is thrown.
        RecyclerView list = screen.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // getText() returns a CharSequence, so contentEquals compares text and not object
            // identity.
            if ("Phone".contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) {
                return row.findViewById(R.id.switch_button);
            }
        }
        throw new AssertionError("no Phone row");
    }

    /** The phone rings: the telephony state and the broadcast that tells the app. */
    private void ring(String number) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow sets the ringing state and number for code that reads TelephonyManager; the
        // explicit class sends the broadcast straight to PhoneStateReceiver.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .setClass(app, PhoneStateReceiver.class)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        ScreenTestSupport.idle();
    }

    /** A call nobody answered, written to the call log as the phone writes it. */
    private void missedCall(String name, String number, long date) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.CACHED_NAME, name);
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        // NEW set to 1 marks the missed call as not yet seen, as the phone writes it.
        row.put(CallLog.Calls.NEW, 1);
        row.put(CallLog.Calls.DATE, date);
        // PhoneCallLog.insert notifies observers on this URI, which is how the app hears of the
        // call.
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
        ScreenTestSupport.idle();
    }

    /** Gives what the app started time to reach the watch. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idle plus 25 ms of real sleep give background work about half a second.
        for (int i = 0; i < 20; i++) {
            ScreenTestSupport.idle();
            Thread.sleep(25);
        }
    }

    /** A message the watch got, without the time it ends with. */
    private String told(int index) {
        // The values are copied into an ArrayList so the last element, the time, can be removed
        // without touching the recorded message.
        List<Value> parts = new ArrayList<>(watch.messages().get(index).asArrayValue().list());
        parts.remove(parts.size() - 1);
        // The remaining values are printed as one list text, which must match the text message()
        // builds.
        return parts.toString();
    }

    /** A call message: its type, the caller's characters (counted) and an empty body. */
    private static String message(int type, String caller) {
        List<Integer> parts = new ArrayList<>();
        parts.add(type);
        parts.add(caller.length());
        for (char c : caller.toCharArray()) {
            parts.add((int) c);
        }
        parts.add(0);
        return parts.toString();
    }

    /** The phone's call log, newest call first. */
    public static class PhoneCallLog extends ContentProvider {
        /**
         * Rows are kept in insert order; query() walks them backwards to return the newest row
         * first.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested columns, and selection and sort order are
            // ignored, so every row is returned. A column missing from a row comes out as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Announces the change on the inserted URI so registered content observers run.
            getContext().getContentResolver().notifyChange(uri, null);
            // The returned URI ends in the 1-based count of rows after this insert.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is ever removed; 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Rows are never changed; 0 rows are reported.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
