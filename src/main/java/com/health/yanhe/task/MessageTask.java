/*
 * Forwards one notification to the device as a message and waits up to 10 seconds for the device
 * to answer. The constructor stores title, text and message type; doTask calls sendMessasge, which
 * encodes both strings with NotificationMonitorService.gbEncoding and passes them to
 * writeMessageYhe.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.service.NotificationMonitorService;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MessageTask extends BaseTask {
    String notificationTitle;
    String notificationText;
    IPaceProtocal.MessageType msgType;
    private static final String TAG = MessageTask.class.getSimpleName();
    private static final int TASK_TIMEOUT = 10000;

    public MessageTask(String notificationTitle, String notificationText, IPaceProtocal.MessageType msgType) {
        this.notificationTitle = notificationTitle;
        this.notificationText = notificationText;
        this.msgType = msgType;
    }

    @Override
    public void doTask() {
        sendMessasge();
    }

    private void sendMessasge() {
        // A null title ends the task without contacting the device or waiting.
        if (notificationTitle == null) {
            return;
        }
        // Success and failure both release this latch, so the wait ends on either answer.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal()
                .writeMessageYhe(NotificationMonitorService.gbEncoding(notificationTitle),
                        NotificationMonitorService.gbEncoding(notificationText), msgType,
                        0, null)
                .success(success -> {
                    countDownLatch.countDown();
                    Log.i("NotificationInfo", "write Message OK");
                })
                .fail(s -> {
                    Log.i("NotificationInfo", "write Message onFail: " + String.valueOf(s));
                    countDownLatch.countDown();
                });
        try {
            // A timeout is only logged; the task returns either way.
            boolean timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
