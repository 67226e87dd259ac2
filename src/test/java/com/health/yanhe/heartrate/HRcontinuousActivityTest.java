package com.health.yanhe.heartrate;

import static com.health.yanhe.heartrate.HeartScreens.at;
import static com.health.yanhe.heartrate.HeartScreens.rate;
import static com.health.yanhe.heartrate.HeartScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.HeartView;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import standin.watch.Watch;

/**
 * The continuous heart rate screen on the samples a watch in continuous mode keeps, synced by the
 * app's tasks: the day's line (minutes since midnight, dropping to 0 across gaps over 12 minutes),
 * its range and average over the worn samples, and the latest one.
 */
@RunWith(RobolectricTestRunner.class)
public class HRcontinuousActivityTest {
    private final HeartScreens screens = new HeartScreens();

    @Before
    public void setUp() throws Exception {
        screens.start(1);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    public void showsEachDaysLineFromTheWatch() throws Exception {
        // a 0 is a sample taken off the wrist
        long[][] samples = {
                {at(2024, 2, 29, 8, 0), 70}, {at(2024, 2, 29, 8, 5), 80}, {at(2024, 2, 29, 8, 10), 81},
                {at(2024, 2, 29, 8, 20), 0}, {at(2024, 2, 29, 9, 0), 90},
                {at(2024, 3, 1, 6, 0), 60}, {at(2024, 3, 1, 6, 10), 66}};
        for (long[] s : samples) {
            screens.watch.addHistory(Watch.Kind.HEART_RATE_CONTINUOUS, (int) s[0], rate((int) s[1], s[0]));
        }
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getHartRatesBeanDao().count() == samples.length);

        HRcontinuousActivity screen = HeartScreens.open(HRcontinuousActivity.class);
        assertEmpty(screen);

        DateTime feb29 = new DateTime(2024, 2, 29, 0, 0);
        HeartScreens.openCalendar(screen, screen.findViewById(R.id.iv_kcal_more), feb29);
        HeartScreens.tapDay(screen, feb29);
        // the range and average leave the 0 out: 70 to 90, (70 + 80 + 81 + 90) / 4 = 80.25
        assertDay(screen, "70-90", "80", "90",
                "0:0 479:0 480:70 485:80 490:81 500:0 501:0 539:0 540:90");
        assertEquals("09:00", text(screen.getWindow().getDecorView(), R.id.tv_current_time));
        assertEquals(View.GONE, screen.findViewById(R.id.gp_empty).getVisibility());

        HeartScreens.arrow(screen, true);
        assertDay(screen, "60-66", "63", "66", "0:0 359:0 360:60 370:66");
        assertEquals("06:10", text(screen.getWindow().getDecorView(), R.id.tv_current_time));

        HeartScreens.arrow(screen, true);
        assertEmpty(screen);
    }

    @Test
    public void showsTheLastHourOfADayWhenTheClocksGoBack() throws Exception {
        // Berlin's 29 October 2023 has 25 hours, so 23:20 is minute 1460 of the day (tearDown's
        // restoreZone puts both default zones back, on failure too)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        long[][] samples = {{at(2023, 10, 29, 23, 20), 70}, {at(2023, 10, 29, 23, 50), 80}};
        for (long[] s : samples) {
            screens.watch.addHistory(Watch.Kind.HEART_RATE_CONTINUOUS, (int) s[0], rate((int) s[1], s[0]));
        }
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getHartRatesBeanDao().count() == samples.length);

        HRcontinuousActivity screen = HeartScreens.open(HRcontinuousActivity.class);
        DateTime oct29 = new DateTime(2023, 10, 29, 0, 0);
        HeartScreens.openCalendar(screen, screen.findViewById(R.id.iv_kcal_more), oct29);
        HeartScreens.tapDay(screen, oct29);
        assertDay(screen, "70-80", "75", "80", "0:0 1459:0 1460:70 1461:0 1489:0 1490:80");
        assertEquals("23:50", text(screen.getWindow().getDecorView(), R.id.tv_current_time));
    }

    /** The empty layout in place of the card and the chart, which is handed no line. */
    private static void assertEmpty(HRcontinuousActivity screen) throws Exception {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gp_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.card_today).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_current_time).getVisibility());
        assertEquals("--", text(screen.getWindow().getDecorView(), R.id.tv_high_value));
        assertEquals(0, ((List<?>) HeartScreens.field(screen.findViewById(R.id.hr_view), HeartView.class, "list")).size());
    }

    /** Card (range, average), headline, and the line handed to the chart ("minute:rate"). */
    private static void assertDay(HRcontinuousActivity screen, String range, String average, String latest,
                                  String line) throws Exception {
        View card = screen.findViewById(R.id.card_today);
        assertEquals(range, text(card, R.id.tv_left));
        assertEquals(average, text(card, R.id.tv_right));
        assertEquals(latest, text(screen.getWindow().getDecorView(), R.id.tv_high_value));
        List<String> points = new ArrayList<String>();
        for (Object o : (List<?>) HeartScreens.field(screen.findViewById(R.id.hr_view), HeartView.class, "list")) {
            points.add(((HeartEntry) o).getX() + ":" + ((HeartEntry) o).getOy());
        }
        assertEquals(line, String.join(" ", points));
    }
}
