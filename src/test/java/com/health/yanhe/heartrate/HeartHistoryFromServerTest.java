/*
 * Seeds heart rate readings, continuous samples and one HRV session locally, uploads them over the
 * socket, wipes the database and lets the history sync pull them back. It then checks what the
 * single, continuous and HRV screens show for DAY and the day after. DAY is fixed once for the
 * class, so every record and every date check starts from the same midnight. The screens open only
 * after the sync's two form flags are set and all three tables hold exactly the uploaded rows, so
 * anything they show comes from the server's copy.
 */
package com.health.yanhe.heartrate;

import static com.health.yanhe.heartrate.HeartScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alvalin.SmartBle;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.hrv.HrvActivity;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The heart rate and HRV screens on history from the stand-in server: readings uploaded from one
 * phone, then pulled into an empty database by the history sync (SyncUserDataTask), as after a
 * login on a new phone.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartHistoryFromServerTest extends StandInTestBase {
    /** Two days back, within the 180 days the history sync asks for. */
    private static final DateTime DAY = DateTime.now().minusDays(2).withTimeAtStartOfDay();

    @Test
    public void screensShowTheHistoryTheServerKeeps() throws Exception {
        loginByPhone("13800000002");
        SharedPreferencesHelper.put(context, "deviceName", HeartScreens.NAME);
        SmartBle.getInstance();
        // Two readings fall on DAY and one on the next day, so the next day has a lone reading;
        // the continuous samples follow the same shape.
        List<HartRateSingleData> singles = Arrays.asList(single(DAY.withTime(8, 0, 0, 0), 64),
                single(DAY.withTime(12, 30, 0, 0), 90), single(DAY.plusDays(1).withTime(10, 0, 0, 0), 72));
        List<HartRatesBean> series = Arrays.asList(sample(DAY.withTime(8, 0, 0, 0), 70),
                sample(DAY.withTime(8, 5, 0, 0), 80), sample(DAY.plusDays(1).withTime(6, 0, 0, 0), 60));
        HrvDataEntity hrv = new HrvDataEntity();
        // Timestamps here are seconds, not milliseconds; the session starts at its day timestamp
        // and ends 300 seconds later.
        hrv.setDayTimestamp(DAY.withTime(9, 0, 0, 0).getMillis() / 1000);
        hrv.setStartTime(hrv.getDayTimestamp());
        hrv.setEndTime(hrv.getDayTimestamp() + 300);
        hrv.setGrade(85);
        hrv.setHrvs("[800, 750, 1000, 600]");
        hrv.setTimes("[1, 2, 3, 4]");
        // The rows are saved before the upload so the acknowledgements have rows to mark, which
        // the wait below reads back.
        DBManager.getInstance().saveHartRateSingleData(singles);
        DBManager.getInstance().saveHartRatesBean(series);
        DBManager.getInstance().saveHrvData(Arrays.asList(hrv));

        // The uploads go over the socket, so it must be open before any is sent.
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        BaseTask upload = new BaseTask();
        upload.uploadData(HartRateSingleData.class, singles);
        upload.uploadData(HartRatesBean.class, series);
        upload.uploadData(HrvDataEntity.class, Arrays.asList(hrv));
        // the uploads carry no series, so both heart rate acknowledgements mark the single readings;
        // the socket keeps their order, and the last one marks the HRV session
        waitFor(() -> DBManager.getDaoSession().getHartRateSingleDataDao().loadAll().stream().allMatch(r -> r.getIsUpload() == 1)
                && DBManager.getDaoSession().getHrvDataEntityDao().loadAll().get(0).getIsUpload() == 1);

        // Clearing the data and the sync flag leaves the phone as after a fresh login, with
        // nothing stored locally.
        DBManager.getInstance().clearAllData();
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        // The counts are checked along with the flags so that every uploaded row is back before a
        // screen opens: three singles, three samples and one session.
        waitFor(() -> MMKVUtils.decodeBoolean("HeartRateForm") && MMKVUtils.decodeBoolean("HrvForm")
                && DBManager.getDaoSession().getHartRateSingleDataDao().count() == 3
                && DBManager.getDaoSession().getHartRatesBeanDao().count() == 3
                && DBManager.getDaoSession().getHrvDataEntityDao().count() == 1);

        HRSingleActivity single = twoDaysBack(HRSingleActivity.class);
        // Only DAY's two readings count: range 64 to 90, average (64 + 90) / 2 = 77, and latest 90
        // at 12:30.
        assertEquals("64-90", text(single.findViewById(R.id.card_today), R.id.tv_left));
        assertEquals("77", text(single.findViewById(R.id.card_today), R.id.tv_right));
        assertEquals("90", text(single.getWindow().getDecorView(), R.id.tv_high_value));
        // The next day holds only the 72 reading, so the range shows that single value.
        HeartScreens.arrow(single, true);
        assertEquals("72", text(single.findViewById(R.id.card_today), R.id.tv_left));

        HRcontinuousActivity continuous = twoDaysBack(HRcontinuousActivity.class);
        // The samples 70 at 08:00 and 80 at 08:05 give range 70-80 and average 75; the next day's
        // only sample, 60, is its latest.
        assertEquals("70-80", text(continuous.findViewById(R.id.card_today), R.id.tv_left));
        assertEquals("75", text(continuous.findViewById(R.id.card_today), R.id.tv_right));
        HeartScreens.arrow(continuous, true);
        assertEquals("60", text(continuous.getWindow().getDecorView(), R.id.tv_high_value));

        HrvActivity hrvScreen = twoDaysBack(HrvActivity.class);
        assertEquals("100", text(hrvScreen.getWindow().getDecorView(), R.id.tv_high_value));
        assertEquals("85", text(hrvScreen.getWindow().getDecorView(), R.id.tv_hrv_value));
        HeartScreens.arrow(hrvScreen, true);
        // No session was seeded for the day after, so the value reads -- and the time label is
        // hidden.
        assertEquals("--", text(hrvScreen.getWindow().getDecorView(), R.id.tv_hrv_value));
        assertEquals(View.INVISIBLE, hrvScreen.findViewById(R.id.tv_current_time).getVisibility());
    }

    /**
     * Each screen opens on today, and two left-arrow taps land on DAY; the date label is checked
     * here so a wrong starting day fails at this point rather than in a value check.
     */
    private static <A extends Activity> A twoDaysBack(Class<A> cls) {
        A screen = HeartScreens.open(cls);
        HeartScreens.arrow(screen, false);
        HeartScreens.arrow(screen, false);
        assertEquals(DAY.toString("yyyy-MM-dd"), text(screen.getWindow().getDecorView(), R.id.tv_selected_date));
        return screen;
    }

    /**
     * The two builders differ only in series, 0 here and 1 in sample; both take the timestamp in
     * seconds since the epoch.
     */
    private static HartRateSingleData single(DateTime time, int rate) {
        HartRateSingleData reading = new HartRateSingleData();
        reading.setDayTimestamp(time.getMillis() / 1000);
        reading.setRate(rate);
        reading.setSeries(0);
        return reading;
    }

    private static HartRatesBean sample(DateTime time, int rate) {
        HartRatesBean sample = new HartRatesBean();
        sample.setDayTimestamp(time.getMillis() / 1000);
        sample.setRate(rate);
        sample.setSeries(1);
        return sample;
    }
}
