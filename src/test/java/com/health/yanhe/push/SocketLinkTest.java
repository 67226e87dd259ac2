package com.health.yanhe.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.service.WebSocketClientService;
import com.health.yanhe.utils.HttpUtils;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The server's WebSocket as the app holds it: JWebSocketClient connects (as the health page's
 * refresh and the sync tasks ask it to), starts WebSocketClientService to keep it alive, and acts
 * on what the stand-in server's SocketServer pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketLinkTest extends StandInTestBase {

    /** StandInTestBase's set-up on free ports. */
    @Override
    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ScreenTestSupport.startServer();
    }

    @Test
    public void theLinkStartsItsServiceAndAFirmwarePushShowsTheUpdateDialog() throws Exception {
        loginByPhone("13800000021");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(started.getComponent().getClassName().equals(WebSocketClientService.class.getName()));

        // the watch reports an older firmware than the server has: the server pushes cmd 106
        HttpUtils.syncWatchVersion(new WatchVersonBean("Y0061A0B1C2", "11050000"));
        waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing();
        });
    }

    @Test
    public void aLinkMadeWhileTheLastOneClosesStaysOpen() throws Exception {
        loginByPhone("13800000022");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        JWebSocketClient link = JWebSocketClient.getInstance();
        link.connectToServer();
        waitFor(link::isOpen);
        link.closeWebSocket();
        link.connectToServer();
        waitFor(link::isOpen);
        // the closed link's close handshake ends meanwhile
        Thread.sleep(1000);
        assertTrue(link.isOpen());
    }
}
