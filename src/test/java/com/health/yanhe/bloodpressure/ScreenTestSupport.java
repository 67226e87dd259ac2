package com.health.yanhe.bloodpressure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.alvalin.eventbus.HrvDataEvent;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.calendar.utils.LocationUtils;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.viewmodel.HealthViewModel;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.task.HeartConfigTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import me.drakeet.multitype.MultiTypeAdapter;
import standin.server.StandInServer;
import standin.watch.Watch;

/**
 * What the screen and watch tests share: a fixed time zone, the stand-in server on free ports, the
 * stand-in watch bound and synced as the app does it, the main looper run, the screens opened as
 * the health page opens them, and reading and tapping what they show.
 */
public final class ScreenTestSupport {
    private static final String ZONE = "Asia/Shanghai";
    private static TimeZone savedZone;
    /** Hears the syncs' ends and the HRV frames while a sync runs (see startSync). */
    private static final ScreenTestSupport SYNCS = new ScreenTestSupport();
    private volatile int syncsFinished;
    private HealthViewModel healthViewModel;

    private ScreenTestSupport() {
    }

    public static void fixZone() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        DateTimeZone.setDefault(DateTimeZone.forID(ZONE));
    }

    public static void restoreZone() {
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(savedZone));
    }

    /** Epoch seconds of a local time. */
    public static long at(int year, int month, int day, int hour, int minute, int second) {
        return new DateTime(year, month, day, hour, minute, second).getMillis() / 1000;
    }

    /**
     * StandInTestBase's set-up, with the server on free ports (the fixed 8093 and 8099 may be taken
     * by another run on this machine), pointing the app at it as MineFrag's address dialog does.
     */
    public static StandInServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        SharedPreferencesHelper.clear(app);
        int http = freePort();
        int ws = freePort();
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:" + http + "/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:" + ws);
        DBManager.getInstance().initDBManager(app);
        DBManager.getInstance().clearAllData();
        StandInServer server = StandInServer.start(http, ws);
        // LocationUtils keeps one location client for the app's life; this run's app gets its own
        Field location = LocationUtils.class.getDeclaredField("uniqueInstance");
        location.setAccessible(true);
        location.set(null, null);
        return server;
    }

    /** For tests without the server: an address nothing answers, and an empty database. */
    public static void noServer() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:1/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:1");
        DBManager.getInstance().initDBManager(app);
        DBManager.getInstance().clearAllData();
    }

    private static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    //--------------------------------------------------------------------------
    // The stand-in watch
    //--------------------------------------------------------------------------

    /** The stand-in watch's advertised name: "Yhe", its five-character project number, its own number. */
    public static final String WATCH_NAME = "Yhe 55006 0001";

    /** A logged-in user (id 7) with the stand-in watch bound and connected. */
    public static Watch bindWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.put(app, "userId", "7");
        SharedPreferencesHelper.put(app, "deviceName", WATCH_NAME);
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:1");
        GlobalObj.sSnList.clear();
        GlobalObj.sSnList.add("Yhe");
        DBManager.getInstance().initUserId("7");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Watch watch = new Watch(WATCH_NAME, "C0:FF:EE:00:00:01");
        watch.advertise();
        connect(watch);
        return watch;
    }

    /** SmartBle as the app starts it, connected to the watch (advertising, Bluetooth on). */
    public static SmartBle connect(Watch watch) throws Exception {
        SmartBle ble = freshBle();
        BluetoothLeDeviceStorage.saveDevice(RuntimeEnvironment.getApplication(),
                new BluetoothLeDevice(watch.getAddress(), watch.getName()));
        ble.connect();
        runUntil(ble::isConnect);
        return ble;
    }

    /** SmartBle initialised as the app does it, without a link yet. */
    public static SmartBle freshBle() throws Exception {
        SmartBle ble = SmartBle.getInstance();
        // Robolectric keeps one SmartBle for all tests: the link of an earlier test is dropped
        set(ble, "mContext", null);
        set(ble, "mDevice", null);
        set(ble, "mIsReady", false);
        set(ble, "mBleState", BluetoothProfile.STATE_DISCONNECTED);
        Field listeners = SmartBle.class.getDeclaredField("mListener");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(ble)).clear();
        ble.init(RuntimeEnvironment.getApplication());
        return ble;
    }

    public static void unbindWatch() {
        if (EventBus.getDefault().isRegistered(SYNCS)) {
            EventBus.getDefault().unregister(SYNCS);
        }
        SmartBle.getInstance().close();
        idle(100);
    }

    /** The sync as SyncWatchDataHandler starts it, heard as HealthFrag hears it. */
    public static void startSync() {
        if (!EventBus.getDefault().isRegistered(SYNCS)) {
            SYNCS.healthViewModel = new HealthViewModel();
            EventBus.getDefault().register(SYNCS);
        }
        TaskDataManager.getInstance().setSyncing(true);
        new HeartConfigTask().executeSerial("syncData");
    }

    /** A sync run to its end, then until done holds (the saves run on). */
    public static void sync(BooleanSupplier done) {
        int before = syncsFinished();
        startSync();
        runUntil(() -> syncsFinished() > before && done.getAsBoolean());
    }

    public static int syncsFinished() {
        return SYNCS.syncsFinished;
    }

    /** HealthFrag hands the watch's HRV frames to its view model, off the main thread. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHrv(HrvDataEvent event) {
        healthViewModel.dealHrvData(event.getMessage());
    }

    /** SyncFinishTask's event, the last step of the chain. */
    @Subscribe
    public void onRefresh(HeathRefreshEvent<?> event) {
        if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
            syncsFinished++;
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    public static byte[] le4(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] le2(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) values[i];
            bytes[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return bytes;
    }

    /** Bytes from single values (Integer) and byte arrays, in order. */
    public static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part, 0, ((byte[]) part).length);
            } else {
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }

    //--------------------------------------------------------------------------
    // Running
    //--------------------------------------------------------------------------

    /** Runs what the main looper has due, and the next frames (layout, posted view work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Android's part: creates and starts each service the app asked to start. */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            try {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The phone's GPS reporting it is in Shenzhen (see locate(double, double)). */
    public static void locate() {
        locate(22.54, 114.06);
    }

    /**
     * The phone's GPS reporting where it is, ten times a second of the app's clock. AMap's location
     * client reads fixes on its own looper thread and keeps a once-location open for a few seconds
     * of that clock; its looper is let catch up before the clock moves on, or a busy start leaves
     * the fix unread until the client has given up with no location.
     */
    public static void locate(double latitude, double longitude) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().startsWith("amapLocManagerThread") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        if (SystemClock.uptimeMillis() % 100 < 10) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
    }

    /** Runs the main looper while the tasks work on their own threads, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle(10);
            try {
                // short: a test's next step follows what it waited for closely (a link dropped)
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    //--------------------------------------------------------------------------
    // The screens
    //--------------------------------------------------------------------------

    /** Opens the screen with the plain Intent HealthFrag and Y001HealthFrag start it with. */
    public static <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** The page behind a tab (0 day, 1 week, 2 month), after bringing it up. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(BaseCalendarActivity activity, int tabId, int index) {
        TabLayout tabs = activity.findViewById(tabId);
        tabs.getTabAt(index).select();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.isAdded()) {
                return (F) f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The text of the view reached through the ids in turn, from the page's root. */
    public static String text(Fragment page, int... ids) {
        return ((TextView) find(page.getView(), ids)).getText().toString();
    }

    public static int visibility(Fragment page, int... ids) {
        return find(page.getView(), ids).getVisibility();
    }

    public static View find(View root, int... ids) {
        View view = root;
        for (int id : ids) {
            view = view.findViewById(id);
        }
        return view;
    }

    /** Taps a page's date arrow (-1 left, 1 right) the given number of times. */
    public static void arrow(Fragment page, int direction, int times) {
        int id = direction < 0 ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right;
        for (int i = 0; i < times; i++) {
            page.getView().findViewById(id).performClick();
        }
        idle();
    }

    /** The items the page handed to its chart. */
    public static List<Object> chart(Fragment page) {
        RecyclerView rv = (RecyclerView) find(page.getView(), R.id.data_view, R.id.rv_content);
        return new ArrayList<Object>(((MultiTypeAdapter) rv.getAdapter()).getItems());
    }

    /** The rows of the page's record list, each as the texts of its text views in order. */
    public static List<List<String>> rows(Fragment page) {
        RecyclerView rv = (RecyclerView) find(page.getView(), R.id.card_list, R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rv.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Opens the screen's calendar with its calendar icon, moves to the day's month with the
     * dialog's arrows and taps the day, as a user does.
     */
    public static void pickDay(BaseCalendarActivity activity, int iconId, LocalDate day) {
        activity.findViewById(iconId).performClick();
        idle();
        CalendarView calendar = activity.calendarView;
        View dialog = calendar.getRootView();
        LocalDate shown = LocalDate.now();
        while (!shown.withDayOfMonth(1).equals(day.withDayOfMonth(1))) {
            boolean back = day.isBefore(shown);
            dialog.findViewById(back ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right).performClick();
            shown = shown.withDayOfMonth(1).plusMonths(back ? -1 : 1);
        }
        idle();
        View grid = calendar.getMonthViewPager();
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // the grid shows six weeks from the Sunday on or before the 1st
        LocalDate first = day.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        int index = (int) ChronoUnit.DAYS.between(first, day);
        float x = (index % 7 + 0.5f) * grid.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * grid.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A quick drag of a list row from right to left, as a finger swipes it away. */
    public static void swipeLeft(RecyclerView rv, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = rv.getWidth() - 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, x - i * x / 11, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x / 11, y, 0));
        idle();
    }
}
