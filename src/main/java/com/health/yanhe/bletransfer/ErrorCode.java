/*
 * Defines integer result codes for file transfers to the watch, and helpers that classify them.
 * Values 3 to 12 mark stops and socket or Wi-Fi closures on the phone or watch side, and values
 * from 1000 mark transfer failures. The nested BLE and WIFI tables hold status numbers that the
 * device reports over each link. handleBleErrorCode and handleWifiErrorCode turn a device status
 * into an app code where a mapping exists. The check methods then decide from a code whether it is
 * a cancel, whether a retry is allowed, and, in checkNotTransferOrOver, whether it belongs to the
 * six stop, retry, timeout and Wi-Fi codes that return false.
 */
package com.health.yanhe.bletransfer;

/**
 * 类: ErrorCode <br>
 * 功能描述: 错误码 <br>
 */
public class ErrorCode {

    /* 主动停止 */
    public static final int DM_CLICK_EXIT = 3;
    /* 手表那边主动停止 */
    public static final int WATCH_DISCONNECT_SOCKET = 4;
    /**
     * Used by checkMusicNeedReTry to block a music retry, and by checkNotTransferOrOver, which
     * returns false for it.
     */
    public static final int DM_CLOSE_WIFI = 11;
    /**
     * None of the check methods below list this value, so both retry checks and
     * checkNotTransferOrOver return true for it.
     */
    public static final int DM_DISCONNECT_SOCKET = 12;
    /* 未知 */
    public static final int ERROR_UNKNOW = 1000;
    /* 文件不存在 */
    public static final int ERROR_FILE_NOT_EXIST = 1001;
    /* 文件大小不满足要求 */
    public static final int ERROR_FILE_SIZE = 1002;

    /* 底层 ble 写失败 */
    public static final int ERROR_WRITE_DATA = 1003;

    /* 写数据超时 */
    public static final int ERROR_WRITE_TIME_OUT = 1004;
    /* 连接断开 */
    public static final int ERROR_CONNECTION_DISCONNECT = 1005;
    /* 未知命令 */
    public static final int ERROR_CMD_UNKNOW = 1006;
    /*命令返回错误*/
    public static final int ERROR_CMD_RESPONSE = 1007;
    /* 发送主动停止*/
    public static final int ERROR_CMD_STOP = 1008;
    /*手环停止成功*/
    public static final int ERROR_CMD_STOP_RESPONSE_SUCCESS = 1009;
    /* 手环停止失败 */
    public static final int ERROR_CMD_STOP_RESPONSE_ERROR = 1010;
    /*crc错误*/
    public static final int ERROR_CRC_ERROR = 1011;
    /*手表空间不足*/
    public static final int ERROR_WATCH_SPACE_MAX = 1012;
    /*没有找到指定的 service */
    public static final int ERROR_SERVICE_NOT_FOUND = 1013;
    /*重试*/
    public static final int STATE_RETRY = 1014;
    /*传输超时*/
    public static final int ERROR_TRANSFER_TIME_OUT = 1015;
    /*wifi关闭*/
    public static final int ERROR_WIFI_CLOSE = 1016;

    /**
     * 校验是否取消
     *
     * @param errorCode 错误码
     * @return 是否为取消
     */
    public static boolean checkCancelCode(int errorCode) {
        // True only for the three stop codes 1008, 1009 and 1010: the stop was sent, or the band
        // answered it with success or failure. DM_CLICK_EXIT (3) is not counted as a cancel here.
        return errorCode == ERROR_CMD_STOP
        ||errorCode==ERROR_CMD_STOP_RESPONSE_ERROR
        ||errorCode==ERROR_CMD_STOP_RESPONSE_SUCCESS;
    }

    /**
     * 校验一下通过分包得到的错误码
     *
     * @param errorCode 错误码
     * @return 真的错误码
     */
    public static int handleBleErrorCode(int errorCode) {
        // Example: BLE status 20 (PACE_STATUS_CRC_ERROR) becomes 1011, and 24
        // (PACE_STATUS_INSUFFICIENT_FLASH) becomes 1012. Any other value, such as 21, is returned
        // unchanged.
        switch (errorCode) {
            case BLE.PACE_STATUS_CRC_ERROR:
                errorCode = ErrorCode.ERROR_CRC_ERROR;
                break;
            case BLE.PACE_STATUS_INSUFFICIENT_FLASH:
                errorCode = ErrorCode.ERROR_WATCH_SPACE_MAX;
                break;
            default:
                break;
        }
        return errorCode;
    }

    public static int handleWifiErrorCode(int errorCode){
        // Only DOWNLOAD_RESULT_MAX (23) is translated, to ERROR_WATCH_SPACE_MAX (1012). Every
        // other value, including the CRC results 21 and 22, is returned as is.
        switch (errorCode) {
            case WIFI.DOWNLOAD_RESULT_MAX:
                errorCode = ErrorCode.ERROR_WATCH_SPACE_MAX;
                break;
            default:
                break;
        }
        return errorCode;
    }

