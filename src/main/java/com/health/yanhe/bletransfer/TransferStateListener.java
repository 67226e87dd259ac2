/*
 * Callbacks a file sender reports on connection, progress, error and completion.
 */
package com.health.yanhe.bletransfer;

public interface TransferStateListener {
    void onConnected();

    void onDisconnected();

    void onError(int errorCode);

    void onSuccess(Object object);

    void onUpgradeProgress(int progress, long curSize, long maxSize);
}
