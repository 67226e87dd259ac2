/*
 * Gives every TransferStateListener callback an empty body and leaves only onFileStateChange
 * abstract, so subclasses can receive per-file task updates and ignore the other events.
 */
package com.health.yanhe.bletransfer;

/**
 * 多文件传输接口
 */
public abstract class MultipleFileTransferStateListener implements TransferStateListener {

    public abstract void onFileStateChange(FileTaskData data);

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onUpgradeProgress(int percent, long currentSize, long totalSize) {
    }
}
