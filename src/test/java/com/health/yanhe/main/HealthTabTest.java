package com.health.yanhe.main;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.MainActivity;
import com.health.yanhe.bloodpressure.BPActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.Y006HealthFrag;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhe.mine.ota.BohaiOTAActivity;
import com.health.yanhe.utils.AppVersionUtil;
import com.health.yanhe.utils.SpUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.watch.Watch;

/** The health tab: the sync after connecting, today's cards, a card's screen, a refresh. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HealthTabTest extends MineScreens {

    private Watch watch;
    private MainActivity main;

    /** The stand-in watch bound and connected under the given id, the main screen opened. */
    private Fragment openMain(String mobile, String watchId, long bpTime) throws Exception {
        login(mobile);
        watch = ScreenTestSupport.bindWatch();
        SharedPreferencesHelper.put(app, "deviceName", watchId);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) bpTime, bytes(121, 81, 70, le4(bpTime)));

        // the app prompt shows once per installed version: not yet shown on this phone
        SpUtils.encode(AppVersionUtil.getVersion(app), false);
        main = open(MainActivity.class);
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_frag_container);
        assertEquals(Y006HealthFrag.class, tab.getClass());
        // the stand-in server offers a newer app: the prompt is declined and the sync goes on
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ConnectTest.click(ShadowDialog.getLatestDialog(), main.getString(R.string.cancel));
        return tab;
    }

    @Test
    public void syncsTheWatchShowsTodayAndSyncsAgainOnRefresh() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Fragment tab = openMain("13800000011", "Yhe 0001", now - 60);
        runUntil(() -> "121".equals(text(tab, R.id.tv_high_bp)) && !TaskDataManager.getInstance().isSyncing());
        assertEquals("81", text(tab, R.id.tv_low_bp));

        tab.getView().findViewById(R.id.cl_bp).performClick();
        next(main, BPActivity.class);

        watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) (now - 30), bytes(131, 85, 72, le4(now - 30)));
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.swiprefresh);
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        runUntil(() -> "131".equals(text(tab, R.id.tv_high_bp)) && !refresh.isRefreshing());
    }

    @Test
    public void aForcedWatchUpdateStopsTheSyncAndOpensTheOtaScreen() throws Exception {
        // the server has a forced firmware for watches whose id starts "Y0062"
        Fragment tab = openMain("13800000012", "Y0062 0001", System.currentTimeMillis() / 1000 - 60);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ConnectTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.update)) != null);
        ConnectTest.click(ShadowDialog.getLatestDialog(), main.getString(R.string.update));
        ScreenTestSupport.idle();
        Intent ota = shadowOf(main).getNextStartedActivity();
        assertEquals(BohaiOTAActivity.class.getName(), ota.getComponent().getClassName());
        assertTrue(ota.getStringExtra("fileUrl").endsWith("/files/ota/Y0062-11060000.bin"));
        assertEquals(1, ota.getIntExtra("forceUpdate", -1));
        assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.swiprefresh)).isRefreshing());
        // the sync did not run: the record stays on the watch
        assertEquals("--", text(tab, R.id.tv_high_bp));
    }

    @Test
    public void theWatchsWeatherRequestIsAnsweredWithTheWeatherWhereThePhoneIs() throws Exception {
        openMain("13800000013", ScreenTestSupport.WATCH_NAME, System.currentTimeMillis() / 1000 - 60);
        // Android starts the services the main screen asked for; the phone's GPS has a fix, and
        // the sync's weather has reached the watch
        ScreenTestSupport.startServices();
        runUntil(() -> {
            ScreenTestSupport.locate();
            return watch.lastWrite(0xF0) != null;
        });
        watch.askForWeather();
        // WeatherService's answer: type 232, then Shenzhen's temperatures from the server
        runUntil(() -> watch.lastWrite(0xF0).toJson().startsWith("[232,28,24,31,"));
    }

    private static String text(Fragment tab, int id) {
        View view = tab.getView().findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
