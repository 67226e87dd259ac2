package com.health.yanhe.sleep;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.task.HeartConfigTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTimeZone;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.watch.Watch;

/**
 * The stand-in watch bound to a logged-in user, and the app's own sync of its history into the
 * database (as in WatchSyncTest), for the screen tests of sleep and sport.
 */
public class WatchHistory {
    private static final String NAME = "Yhe 0001";
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    public Application app;
    public Watch watch;
    private SmartBle ble;
    private TimeZone savedZone;
    private volatile int syncsFinished;

    public void start() throws Exception {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        SharedPreferencesHelper.put(app, "userId", "7");
        SharedPreferencesHelper.put(app, "deviceName", NAME);
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:1/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:1");
        // no HRV serials from the server: the sync leaves HRV out (an earlier test may have set one)
        GlobalObj.sSnList.clear();
        DBManager.getInstance().initDBManager(app);
        DBManager.getInstance().clearAllData();
        EventBus.getDefault().register(this);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ble = SmartBle.getInstance();
        set(ble, "mContext", null);
        set(ble, "mDevice", null);
        set(ble, "mIsReady", false);
        set(ble, "mBleState", BluetoothProfile.STATE_DISCONNECTED);
        Field listeners = SmartBle.class.getDeclaredField("mListener");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(ble)).clear();
        ble.init(app);
        watch = new Watch(NAME, ADDRESS);
        watch.setConfig(51, 0);
        watch.advertise();
        BluetoothLeDeviceStorage.saveDevice(app, new BluetoothLeDevice(ADDRESS, NAME));
        ble.connect();
        runUntil(() -> ble.isConnect());
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        ble.close();
        idle(100);
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(savedZone));
    }

    @Subscribe
    public void onRefresh(HeathRefreshEvent<?> event) {
        if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
            syncsFinished++;
        }
    }

    /**
     * The sync as SyncWatchDataHandler starts it; then waits for the database work its tasks
     * leave running until done holds.
     */
    public void sync(BooleanSupplier done) {
        int before = syncsFinished;
        TaskDataManager.getInstance().setSyncing(true);
        new HeartConfigTask().executeSerial("syncData");
        runUntil(() -> syncsFinished > before && done.getAsBoolean());
    }

    /** Opens a screen with the Intent its caller builds. */
    public static <T extends android.app.Activity> T open(Class<T> screen, android.content.Intent intent) {
        T activity = org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Moves the dialog's calendar to the day's month and taps the day in the grid. */
    public static void tapDay(com.haibin.calendarview.CalendarView calendar, org.joda.time.DateTime day) {
        org.joda.time.DateTime shownMonth = new org.joda.time.DateTime(calendar.getCurYear(), calendar.getCurMonth(), 1, 0, 0);
        for (org.joda.time.DateTime m = shownMonth; m.isAfter(day.withDayOfMonth(1)); m = m.minusMonths(1)) {
            calendar.scrollToPre(false);
        }
        android.view.View grid = calendar.getMonthViewPager();
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 600);
        grid.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(700, 600, android.graphics.Bitmap.Config.ARGB_8888)));
        org.joda.time.DateTime first = day.withDayOfMonth(1);
        // the grid starts on the Sunday on or before the 1st
        int index = first.getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        int rows = 6;
        float x = (index % 7 + 0.5f) * (700 / 7);
        float y = (index / 7 + 0.5f) * (600 / rows);
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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

    /** A duration in minutes as the screens write it: "7 hour", "5 hour 30 min", "45 min". */
    public static String hm(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        return h == 0 ? m + " min" : m == 0 ? h + " hour" : h + " hour " + m + " min";
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = SmartBle.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
