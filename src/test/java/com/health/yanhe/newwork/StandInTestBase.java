package com.health.yanhe.newwork;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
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

    /** On free ports, as ScreenTestSupport starts it. */
    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ScreenTestSupport.startServer();
    }

    @After
    public void stopServer() {
        JWebSocketClient.getInstance().closeWebSocket();
        server.stop();
    }

    /**
     * Runs the main looper (where the observers deliver) until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> done) {
        ScreenTestSupport.runUntil(() -> {
            try {
                return done.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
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
