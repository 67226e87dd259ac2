/*
 * Hands out BohaiOTAConfig.getInstance() wherever an OTAConfig is needed.
 */
package com.health.yanhe.mine.ota;

public class OTAConfigFactory {
    public static OTAConfig getOTAConfig() {
        return BohaiOTAConfig.getInstance();
    }
}
