package com.health.yanhe.mine.ota;

/**
 * 升级回调
 */
public interface CheckUpgradeCallback {
    /**
     * 无版本升级
     * @param errorCode 错误码
     */
    void nothingVersion(int errorCode);

    /**
     * 有版本升级
     * @param info 新的版本信息
     */
    void onHasNewVersion(RomInfo info);
}
