/*
 * Data holder for an update response: one OtaBean with the file URL, the latest version text and
 * an int forceUpdate value, reached through getters and setters with no checks.
 */
package com.health.yanhe.mine.ota;

public class OTAFileData {

    private OtaBean ota;

    public OtaBean getOta() {
        return ota;
    }

    public void setOta(OtaBean ota) {
        this.ota = ota;
    }

    public static class OtaBean {

        private String fileUrl;
        private String latestVersion;
        /**
         * An int, not a boolean; a field never set reads 0.
         */
        private int forceUpdate;

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
