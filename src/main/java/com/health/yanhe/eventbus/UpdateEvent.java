package com.health.yanhe.eventbus;

/*
 * 手表固件升级事件: the firmware file to install, whether the update is forced, and the watch's
 * current version.
 */
public class UpdateEvent {

    private String fileUrl;
    private int forceUpdate;
    private String version;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
