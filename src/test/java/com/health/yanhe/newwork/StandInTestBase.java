package com.health.yanhe.newwork;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.utils.MMKVUtils;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import standin.server.StandInServer;

/**
 * Starts the stand-in server for each test and points the app's settings at it, as MineFrag's
 * address dialog does; calls go through RetrofitHelper and a ResponseObserver on the main thread,
 * as the screens make them.
 */
public abstract class StandInTestBase {
    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        SharedPreferencesHelper.clear(context);
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:8093/");
        MMKVUtils.encode("socketDebugUrl", "ws://127.0.0.1:8099");
        DBManager.getInstance().initDBManager(context);
        DBManager.getInstance().clearAllData();
        server = StandInServer.start(8093, 8099);
    }

    @After
    public void stopServer() {
        JWebSocketClient.getInstance().closeWebSocket();
        server.stop();
    }

    /**
     * Runs the main looper (where the observers deliver) until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The reply the ResponseObserver's onSuccess got, or the Throwable its onError got.
     */
    protected static Object reply(Observable<?> call) throws Exception {
        final AtomicReference<Object> got = new AtomicReference<>();
        call.compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                got.set(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                got.set(e);
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /**
     * A reply that must be a success.
     */
    protected static BasicResponse ok(Observable<BasicResponse> call) throws Exception {
        Object reply = reply(call);
        assertTrue(String.valueOf(reply), reply instanceof BasicResponse);
        BasicResponse response = (BasicResponse) reply;
        assertTrue(response.getCode() + " " + response.getMsg(), response.isSuccess());
        return response;
    }

    /**
     * The rows of a successful list reply.
     */
    @SuppressWarnings("unchecked")
    protected static <E> List<E> list(Observable<BasicResponse> call, Class<E> type) throws Exception {
        return ok(call).getListData(type);
    }

    protected static IdeaApiService api() {
        return RetrofitHelper.getApiService();
    }

    /**
     * Asks for a login code, reads it from the server's log and logs in with it, keeping the token
     * and user id as SetSmsCodeActivity does.
     */
    protected UserBean loginByPhone(String mobile) throws Exception {
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setMobile(mobile);
        smsRequest.setPrefix("86");
        smsRequest.setType("100");
        ok(api().getSmsCode(smsRequest));
        SmsLoginRequest login = new SmsLoginRequest();
        login.setMobile(mobile);
        login.setCode(server.lastCode(mobile));
        login.setPrefix("86");
        login.setType("100");
        return signIn(ok(api().NewsmsLogin(login)));
    }

    protected UserBean signIn(BasicResponse response) {
        UserBean bean = new Gson().fromJson(response.getData().toString(), UserBean.class);
        SharedPreferencesHelper.put(context, "auth_token", bean.getToken());
        SharedPreferencesHelper.put(context, "userId", bean.getUserId());
        DBManager.getInstance().initUserId(bean.getUserId());
        return bean;
    }
}
