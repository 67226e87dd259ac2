package com.health.yanhe.fragments.DataBean;

/**
 * The data of the app version check reply: {"version":{"forceUpdate":1,"description":"..."}}.
 * forceUpdate 1 means the update is forced, 2 that it is optional.
 */
public class VersionData {
    private Version version;

    public Version getVersion() {
        return version;
    }

    public static class Version {
        private int forceUpdate;
        private String description;

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getDescription() {
            return description;
        }
    }
}
