package com.health.yanhe.bletransfer;

/**
 * 类: IProgressUpdateListener <br>
 * 功能描述: 进度回调监听 <br>
 */
public interface IProgressUpdateListener {
    /**
     * 成功
     */
    void onSuccess(Object data);

    /**
     * 进度回调接口
     */
    void onUpgradeProgress(int progress, long curPackageSize, long allPackageSize);

    /**
     * 失败回调, 错误码定义在ErrorCode.java中
     *
     * @param errCode 错误码
     */
    void onFailed(int errCode);
}
