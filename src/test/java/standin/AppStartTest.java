package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.yanhe.MainActivity;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.login.LoginActivity;
import com.health.yanhe.login.LoginScreens;
import com.health.yanhe.utils.AppVersionUtil;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.SpUtils;
import com.health.yanhenew.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.Watch;

/**
 * The app started as a phone starts it, with the host's part done by the stand-ins: the stand-in
 * server on free ports of 127.0.0.1 (the app's address setting pointed at it), the stand-in watch
 * nearby, then the manifest's launcher entry opened and every screen it starts followed until the
 * app rests. {@link AppStart} is the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends LoginScreens {
    private volatile boolean synced;

    @Test
    public void aFreshInstallGoesSplashConsentLogin() throws Exception {
        Activity splash = launch(null);
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(show(splash).contains(app.getString(R.string.agree_apply)));
        clickInDialog(app.getString(R.string.agree_apply));
        assertEquals(LoginActivity.class, follow(splash).getClass());
    }

    @Test
    public void aSignedInUserWithABoundWatchGoesSplashMainAndSyncsTheWatch() throws Exception {
        Activity main = launch("13800000301");
        assertEquals(MainActivity.class, main.getClass());
        List<String> texts = show(main);
        assertTrue(texts.containsAll(Arrays.asList(app.getString(R.string.main_tab_health),
                app.getString(R.string.main_tab_plan), app.getString(R.string.main_tab_mine))));
        // the blood pressure card shows the reading the watch held
        assertEquals("121", ((TextView) main.findViewById(R.id.tv_high_bp)).getText().toString());
    }

    /**
     * The host's part, then the launcher entry: the screen the app rests on. A signed-in user is
     * left as consent, login and connect leave one (the server on free ports is started before).
     */
    protected Activity launch(String mobile) throws Exception {
        String socket = MMKVUtils.decodeString("socketDebugUrl");
        if (mobile != null) {
            MMKVUtils.encode("user_private", true);
            login(mobile);
            Watch watch = ScreenTestSupport.bindWatch();
            // what the watch holds: a blood pressure reading of a minute ago and today's steps
            long reading = System.currentTimeMillis() / 1000 - 60;
            watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) reading, ScreenTestSupport.bytes(121, 81, 70, ScreenTestSupport.le4(reading)));
            watch.setSteps(5600);
            // a phone in use: location allowed and on, this version's app prompt seen before
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            SpUtils.encode(AppVersionUtil.getVersion(app), true);
        } else {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            new Watch(ScreenTestSupport.WATCH_NAME, "C0:FF:EE:00:00:01").advertise();
        }
        MMKVUtils.encode("socketDebugUrl", socket);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        EventBus.getDefault().register(this);
        try {
            Activity screen = follow(open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher));
            if (mobile != null) {
                ScreenTestSupport.runUntil(() -> {
                    ScreenTestSupport.locate();
                    return synced;
                });
            }
            return screen;
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The end of a sync of the watch (SyncFinishTask's event): a signed-in start rests after it. */
    @Subscribe
    public void onRefresh(HeathRefreshEvent<?> event) {
        synced |= event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH;
    }

    /** Runs the app, opening each screen it starts, until it starts none for three seconds. */
    protected Activity follow(Activity screen) throws Exception {
        while (true) {
            long until = SystemClock.uptimeMillis() + 3000;
            ScreenTestSupport.runUntil(() -> {
                ScreenTestSupport.locate();
                ScreenTestSupport.startServices();
                return shadowOf(screen).peekNextStartedActivity() != null || SystemClock.uptimeMillis() >= until;
            });
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            if (next.getComponent() != null) {
                return follow(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
            }
        }
    }

    /** Prints the screen's activity and visible texts (a dialog's too) and draws it to target/screen.png. */
    protected static List<String> show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            collect(top, texts);
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + "\ntexts: " + texts + "\npicture: target/screen.png");
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
