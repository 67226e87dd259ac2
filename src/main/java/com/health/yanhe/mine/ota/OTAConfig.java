package com.health.yanhe.mine.ota;

import android.content.Context;

public interface OTAConfig {

    String ROM_VERSION = "rom_version";

    /**
     * 返回ota 升级的资源路径路径
     */
    String getTestRomPath();

    /**
     * 得到的qua
     */
    String getRomQua();

    /**
     * 得到的sn
     */
    String getSn();

    String getPkgName();

    String getFileName();


    String getSaveFolder();

    String getOTAQuaFormat();

    /**
     * 远程版本与本地版本比较，返回需要升级的版本的显示格式
     *
     * @param localVersion  本地版本
     * @param remoteVersion 最新版本
     */
    String getUpgradeVersionString(long localVersion, long remoteVersion);

    /**
     * 将版本信息转换成显示的版本字符串
     *
     * @param v 版本信息
     * @return 版本字符串
     */
    String getVersionString(RomInfo v);

    /**
     * 保存的版本信息
     *
     * @return 保存的版本字符串
     */
    String getSavedVersionString();

    /**
     * 启动ota activity
     */
    void startOtaActivity(Context activity);
}
