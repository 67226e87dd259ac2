package com.health.yanhe.hrv;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.le2;
import static com.health.yanhe.heartrate.HeartScreens.at;
import static com.health.yanhe.heartrate.HeartScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvEntry;
import com.health.yanhe.heartrate.HeartScreens;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.HeartView;
import com.health.yanhe.views.HrvView;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.Watch;

/**
 * The HRV screen on the sessions the watch streams, taken in as HealthFrag does and stored by the
 * app's view model: the day's latest session as heart rates (60000 / interval), its scatter of
 * each interval against the next, its grade and its time span.
 */
@RunWith(RobolectricTestRunner.class)
public class HrvActivityTest {
    private final HeartScreens screens = new HeartScreens();

    @Before
    public void setUp() throws Exception {
        screens.start(0);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    public void showsEachDaysLatestSessionFromTheWatch() throws Exception {
        // intervals (ms), then their times
        screens.watch.addSession(Watch.Kind.HRV, (int) at(2024, 2, 29, 2, 0), (int) at(2024, 2, 29, 2, 5), 60,
                le2(900, 900, 1, 2));
        // A second session on the same day: 09:00 is later than 02:00, so this is the one the day
        // shows, and its four intervals give rates 75, 80, 60 and 100 and three scatter pairs.
        screens.watch.addSession(Watch.Kind.HRV, (int) at(2024, 2, 29, 9, 0), (int) at(2024, 2, 29, 9, 5), 85,
                le2(800, 750, 1000, 600, 1, 2, 3, 4));
        // A session on the next day with grade 0 and two 1000 ms intervals: rates 60 and 60, one
        // pair 1000/1000.
        screens.watch.addSession(Watch.Kind.HRV, (int) at(2024, 3, 1, 10, 0), (int) at(2024, 3, 1, 10, 2), 0,
                le2(1000, 1000, 1, 2));
        // Waits until all three sessions are stored, so the screen opened next finds them in the
        // database.
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getHrvDataEntityDao().count() == 3);

        HrvActivity screen = HeartScreens.open(HrvActivity.class);
        // The day opened first has no session: dashes for both numbers, empty lists, and the span
        // view hidden rather than checked.
        assertDay(screen, "--", "--", "", "", "");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_current_time).getVisibility());

        DateTime feb29 = new DateTime(2024, 2, 29, 0, 0);
        // Picks the day of the first two sessions through the calendar behind the more icon.
        HeartScreens.openCalendar(screen, screen.findViewById(R.id.iv_kcal_more), feb29);
        HeartScreens.tapDay(screen, feb29);
        // Headline 100 is the last rate of the 09:00 session (60000 / 600), and grade 85 is that
        // session's own, so nothing from the 02:00 session is shown.
        assertDay(screen, "100", "85", "09:00-09:05", "0:75 1:80 2:60 3:100", "800/750 750/1000 1000/600");
        // the grade's mark sits at 85 % of the bar
        View mark = screen.findViewById(R.id.v_point);
        assertEquals(View.VISIBLE, mark.getVisibility());
        int bar = screen.findViewById(R.id.ll_hrv).getWidth();
        // The mark is centred on the 85 % point: a 400 px bar and a 20 px mark would give a left
        // margin of 340 - 10 = 330.
        assertEquals((int) (bar * 0.85f) - mark.getLayoutParams().width / 2,
                ((ViewGroup.MarginLayoutParams) mark.getLayoutParams()).leftMargin);

        // a grade of 0 is no grade
        HeartScreens.arrow(screen, true);
        // Next day: headline 60 from 60000 / 1000, the grade shown as dashes and its mark hidden.
        assertDay(screen, "60", "--", "10:00-10:02", "0:60 1:60", "1000/1000");
        assertEquals(View.GONE, mark.getVisibility());

        HeartScreens.arrow(screen, true);
        // The day after has no session, so everything is empty again.
        assertDay(screen, "--", "--", "", "", "");
    }

    @Test
    public void aSessionEndsAtItsFirstZeroInterval() throws Exception {
        HrvDataEntity session = new HrvDataEntity();
        // Day and times are epoch seconds: midnight today, so the screen's opening day finds it,
        // and an end 60 s later gives the span 00:00-00:01.
        session.setDayTimestamp(DateTime.now().withTimeAtStartOfDay().getMillis() / 1000);
        session.setStartTime(session.getDayTimestamp());
        session.setEndTime(session.getDayTimestamp() + 60);
        session.setGrade(50);
        // The rate line stops at the first 0, giving 75 and 50 from 800 and 1200, while the
        // scatter still pairs all four intervals, zeros included; the headline 50 is the last rate
        // kept.
        session.setHrvs("[800, 1200, 0, 0]");
        session.setTimes("[1, 2, 3, 4]");
        // Stored directly through DBManager without the watch, so no sync wait is needed before
        // opening.
        DBManager.getInstance().saveHrvData(Arrays.asList(session));

        HrvActivity screen = HeartScreens.open(HrvActivity.class);
        assertDay(screen, "50", "50", "00:00-00:01", "0:75 1:50", "800/1200 1200/0 0/0");
    }

    /** Headline, grade, time span, the heart rates ("x:bpm") and the scatter ("rr/next"). */
    private static void assertDay(HrvActivity screen, String latest, String grade, String span,
                                  String rates, String scatter) throws Exception {
        View root = screen.getWindow().getDecorView();
        assertEquals(latest, text(root, R.id.tv_high_value));
        assertEquals(grade, text(root, R.id.tv_hrv_value));
        // An empty expected span skips this check; the first empty day checks the span view's
        // visibility on its own.
        if (!span.isEmpty()) {
            assertEquals(span, text(root, R.id.tv_current_time));
        }
        List<String> shown = new ArrayList<String>();
        // Reads the list handed to HeartView by its field name; x is each rate's index and oy its
        // bpm, joined as 0:75 1:80 and so on.
        for (Object o : (List<?>) HeartScreens.field(screen.findViewById(R.id.hr_view), HeartView.class, "list")) {
            shown.add(((HeartEntry) o).getX() + ":" + ((HeartEntry) o).getOy());
        }
        assertEquals(rates, String.join(" ", shown));
        shown.clear();
        for (Object o : (List<?>) HeartScreens.field(screen.findViewById(R.id.hrv_view), HrvView.class, "mData")) {
            // Scatter coordinates are floats; rounding makes 800f print as 800.
            shown.add(Math.round(((HrvEntry) o).getX()) + "/" + Math.round(((HrvEntry) o).getY()));
        }
        assertEquals(scatter, String.join(" ", shown));
    }
}
