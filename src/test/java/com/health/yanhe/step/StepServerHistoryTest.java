/*
 * Three step-history records are saved locally and uploaded over the websocket, and the test waits
 * until each is flagged as uploaded. It then clears the database and the sync flags, runs
 * SyncUserDataTask and waits until every form in ModuleConst.REQUEST_ARRAY is flagged done, so the
 * rows that remain come back only from the server. StepActivity is then opened and its day, week
 * and year pages are moved back to the records' dates. The steps run in that order because
 * clearing before the upload is confirmed, or opening the screen before the sync ends, would leave
 * nothing to show.
 */
package com.health.yanhe.step;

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
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.databinding.FragmentStepDayBinding;
import com.zhpan.idea.utils.SharedPreferencesHelper;
import com.health.yanhenew.databinding.FragmentStepMonthBinding;
import com.health.yanhenew.databinding.FragmentStepWeekBinding;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The step screen on history kept by the stand-in server: uploaded from one install, pulled into
 * an empty database by the history sync (SyncUserDataTask), then shown by day, week and year.
 */
@RunWith(RobolectricTestRunner.class)
public class StepServerHistoryTest extends StandInTestBase {

    @Test
    public void historyFromTheServerShowsByDayWeekAndYear() throws Exception {
        // The uploads and the later history sync both run after this login.
        loginByPhone("13800000002");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        // the app makes it on the main thread at start; the upload parser takes it up
        SmartBle.getInstance();
        // Tuesday and Wednesday two weeks back, within the 180 days the history sync asks for
        DateTime tuesday = DateTime.now().minusWeeks(2).withDayOfWeek(2).withTimeAtStartOfDay();
        // The counts are cumulative within a day: Tuesday ends at 6000 (2000 by 10:00, then 4000
        // more by 20:00), and Wednesday's only reading is 4000.
        List<StepHistory> records = new ArrayList<>();
        records.add(record(tuesday.withHourOfDay(10), 2000));
        records.add(record(tuesday.withHourOfDay(20), 6000));
        records.add(record(tuesday.plusDays(1).withHourOfDay(9), 4000));
        // The rows are saved before the upload so the upload can flag these stored rows, which is
        // what the wait below polls for.
        DBManager.getInstance().saveStepHistoryData(records);
        JWebSocketClient.getInstance().connectToServer();
        // The upload is sent only once the socket reports open.
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(StepHistory.class, records);
        StepHistoryDao dao = DBManager.getDaoSession().getStepHistoryDao();
        // Three flagged rows mark the end of the upload; clearing the database any earlier would
        // race it.
        waitFor(() -> dao.queryBuilder().where(StepHistoryDao.Properties.IsUpload.eq(1)).count() == 3);

        // a new install: nothing stored, the history comes from the server
        DBManager.getInstance().clearAllData();
        // With the flags removed, the sync task requests every form again and sets each flag as
        // that form finishes.
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        // Returns false while any form's flag is still unset.
        waitFor(() -> {
            for (String form : ModuleConst.REQUEST_ARRAY) {
                if (!MMKVUtils.decodeBoolean(form)) {
                    return false;
                }
            }
            return true;
        });

        StepActivity screen = open(StepActivity.class);
        StepDayFrag dayPage = page(screen, 0, StepDayFrag.class);
        FragmentStepDayBinding day = binding(dayPage);
        // Moves back by the days from Tuesday to today; run on a Thursday, Tuesday is two weeks
        // and two days back, so 16 presses back.
        arrow(dayPage, -Days.daysBetween(tuesday.toLocalDate(), DateTime.now().toLocalDate()).getDays());
        assertEquals(tuesday.toString("yyyy-MM-dd"), day.ivTime.tvSelectedDate.getText().toString());
        // The card shows Tuesday's last cumulative count.
        assertEquals("6000", cardValue(day.cardContent));
        // Each hour's bar is its reading minus the one before: 2000 at 10, then 6000 - 2000 at 20.
        assertEquals(hours(10, 2000, 20, 4000), bars(day.dataView));

        StepWeekFrag weekPage = page(screen, 1, StepWeekFrag.class);
        FragmentStepWeekBinding week = binding(weekPage);
        // Tuesday falls in the Monday-to-Sunday week two weeks back, so two presses back reach it.
        arrow(weekPage, -2);
        assertEquals(Arrays.asList(0, 6000, 4000, 0, 0, 0, 0), bars(week.dataView));
        // The average of the two days walked: (6000 + 4000) / 2.
        assertEquals("5000", cardValue(week.cardContent));

        StepMonthFrag yearPage = page(screen, 2, StepMonthFrag.class);
        FragmentStepMonthBinding year = binding(yearPage);
        // Zero unless two weeks back falls in the previous year, which sends the page back one
        // year.
        arrow(yearPage, tuesday.getYear() - DateTime.now().getYear());
        // the month's average of its days walked (a month apiece when the two days straddle months)
        List<Integer> expected = new ArrayList<>(java.util.Collections.nCopies(12, 0));
        // Months here are zero-based indexes into the twelve bars.
        int wednesdayMonth = tuesday.plusDays(1).getMonthOfYear() - 1;
        if (wednesdayMonth == tuesday.getMonthOfYear() - 1) {
            // Both days in one month: the bar is their average, 5000.
            expected.set(wednesdayMonth, 5000);
        } else if (wednesdayMonth > 0) {
            // Different months within one year: each month has a single day walked, so its bar
            // equals that day.
            expected.set(tuesday.getMonthOfYear() - 1, 6000);
            expected.set(wednesdayMonth, 4000);
        } else {
            // Wednesday is in January of the next year, so this year's page shows only Tuesday, in
            // December.
            expected.set(11, 6000);
        }
        assertEquals(expected, bars(year.dataView));
    }

    private static StepHistory record(DateTime time, int count) {
        StepHistory record = new StepHistory();
        // Stored in seconds, not milliseconds.
        record.setDayTimestamp(time.getMillis() / 1000);
        record.setCurrentStep(count);
        record.setTargetStep(10000);
        return record;
    }
}
