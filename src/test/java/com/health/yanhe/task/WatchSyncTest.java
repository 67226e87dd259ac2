/*
 * Drives the app's watch sync and related tasks against a scripted Watch and checks the outcome
 * through the same DBManager queries the health screens run. Each test fills the watch's history
 * queues with small byte encoders (steps, bloodPressure, calories, sport, heartRate), runs sync(),
 * then polls with eventually or assertEventually, since database writes can still be running after
 * the sync returns. setUp fixes the time zone and binds the watch and tearDown undoes both, so
 * every day edge computed by at, dayStart, dayEnd and nightOf rests on that zone. The remaining
 * tests cover the time, profile, weather, battery and dial writes and reads, day and night
 * boundaries, and syncs that find nothing, hit a cut-off record, repeat, or lose the watch midway.
 */
package com.health.yanhe.task;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.at;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le2;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.startSync;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.syncsFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvalin.protocal.IPaceProtocal;
import com.google.gson.Gson;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.SleepDayDataDao;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.service.cmd.bean.Weather;
import com.health.yanhe.utils.ChartDateUtil;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

import standin.watch.Watch;

/**
 * The watch sync as the app runs it (the task chain SyncWatchDataHandler starts, and the time,
 * profile, weather, battery and dial tasks), against the stand-in watch, checked in the database
 * through the queries the health screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    /**
     * Used to store the user profile that the profile task sends to the watch.
     */
    private Application app;
    /**
     * The watch whose history queues each test fills; its lastWrite(command) shows what the app
     * sent it.
     */
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        // The zone is fixed before any timestamp is computed; the time test's 8 * 3600 offset
        // rests on it.
        ScreenTestSupport.fixZone();
        app = RuntimeEnvironment.getApplication();
        // a logged-in user with a bound watch; the network stays on this machine and unanswered
        ScreenTestSupport.noServer();
        watch = ScreenTestSupport.bindWatch();
        watch.setConfig(51, 0); // heart rate measured one reading at a time
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order: the watch is unbound before the zone is restored.
        ScreenTestSupport.unbindWatch();
        ScreenTestSupport.restoreZone();
    }

    //--------------------------------------------------------------------------
    // Jobs
    //--------------------------------------------------------------------------

    @Test
    public void syncWritesEveryHistoryAndTheScreensGetItBackByDayWeekAndMonth() {
        // Three edge times: mid-morning on the 28th, the last second of the leap day, and the
        // first second of March.
        long feb28 = at(2024, 2, 28, 10, 0, 0);
        long feb29Late = at(2024, 2, 29, 23, 59, 59);
        long mar1 = at(2024, 3, 1, 0, 0, 0);
        // steps: cumulative counts with the day they are counted for
        steps(at(2024, 2, 28, 9, 0, 0), 3000);
        steps(at(2024, 2, 28, 18, 0, 0), 5000);
        steps(feb29Late, 7000);
        steps(mar1, 100);
        steps(at(2024, 3, 1, 9, 0, 0), 2500);
        // single heart rates: rate, time
        watch.addHistory(Watch.Kind.HEART_RATE, (int) feb28, bytes(72, le4(feb28)));
        watch.addHistory(Watch.Kind.HEART_RATE, (int) feb29Late, bytes(80, le4(feb29Late)));
        watch.addHistory(Watch.Kind.HEART_RATE, (int) mar1, bytes(64, le4(mar1)));
        // blood pressure: high, low, pulse, time
        bloodPressure(at(2024, 2, 29, 10, 0, 0), 120, 80, 70);
        bloodPressure(at(2024, 2, 29, 20, 0, 0), 124, 84, 74);
        bloodPressure(mar1, 110, 70, 60);
        // blood oxygen: value, time
        watch.addHistory(Watch.Kind.BLOOD_OXYGEN, (int) feb28, bytes(96, le4(feb28)));
        watch.addHistory(Watch.Kind.BLOOD_OXYGEN, (int) feb28 + 3600, bytes(98, le4(feb28 + 3600)));
        watch.addHistory(Watch.Kind.BLOOD_OXYGEN, (int) mar1, bytes(95, le4(mar1)));
        // calories: base, walk, sport (2 bytes each), time
        calories(at(2024, 2, 29, 10, 0, 0), 100, 50, 20);
        calories(feb29Late, 10, 5, 2);
        calories(mar1, 1, 1, 1);
        // sports: type, steps, distance, kcal, duration, speed, average and top heart rate, time
        sport(at(2024, 3, 1, 7, 0, 0), 800);
        sport(at(2024, 3, 1, 19, 0, 0), 1200);
        // HRV sessions: 2 values then their 2 times, 2 bytes each
        watch.addSession(Watch.Kind.HRV, (int) feb28, (int) feb28 + 300, 85, le2(40, 45, 700, 720));
        watch.addSession(Watch.Kind.HRV, (int) mar1 + 60, (int) mar1 + 360, 70, le2(50, 55, 800, 810));
        // sleep, read back a day at most by the last of its reads: three records of the current night
        long end = System.currentTimeMillis() / 1000 - 60;
        // The most recent noon at or before end: the start of the current noon-to-noon night.
        long noon = nightOf(end) + 12 * 3600;
        // With under three seconds since noon, the three records could not fall at distinct times
        // inside this night, so the whole set moves into the night before.
        if (end - noon < 3) {
            end = noon - 1;
            noon -= 24 * 3600;
        }
        // The records span at most three hours and never cross back over noon; at 13:00:00, end is
        // 12:59:00 and start is 12:00:00, with the middle record at 12:29:30.
        long start = Math.max(end - 3 * 3600, noon);
        long[] sleepAt = {start, (start + end) / 2, end};
        // Type and duration pairs; the night's row gives deep 3600, light 1800 and wake 600, and a
        // total of 5400, deep plus light without the wake.
        int[][] sleepRecords = {{0, 3600}, {1, 1800}, {2, 600}};
        for (int i = 0; i < sleepAt.length; i++) {
            watch.addHistory(Watch.Kind.SLEEP, (int) sleepAt[i],
                    bytes(sleepRecords[i][0], le2(sleepRecords[i][1]), le4(sleepAt[i])));
        }

        sync();

        // by day, with the day ending at 23:59:59 (SingleStep type 1 is the day total)
        assertEventually(5000, () -> stepsOn(feb28));
        assertEventually(7000, () -> stepsOn(feb29Late));
        assertEventually(2500, () -> stepsOn(mar1));
        // the week screen: Monday to Sunday, one bar a day
        DateTime monday = new DateTime(feb28 * 1000).withDayOfWeek(1);
        List<Integer> week = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            week.add(stepsOn(monday.plusDays(i).getMillis() / 1000));
        }
        assertEquals(Arrays.asList(0, 0, 5000, 7000, 2500, 0, 0), week);
        // the month screen: the days of each month, February ending on the 29th
        assertEquals(12000, monthSteps(feb28));
        assertEquals(2500, monthSteps(mar1));

        // the day screens list a day's readings
        assertEventually(Arrays.asList(80), () -> ratesOn(feb29Late));

        assertEventually(Arrays.asList(122, 82, 72), () -> pressureOn(feb29Late));
        assertEventually(Arrays.asList(110, 70, 60), () -> pressureOn(mar1));

        assertEventually(97, () -> oxygenOn(feb28));
        assertEventually(95, () -> oxygenOn(mar1));

        assertEventually(187, () -> caloriesOn(feb29Late));
        assertEventually(3, () -> caloriesOn(mar1));

        assertEventually(2000, () -> {
            TodaySport day = dayRow(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
                    TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, mar1);
            return day == null ? 0 : day.getRunningDistance();
        });

        // Waits until a session appears, then requires exactly one in 1 March's range; the session
        // of the 28th must stay out of it.
        List<HrvDataEntity> hrv = eventually(() -> DBManager.selectData(HrvDataEntity.class,
                HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId,
                dayStart(mar1), dayEnd(mar1)), l -> !l.isEmpty());
        assertEquals(1, hrv.size());
        assertEquals("[50, 55]", hrv.get(0).getHrvs());
        assertEquals("[800, 810]", hrv.get(0).getTimes());

        // sleep: the night runs noon to noon, filed under the day it began
        long night = nightOf(sleepAt[0]);
        SleepDayData sleep = eventually(() -> dayRow(SleepDayData.class, SleepDayDataDao.Properties.DayTimestamp,
                SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, night), s -> s != null);
        assertNotNull(sleep);
        assertEquals(Arrays.asList(3600, 1800, 600, 5400),
                Arrays.asList(sleep.getDeepSleep(), sleep.getLightSleep(), sleep.getWake(), sleep.getTotal()));
    }

    @Test
    public void timeProfileAndWeatherGoToTheWatchAndBatteryAndDialAreRead() throws Exception {
        // Height and weight are stored as strings; the write below shows weight 65.5 sent as 65
        // and gender "0" sent as Sex.MALE.
        UserBean userBean = new UserBean();
        UserBean.User user = new UserBean.User();
        user.setHeight("172");
        user.setWeight("65.5");
        user.setGender("0");
        userBean.setUser(user);
        SharedPreferencesHelper.saveObject(app, userBean);
        // Sets the watch's language to Chinese, which chooses the place name sent with the
        // weather.
        watch.setConfig(56, 1);
        watch.setBattery(64);
        // Dials at two positions; the current-dial read below answers 1001.
        watch.installDial(0, 1001);
        watch.installDial(3, 1004);

        // before and after bracket the time the time task sends, since the wall clock moves during
        // the run.
        long before = System.currentTimeMillis() / 1000;
        // WatchRomUpdateHandler, once the firmware version is read
        new SyncTimeTask().executeSerial("syncData");
        new SyncProfileTask().executeSerial("syncData");
        // LocationUtils, with the server's weather for the place and its name in each language
        Weather.WeatherBean weather = new Gson().fromJson(
                "{\"weatherType\":3,\"temp\":21,\"minTemp\":15,\"maxTemp\":24}", Weather.WeatherBean.class);
        // Each language's place name as code points; only the array matching the watch's language
        // reaches the write.
        int[] en = {0x53, 0x48}, cn = {0x4E0A, 0x6D77}, ja = {0x30B7}, es = {0x45};
        new GetLanTask(3, 1, 4, weather, en, cn, ja, es).executeSerial("syncData");
        // MineFrag
        new BatteryTask().executeSerial("syncData");
        // Read before the wait, so this call runs alongside the tasks queued above it.
        Object dial = currentDial();

        // Weather is the last write queued here and the dial value is the last read, so once both
        // are in, everything checked below is done.
        runUntil(() -> watch.lastWrite(0xF0) != null && WatchDataManger.getInstance().currentDial.getValue() != null);
        long after = System.currentTimeMillis() / 1000;

        // The time write is [0, zone offset in seconds, current epoch seconds].
        List<Value> time = watch.lastWrite(0x06).asArrayValue().list();
        assertEquals(0, time.get(0).asIntegerValue().asInt());
        assertEquals(8 * 3600, time.get(1).asIntegerValue().asInt());
        long sent = time.get(2).asIntegerValue().asLong();
        assertTrue(sent >= before && sent <= after);
        assertEquals("[172,65,0," + IPaceProtocal.Sex.MALE.getData() + "]", watch.lastWrite(0x21).toJson());
        // the watch's language (56 = 1, Chinese) picks the place name it shows
        assertEquals("[3,21,15,24,3,1,4,0,[" + cn[0] + "," + cn[1] + "]]", watch.lastWrite(0xF0).toJson());

        assertEquals(64, (int) WatchDataManger.getInstance().batteryLiveData.getValue());
        assertEquals(1001, dial);
        // no server here: the dial is shown from what the watch said
        WatchDialBean current = WatchDataManger.getInstance().currentDial.getValue();
        assertEquals(1001, current.getDialPos());
        assertTrue(current.isLocal());
        // every read hands the dial to its callback, however the task's end and the answer meet
        for (int i = 0; i < 20; i++) {
            assertEquals(1001, currentDial());
        }
    }

    @Test
    public void aProfileWithNoHeightStoredStillGoesToTheWatch() throws Exception {
        UserBean userBean = new UserBean();
        UserBean.User user = new UserBean.User();
        // A height of "null" still produces a write, with 175 in the height position.
        user.setHeight("null"); // as the server leaves a height never entered
        user.setWeight("65.5");
        user.setGender("0");
        userBean.setUser(user);
        SharedPreferencesHelper.saveObject(app, userBean);
        watch.setBattery(37);

        new SyncProfileTask().executeSerial("syncData");
        // read after the profile task has ended
        new BatteryTask().executeSerial("syncData");
        // The battery value arriving is the sign that the queued tasks have run, so the profile
        // write can be checked.
        runUntil(() -> Integer.valueOf(37).equals(WatchDataManger.getInstance().batteryLiveData.getValue()));

        // String.valueOf makes a missing write fail as the text "null" rather than throw.
        assertEquals("[175,65,0," + IPaceProtocal.Sex.MALE.getData() + "]", String.valueOf(watch.lastWrite(0x21)));
    }

    //--------------------------------------------------------------------------
    // What the screens rest on
    //--------------------------------------------------------------------------

    @Test
    public void dayAndMonthRangesAtTheirEdges() {
        long lastSecond = at(2024, 2, 29, 23, 59, 59);
        long midnight = at(2024, 3, 1, 0, 0, 0);
        // The first and last seconds of 1 March count as one day.
        assertTrue(TimeUtils.isSameDay(midnight * 1000, (midnight + 86399) * 1000));
        // The leap day's last second and the next midnight count as two days.
        assertTrue(!TimeUtils.isSameDay(lastSecond * 1000, midnight * 1000));
        assertEquals(at(2024, 2, 29, 0, 0, 0) * 1000, TimeUtils.getDayBeginTimeMillis(lastSecond * 1000));
        // The day ends one millisecond before the next midnight.
        assertEquals(midnight * 1000 - 1, TimeUtils.getDayEndTimeMillis(at(2024, 2, 29, 0, 0, 0) * 1000));
        // Leap years give February 29 days; other years give 28.
        assertEquals(29, ChartDateUtil.getDaysByYearMonth(2024, 2));
        assertEquals(28, ChartDateUtil.getDaysByYearMonth(2023, 2));
        assertEquals(31, ChartDateUtil.getDaysByYearMonth(2024, 12));

        // a sleep night runs noon to noon: 11:59:59 ends one night, 12:00:00 begins the next
        SleepDataBean morning = sleepRecord(at(2024, 3, 1, 11, 59, 59), 0, 600);
        SleepDataBean noon = sleepRecord(at(2024, 3, 1, 12, 0, 0), 1, 900);
        DBManager.getInstance().saveSleepData(Arrays.asList(morning, noon));
        // Raw records are saved first, then each one updates the summary row of its night.
        SleepTask.updateSleepDay(morning);
        SleepTask.updateSleepDay(noon);
        // The 11:59:59 deep record belongs to the night of the 29th, and the noon light record to
        // the night of 1 March.
        assertEquals(Arrays.asList(600, 0), sleepOn(at(2024, 2, 29, 0, 0, 0)));
        assertEquals(Arrays.asList(0, 900), sleepOn(at(2024, 3, 1, 0, 0, 0)));
    }

    @Test
    public void anEmptyHistoryKeepsWhatIsStored() {
        // A reading a week old, stored before a sync whose watch queues are all empty.
        long lastWeek = System.currentTimeMillis() / 1000 - 7 * 86400;
        BloodPressure stored = new BloodPressure();
        stored.setHighPressure(118);
        stored.setLowPressure(78);
        stored.setPulse(66);
        stored.setDayTimestamp(lastWeek);
        DBManager.getInstance().saveBloodPressureData(Arrays.asList(stored));

        sync();
        idle(500);

        // A range of one second either side finds just the stored reading.
        List<BloodPressure> bp = DBManager.selectData(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, lastWeek - 1, lastWeek + 1);
        // The empty sync neither removes nor duplicates stored rows, and adds none to the other
        // tables.
        assertEquals(1, bp.size());
        assertEquals(118, bp.get(0).getHighPressure());
        assertEquals(0, DBManager.getDaoSession().getStepHistoryDao().count());
        assertEquals(0, DBManager.getDaoSession().getHartRateSingleDataDao().count());
        assertEquals(0, DBManager.getDaoSession().getSleepDataBeanDao().count());
        assertEquals(0, DBManager.getDaoSession().getHrvDataEntityDao().count());
    }

    @Test
    public void aShortLastBloodPressureRecordLeavesNoUnhandledError() {
        // Collects any error RxJava would treat as unhandled; the previous handler is restored in
        // finally so later tests keep it.
        List<Throwable> unhandled = new CopyOnWriteArrayList<Throwable>();
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            long now = System.currentTimeMillis() / 1000 - 60;
            bloodPressure(now - 600, 120, 80, 70);
            // the last record cut off two bytes into its time: the batch is dropped, the sync goes on
            watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) now, bytes(124, 84, 74, le2((int) now)));

            sync();
            idle(500);

            // Passes only if the truncated record produced no error left unhandled.
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            RxJavaPlugins.setErrorHandler(handler);
        }
    }

    @Test
    public void aSecondSyncKeepsTheDaysTheFirstStored() {
        // now sits a minute in the past so records at now are already due.
        long now = System.currentTimeMillis() / 1000 - 60;
        long twoDaysAgo = now - 2 * 86400;
        // 23:00 on the night five days back, inside that noon-to-noon night.
        long oldNight = nightOf(now) - 5 * 86400 + 23 * 3600;
        bloodPressure(twoDaysAgo, 118, 78, 66);
        bloodPressure(now - 86400, 120, 80, 70);
        steps(twoDaysAgo, 3000);
        steps(now - 86400, 4000);
        watch.addHistory(Watch.Kind.SLEEP, (int) oldNight, bytes(0, le2(3600), le4(oldNight)));
        long lastNight = nightOf(now) - 86400 + 23 * 3600;
        watch.addHistory(Watch.Kind.SLEEP, (int) lastNight, bytes(1, le2(1800), le4(lastNight)));
        heartRate(twoDaysAgo, 72);
        heartRate(now - 86400 - 600, 75);
        heartRate(now - 86400, 77);
        watch.addSession(Watch.Kind.HRV, (int) twoDaysAgo, (int) twoDaysAgo + 300, 85, le2(40, 45, 700, 720));
        sync();
        assertEventually(Arrays.asList(118, 78, 66), () -> pressureOn(twoDaysAgo));
        // Listed newest first: 77 was read 600 seconds after 75.
        assertEventually(Arrays.asList(77, 75), () -> ratesOn(now - 86400));
        assertEventually(1, () -> hrvSessionsAt(twoDaysAgo));

        // the next sync reads from the newest stored record on
        bloodPressure(now, 131, 85, 72);
        steps(now, 500);
        heartRate(now, 90);
        watch.addSession(Watch.Kind.HRV, (int) now - 300, (int) now, 70, le2(50, 55, 800, 810));
        // The second sync must add the new records without re-adding or replacing the first sync's
        // rows.
        sync();
        assertEventually(Arrays.asList(131, 85, 72), () -> pressureOn(now));
        assertEventually(Arrays.asList(90), () -> ratesOn(now));
        // The earlier days keep exactly what the first sync stored: one rate, one session, one
        // pressure row, one step row and one sleep row.
        assertEquals(Arrays.asList(72), ratesOn(twoDaysAgo));
        assertEquals(Arrays.asList(77, 75), ratesOn(now - 86400));
        assertEventually(1, () -> hrvSessionsAt(now - 300));
        assertEquals(1, hrvSessionsAt(twoDaysAgo));
        assertEquals(Arrays.asList(118, 78, 66), pressureOn(twoDaysAgo));
        assertEquals(1, DBManager.selectAData(StepHistory.class, StepHistoryDao.Properties.DayTimestamp,
                StepHistoryDao.Properties.UserId, dayStart(twoDaysAgo), dayEnd(twoDaysAgo)).size());
        assertEquals(1, DBManager.selectData(SleepDataBean.class, SleepDataBeanDao.Properties.DayTimestamp,
                SleepDataBeanDao.Properties.UserId, oldNight, oldNight).size());
    }

    @Test
    public void aWatchLostMidSyncEndsTheSyncAndKeepsTheHistory() {
        // Twenty records half an hour apart, all before 10:00, with counts 100 to 2000, so the day
        // total is 2000.
        long day = at(2024, 2, 28, 0, 0, 0);
        for (int i = 0; i < 20; i++) {
            steps(day + i * 1800, 100 * (i + 1));
        }
        watch.setBattery(80);
        sync();
        assertEventually(2000, () -> stepsOn(day));

        // Twenty more on the same day, ending at 19:30 with 4000.
        for (int i = 20; i < 40; i++) {
            steps(day + i * 1800, 100 * (i + 1));
        }
        watch.setBattery(50);
        // The count of finished syncs before this start; a larger count shows this one ended.
        int before = syncsFinished();
        startSync();
        // the watch goes out of reach once the sync has read the battery
        runUntil(() -> Integer.valueOf(50).equals(WatchDataManger.getInstance().batteryLiveData.getValue()));
        watch.setReachable(false);
        watch.dropLink();
        // the reads on the lost link fail: none waits out its task's time (HrvTask's is 40 s)
        long lost = System.currentTimeMillis();
        runUntil(() -> syncsFinished() > before);
        // The sync must end within 30 seconds of the loss, under the 40-second time HrvTask would
        // otherwise wait.
        assertTrue(System.currentTimeMillis() - lost < 30000);
        idle(500);

        // the step read either ended before the loss or failed whole: never a part of it
        long read = DBManager.getDaoSession().getStepHistoryDao().count();
        // Rows are stored a whole read at a time: the first sync's 20, or 40 when the second read
        // also finished.
        assertTrue(String.valueOf(read), read == 20 || read == 40);
        // The day total matches whichever read was kept: 2000 or 4000.
        assertEventually(read == 20 ? 2000 : 4000, () -> stepsOn(day));
    }

    //--------------------------------------------------------------------------

    /** As SyncWatchDataHandler starts it (its weather step needs the screen's activity). */
    private static void sync() {
        ScreenTestSupport.sync(() -> true);
    }

    /** As MineFrag and DialInstallActivity read it: the task's result, or "none". */
    private Object currentDial() {
        // The task is started before its callback is attached; currentDial relies on the callback
        // still receiving the result.
        CurrentDialTask task = new CurrentDialTask();
        task.executeSerial("syncData");
        final Object[] dial = new Object[1];
        // A null result becomes "none", so dial[0] being set always signals completion.
        task.setCallBackOnFinished((t, result) -> dial[0] = result == null ? "none" : result);
        runUntil(() -> dial[0] != null);
        return dial[0];
    }

    private void steps(long time, int count) {
        // Count, a fixed second value and the time, four bytes each, matching the counts the step
        // rows show.
        watch.addHistory(Watch.Kind.STEPS, (int) time, bytes(le4(count), le4(10000), le4(time)));
    }

    private void bloodPressure(long time, int high, int low, int pulse) {
        watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) time, bytes(high, low, pulse, le4(time)));
    }

    private void calories(long time, int base, int walk, int sport) {
        watch.addHistory(Watch.Kind.CALORIES, (int) time, bytes(le2(base, walk, sport), le4(time)));
    }

    private void sport(long time, int distance) {
        // Fields in the order the comment above the sport calls gives; only the distance varies
        // between calls.
        watch.addHistory(Watch.Kind.SPORTS, (int) time,
                bytes(1, le4(1000), le2(distance, 50, 600, 5), 100, 140, le4(time)));
    }

    private static SleepDataBean sleepRecord(long time, int type, long duration) {
        SleepDataBean record = new SleepDataBean();
        record.setDayTimestamp(time);
        record.setSleepType(type);
        record.setDuration(duration);
        return record;
    }

    /** Deep and light sleep of the night filed under this day, as the sleep week screen reads it. */
    private static List<Integer> sleepOn(long day) {
        SleepDayData night = dayRow(SleepDayData.class, SleepDayDataDao.Properties.DayTimestamp,
                SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, day);
        return night == null ? null : Arrays.asList(night.getDeepSleep(), night.getLightSleep());
    }

    /** The day total of steps, as the day and week screens read it. */
    private static int stepsOn(long time) {
        // The first row within the day's bounds, or 0 when the day has none.
        List<SingleStep> day = DBManager.selectLastDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp,
                SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, dayStart(time), dayEnd(time));
        return day.isEmpty() ? 0 : day.get(0).getCurrentStep();
    }

    /** The steps of the month, as the month screen reads it. */
    private static int monthSteps(long time) {
        // The month runs from its first day at 00:00:00 to its last day at 23:59:59; for February
        // 2024 that last day is the 29th.
        DateTime start = new DateTime(time * 1000);
        List<SingleStep> days = DBManager.selectDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp,
                SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId,
                start.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis() / 1000,
                start.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000);
        // The month's total is the sum of its day rows.
        int sum = 0;
        for (SingleStep step : days) {
            sum += step.getCurrentStep();
        }
        return sum;
    }

    private void heartRate(long time, int rate) {
        watch.addHistory(Watch.Kind.HEART_RATE, (int) time, bytes(rate, le4(time)));
    }

    /** A day's single heart rates, newest first, as HRSingleActivity lists them. */
    private static List<Integer> ratesOn(long time) {
        // Keeps the order of selectData's rows, which the tests expect newest first.
        List<Integer> rates = new ArrayList<Integer>();
        for (HartRateSingleData rate : DBManager.selectData(HartRateSingleData.class,
                HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId,
                dayStart(time), dayEnd(time))) {
            rates.add(rate.getRate());
        }
        return rates;
    }

    private static int hrvSessionsAt(long start) {
        // Both bounds equal start, so only sessions stored with exactly that timestamp count.
        return DBManager.selectData(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
                HrvDataEntityDao.Properties.UserId, start, start).size();
    }

    private static List<Integer> pressureOn(long time) {
        BloodPressure day = dayRow(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, time);
        // High, low and pulse of the day's row, or null when the day has none.
        return day == null ? null : Arrays.asList(day.getHighPressure(), day.getLowPressure(), day.getPulse());
    }

    private static Integer oxygenOn(long time) {
        BloodOxygenBean day = dayRow(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, time);
        return day == null ? 0 : day.getOxNum();
    }

    private static Integer caloriesOn(long time) {
        SingleHeatData day = dayRow(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, time);
        return day == null ? 0 : day.getTotalHeat();
    }

    /** The day's summary row (type 1), as the week screens read each day. */
    private static <T> T dayRow(Class<T> cls, org.greenrobot.greendao.Property day,
                                org.greenrobot.greendao.Property type, org.greenrobot.greendao.Property user, long time) {
        // The first row of the day's range, or null, so callers can treat an empty day as 0 or
        // null.
        List<T> rows = DBManager.selectDayData(cls, day, type, user, dayStart(time), dayEnd(time));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static long dayStart(long time) {
        // Midnight at the start of the day, in seconds.
        return new DateTime(time * 1000).withTimeAtStartOfDay().getMillis() / 1000;
    }

    private static long dayEnd(long time) {
        // Dividing the last millisecond (23:59:59.999) by 1000 gives 23:59:59.
        return new DateTime(time * 1000).millisOfDay().withMaximumValue().getMillis() / 1000;
    }

    /** The start of the day a sleep at this time is filed under: nights run noon to noon. */
    private static long nightOf(long time) {
        DateTime t = new DateTime(time * 1000);
        // Before noon belongs to the night that began the day before: 11:59:59 on 1 March gives 29
        // February, and 12:00:00 gives 1 March.
        return (t.getHourOfDay() < 12 ? t.minusDays(1) : t).withTimeAtStartOfDay().getMillis() / 1000;
    }

    /** Waits for the database work the tasks leave running, then compares. */
    private <T> void assertEventually(T expected, Supplier<T> actual) {
        // Compares again after waiting, so a timeout still fails with the expected and last
        // values.
        eventually(actual, expected::equals);
        assertEquals(expected, actual.get());
    }

    private <T> T eventually(Supplier<T> value, Predicate<T> done) {
        // Polls for at most ten seconds and returns the last value even if it never met done,
        // leaving the verdict to the caller.
        long deadline = System.currentTimeMillis() + 10000;
        T last = value.get();
        while (!done.test(last) && System.currentTimeMillis() < deadline) {
            // Each round runs idle(10) and then sleeps 20 ms so background work can proceed before
            // the next poll.
            idle(10);
            sleep(20);
            last = value.get();
        }
        return last;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
