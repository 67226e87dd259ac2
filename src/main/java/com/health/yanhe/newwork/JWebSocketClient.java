/*
 * Keeps one process-wide WebSocket link to the backend and lets callers send over it or ask for it
 * to be opened. connectToServer builds the client only when none exists, taking the address from
 * OkHttpDns or the socketDebugUrl setting and putting the token, device name, time zone and app
 * details in the handshake headers. It then opens or reopens the link on an IO thread. After a
 * successful connect, a main-thread callback waits five seconds and, if a token is stored, starts
 * WebSocketClientService unless the heartbeat flag is set. Incoming text goes to
 * WebSocketMessageParse, and a close of the current client clears the flag and drops the client so
 * the next connect builds a fresh one.
 */
package com.health.yanhe.newwork;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.service.WebSocketClientService;
import com.health.yanhe.utils.ContextHolder;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.Utils;
import com.alvalin.protocal.utils.Logger;
import com.zhpan.idea.net.OkHttpDns;
import com.zhpan.idea.net.interceptor.HttpHeaderInterceptor;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient {
    private final static String TAG = JWebSocketClient.class.getSimpleName();
    /**
     * Written from outside through setSockethartStarted and cleared in onClose, which runs on a
     * socket thread; initSocketHartRate reads it on the main thread.
     */
    private volatile boolean mSockethartStarted;
    private WebSocketClient webSocketClient;
    private Disposable mDisposable;
    private CompositeDisposable mCompositeDisposable;

    public void setSockethartStarted(boolean mSockethartStarted) {
        this.mSockethartStarted = mSockethartStarted;
    }

    /**
     * The connect attempt runs asynchronously, so the send right after it uses whatever state the
     * client has now. If the link is not open yet, or no client exists, the exception is caught
     * and logged and the message is dropped.
     */
    public void send(String message){
        connectToServer();
        try {
            webSocketClient.send(message);
        }catch (Exception e){
            Log.e(TAG, "websocke send exception " + e.getMessage());
        }
    }

    /**
     * Precondition: connectToServer must have built the client. Otherwise this method and the
     * other pass-throughs below throw NullPointerException.
     */
    public boolean isOpen(){
        return webSocketClient.isOpen();
    }

    /**
     * Returns the state seen before any reconnect. When the link is not open, it starts
     * connectToServer and still returns false, so a caller must ask again later to learn whether
     * that attempt worked.
     */
    public boolean isAlive(){
        boolean isOpen=webSocketClient!=null && webSocketClient.isOpen();
        if(!isOpen){
            connectToServer();
        }
        return isOpen;
    }

    public void reconnectBlocking() throws InterruptedException {
        webSocketClient.reconnectBlocking();
    }

    public boolean isClosed(){
        return webSocketClient.isClosed();
    }

    public void close(){
        webSocketClient.close();
    }

    public void connectBlocking() throws InterruptedException {
        webSocketClient.connectBlocking();
    }

    /**
     * The JVM creates INSTANCE on first use of getInstance, and class initialization makes that
     * creation thread-safe.
     */
    private static class SingletonHolder{
        private static final JWebSocketClient INSTANCE = new JWebSocketClient();
    }

    public static JWebSocketClient getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public ReadyState getWebSockeState(){
      return  webSocketClient.getReadyState();
    }
    public void connectToServer() {
        String deviceName = (String) SharedPreferencesHelper.get(ContextHolder.getContext(), "deviceName", "");
        Logger.e(TAG, "connectToServer deviceName=" + deviceName);
        // A missing device name reads as the empty default, and the method then stops before
        // building a client or starting a connect.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // A fresh composite replaces the field on every call, and closeWebSocket disposes only the
        // one held last.
        mCompositeDisposable = new CompositeDisposable();

        // The client is built once and reused, so token, host and headers are fixed at build time.
        // They only refresh after closeWebSocket nulls the field and a later call rebuilds the
        // client.
        if (webSocketClient == null) {
            String token = (String) SharedPreferencesHelper.get(ContextHolder.getContext(), "auth_token", "");
            String host = "";
            if (TextUtils.isEmpty(OkHttpDns.getInstance(GlobalObj.g_appContext).webUrl)){
                host = "wss://im.socket-host.example";
            }else {
                host = "wss://" + OkHttpDns.getInstance(GlobalObj.g_appContext).webUrl;
            }
            Log.i("WebSocket--clint", "url=" + host);
            URI uri = URI.create(TextUtils.isEmpty(MMKVUtils.decodeString("socketDebugUrl"))?host:MMKVUtils.decodeString("socketDebugUrl"));
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("timezoneId", HttpHeaderInterceptor.getGmtTimeZoneId());
            map.put("timezone", getGmtTimeZone());
            map.put("watch-id", deviceName);
            map.put("app-id", "com.health.yanhe");
            map.put("agent", "Android");
            map.put("app-version", Utils.getVersion());
            map.put("x-request-yanhe-api", "Android");
            map.put("auth-token", token);
            map.put("app-os-version", "" + android.os.Build.VERSION.RELEASE);
            map.put("app-device-model", android.os.Build.MODEL);
            // The Host header stays the default host name even when the URI above points
            // elsewhere.
            map.put("Host", "im.socket-host.example");

            // The header map is sent with the opening handshake; the last argument is the connect
            // timeout in milliseconds, here 10 seconds.
            webSocketClient = new WebSocketClient(uri, new Draft_6455(), map,10000) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d("WebSocket", "open");
                }

                @Override
                public void onMessage(String message) {
                    Log.i("WebSocket--message", message);
                    Log.i("WebSocket--m thread=", Thread.currentThread().getName());
                    // Called on the library's socket thread rather than the main thread; each text
                    // frame goes to the parser unchanged.
                    WebSocketMessageParse.getInstance().parseMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.i("WebSocket--reson", code + reason + remote);
                    // Clearing the flag lets initSocketHartRate start the service again after the
                    // next successful connect.
                    mSockethartStarted=false;
                    // A link closed earlier may finish closing after a new one is made.
                    if (webSocketClient == this) {
                        // Dropping the client makes the next connectToServer build a new one with
                        // the current token and host.
                        closeWebSocket();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.i("WebSocket--ex", ex.toString());
                }
            };
        }

//连接
        mDisposable = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                boolean isConnected = false;
                // Reads the field once so a concurrent closeWebSocket that nulls it cannot change
                // the client between the state checks below.
                final WebSocketClient client = webSocketClient;
                if (client != null) {
                    if (client.getReadyState() == ReadyState.OPEN) {
                        //已经连接开启直接返回true
                        isConnected = true;
                    } else if (client.getReadyState() == ReadyState.CLOSED) {
                        //已经关闭的则再次重连一次
                        try {
                            // A closed Java-WebSocket client cannot be connected a second time
                            // with connect, so reconnect resets it and blocks until the handshake
                            // ends.
                            isConnected = client.reconnectBlocking();
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    } else {
                        //未开启，则尝试连接30秒
                        try {
                            // NOT_YET_CONNECTED and CLOSING both land here; the wait is capped at
                            // 30 seconds, and a timeout yields false.
                            isConnected = client.connectBlocking(30, TimeUnit.SECONDS);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                }
                // An interrupted wait or a null client reports false. Other exceptions leave
                // subscribe and reach the empty error consumer below.
                e.onSuccess(isConnected);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnect) throws Exception {
                        if (isConnect) {
                            // Posted to the main looper outside the composite, so closeWebSocket
                            // cannot cancel it once posted. The token is re-read when it fires.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String token = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "auth_token", "");
                                    if (!TextUtils.isEmpty(token)) {
                                        initSocketHartRate();
                                    }
                                }
                            }, 5000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        mCompositeDisposable.add(mDisposable);
    }

    /**
     * The field is nulled right after close starts, so when onClose later arrives for this client
     * it finds a different field value and does not call back in here.
     */
    public void closeWebSocket() {
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    public static String getGmtTimeZone() {
        // Gives the offset from UTC at the current instant, daylight saving included, in seconds.
        // For UTC+8, 28800000 ms divided by 1000 gives "28800"; zones west of UTC give negative
        // values.
        int rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        return String.valueOf(rawOffset);
    }

    /**
     * 开启心跳
     */
    private void initSocketHartRate() {
        // This method never sets the flag itself, so unless setSockethartStarted is called, each
        // successful connect starts the service again.
        if (mSockethartStarted) {
            return;
        }
        Intent intent = new Intent(GlobalObj.g_appContext, WebSocketClientService.class);
        // From Android 8.0 the foreground-service start is required, and the started service must
        // then call startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GlobalObj.g_appContext.startForegroundService(intent);
        } else {
            GlobalObj.g_appContext.startService(intent);
        }
    }

    public void sendPing(){
        // Pings only an open link; any failure while sending is ignored and not reported to the
        // caller.
        if(webSocketClient != null && webSocketClient.isOpen()){
            try{
                webSocketClient.sendPing();
            }catch (Exception e){

            }
        }
    }
}
