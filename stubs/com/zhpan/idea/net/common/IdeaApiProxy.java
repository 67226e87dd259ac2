// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.common;

import android.text.TextUtils;
import android.util.Log;

import com.zhpan.idea.eventbus.TokenRefreshEvent;
import com.zhpan.idea.net.OkHttpDns;
import com.zhpan.idea.net.interceptor.HttpHeaderInterceptor;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.net.token.IGlobalManager;
import com.zhpan.idea.net.token.RefreshTokenResponse;
import com.zhpan.idea.utils.SharedPreferencesHelper;
import com.zhpan.idea.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;
import retrofit2.http.POST;

/**
 * Builds a Retrofit service (Gson bodies, RxJava2 Observables) whose Observable calls renew an
 * expired login: when the server answers code "401", the token is refreshed once through
 * REFRESH_TOKEN_PATH, saved as "auth_token", handed to IGlobalManager.tokenRefresh and the call
 * is sent again. If the refresh fails IGlobalManager.logout is called and the 401 reply goes on
 * to the subscriber. A TokenRefreshEvent on the EventBus renews the token the same way.
 */
public class IdeaApiProxy {
    private static final String TAG = "IdeaApiProxy";
    private static final String KEY_TOKEN = "auth_token";
    static final String REFRESH_TOKEN_PATH = "yhe/user/token/refresh";
    private static final long TIMEOUT_SECONDS = 30;

    interface TokenService {
        @POST(REFRESH_TOKEN_PATH)
        Call<RefreshTokenResponse> refreshToken();
    }

    @SuppressWarnings("unchecked")
    public <T> T getApiService(Class<T> tClass, String baseUrl, IGlobalManager globalManager) {
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance(Utils.getContext()))
                .addInterceptor(new HttpHeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // protobuf replies (the health history sync) first; Gson takes the rest
                .addConverterFactory(ProtoConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        T service = retrofit.create(tClass);
        TokenService tokenService = retrofit.create(TokenService.class);
        ProxyHandler handler = new ProxyHandler(service, tokenService, globalManager);
        EventBus.getDefault().register(handler);
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass}, handler);
    }

    private static String savedToken() {
        return (String) SharedPreferencesHelper.get(Utils.getContext(), KEY_TOKEN, "");
    }

    /**
     * Public only so that EventBus can deliver TokenRefreshEvent to it.
     */
    public static class ProxyHandler implements InvocationHandler {
        private final Object service;
        private final TokenService tokenService;
        private final IGlobalManager globalManager;

        ProxyHandler(Object service, TokenService tokenService, IGlobalManager globalManager) {
            this.service = service;
            this.tokenService = tokenService;
            this.globalManager = globalManager;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class || method.getReturnType() != Observable.class) {
                return call(method, args);
            }
            return Observable.defer(new Callable<ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> call() throws Exception {
                    final String usedToken = savedToken();
                    return callObservable(method, args).flatMap(new Function<Object, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(final Object response) {
                            if (!(response instanceof BasicResponse) || !((BasicResponse) response).isTokenInvalid()) {
                                return Observable.just(response);
                            }
                            return Observable.fromCallable(new Callable<Boolean>() {
                                @Override
                                public Boolean call() {
                                    return refreshToken(usedToken);
                                }
                            }).subscribeOn(Schedulers.io()).flatMap(new Function<Boolean, ObservableSource<Object>>() {
                                @Override
                                public ObservableSource<Object> apply(Boolean refreshed) throws Exception {
                                    return refreshed ? callObservable(method, args) : Observable.just(response);
                                }
                            });
                        }
                    });
                }
            });
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onTokenRefreshEvent(TokenRefreshEvent event) {
            refreshToken(savedToken());
        }

        @SuppressWarnings("unchecked")
        private Observable<Object> callObservable(Method method, Object[] args) throws Exception {
            return (Observable<Object>) call(method, args);
        }

        private Object call(Method method, Object[] args) throws Exception {
            try {
                return method.invoke(service, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                throw (Error) cause;
            }
        }

        /**
         * Renews the token that the failed call was sent with. Calls that expire together refresh
         * only once: a later one finds the token already replaced and just sends again.
         */
        private boolean refreshToken(String expiredToken) {
            synchronized (IdeaApiProxy.class) {
                String current = savedToken();
                if (TextUtils.isEmpty(current)) {
                    // logged out meanwhile, nothing to renew
                    return false;
                }
                if (!current.equals(expiredToken)) {
                    return true;
                }
                RefreshTokenResponse body = null;
                try {
                    Response<RefreshTokenResponse> response = tokenService.refreshToken().execute();
                    body = response.body();
                } catch (Exception e) {
                    Log.e(TAG, "token refresh failed: " + e);
                }
                if (body == null || !body.isSuccess() || TextUtils.isEmpty(body.getToken())) {
                    if (globalManager != null) {
                        globalManager.logout();
                    }
                    return false;
                }
                SharedPreferencesHelper.put(Utils.getContext(), KEY_TOKEN, body.getToken());
                if (globalManager != null) {
                    globalManager.tokenRefresh(body);
                }
                return true;
            }
        }
    }
}
