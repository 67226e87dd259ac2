package com.health.yanhe.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import standin.server.StandInServer;

/**
 * What the profile, account and feedback tests share: the stand-in server on free ports, a user
 * logged in as the app logs in, and the screens opened with the Intents their callers build.
 */
public abstract class MineScreens {
    protected StandInServer server;
    protected Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ScreenTestSupport.startServer();
    }

    @After
    public void stopServer() {
        restart();
        server.stop();
    }

    /**
     * What an app restart leaves: the screens are gone and nothing is held in memory (the
     * settings on disk and the server stay).
     */
    protected void restart() {
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
        opened.clear();
        // the user live data back to never set, as a new process has it
        try {
            Field data = LiveData.class.getDeclaredField("mData");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            Field version = LiveData.class.getDeclaredField("mVersion");
            data.setAccessible(true);
            notSet.setAccessible(true);
            version.setAccessible(true);
            data.set(WatchDataManger.getInstance().userInfo, notSet.get(null));
            version.setInt(WatchDataManger.getInstance().userInfo, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in with a code, keeping the token, the user id and the user as SetSmsCodeActivity and
     * the start of the app do.
     */
    protected UserBean login(String mobile) {
        SmsRequest sms = new SmsRequest();
        sms.setMobile(mobile);
        sms.setPrefix("86");
        sms.setType("100");
        ok(RetrofitHelper.getApiService().getSmsCode(sms));
        SmsLoginRequest login = new SmsLoginRequest();
        login.setMobile(mobile);
        login.setPrefix("86");
        login.setType("100");
        login.setCode(server.lastCode(mobile));
        UserBean bean = new Gson().fromJson(ok(RetrofitHelper.getApiService().NewsmsLogin(login)).getData().toString(), UserBean.class);
        SharedPreferencesHelper.put(app, "auth_token", bean.getToken());
        SharedPreferencesHelper.put(app, "userId", bean.getUserId());
        MMKVUtils.encodeParcelable("user_info", bean.getUser());
        return bean;
    }

    /**
     * A call made straight to the server (not through a screen), which must succeed.
     */
    protected static BasicResponse ok(Observable<BasicResponse> call) {
        BasicResponse response = call.blockingFirst();
        assertTrue(response.getCode() + " " + response.getMsg(), response.isSuccess());
        return response;
    }

    /**
     * The profile the server holds now.
     */
    protected static UserBean.User serverUser() {
        return new Gson().fromJson(ok(RetrofitHelper.getApiService().getUserInfo()).getData().toString(), UserBean.User.class);
    }

    protected <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(app, cls));
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        ScreenTestSupport.idle();
        return controller.get();
    }

    /**
     * Waits for the screen to start the next one, and opens that one with the Intent it built.
     */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> cls) {
        ScreenTestSupport.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(cls.getName()));
        return open(cls, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ScreenTestSupport.idle();
    }
}
