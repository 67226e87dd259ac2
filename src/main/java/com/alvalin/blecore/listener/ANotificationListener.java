package com.alvalin.blecore.listener;

import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

/**
 * Messages and requests the watch sends on its own, decoded by the protocol. The callbacks every
 * screen handles are abstract; the rest do nothing unless overridden.
 */
public abstract class ANotificationListener implements IBaseListener {

    public abstract void onStepAutoReport(AutoUpdateData data);

    public abstract void onSettingsReturn(String key, boolean value);

    public abstract void onRequestFetchWechatPaymentCodes();

    public abstract void onRequestWechatRelevancy(int state);

    public abstract void onRequestWechatAuth(int state);

    public abstract void onRequestOpenLegalNotice();

    public abstract void onWifiConnection(String name, int status);

    public abstract void onUserBondReturn(int ret);

    /**
     * The watch reports that its disk was cleared.
     */
    public abstract void onDiskClear(int type);

    public abstract void onRequestEndCall();

    /**
     * A message that none of the typed callbacks covers, as the raw msgpack value.
     */
    public void onNotification(Value value) {
    }

    public void onWifiConnectionError(int errorCode) {
    }

    public void onFactoryTestReturn(byte[] result) {
    }

    public void onRequestPushWechatAuthState() {
    }

    public void onRequestPassword() {
    }

    public void onMusicRefreshResult(int result) {
    }

    public void onDFURespnse(int result) {
    }

    public void onMusicDeleteReturn(int result) {
    }

    public void onCheckError(int errorCode, int errorCode2) {
    }

    public void onRequestFetchWeather() {
    }

    public void onNba(int type, int code) {
    }

    public void onNbaTalkReq(int type, int code) {
    }
}
