package com.health.yanhe.step;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.task.HeartConfigTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.watch.Watch;

/**
 * What the step and calorie screen tests share: the stand-in watch bound and synced as the app
 * does it (as in WatchSyncTest), a record screen opened the way the health page opens it, and
 * reading what its pages show.
 */
public class ScreenHelper {
    public static final String ZONE = "Asia/Shanghai";
    private static final String NAME = "Yhe 0001";
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    public Watch watch;
    private TimeZone savedZone;
    private volatile int syncsFinished;

    /** The time zone the records are made in, a logged-in user and an empty database. */
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        DateTimeZone.setDefault(DateTimeZone.forID(ZONE));
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        SharedPreferencesHelper.put(app, "userId", "7");
        SharedPreferencesHelper.put(app, "deviceName", NAME);
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:1/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:1");
        DBManager.getInstance().initDBManager(app);
        DBManager.getInstance().clearAllData();
    }

    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            SmartBle.getInstance().close();
            idle(100);
        }
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(savedZone));
    }

    /** A bound watch, advertising and connected, as the app's start leaves it. */
    public Watch bindWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SmartBle ble = SmartBle.getInstance();
        forgetEarlierLink(ble);
        ble.init(app);
        watch = new Watch(NAME, ADDRESS);
        watch.setConfig(51, 0);
        watch.advertise();
        BluetoothLeDeviceStorage.saveDevice(app, new BluetoothLeDevice(ADDRESS, NAME));
        ble.connect();
        runUntil(ble::isConnect);
        return watch;
    }

    @Subscribe
    public void onRefresh(HeathRefreshEvent<?> event) {
        if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
            syncsFinished++;
        }
    }

    /** The sync SyncWatchDataHandler starts, run to its end, then the database work it leaves. */
    public void sync() {
        int before = syncsFinished;
        TaskDataManager.getInstance().setSyncing(true);
        new HeartConfigTask().executeSerial("syncData");
        runUntil(() -> syncsFinished > before);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle(10);
            sleep(20);
        }
    }

    /** A record of cumulative steps, with a goal of 10000, as the watch keeps it. */
    public void steps(DateTime time, int count) {
        long t = time.getMillis() / 1000;
        watch.addHistory(Watch.Kind.STEPS, (int) t, bytes(le4(count), le4(10000), le4(t)));
    }

    /** A record of the calories burnt since the one before, in three parts. */
    public void calories(DateTime time, int base, int walk, int sport) {
        long t = time.getMillis() / 1000;
        watch.addHistory(Watch.Kind.CALORIES, (int) t, bytes(le2(base), le2(walk), le2(sport), le4(t)));
    }

    /**
     * The screen as HealthFrag starts it: a plain Intent (for a result in the step screen's case).
     * While the manifest gives the app no theme, a Material one is lent.
     */
    public static <A extends Activity> A open(Class<A> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        if (RuntimeEnvironment.getApplication().getApplicationInfo().theme == 0) {
            controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        }
        controller.setup();
        idle(100);
        return controller.get();
    }

    /** Picks a tab (0 day, 1 week, 2 month) and returns the page it shows. */
    public static <F extends Fragment> F page(FragmentActivity activity, int tab, Class<F> type) {
        TabLayout tabs = activity.findViewById(R.id.kcal_tab);
        tabs.getTabAt(tab).select();
        idle(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B binding(Fragment page) {
        return (B) DataBindingUtil.getBinding(page.getView());
    }

    /** Taps a page's arrow: -1 the left one, 1 the right one, as often as asked. */
    public static void arrow(Fragment page, int times) {
        int id = times < 0 ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right;
        for (int i = 0; i < Math.abs(times); i++) {
            page.getView().findViewById(id).performClick();
            idle(10);
        }
    }

    /**
     * Opens the screen's calendar, moves it to the day's month with the dialog's arrows and taps
     * the day.
     */
    public static CalendarView pickDay(Activity activity, LocalDate day) {
        activity.findViewById(R.id.iv_kcal_more).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CalendarView calendar = dialog.findViewById(R.id.bp_calendarView);
        LocalDate shown = new LocalDate(calendar.getCurYear(), calendar.getCurMonth(), 1);
        int months = (day.getYear() - shown.getYear()) * 12 + day.getMonthOfYear() - shown.getMonthOfYear();
        for (int i = 0; i < Math.abs(months); i++) {
            dialog.findViewById(months < 0 ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right).performClick();
            idle(10);
        }
        tap(calendar.getMonthViewPager(), day);
        idle(100);
        return calendar;
    }

    /** A tap on the day's cell of a six-week month grid that starts on a Sunday. */
    private static void tap(View grid, LocalDate day) {
        if (grid.getWidth() == 0 || grid.getHeight() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 700, 600);
        }
        // the cell size is worked out when the grid draws
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        int index = day.withDayOfMonth(1).getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        float cellWidth = grid.getWidth() / 7f;
        float cellHeight = grid.getHeight() / 6f;
        float x = (index % 7 + 0.5f) * cellWidth;
        float y = (index / 7 + 0.5f) * cellHeight;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The big value of a page's card (DetailContentSingleView). */
    public static String cardValue(View card) {
        return text(card, R.id.tv_content_value);
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The bars a page handed to its chart. */
    public static List<Integer> bars(ViewGroup chart) {
        RecyclerView bars = chart.findViewById(R.id.rv_content);
        List<Integer> values = new ArrayList<>();
        for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) bars.getAdapter()).getItems()) {
            values.add(((RectRvItem) item).getValue());
        }
        return values;
    }

    /** The chart's y axis labels, bottom to top. */
    public static List<String> axis(View chart) {
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.tv_y0, R.id.tv_y1, R.id.tv_y2, R.id.tv_y3}) {
            labels.add(text(chart, id));
        }
        return labels;
    }

    /** Bars of a day, all 0 except the hours given as hour, value pairs. */
    public static List<Integer> hours(int... hourValues) {
        List<Integer> bars = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            bars.add(0);
        }
        for (int i = 0; i < hourValues.length; i += 2) {
            bars.set(hourValues[i], hourValues[i + 1]);
        }
        return bars;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle(10);
            sleep(1);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] le4(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    private static byte[] le2(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    private static byte[] bytes(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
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

    private static void set(SmartBle target, String name, Object value) throws Exception {
        Field field = SmartBle.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
