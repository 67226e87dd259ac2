/*
 * Checks health records against the local server. Two blood-pressure readings are uploaded, then
 * read back as rows for a day, as a per-day average for a week and as a month summary.
 * SyncUserDataTask pulls them into the database, and sleep rows sent through JWebSocketClient are
 * marked as uploaded once acknowledged. MORNING is fixed once when the class loads, three days
 * back at 09:00, and every timestamp in the tests derives from it. The history test clears the
 * sync flags first and waits until the flag of each form in ModuleConst.REQUEST_ARRAY is set
 * again.
 */
package com.health.yanhe.newwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.service.WebSocketClientService;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.alvalin.SmartBle;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Health records against the stand-in server: uploaded and read back, pulled into the database by
 * the history sync, and acknowledged over the WebSocket.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataApiTest extends StandInTestBase {
    /** Within the 180 days the history sync asks for. */
    private static final DateTime MORNING = DateTime.now().minusDays(3).withTime(9, 0, 0, 0);

    private static BloodPressure reading(DateTime time, int high, int low, int pulse) {
        BloodPressure bp = new BloodPressure();
        // Records carry their time in seconds, not milliseconds.
        bp.setDayTimestamp(time.getMillis() / 1000);
        bp.setHighPressure(high);
        bp.setLowPressure(low);
        bp.setPulse(pulse);
        return bp;
    }

    private void logInAndUploadTwoReadings() throws Exception {
        loginByPhone("13800000001");
        // Two readings on the same day, at 09:00 and 12:00, whose averages the week and month
        // checks expect.
        ok(api().uploadBloodPressure(Arrays.asList(reading(MORNING, 120, 80, 70),
                reading(MORNING.plusHours(3), 130, 90, 76))));
    }

    @Test
    public void uploadedRecordsReadBackByDayWeekAndMonth() throws Exception {
        logInAndUploadTwoReadings();
        DayDataRequest day = new DayDataRequest();
        day.setName("BloodPressureForm");
        day.setDayTime(MORNING.getMillis());
        List<BloodPressure> readings = list(api().getAllDayData(day), BloodPressure.class);
        assertEquals(2, readings.size());
        assertEquals(130, readings.get(1).getHighPressure());

        // Joda numbers Monday as 1, so this is midnight on the Monday of MORNING's week, and index
        // getDayOfWeek() - 1 below picks MORNING's day.
        DateTime monday = MORNING.withDayOfWeek(1).withTimeAtStartOfDay();
        WeekDataRequest week = new WeekDataRequest();
        week.setName("BloodPressureForm");
        week.setStartDayTime(monday.getMillis() + "");
        week.setEndDayTime(monday.plusDays(6).getMillis() + "");
        List<BloodPressure> days = list(api().getAllWeekData(week), BloodPressure.class);
        assertEquals(7, days.size());
        // The day's averages: (120 + 130) / 2 = 125 and (80 + 90) / 2 = 85.
        assertEquals(125, days.get(MORNING.getDayOfWeek() - 1).getHighPressure());
        assertEquals(85, days.get(MORNING.getDayOfWeek() - 1).getLowPressure());

        MonthDataRequest month = new MonthDataRequest();
        month.setName("BloodPressureForm");
        month.setStartDayTime(MORNING.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis() + "");
        month.setEndDayTime(MORNING.dayOfMonth().withMaximumValue().getMillis() + "");
        List<BloodPressure> months = list(api().getAllMonthData(month), BloodPressure.class);
        assertEquals(1, months.size());
        // One summary row for the month, whose pulse is (70 + 76) / 2 = 73.
        assertEquals(73, months.get(0).getPulse());
    }

    @Test
    public void historySyncFillsTheDatabase() throws Exception {
        logInAndUploadTwoReadings();
        // Clears the flags so the wait below only passes once the task has set each one again.
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        waitFor(() -> {
            for (String form : ModuleConst.REQUEST_ARRAY) {
                if (!MMKVUtils.decodeBoolean(form)) {
                    return false;
                }
            }
            return true;
        });
        List<BloodPressure> rows = DBManager.getDaoSession().getBloodPressureDao().loadAll();
        // the two readings and their day's average, all marked as already on the server
        assertEquals(3, rows.size());
        BloodPressure average = null;
        for (BloodPressure row : rows) {
            assertEquals(1, row.getIsUpload());
            // The row with type 1 is the day's average; the other rows leave the value found so
            // far unchanged.
            average = row.getType() == 1 ? row : average;
        }
        assertEquals(125, average.getHighPressure());
    }

    @Test
    public void uploadAcknowledgementReachesTheParser() throws Exception {
        loginByPhone("13800000001");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        // the app makes it on the main thread at start; the parser takes it up
        SmartBle.getInstance();
        List<SleepDataBean> night = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SleepDataBean segment = new SleepDataBean();
            // The two segments are timed six and five hours before MORNING, and both span the same
            // six-hour night.
            segment.setDayTimestamp(MORNING.minusHours(6 - i).getMillis() / 1000);
            segment.setStartTime(MORNING.minusHours(6).getMillis() / 1000);
            segment.setEndTime(MORNING.getMillis() / 1000);
            segment.setSleepType(i);
            segment.setDuration(3600L);
            night.add(segment);
        }
        // Saved locally first, with the upload flag still unset, so the acknowledgement has rows
        // to mark.
        DBManager.getInstance().saveSleepData(night);

        JWebSocketClient.getInstance().connectToServer();
        // Waits for the socket to open before uploading, so the data is not sent on a closed
        // connection.
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(SleepDataBean.class, night);
        SleepDataBeanDao dao = DBManager.getDaoSession().getSleepDataBeanDao();
        // Passes only when both saved segments carry IsUpload 1, i.e. the acknowledgement covered
        // the whole upload.
        waitFor(() -> dao.queryBuilder().where(SleepDataBeanDao.Properties.IsUpload.eq(1)).count() == 2);
        // five seconds after opening, the heartbeat service is started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric records started services instead of running them; the next one recorded must
        // be WebSocketClientService.
        assertEquals(WebSocketClientService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
