package com.alvalin.protocal.model;

/**
 * Answer of read_devinfos: machine type, serial number and brand name, in that order.
 */
public class DeviceInfos {
    String machineType;
    String sn;
    String brandName;

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
