package com.health.yanhe.heartrate;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.eventbus.HrvDataEvent;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.viewmodel.HealthViewModel;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhe.task.HeartConfigTask;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.watch.Watch;

/**
 * What the heart rate and HRV screen tests share: the stand-in watch bound and synced as the app
 * does it (see task/WatchSyncTest), the screens opened as HealthFrag opens them, and the taps on
 * their arrows and calendar dialog.
 */
public class HeartScreens {
    static final String NAME = "Yhe 0001";
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    public Watch watch;
    private SmartBle ble;
    private TimeZone savedZone;
    private final HealthViewModel healthViewModel = new HealthViewModel();
    private volatile int syncsFinished;

    /** A logged-in user with the watch bound, its heart rate mode set by config 51 (1 continuous). */
    public void start(int heartRateMode) throws Exception {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        SharedPreferencesHelper.put(app, "userId", "7");
        SharedPreferencesHelper.put(app, "deviceName", NAME);
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:1/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:1");
        // the server's HRV and new continuous heart rate serials, fetched at login (HttpUtils.getSn)
        GlobalObj.sSnList.clear();
        GlobalObj.sSnList.add("Yhe");
        GlobalObj.sLxSnList.clear();
        GlobalObj.sLxSnList.add("Yhe");
        // firmware that stamps each continuous reading with its time, as MineWatchActivity reads it
        GlobalObj.watchVersion = 11050400;
        DBManager.getInstance().initDBManager(app);
        DBManager.getInstance().clearAllData();
        EventBus.getDefault().register(this);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ble = SmartBle.getInstance();
        forgetEarlierLink(ble);
        ble.init(app);
        watch = new Watch(NAME, ADDRESS);
        watch.setConfig(51, heartRateMode);
        watch.advertise();
        BluetoothLeDeviceStorage.saveDevice(app, new BluetoothLeDevice(ADDRESS, NAME));
        ble.connect();
        runUntil(() -> ble.isConnect());
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        ble.close();
        idle(100);
        GlobalObj.watchVersion = 0;
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(savedZone));
    }

    /** HealthFrag hands the watch's HRV frames to its view model, off the main thread. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHrv(HrvDataEvent event) {
        healthViewModel.dealHrvData(event.getMessage());
    }

    @Subscribe
    public void onRefresh(HeathRefreshEvent<?> event) {
        if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
            syncsFinished++;
        }
    }

    /** The sync as SyncWatchDataHandler starts it, then until done() holds (the saves run on). */
    public void sync(BooleanSupplier done) {
        int before = syncsFinished;
        TaskDataManager.getInstance().setSyncing(true);
        new HeartConfigTask().executeSerial("syncData");
        runUntil(() -> syncsFinished > before && done.getAsBoolean());
    }

    /**
     * The screen as HealthFrag starts it: a plain Intent. The manifest gives the app no theme yet,
     * so the screen gets AppCompat's here.
     */
    public static <A extends Activity> A open(Class<A> cls) {
        ActivityController<A> controller = Robolectric.buildActivity(cls,
                new Intent(RuntimeEnvironment.getApplication(), cls));
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        A activity = controller.setup().get();
        idle(100);
        return activity;
    }

    public static void arrow(Activity activity, boolean next) {
        activity.findViewById(next ? R.id.icon_calendar_chooes_right : R.id.icon_calendar_chooes_left).performClick();
        idle(100);
    }

    /**
     * Opens the calendar dialog with the screen's calendar button, pages to the month of day (as
     * its arrows do) and leaves it open.
     */
    public static void openCalendar(BaseTimeActivity<?> activity, View button, DateTime day) {
        button.performClick();
        idle(100);
        View previousMonth = ShadowDialog.getLatestDialog().findViewById(R.id.icon_calendar_chooes_left);
        int months = (DateTime.now().getYear() - day.getYear()) * 12 + DateTime.now().getMonthOfYear() - day.getMonthOfYear();
        for (int i = 0; i < months; i++) {
            previousMonth.performClick();
        }
        idle(100);
    }

    /** Taps day in the open calendar dialog's month grid (weeks from Sunday, six rows). */
    public static void tapDay(BaseTimeActivity<?> activity, DateTime day) {
        View grid = activity.calendarView.getMonthViewPager();
        if (grid.getWidth() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 700, 600);
        }
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        int index = day.withDayOfMonth(1).getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        float x = grid.getPaddingLeft() + (index % 7 + 0.5f) * (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / 7f;
        float y = grid.getPaddingTop() + (index / 7 + 0.5f) * (grid.getHeight() - grid.getPaddingTop() - grid.getPaddingBottom()) / 6f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(down);
        grid.dispatchTouchEvent(up);
        idle(100);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static long at(int year, int month, int day, int hour, int minute) {
        return new DateTime(year, month, day, hour, minute).getMillis() / 1000;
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

    /** A reading as the watch stores it: the rate, then its time. */
    public static byte[] rate(int bpm, long time) {
        byte[] t = le4(time);
        return new byte[]{(byte) bpm, t[0], t[1], t[2], t[3]};
    }

    /** Robolectric keeps one SmartBle for all tests; the link of an earlier test is dropped here. */
    private static void forgetEarlierLink(SmartBle ble) throws Exception {
        set(ble, "mContext", null);
        set(ble, "mDevice", null);
        set(ble, "mIsReady", false);
        set(ble, "mBleState", BluetoothProfile.STATE_DISCONNECTED);
        Field listeners = SmartBle.class.getDeclaredField("mListener");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(ble)).clear();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = SmartBle.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A private field of a view or screen, as its chart holds it. */
    public static Object field(Object target, Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Runs the main looper while the tasks work on their own threads, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle(10);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
