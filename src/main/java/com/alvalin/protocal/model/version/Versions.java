/*
 * Holds the version strings a device reports for its main firmware and its MCU, plus an OTA
 * upgrade status code. from() fills the fields by position from a list, and the getters, the enum
 * mapping and toString() read them back. otaState starts as the unknown code "-1", so it has a
 * value before from() supplies one.
 */
package com.alvalin.protocal.model.version;

import java.util.List;

/**
 * 设备版本信息
 */
public class Versions {
    // rom版本号
    private String romVersion;
    // 硬件版本号
    private String hardwareVersion;
    // 渠道号
    private String channelNumber;
    // 算法版本号
    private String algoVersion;
    // 协议版本号
    private String protocolVersion;

    // mcu rom版本号
    private String mcuRomVersion;
    // mcu 算法版本号
    private String mcuAlgoVersion;
    // mcu 硬件版本号
    private String mcuHardwareVersion;

    // OTA升级状态
    private String otaState = OTAState.OTA_UPDATE_UNKNOWN.getData();

    /**
     * Each constant wraps the string code that the list reports at position 8, from "-1" for
     * unknown to "3" for none.
     */
    public enum OTAState {
        OTA_UPDATE_UNKNOWN("-1"),
        OTA_UPDATE_SUCCESS("0"),
        OTA_UPDATE_FAILED("1"),
        OTA_UPDATE_UPDATING("2"),
        OTA_UPDATE_NONE("3");

        String data;
        OTAState(String data) {
            this.data = data;
        }
        public String getData() {
            return data;
        }
    }

    /**
     * Reads fields strictly by index, in the order 0 to 7 as below. A null list leaves every field
     * untouched.
     */
    public void from(List<String> data) {
        if(data == null) {
            return;
        }
        // If the list is short, get() throws and the catch ends the parse quietly, keeping the
        // fields already set. With 6 entries, indexes 0 to 5 are stored (up to mcuRomVersion),
        // get(6) throws, and the MCU algorithm and hardware versions keep their previous values.
        try {
            romVersion = data.get(0);
            hardwareVersion = data.get(1);
            channelNumber = data.get(2);
            algoVersion = data.get(3);
            protocolVersion = data.get(4);

            mcuRomVersion = data.get(5);
            mcuAlgoVersion = data.get(6);
            mcuHardwareVersion = data.get(7);
            // Position 8 is optional, so a list of exactly 8 entries leaves otaState at its
            // previous or default value instead of throwing.
            if (data.size() > 8)
                otaState = data.get(8);
        } catch (Exception e) {
        }
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getAlgoVersion() {
        return algoVersion;
    }

    public String getProtocolVersion() { return protocolVersion; }

    public String getMcuRomVersion() {
        return mcuRomVersion;
    }

    public String getMcuAlgoVersion() {
        return mcuAlgoVersion;
    }

    public String getMcuHardwareVersion() {
        return mcuHardwareVersion;
    }

    /**
     * A null state, which from() stores if element 8 is null, is reported as the unknown code
     * "-1".
     */
    public String getOtaState() { return otaState == null ? OTAState.OTA_UPDATE_UNKNOWN.getData() : otaState ; }

    /**
     * Matches the stored code against each constant's string, so "2" gives OTA_UPDATE_UPDATING.
     * Anything unmatched, such as "5" or null, gives OTA_UPDATE_UNKNOWN.
     */
    public OTAState getOtaStateEx() {
        if (OTAState.OTA_UPDATE_SUCCESS.getData().equals(this.otaState))
            return OTAState.OTA_UPDATE_SUCCESS;
        else if (OTAState.OTA_UPDATE_FAILED.getData().equals(this.otaState))
            return OTAState.OTA_UPDATE_FAILED;
        else if (OTAState.OTA_UPDATE_UPDATING.getData().equals(this.otaState))
            return OTAState.OTA_UPDATE_UPDATING;
                else if (OTAState.OTA_UPDATE_NONE.getData().equals(this.otaState))
            return OTAState.OTA_UPDATE_NONE;
        else
            return OTAState.OTA_UPDATE_UNKNOWN;

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The five main fields are always appended, so a missing one prints as "null".
        stringBuilder.append("rom版本号:").append(romVersion).append("; ");
        stringBuilder.append("硬件版本号:").append(hardwareVersion).append("; ");
        stringBuilder.append("渠道号:").append(channelNumber).append("; ");
        stringBuilder.append("算法版本号:").append(algoVersion).append("; ");
        stringBuilder.append("协议版本号:").append(protocolVersion).append("; ");

        // The MCU fields and the OTA state appear only when non-null, so the output can be shorter
        // than the full set.
        if (mcuRomVersion != null)
            stringBuilder.append("MCU rom版本号:").append(mcuRomVersion).append("; ");
        if (mcuAlgoVersion != null)
            stringBuilder.append("MCU算法版本号:").append(mcuAlgoVersion).append("; ");
        if (mcuHardwareVersion != null)
            stringBuilder.append("MCU硬件版本号:").append(mcuHardwareVersion).append("; ");

        if (otaState != null)
            stringBuilder.append("OTA状态:").append(otaState).append("; ");
        return stringBuilder.toString();
    }
}
