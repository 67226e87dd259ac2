package com.health.yanhe.bletransfer;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 类: ITransferService <br>
 * 功能描述: 传输服务 <br>
 */
public interface ITransferService {


    /**
     * Defines the AmOtaStatus which OTA running will result in.
     */
    enum eAmotaStatus {
        /**
         * Ordinal order matters if statuses are compared or mapped by position. SUCCESS is 0.
         */
        AMOTA_STATUS_SUCCESS,
        AMOTA_STATUS_CRC_ERROR,
        AMOTA_STATUS_INVALID_HEADER_INFO,
        AMOTA_STATUS_INVALID_PKT_LENGTH,
        AMOTA_STATUS_INSUFFICIENT_BUFFER,
        AMOTA_STATUS_UNKNOWN_ERROR,
        AMOTA_STATUS_MAX,
    }


    /**
     * 获得字节的 string
     * @param bytes 字节
     * @return 字符串
     */
    String formatHex2String(byte[] bytes);

    void setNewCmdProtocal(boolean v);

    /**
     * Starts the OTA write over the given GATT characteristic and reports progress and result
     * through the listener. The returned status gives the outcome of starting.
     */
    eAmotaStatus amOtaStart(FileInfo fileInfo, BluetoothLeService service, BluetoothGattCharacteristic gattChar, IProgressUpdateListener listener);

    void amOtaStop();

    void setGATTWriteComplete();

    /**
     * 重置
     */
    void reset();

    /**
     * 命令的回复
     * @param rawData 原始数据
     */
    void otaCmdResponse(byte[] rawData);

}
