/*
 * Declares one void hook per kind of incoming event: raw notifications, step auto-reports, storage
 * sync counts, settings and bond replies, error checks, and requests for weather, payment codes,
 * passwords, music, calls and Wi-Fi status. An implementation must supply every method, even for
 * events it ignores.
 */
package com.alvalin.protocal;

import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

/*
 * Callbacks for notifications and requests coming in from the device.
 */
public interface IPaceNotificationListener {
    /**
     * Receives the raw MessagePack value, unlike the other methods, which take already extracted
     * fields.
     */
    void onNotification(Value notification);
    void onStepAutoReport(AutoUpdateData data);
    void onStorageSyncResponse(IPaceProtocal.StoragySyncType storageSyncType, int count);
    void onSettingsReturn(String key, boolean value);
    void onUserBondReturn(int ret);
    void onFactoryTestReturn(byte[] data);
    void onClearDiskNotify(int data);
    void onDFURespnse(int data);
    void onCheckError(int type, int command);
    void onNba(int actionType, int activityType);
    void onNbaTalkReq(int channel, int type);
    void onRequestFetchWeather();
    void onRequestWechatAuth(int state);
    void onRequestPushWechatAuthState();
    void onRequestFetchWechatPaymentCodes();
    void onMusicRefreshResult(int state);
    void onRequestEndCall(String phone);
    void onRequestWechatRelevancy(int state);
    void onMusicDeleteReturn(int state);
    void onRequestOpenLegalNotice();
    void onRequestPassword();
    void onWifiConnection(String name,int status);
    void onWifiConnectionError(int error);
}