    /**
     * Status numbers from the device on the BLE path, numbered 1 to 26. Of these, only 20 and 24
     * are translated by handleBleErrorCode.
     */
    public interface BLE {
        int PACE_STATUS_FILE_DISK_ERR = 1;
        int PACE_STATUS_FILE_INT_ERR = 2;
        int PACE_STATUS_FILE_NOT_READY = 3;
        int PACE_STATUS_FILE_NO_FILE = 4;
        int PACE_STATUS_FILE_NO_PATH = 5;
        int PACE_STATUS_FILE_INVALID_NAME = 6;
        int PACE_STATUS_FILE_DENIED = 7;
        int PACE_STATUS_FILE_EXIST = 8;
        int PACE_STATUS_FILE_INVALID_OBJECT = 9;
        int PACE_STATUS_FILE_WRITE_PROTECTED = 10;
        int PACE_STATUS_FILE_INVALID_DRIVE = 11;
        int PACE_STATUS_FILE_NOT_ENABLED = 12;
        int PACE_STATUS_FILE_NO_FILESYSTEM = 13;
        int PACE_STATUS_FILE_MKFS_ABORTED = 14;
        int PACE_STATUS_FILE_TIMEOUT = 15;
        int PACE_STATUS_FILE_LOCKED = 16;
        int PACE_STATUS_FILE_NOT_ENOUGH_CORE = 17;
        int PACE_STATUS_FILE_TOO_MANY_OPEN_FILES = 18;
        int PACE_STATUS_FILE_INVALID_PARAMETER = 19;
        int PACE_STATUS_CRC_ERROR = 20;
        int PACE_STATUS_INVALID_HEADER_INFO = 21;
        int PACE_STATUS_INVALID_PKT_LENGTH = 22;
        int PACE_STATUS_INSUFFICIENT_BUFFER = 23;
        int PACE_STATUS_INSUFFICIENT_FLASH = 24;
        int PACE_STATUS_UNKNOWN_ERROR = 25;
        int PACE_STATUS_MAX = 26;
    }

    /**
     * Wi-Fi download results from the device, numbered 1 to 23. Entries 1 to 19 share their
     * numbers with the file-system statuses in BLE.
     */
    public interface WIFI {
        int FR_DISK_ERR = 1;
        int FR_INT_ERR = 2;
        int FR_NOT_READY = 3;
        int FR_NO_FILE = 4;
        int FR_NO_PATH = 5;
        int FR_INVALID_NAME = 6;
        int FR_DENIED = 7;
        int FR_EXIST = 8;
        int FR_INVALID_OBJECT = 9;
        int FR_WRITE_PROTECTED = 10;
        int FR_INVALID_DRIVE = 11;
        int FR_NOT_ENABLED = 12;
        int FR_NO_FILESYSTEM = 13;
        int FR_MKFS_ABORTED = 14;
        int FR_TIMEOUT = 15;
        int FR_LOCKED = 16;
        int FR_NOT_ENOUGH_CORE = 17;
        int FR_TOO_MANY_OPEN_FILES = 18;
        int FR_INVALID_PARAMETER = 19;
        int DOWNLOAD_RESULT_UNPACK_FAIL = 20;
        int DOWNLOAD_CRC_PACKET_FAIL = 21;
        int DOWNLOAD_CRC_FILE_FAIL = 22;
        int DOWNLOAD_RESULT_MAX = 23;
    }

    /**
     * 校验是否需要重试
     *
     * @param errorCode 错误码
     * @return 是否需要重试
     */
    public static boolean checkNeedReTry(int errorCode) {
        // 主动停止
        return errorCode != ErrorCode.DM_CLICK_EXIT;
    }

    /**
     * 校验音乐是否需要重试
     *
     * @param errorCode 错误码
     * @return 是否需要重试
     */
    public static boolean checkMusicNeedReTry(int errorCode) {
        // Any code other than 3 and 11 allows a retry. For example, ERROR_WRITE_TIME_OUT (1004)
        // returns true and DM_CLOSE_WIFI (11) returns false.
        return errorCode != ErrorCode.DM_CLICK_EXIT && errorCode != ErrorCode.DM_CLOSE_WIFI;
    }

    public static boolean checkNotTransferOrOver(int errorCode) {
        // Returns false for 3, 11, 4, 1014, 1015 and 1016, and true for everything else. For
        // example, ERROR_CRC_ERROR (1011) gives true and STATE_RETRY (1014) gives false.
        switch (errorCode) {
            case ErrorCode.DM_CLICK_EXIT:
                return false;
            case ErrorCode.DM_CLOSE_WIFI:
                return false;
            case ErrorCode.WATCH_DISCONNECT_SOCKET:
                return false;
            case ErrorCode.STATE_RETRY:
                return false;
            case ErrorCode.ERROR_TRANSFER_TIME_OUT:
                return false;
            case ErrorCode.ERROR_WIFI_CLOSE:
                return false;
            default:
                return true;
        }
    }
}
