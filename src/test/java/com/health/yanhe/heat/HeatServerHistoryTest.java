/*
 * Three records on a Tuesday and the following Wednesday are saved, uploaded until each is
 * acknowledged, wiped, and fetched back by the history sync before the calorie screen reads them.
 * The screen starts on the current date, so each page's arrow count is worked out from Tuesday's
 * distance to now. The year page's expected bars are also built at run time, because Tuesday and
 * Wednesday can fall in different months or years.
 */
package com.health.yanhe.heat;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.open;
import static com.health.yanhe.step.ScreenHelper.arrow;
import static com.health.yanhe.step.ScreenHelper.bars;
import static com.health.yanhe.step.ScreenHelper.binding;
import static com.health.yanhe.step.ScreenHelper.cardValue;
import static com.health.yanhe.step.ScreenHelper.hours;
import static com.health.yanhe.step.ScreenHelper.page;
import static org.junit.Assert.assertEquals;

import com.alvalin.SmartBle;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.databinding.FragmentKcalDayBinding;
import com.health.yanhenew.databinding.FragmentKcalMonthBinding;
import com.health.yanhenew.databinding.FragmentKcalWeekBinding;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The calorie screen on history kept by the stand-in server: uploaded from one install, pulled
 * into an empty database by the history sync (SyncUserDataTask), then shown by day, week and year.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatServerHistoryTest extends StandInTestBase {

    @Test
    public void historyFromTheServerShowsByDayWeekAndYear() throws Exception {
        loginByPhone("13800000003");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        // the app makes it on the main thread at start; the upload parser takes it up
        SmartBle.getInstance();
        // Tuesday and Wednesday two weeks back, within the 180 days the history sync asks for
        DateTime tuesday = DateTime.now().minusWeeks(2).withDayOfWeek(2).withTimeAtStartOfDay();
        // 10:00 and 16:00 on Tuesday make 170 + 60 = 230, and Wednesday at 09:00 makes 17.
        List<HistoryHeatData> records = new ArrayList<>();
        records.add(record(tuesday.withHourOfDay(10), 100, 50, 20));
        records.add(record(tuesday.withHourOfDay(16), 30, 20, 10));
        records.add(record(tuesday.plusDays(1).withHourOfDay(9), 10, 5, 2));
        // The rows are saved first so the upload acknowledgements can set IsUpload on them, which
        // the wait below counts.
        DBManager.getInstance().saveHistoryHeatData(records);
        // The socket must be open before the upload is sent.
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(HistoryHeatData.class, records);
        HistoryHeatDataDao dao = DBManager.getDaoSession().getHistoryHeatDataDao();
        // This waits until all three records are acknowledged, so none is cleared before the
        // server holds it.
        waitFor(() -> dao.queryBuilder().where(HistoryHeatDataDao.Properties.IsUpload.eq(1)).count() == 3);

        // a new install: nothing stored, the history comes from the server
        DBManager.getInstance().clearAllData();
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        // Every form in ModuleConst.REQUEST_ARRAY must report done, not just the calorie one,
        // before the screen is opened.
        waitFor(() -> {
            for (String form : ModuleConst.REQUEST_ARRAY) {
                if (!MMKVUtils.decodeBoolean(form)) {
                    return false;
                }
            }
            return true;
        });

        HeatActivity screen = open(HeatActivity.class);
        KcalDayFrag dayPage = page(screen, 0, KcalDayFrag.class);
        FragmentKcalDayBinding day = binding(dayPage);
        // Steps back by the calendar days between Tuesday and today; the days are counted on local
        // dates, so the time of day does not change the count.
        arrow(dayPage, -Days.daysBetween(tuesday.toLocalDate(), DateTime.now().toLocalDate()).getDays());
        assertEquals(tuesday.toString("yyyy-MM-dd"), day.ivTime.tvSelectedDate.getText().toString());
        assertEquals("230", cardValue(day.cardContent));
        assertEquals("70 kcal", day.cardList.getBinding().tvFirst.getText().toString());
        // The bars sit at hours 10 and 16, and walk shows 50 + 20 = 70.
        assertEquals(hours(10, 170, 16, 60), bars(day.dataView));

        KcalWeekFrag weekPage = page(screen, 1, KcalWeekFrag.class);
        FragmentKcalWeekBinding week = binding(weekPage);
        // tuesday was placed with withDayOfWeek in the week two back, so two taps reach that week.
        // Tuesday's 230 and Wednesday's 17 total 247.
        arrow(weekPage, -2);
        assertEquals(Arrays.asList(0, 230, 17, 0, 0, 0, 0), bars(week.dataView));
        assertEquals("247", cardValue(week.cardContent));

        KcalMonthFrag yearPage = page(screen, 2, KcalMonthFrag.class);
        FragmentKcalMonthBinding year = binding(yearPage);
        // This is zero taps unless Tuesday falls in an earlier year than now.
        arrow(yearPage, tuesday.getYear() - DateTime.now().getYear());
        // a month's calories over its days with any (a month apiece when the days straddle months)
        List<Integer> expected = new ArrayList<>(Collections.nCopies(12, 0));
        // Wednesday's month as a zero-based index, compared with Tuesday's.
        int wednesdayMonth = tuesday.plusDays(1).getMonthOfYear() - 1;
        if (wednesdayMonth == tuesday.getMonthOfYear() - 1) {
            // In the same month, 247 over two days is 123.5, which shows as 124.
            expected.set(wednesdayMonth, 124);
        } else if (wednesdayMonth > 0) {
            // When the days fall in two months of one year, each month has one day with calories,
            // so its bar is that day's total.
            expected.set(tuesday.getMonthOfYear() - 1, 230);
            expected.set(wednesdayMonth, 17);
        } else {
            // Index 0 means Wednesday is 1 January of the next year, so Tuesday is 31 December,
            // and only its 230 is on Tuesday's year page.
            expected.set(11, 230);
        }
        assertEquals(expected, bars(year.dataView));
    }

    /**
     * totalHeat is kept equal to base + walk + sport, and the timestamp is in seconds.
     */
    private static HistoryHeatData record(DateTime time, int base, int walk, int sport) {
        HistoryHeatData record = new HistoryHeatData();
        record.setDayTimestamp(time.getMillis() / 1000);
        record.setBase(base);
        record.setWalk(walk);
        record.setSport(sport);
        record.setTotalHeat(base + walk + sport);
        return record;
    }
}
