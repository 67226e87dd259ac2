package com.health.yanhe.sleep;

import static com.health.yanhe.sleep.SleepPages.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvalin.SmartBle;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepDayBinding;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sleep screen on history the stand-in server holds: two nights uploaded from an earlier
 * phone, pulled into an empty database by the app's history sync, the day page reached with the
 * calendar dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepServerHistoryTest extends StandInTestBase {

    /** A night's three records (deep, light, wake) between 22:30 and 06:30, as the phone uploads them. */
    private List<SleepDataBean> night(SleepPages.Night night) {
        // Each night starts at 22:30 on its day and ends eight hours later, at 06:30 the next
        // morning. The day page shows this as "22:30-06:30".
        DateTime evening = night.day.plusHours(22).plusMinutes(30);
        // The index into these arrays is the sleep type stored with the record: 0 deep, 1 light, 2
        // wake. Each type has its own minutes.
        int[] minutes = {night.deep, night.light, night.wake};
        // The offsets give each record its own day timestamp inside the night: 22:30 plus 30, 150
        // and 420 minutes gives 23:00, 01:00 and 05:00.
        int[] offsets = {30, 150, 420};
        List<SleepDataBean> records = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            SleepDataBean record = new SleepDataBean();
            record.setDayTimestamp(evening.plusMinutes(offsets[type]).getMillis() / 1000);
            record.setStartTime(evening.getMillis() / 1000);
            record.setEndTime(evening.plusHours(8).getMillis() / 1000);
            record.setSleepType(type);
            // Duration is in minutes. All three records of a night carry the same start, end and
            // quality.
            record.setDuration((long) minutes[type]);
            record.setQuality(night.quality);
            records.add(record);
        }
        return records;
    }

    @Test
    public void serverNightsShowByDayWeekAndMonth() throws Exception {
        loginByPhone("13800000002");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        SmartBle.getInstance();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // Going by the assertions below, this night's 100, 260 and 15 minutes show as "1 hour 40
        // min", "4 hour 20 min" and "15 min", and its 75 shows as the quality on the card.
        SleepPages.Night first = new SleepPages.Night(today.minusDays(10), 100, 260, 15, 75);
        SleepPages.Night second = new SleepPages.Night(today.minusDays(9), 80, 200, 40, 90);
        List<SleepDataBean> records = new ArrayList<>(night(first));
        records.addAll(night(second));
        // The records are saved locally before the upload, so the upload has stored rows to mark.
        DBManager.getInstance().saveSleepData(records);
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(SleepDataBean.class, records);
        SleepDataBeanDao dao = DBManager.getDaoSession().getSleepDataBeanDao();
        // Two nights of three records each give the six rows that must have IsUpload set to 1
        // before the test goes on.
        waitFor(() -> dao.queryBuilder().where(SleepDataBeanDao.Properties.IsUpload.eq(1)).count() == 6);

        // a phone with nothing stored pulls the history
        DBManager.getInstance().clearAllData();
        // After the sync flag is cleared and the task is posted, the test goes on only once the
        // sync sets the "SleepForm" flag.
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        waitFor(() -> MMKVUtils.decodeBoolean("SleepForm"));

        SleepActivity activity = ScreenTestSupport.open(SleepActivity.class, new Intent(context, SleepActivity.class));
        FragmentSleepDayBinding day = SleepPages.binding(activity, SleepDayFrag.class);
        // the calendar marks the nights' days and takes the day page to the first night
        activity.ivSleepMore.performClick();
        ScreenTestSupport.idle(100);
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.bp_calendarView);
        WatchHistory.tapDay(calendar, first.day);
        ScreenTestSupport.idle(100);
        assertEquals(true, activity.map.containsKey(first.day.toString("yyyyMMdd")));
        // The calendar shows the first night's month, so the second night's day is marked only
        // when both nights fall in that month. Ten and nine days back can straddle a month's end.
        assertEquals(second.day.getMonthOfYear() == first.day.getMonthOfYear(),
                activity.map.containsKey(second.day.toString("yyyyMMdd")));
        assertEquals(first.day.toString("yyyy-MM-dd"), text(day.idTime.tvSelectedDate));
        assertEquals(View.VISIBLE, day.idContent.gpContent.getVisibility());
        assertEquals("22:30-06:30", text(day.idTime.tvCurrentTime));
        // The header adds deep and light sleep and leaves out wake time: 100 + 260 = 360 minutes,
        // shown as "6 hour".
        assertEquals("6 hour", text(day.tvHighValue));
        assertEquals("75", text(day.cardContent.findViewById(R.id.tv_right)));
        assertEquals(Arrays.asList("1 hour 40 min", "4 hour 20 min", "15 min"), Arrays.asList(
                text(day.cardList.getBinding().tvFirst), text(day.cardList.getBinding().tvSecond),
                text(day.cardList.getBinding().tvThird)));
        // the next night with the arrow
        day.idTime.iconCalendarChooesRight.performClick();
        // For the second night, 80 + 200 = 280 minutes shows as "4 hour 40 min", and its quality
        // as 90.
        assertEquals("4 hour 40 min", text(day.tvHighValue));
        assertEquals("90", text(day.cardContent.findViewById(R.id.tv_right)));

        // The week and month pages are checked on the same two nights, with the later night passed
        // first.
        SleepPages.checkWeeks(activity, second, first);
        SleepPages.checkMonths(activity, second, first);
    }
}
