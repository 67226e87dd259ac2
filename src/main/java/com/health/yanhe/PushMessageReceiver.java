/*
 * Handles a tap on a JPush notification by choosing a screen from the notification's extras. Empty
 * extras open MainActivity. Otherwise the extras are parsed as JSON: a cmd of 106 opens
 * BohaiOTAActivity with otaChannel set to jpush, and any other cmd opens nothing.
 */
package com.health.yanhe;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.health.yanhe.mine.ota.BohaiOTAActivity;

public class PushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String notificationExtras = message.notificationExtras;
        Gson gson = new Gson();
        if (notificationExtras.isEmpty()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Gson fills only cmd and ignores other keys. If cmd is absent it stays at 0.
            SocketCmd socketCmd = gson.fromJson(notificationExtras, SocketCmd.class);
            if (socketCmd.cmd == 106) {
                Intent intent = new Intent(context, BohaiOTAActivity.class);
                intent.putExtra("otaChannel", "jpush");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        Log.i("notificationMessage", message + "-----" + notificationExtras);
    }

    /**
     * Holds the single field read from the extras JSON.
     */
    class SocketCmd{

        /**
         * 交互类型
         */
        int cmd;

    }
}
