package com.health.yanhe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.MainActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.login.SetHeightWeightActivity;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.watch.Watch;

/** Connecting a watch on ConnectActivity: scan, pick, bind on the server and the watch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectTest extends MineScreens {

    /** A logged-in user without a watch, the stand-in watch advertising nearby. */
    private Watch freeWatch(String mobile) throws Exception {
        // Binding then unbinding leaves a watch that belongs to nobody, and clearing the saved
        // name and the stored device removes the app's record of it.
        login(mobile);
        Watch watch = ScreenTestSupport.bindWatch();
        ScreenTestSupport.unbindWatch();
        SharedPreferencesHelper.put(app, "deviceName", "");
        BluetoothLeDeviceStorage.clearDevice(app);
        return watch;
    }

    /** Opens the screen, waits for the watch in the list, taps it and confirms. */
    private ConnectActivity pick() {
        ConnectActivity activity = open(ConnectActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_connect_device);
        // Exactly one device must be found; scanning needs the paused looper driven, which
        // runUntil does.
        ScreenTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its rows only when laid out, so it is measured and laid out at
        // phone size before a row can be read or clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(ScreenTestSupport.WATCH_NAME, ((TextView) list.getChildAt(0).findViewById(R.id.connect_device_name)).getText().toString());
        list.getChildAt(0).performClick();
        ScreenTestSupport.idle();
        // Confirming the dialog starts the binding on the server and the watch.
        click(ShadowDialog.getLatestDialog(), activity.getString(R.string.sure));
        return activity;
    }

    /**
     * Asserts the button exists before clicking; unlike the LoginScreens helper it does not idle
     * afterwards, leaving the paused looper to the caller.
     */
    static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue(text, button != null);
        button.performClick();
    }

    /**
     * Depth-first over the view tree; contentEquals compares with any CharSequence, so styled text
     * matches too; the first match in child order wins, and null means none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bindsTheWatchItFindsAndOpensTheMainScreen() throws Exception {
        Watch watch = freeWatch("13800000001");
        // Opened first so the test can check that a successful bind also finishes the sign-up
        // screen beneath.
        SetHeightWeightActivity signUp = open(SetHeightWeightActivity.class);
        ConnectActivity activity = pick();
        ScreenTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the sign-up screen under it is closed too, and the connect timeout is not told
        assertTrue(signUp.isFinishing());
        // Runs past the screen's 40 s connect timeout to show the timeout was cancelled on
        // success.
        ScreenTestSupport.idle(41000);
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.connect_timeout)));
        assertTrue(watch.isBound());
        assertEquals(ScreenTestSupport.WATCH_NAME, SharedPreferencesHelper.get(app, "deviceName", ""));
        // The address of the bound watch is saved as well.
        assertEquals("C0:FF:EE:00:00:01", SharedPreferencesHelper.get(app, "watchDevice_address", ""));
        // the server holds the watch for this account
        assertEquals(1, ok(RetrofitHelper.getApiService().getBindStatus(ScreenTestSupport.WATCH_NAME)).getData().get("status").getAsInt());
    }

    @Test
    public void aWatchBoundToAnotherAccountIsRefused() throws Exception {
        // another account holds the watch
        login("13800000002");
        // With the watch's name saved, bind() ties it to this first account on the server.
        SharedPreferencesHelper.put(app, "deviceName", ScreenTestSupport.WATCH_NAME);
        ok(RetrofitHelper.getApiService().bind());
        // freeWatch clears the saved name again and logs in a different account.
        Watch watch = freeWatch("13800000003");
        ConnectActivity activity = pick();
        // The refusal is a toast; the screen stays open, the watch stays unbound and nothing is
        // saved or started.
        ScreenTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!activity.isFinishing());
        assertTrue(!watch.isBound());
        assertEquals("", SharedPreferencesHelper.get(app, "deviceName", ""));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void aWatchLostWhileConnectingIsReported() throws Exception {
        Watch watch = freeWatch("13800000004");
        // The watch stops answering, so the link attempt after the pick fails.
        watch.setReachable(false);
        ConnectActivity activity = pick();
        // the link attempt times out before the screen's own 40 seconds
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(41));
        // The loss is reported with watch_disconnect rather than the timeout message, and nothing
        // is bound, saved or started.
        assertEquals(activity.getString(R.string.watch_disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(!watch.isBound());
        assertEquals("", SharedPreferencesHelper.get(app, "deviceName", ""));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }
}
