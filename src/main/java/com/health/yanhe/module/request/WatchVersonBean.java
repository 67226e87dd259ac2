/*
 * Request holder pairing a watch's snNumber with its version string, both set at construction.
 */
package com.health.yanhe.module.request;

public class WatchVersonBean {
    String snNumber;
    String version;

    public WatchVersonBean(String snNumber, String version) {
        this.snNumber = snNumber;
        this.version = version;
    }
}
