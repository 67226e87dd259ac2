package com.health.yanhe.mine.ota;

/**
 * Callback set for an update flow: low battery, disconnection, Bluetooth off, file push, space,
 * success and failure.
 */
public interface DFUView {


    void onBatLow();

    void updateSuccess(String path);

    void updateFail();

    void onDisconnected();

    void onBtClosed();

    void hideLoading();

    void showFilePushSuccess();

    void showSpaceInsufficient();

    void startUpdate(int deviceType);
}
