/*
 * Checks the day, week and year tabs of BOActivity against known blood oxygen readings. The
 * readings reach the app three ways: synced from a Watch by BoStartTask, uploaded to the test
 * server and fetched back, or stored straight into the database. Each test opens the activity and
 * moves a tab to the wanted period with pickDay or arrow. It then reads the summary texts, chart
 * items and list rows through ScreenTestSupport. startServer pins the time zone after the base
 * setup and tearDown restores it, so clock times and period edges come out the same everywhere.
 */
package com.health.yanhe.bloodoxygen;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.arrow;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.at;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.chart;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.find;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.open;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.pickDay;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.rows;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.tab;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.text;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.visibility;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.bloodoxygen.adapter.BoDayCharItem;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.BoStartTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.watch.Watch;

/**
 * The blood oxygen screen (BOActivity's day, week and month pages), on records the app syncs from
 * the stand-in watch and from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BoScreensTest extends StandInTestBase {

    @Override
    @Before
    public void startServer() throws Exception {
        super.startServer();
        // Runs after the base class's setup, so the pinned zone holds while tests build timestamps
        // with at.
        ScreenTestSupport.fixZone();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.restoreZone();
    }

    @Test
    public void watchRecordsShowByDayWeekAndMonth() throws Exception {
        Watch watch = ScreenTestSupport.bindWatch();
        try {
            // Five readings over two consecutive days: three on the first day (8:10, 8:40, 21:15)
            // and two on the second morning.
            reading(watch, at(2024, 2, 28, 8, 10, 0), 96);
            reading(watch, at(2024, 2, 28, 8, 40, 0), 92);
            reading(watch, at(2024, 2, 28, 21, 15, 0), 98);
            reading(watch, at(2024, 2, 29, 7, 30, 0), 89);
            reading(watch, at(2024, 2, 29, 7, 50, 0), 97);
            new BoStartTask().executeSerial("syncData");
            // Polls until exactly 2 records of Type 1 are stored; the unbind in finally runs
            // whether or not this wait succeeds.
            runUntil(() -> DBManager.getDaoSession().getBloodOxygenBeanDao().queryBuilder()
                    .where(BloodOxygenBeanDao.Properties.Type.eq(1)).count() == 2);
        } finally {
            ScreenTestSupport.unbindWatch();
        }
        BOActivity activity = open(BOActivity.class);

        // today has no record: the empty layout
        Fragment day = tab(activity, R.id.bo_tab, 0);
        assertEquals(View.VISIBLE, visibility(day, R.id.gp_empty));
        assertEquals(View.GONE, visibility(day, R.id.gp_content));
        assertEquals("--", text(day, R.id.tv_high_value));
        assertEquals(Collections.emptyList(), chart(day));

        pickDay(activity, R.id.iv_bo_more, LocalDate.of(2024, 2, 28));
        // map is keyed by yyyyMMdd day strings, one for each day that has records.
        assertEquals(new HashSet<>(Arrays.asList("20240228", "20240229")), activity.map.keySet());
        assertEquals("2024-02-28", text(day, R.id.tv_selected_date));
        assertEquals(View.VISIBLE, visibility(day, R.id.gp_content));
        // The card's left and right are the day's lowest and highest: 92 and 98 out of 96, 92 and
        // 98.
        assertEquals("92%", text(day, R.id.card_content, R.id.tv_left));
        assertEquals("98%", text(day, R.id.card_content, R.id.tv_right));
        // the latest hour with records heads the page
        assertEquals("98%", text(day, R.id.tv_high_value));
        // The 21:00 hour holds the single reading 98, so the heading shows one value rather than a
        // range.
        assertEquals("21:00-22:00", text(day, R.id.tv_current_time));
        List<String> hours = new ArrayList<>(Collections.nCopies(24, "[]"));
        // Bars index hours 0 to 23. The 8:00 hour holds 96 and 92, listed lowest first, while rows
        // run newest first.
        hours.set(8, "[92, 96]");
        hours.set(21, "[98]");
        assertEquals(hours, hourBars(day));
        assertEquals(Arrays.asList(Arrays.asList("21:15", "98%"), Arrays.asList("08:40", "92%"),
                Arrays.asList("08:10", "96%")), rows(day));

        ScreenTestSupport.arrow(day, 1, 1);
        assertEquals("2024-02-29", text(day, R.id.tv_selected_date));
        assertEquals("89%", text(day, R.id.card_content, R.id.tv_left));
        // Here the latest hour, 7:00, holds both 89 and 97, so the heading shows a range.
        assertEquals("89%-97%", text(day, R.id.tv_high_value));

        // the week of Monday 26 February: one bar a day, the list the days' averages
        Fragment week = tab(activity, R.id.bo_tab, 1);
        // Steps back from the current week by the number of whole weeks between the two Mondays.
        arrow(week, -1, (int) ChronoUnit.WEEKS.between(LocalDate.of(2024, 2, 26), monday(LocalDate.now())));
        assertEquals("89%", text(week, R.id.card_content, R.id.tv_left));
        assertEquals("98%", text(week, R.id.card_content, R.id.tv_right));
        // Bars run Monday to Sunday, with empty days as 0-0; the two days with readings fall on
        // Wednesday and Thursday.
        assertEquals(Arrays.asList("0-0", "0-0", "92-98", "89-97", "0-0", "0-0", "0-0"), bars(week));
        assertEquals("89%-97%", text(week, R.id.tv_high_value));
        // Day averages are (96 + 92 + 98) / 3 ≈ 95.3, shown as 95%, and (89 + 97) / 2 = 93, with
        // the newest day first.
        assertEquals(Arrays.asList(Arrays.asList("02-29", "93%"), Arrays.asList("02-28", "95%")), rows(week));

        // the year 2024: one bar a month, the list the months' averages of the days' averages
        Fragment year = tab(activity, R.id.bo_tab, 2);
        yearsBack(year, LocalDate.now().getYear() - 2024);
        assertEquals("2024", text(year, R.id.tv_selected_date));
        List<String> months = new ArrayList<>(Collections.nCopies(12, "0-0"));
        // Index 1 is the second month, spanning the lowest 89 and the highest 98 of both days.
        months.set(1, "89-98");
        assertEquals(months, bars(year));
        assertEquals("89%", text(year, R.id.card_content, R.id.tv_left));
        assertEquals("98%", text(year, R.id.card_content, R.id.tv_right));
        assertEquals("89%-98%", text(year, R.id.tv_high_value));
        // The month row averages the day averages: (95.3 + 93) / 2 ≈ 94.2, shown as 94%.
        assertEquals(Arrays.asList(Arrays.asList("2024-02", "94%")), rows(year));
    }

    @Test
    public void serverHistoryShowsOnTheDayPage() throws Exception {
        loginByPhone("13800000003");
        // Three days back at 09:05, matching the three backward arrow steps below.
        DateTime morning = DateTime.now().minusDays(3).withTime(9, 5, 0, 0);
        List<BloodOxygenBean> sent = Arrays.asList(upload(morning, 95), upload(morning.plusHours(2), 88),
                upload(morning.minusDays(1), 99));
        DBManager.getInstance().saveBloodOxygenBeanData(sent);
        // the app uploads over its socket once a watch is bound; the parser takes the answers up
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        SmartBle.getInstance();
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(BloodOxygenBean.class, sent);
        BloodOxygenBeanDao dao = DBManager.getDaoSession().getBloodOxygenBeanDao();
        // All three records, including the one a day earlier, must show IsUpload 1 before the
        // local data is cleared.
        waitFor(() -> dao.queryBuilder().where(BloodOxygenBeanDao.Properties.IsUpload.eq(1)).count() == 3);
        // what the phone held is gone: the screen shows what the server gives back
        DBManager.getInstance().clearAllData();
        // With the local records and the sync flag cleared, the screen can show only what
        // SyncUserDataTask fetches back; BloodOxForm is awaited before opening.
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        waitFor(() -> MMKVUtils.decodeBoolean("BloodOxForm"));

        BOActivity activity = open(BOActivity.class);
        Fragment day = tab(activity, R.id.bo_tab, 0);
        arrow(day, -1, 3);
        assertEquals(morning.toString("yyyy-MM-dd"), text(day, R.id.tv_selected_date));
        assertEquals("88%", text(day, R.id.card_content, R.id.tv_left));
        assertEquals("95%", text(day, R.id.card_content, R.id.tv_right));
        // The 11:00 hour holds only 88, so the heading is a single value.
        assertEquals("88%", text(day, R.id.tv_high_value));
        // Only that day's two readings show, not the 99 from the day before, and 11:05 heads the
        // list as the newer one.
        assertEquals(Arrays.asList(Arrays.asList("11:05", "88%"), Arrays.asList("09:05", "95%")), rows(day));
    }

    /**
     * An hour, a week and a month end at their last second: a reading on the hour, at Sunday's
     * 23:59:59 and at 29 February's 23:59:59 falls in one bar only.
     */
    @Test
    public void hoursWeeksAndMonthsEndAtTheirLastSecond() {
        // Sets the user directly, with no login or sync, before records are stored for user 7.
        SharedPreferencesHelper.put(context, "userId", "7");
        DBManager.getInstance().initUserId("7");
        store(at(2024, 3, 3, 9, 30, 0), 95);
        // A reading exactly on the hour counts in the 10:00 bar, not the 9:00 one.
        store(at(2024, 3, 3, 10, 0, 0), 91);
        store(at(2024, 3, 3, 23, 59, 59), 97);
        store(at(2024, 3, 4, 0, 0, 0), 93);
        store(at(2024, 2, 29, 23, 59, 59), 96);
        store(at(2024, 3, 1, 0, 0, 0), 90);

        BOActivity activity = open(BOActivity.class);
        Fragment day = tab(activity, R.id.bo_tab, 0);
        pickDay(activity, R.id.iv_bo_more, LocalDate.of(2024, 3, 3));
        List<String> hours = hourBars(day);
        assertEquals("[95]", hours.get(9));
        assertEquals("[91]", hours.get(10));
        assertEquals("[97]", hours.get(23));

        Fragment week = tab(activity, R.id.bo_tab, 1);
        arrow(week, -1, (int) ChronoUnit.WEEKS.between(LocalDate.of(2024, 2, 26), monday(LocalDate.now())));
        // Thursday holds 96 from its last second and Friday holds 90 from its first. Sunday shows
        // 91-97 from its three readings, 95, 91 and 97.
        assertEquals(Arrays.asList("0-0", "0-0", "0-0", "96-96", "90-90", "0-0", "91-97"), bars(week));
        // One week on, Monday's midnight reading 93 lands in the first bar and not in the Sunday
        // before it.
        arrow(week, 1, 1);
        assertEquals("93-93", bars(week).get(0));

        Fragment year = tab(activity, R.id.bo_tab, 2);
        yearsBack(year, LocalDate.now().getYear() - 2024);
        List<String> months = bars(year);
        assertEquals("96-96", months.get(1));
        // The third month holds 95, 91, 97, 93 and 90, hence 90-97; the second month holds only
        // 96.
        assertEquals("90-97", months.get(2));
    }

    //--------------------------------------------------------------------------

    private static void reading(Watch watch, long time, int value) {
        // The watch keeps the reading under the time cast to int, with bytes(value, le4(time)) as
        // its payload.
        watch.addHistory(Watch.Kind.BLOOD_OXYGEN, (int) time, bytes(value, le4(time)));
    }

    private static BloodOxygenBean upload(DateTime time, int value) {
        BloodOxygenBean bo = new BloodOxygenBean();
        // DayTimestamp is in seconds, hence millis / 1000; store passes the value from at
        // unchanged.
        bo.setDayTimestamp(time.getMillis() / 1000);
        bo.setOxNum(value);
        return bo;
    }

    private static void store(long time, int value) {
        BloodOxygenBean bo = new BloodOxygenBean();
        bo.setDayTimestamp(time);
        bo.setOxNum(value);
        DBManager.getInstance().saveBloodOxygenBeanData(Arrays.asList(bo));
    }

    private static LocalDate monday(LocalDate day) {
        // ISO weekday values run from 1 for Monday to 7 for Sunday, so a Sunday goes back 6 days
        // and a Monday stays put.
        return day.minusDays(day.getDayOfWeek().getValue() - 1);
    }

    /**
     * The month page loads off the main thread: each year is waited for, its list (set last) being
     * replaced, before the next arrow.
     */
    private static void yearsBack(Fragment page, int years) {
        RecyclerView list = (RecyclerView) find(page.getView(), R.id.card_list, R.id.rv_list);
        // With zero years, this first wait is all that runs.
        runUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < years; i++) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            arrow(page, -1, 1);
            // Compares identity: a new adapter means that year's load has finished, so each arrow
            // starts from a settled page.
            runUntil(() -> list.getAdapter() != before);
        }
    }

    /** The week and month bars as min-max. */
    private static List<String> bars(Fragment page) {
        List<String> bars = new ArrayList<>();
        for (Object o : chart(page)) {
            BoCharItem item = (BoCharItem) o;
            // Periods without readings come out as 0-0.
            bars.add(item.getMin() + "-" + item.getMax());
        }
        return bars;
    }

    /** The day's hourly bars as the readings each holds, lowest first. */
    private static List<String> hourBars(Fragment page) {
        List<String> bars = new ArrayList<>();
        for (Object o : chart(page)) {
            List<Integer> values = new ArrayList<>();
            List<BloodOxygenBean> readings = ((BoDayCharItem) o).getBoList();
            // A bar with no list still yields "[]", keeping one entry per hour.
            if (readings != null) {
                for (BloodOxygenBean bean : readings) {
                    values.add(bean.getOxNum());
                }
            }
            bars.add(values.toString());
        }
        return bars;
    }
}
