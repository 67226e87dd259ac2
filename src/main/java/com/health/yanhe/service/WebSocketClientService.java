package com.health.yanhe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.health.yanhe.newwork.JWebSocketClient;

/**
 * Keeps the server's WebSocket alive while the user is logged in: JWebSocketClient starts it once
 * the socket opens, and it pings every HEART_BEAT_MS, connecting again when the socket has
 * closed. Logout and OTA stop it.
 */
public class WebSocketClientService extends Service {

    private static final int SERVICE_ID = 1002;
    private static final String CHANNEL_ID = "websocket";
    private static final long HEART_BEAT_MS = 30 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHeartBeat = new Runnable() {
        @Override
        public void run() {
            // isAlive connects again when the socket is not open
            if (JWebSocketClient.getInstance().isAlive()) {
                JWebSocketClient.getInstance().sendPing();
            }
            mHandler.postDelayed(this, HEART_BEAT_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // started with startForegroundService from O on, which must be answered with startForeground
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
            notification = new Notification.Builder(this, CHANNEL_ID).build();
        } else {
            notification = new Notification();
        }
        startForeground(SERVICE_ID, notification);
        JWebSocketClient.getInstance().setSockethartStarted(true);
        mHandler.removeCallbacks(mHeartBeat);
        mHandler.postDelayed(mHeartBeat, HEART_BEAT_MS);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mHeartBeat);
        JWebSocketClient.getInstance().setSockethartStarted(false);
        super.onDestroy();
    }
}
