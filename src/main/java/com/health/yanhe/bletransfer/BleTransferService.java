/*
 * Uploads a local file to a BLE device in framed commands, in this order: a header, 512-byte data
 * chunks, a data-finish command, then a verify command. amOtaStart stores the file details,
 * creates fresh semaphores and queues startOtaUpdate on a single worker thread. The worker writes
 * each frame through mBluetoothLeService and then blocks on a semaphore. setGATTWriteComplete and
 * otaCmdResponse, called from outside, release those semaphores. amOtaStop sets a stop flag and
 * releases the waits so a blocked worker wakes and gives up. Failures reach the listener's
 * onFailed as numeric codes, and are not reported after reset().
 */
package com.health.yanhe.bletransfer;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.BleTool;
import com.health.yanhe.utils.TestConfigManager;
import com.alvalin.crclibrary.CrcCalculator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Each amOtaStart overwrites the transfer fields and replaces the semaphores, while the executor
 * is made once and reused, so repeated starts run one after another on the same worker thread.
 */
public class BleTransferService implements ITransferService {
    public static final int CMD_SUFFIX = 2;
    /**
     * Applies separately to each GATT write wait, command response wait and cancel response wait;
     * any wait that runs out counts as a failure of that step.
     */
    public static final int TIMEOUT_MS = 15000;
    private static final String TAG = BleTransferService.class.getSimpleName();
    private String mSelectedFile;
    private long mVersion;
    private int mFileType;
    /**
     * Taken from FileInputStream.available() in startOtaUpdate, not from FileInfo; it is written
     * into the header and bounds the data loop.
     */
    private int mFileSize;
    /**
     * Reset to 0 by amOtaStart, then replaced by the offset the device returns in its header
     * response; that many file bytes are skipped before data is sent.
     */
    private int mFileOffset;
    private FileInfo mFileInfo;

    private BluetoothLeService mBluetoothLeService;
    private BluetoothGattCharacteristic mAmotaRxChar;
    private IProgressUpdateListener mAmotaCallback;
    /**
     * Set by amOtaStop and checked before every frame write and every data chunk;
     * checkNeedSendCancelCmd clears it again before sending a cancel.
     */
    private boolean mStopOta;
    /**
     * Set when a device response carries a nonzero status byte; from then on every waitCmdResponse
     * returns false until the next amOtaStart clears it.
     */
    private volatile boolean mCmdError;
    private final Object mLock = new Object();

    /**
     * Starts with zero permits; each setGATTWriteComplete adds one, letting exactly one waiting
     * frame write continue.
     */
    private Semaphore dataWriteSemaphore = null;
    private Semaphore cmdResponseSemaphore = null;
    /**
     * Kept apart from the command semaphore and released only by a FW_CANCEL response.
     */
    private Semaphore cancelCmdResponseSemaphore = null;

    private final int AMOTA_PACKET_SIZE = 528;
    /**
     * Largest number of file bytes carried by one FW_DATA command.
     */
    private final int AMOTA_FW_PACKET_SIZE = 512;
    /**
     * Every frame is split into GATT writes of at most this many bytes.
     */
    private final int MAXIMUM_APP_PAYLOAD = 200;

    private final int AMOTA_LENGTH_SIZE_IN_PKT = 2;
    private final int AMOTA_CMD_SIZE_IN_PKT = 1;
    private final int AMOTA_CRC_SIZE_IN_PKT = 4;
    /**
     * 2 length bytes plus 1 command byte gives 3; setUpCMDSize adds 2 marker bytes under the new
     * protocol, giving 5.
     */
    private int mAmotaHeaderSizeInPkt = AMOTA_LENGTH_SIZE_IN_PKT
            + AMOTA_CMD_SIZE_IN_PKT;
    private boolean mNewProtocal;
    /**
     * Can be changed at any time through setNewCmdProtocal, but it is copied into mNewProtocal
     * only at amOtaStart, so a running transfer keeps its framing.
     */
    private boolean mUseNewProtocal;
    /**
     * Id of the worker running startOtaUpdate; thread-checked error reports from any other thread
     * are dropped.
     */
    private long mCurThreadId;
    private ExecutorService mSingleThreadExecutor;
    /**
     * Set by reset() and cleared at the start of each transfer; while it is true, failures are not
     * reported and no cancel command is sent.
     */
    private boolean mReset;
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * After UNKNOWN, the constants map in declaration order to wire bytes 0x01 to 0x08 through
     * amOtaCmd2Byte and amOtaByte2Cmd.
     */
    public enum eAmotaCommand {
        PACE_CMD_UNKNOWN,
        PACE_CMD_HEADER,
        PACE_CMD_FW_DATA,
        PACE_CMD_FW_DATA_FINISH,
        PACE_CMD_FW_VERIFY,
        PACE_CMD_FW_RESET,
        PACE_CMD_FW_CANCEL,
        PACE_CMD_INSTALL_PROGRESS,
        PACE_CMD_INSTALL_FINISH
    }

    public BleTransferService() {
    }

    @Override
    public String formatHex2String(byte[] b) {
        StringBuilder s = new StringBuilder(b.length);
        for (byte value : b) {
            s.append(String.format("%02X ", value));
        }
        return s.toString();
    }

    /**
     * Returns false when no write completion arrives within the timeout or the wait is
     * interrupted; the interruption is only printed.
     */
    private boolean waitGATTWriteComplete(long timeout) {
        boolean result = false;
        try {
            result = dataWriteSemaphore.tryAcquire(timeout,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setGATTWriteComplete() {
        if (null != dataWriteSemaphore) {
            dataWriteSemaphore.release();
        }
    }

    @Override
    public void setNewCmdProtocal(boolean bUse) {
        mUseNewProtocal = bUse;
    }

    @Override
    public void reset() {
        setReset(true);
        amOtaStop();
    }

    /**
     * True only when a permit arrives and no error was flagged. An error response also releases a
     * permit, so the waiter wakes at once and returns false instead of waiting out the timeout.
     */
    private boolean waitCmdResponse(long timeout) {
        boolean result = false;
        try {
            result = cmdResponseSemaphore.tryAcquire(timeout,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result && !mCmdError;
    }

    private void cmdResponseArrived() {
        if (null != cmdResponseSemaphore) {
            cmdResponseSemaphore.release();
        }
    }

    /**
     * UNKNOWN, and anything not listed, encodes as 0x00.
     */
    private byte amOtaCmd2Byte(eAmotaCommand cmd) {
        byte value = 0x00;
        switch (cmd) {
            case PACE_CMD_HEADER:
                value = 0x01;
                break;
            case PACE_CMD_FW_DATA:
                value = 0x02;
                break;
            case PACE_CMD_FW_DATA_FINISH:
                value = 0x03;
                break;
            case PACE_CMD_FW_VERIFY:
                value = 0x04;
                break;
            case PACE_CMD_FW_RESET:
                value = 0x05;
                break;
            case PACE_CMD_FW_CANCEL:
                value = 0x06;
                break;
            case PACE_CMD_INSTALL_PROGRESS:
                value = 0x07;
                break;
            case PACE_CMD_INSTALL_FINISH:
                value = 0x08;
                break;
            default:
                break;
        }
        return value;
    }

    private eAmotaCommand amOtaByte2Cmd(int value) {
        // Masks to 0 to 255, so a sign-extended byte still matches its case; any value outside
        // 0x01 to 0x08 becomes UNKNOWN.
        value = value & 0xff;
        eAmotaCommand cmd = eAmotaCommand.PACE_CMD_UNKNOWN;

        switch (value) {
            case 0x01:
                cmd = eAmotaCommand.PACE_CMD_HEADER;
                break;
            case 0x02:
                cmd = eAmotaCommand.PACE_CMD_FW_DATA;
                break;
            case 0x03:
                cmd = eAmotaCommand.PACE_CMD_FW_DATA_FINISH;
                break;
            case 0x04:
                cmd = eAmotaCommand.PACE_CMD_FW_VERIFY;
                break;
            case 0x05:
                cmd = eAmotaCommand.PACE_CMD_FW_RESET;
                break;
            case 0x06:
                cmd = eAmotaCommand.PACE_CMD_FW_CANCEL;
                break;
            case 0x07:
                cmd = eAmotaCommand.PACE_CMD_INSTALL_PROGRESS;
                break;
            case 0x08:
                cmd = eAmotaCommand.PACE_CMD_INSTALL_FINISH;
                break;
            default:
                break;
        }
        return cmd;
    }

    /**
     * One GATT write followed by a wait for its completion; returns false if the transfer was
     * stopped, the write was rejected, or no completion arrived in time.
     */
    private boolean sendOneFrame(byte[] dataToSend) throws InterruptedException {
        boolean result = true;
        if (mStopOta) {
            Log.i(TAG, "OTA stopped due to application control");
            result = false;
            return result;
        }
        if (!mBluetoothLeService.writeCharacteristic(mAmotaRxChar, dataToSend)) {
            Log.e(TAG, "Failed to write characteristic " + dataToSend);
            result = false;
        } else {
            result = waitGATTWriteComplete(TIMEOUT_MS);
        }
        return result;
    }

    /**
     * Slices the frame into writes of at most 200 bytes and stops at the first failed slice, e.g.
     * a 519-byte frame goes out as 200, 200 and 119 bytes.
     */
    private boolean sendPacket(byte[] dataToSend, int size) {
        boolean result = true;
        int pos = 0;
        while (pos < size) {

            int sendLength = size - pos;
            if (sendLength > MAXIMUM_APP_PAYLOAD) {
                sendLength = MAXIMUM_APP_PAYLOAD;
            }
            byte[] sendData = new byte[sendLength];
            System.arraycopy(dataToSend, pos, sendData, 0, sendLength);
            try {
                result = sendOneFrame(sendData);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (!result) {
                break;
            }
            pos = pos + sendLength;
        }
        return result;
    }

    /**
     * Frame layout: length (2 bytes, little-endian), command byte, optional AB CD marker, payload,
     * CRC32 (4 bytes, little-endian). The length counts only payload plus CRC, not the header.
     */
    private boolean sendOtaCmd(eAmotaCommand cmd, byte[] data, int dataLen) {
        boolean result = false;
        int frameLen = 0;
        int i = 0;
        byte amotaCmd = amOtaCmd2Byte(cmd);
        int crcLen = AMOTA_CRC_SIZE_IN_PKT;
        int crc = 0;
        // E.g. 512 data bytes under the old protocol: lenForCal is 516 (bytes 0x04 0x02) and the
        // frame is 519 bytes.
        frameLen = dataLen + crcLen + mAmotaHeaderSizeInPkt;
        byte[] frameData = new byte[frameLen];

        int lenForCal = dataLen + crcLen;
        frameData[i++] = (byte) (lenForCal & 0xFF);
        frameData[i++] = (byte) ((lenForCal >> 8) & 0xFF);
        frameData[i++] = amotaCmd;
        // the new protocol adds a two-byte marker after the command byte
        if (mNewProtocal) {
            frameData[i++] = (byte) (0xAB);
            frameData[i++] = (byte) (0xCD);
        }
        // With no payload the CRC stays 0, so verify, finish, reset and cancel frames are just the
        // header plus four zero bytes.
        if (dataLen != 0) {
            crc = CrcCalculator.calcCrc32(dataLen, data);
            // The copy starts at the header size, which matches i after the optional marker (3 or
            // 5).
            System.arraycopy(data, 0, frameData, mAmotaHeaderSizeInPkt, dataLen);
            i += dataLen;
        }

        frameData[i++] = (byte) ((crc) & 0xFF);
        frameData[i++] = (byte) ((crc >> 8) & 0xFF);
        frameData[i++] = (byte) ((crc >> 16) & 0xFF);
        frameData[i++] = (byte) ((crc >> 24) & 0xFF);
        result = sendPacket(frameData, frameData.length);
        if (!result) {
            Log.e(TAG, "sendPacket failed");
        }
        return result;
    }

    /**
     * Payload layout: the file CRC bytes, size (4 bytes), 100-byte name field, 100-byte path
     * field, version (8 bytes) and type (4 bytes). DataOutputStream writes the numbers big-endian,
     * unlike the little-endian frame fields. The device's reply to this command carries the resume
     * offset.
     */
    private boolean sendFwHeader() throws IOException {
        boolean result = false;

        Log.i(TAG, "sendFwHeader");

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        byte[] localFileCrc = CrcCalculator.crcBigDataNew(mSelectedFile);
        Log.i(TAG, "sendFwHeader crc:" + BleTool.getString(localFileCrc));
        dataOutputStream.write(localFileCrc);
        dataOutputStream.writeInt(mFileSize);
        Log.i(TAG, "sendFwHeader mFileSize:" + mFileSize);
        File fl = new File(mSelectedFile);
        String fileShowName = mFileInfo.getFileTargetName();
        byte[] fileTargetName = stringToByte(fileShowName, 100);
        Log.i(TAG, "sendFwHeader localFilePath: " + mSelectedFile);
        Log.i(TAG, "sendFwHeader fileName:" + fileShowName);
        Log.i(TAG, "sendFwHeader filePathBytes:" + formatHex2String(fileTargetName));
        String filePathStr = mFileInfo.getFileTargetBack();
        byte[] filePath = stringToByte(filePathStr, 100);
        Log.i(TAG, "sendFwHeader filePath:" + filePathStr);
        Log.i(TAG, "sendFwHeader filePathBytes:" + formatHex2String(filePath));
        dataOutputStream.write(fileTargetName);
        dataOutputStream.write(filePath);
        dataOutputStream.writeLong(mVersion);
        dataOutputStream.writeInt(mFileType);
        byte[] fwHeader = outputStream.toByteArray();
        Log.i(TAG, "send fw header " + formatHex2String(fwHeader));

        result = sendOtaCmd(eAmotaCommand.PACE_CMD_HEADER, fwHeader, fwHeader.length);
        if (result) {
            result = waitCmdResponse(TIMEOUT_MS);
        }
        return result;
    }

    private void toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalObj.g_appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Result is a fixed-length field: byte 0 holds the encoded length and the text follows from
     * byte 1. Text of length bytes or more is cut to the length - 1 bytes that fit after byte 0.
     */
    public byte[] stringToByte(String strParameter, int length) {
        byte[] tmp = new byte[length];
        byte[] tmpContent = strParameter.getBytes();
        // E.g. length 100 and a 150-byte name: byte 0 is 99 and bytes 1 to 99 hold its first 99
        // bytes. getBytes uses the platform default charset.
        tmp[0] = (byte) Math.min(tmpContent.length, length - 1);
        if (tmpContent.length < length) {
            System.arraycopy(tmpContent, 0, tmp, 1, tmpContent.length);
        } else {
            System.arraycopy(tmpContent, 0, tmp, 1, length - 1);
        }

        return tmp;
    }

    /**
     * Opened in startOtaUpdate, read chunk by chunk here, and closed on every exit path of
     * startOtaUpdate.
     */
    FileInputStream mFsInput;

    /**
     * Returns the bytes read (at most 512), or -1 when nothing could be read or the frame failed.
     * Only the first dataLen bytes of the buffer are framed, so a final 100-byte remainder becomes
     * a 100-byte payload.
     */
    private int sentFwDataPacket() throws IOException {
        int result = -1;
        int dataLen = 0;

        byte[] buffer = new byte[AMOTA_FW_PACKET_SIZE];

        int readLen = mFsInput.read(buffer);

        if (readLen <= 0) {
            Log.w(TAG, "no data read from mFsInput");
            return result;
        }
        if (readLen < AMOTA_FW_PACKET_SIZE) {
            dataLen = readLen;
        } else {
            dataLen = AMOTA_FW_PACKET_SIZE;
        }

        Log.i(TAG, "sentFwDataPacket = " + dataLen);
        if (!sendOtaCmd(eAmotaCommand.PACE_CMD_FW_DATA, buffer, dataLen)) {
            Log.i(TAG, "sentFwDataPacket = " + -1);
            return -1;
        }
        return readLen;
    }

    private boolean sendFwData() {
        int result = -1;
        boolean ret = false;
        Log.i(TAG, "sendFwData");
        int fileSize = mFileSize;
        // Starts from the device's offset, matching the stream position set by setFileOffset, so a
        // resumed transfer sends only the rest of the file.
        int fileOffset = mFileOffset;
        Log.d(TAG, "file size = " + mFileSize);
        // Each chunk waits for its response before the next one is read. Progress is a whole
        // percentage computed in long, so offset * 100 does not overflow for large files.
        while (fileOffset < fileSize) {
            if (mStopOta) {
                Log.e(TAG, "stop ota fw data");
                return false;
            }
            try {
                result = sentFwDataPacket();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result < 0) {
                Log.e(TAG, "sentFwDataPacket failed");
                return ret;
            }
            ret = waitCmdResponse(TIMEOUT_MS);
            if (!ret) {
                Log.e(TAG, "waitCmdResponse timeout");
                return ret;
            }
            fileOffset += result;
            // E.g. fileSize 2000 after an offset of 1536: 1536 * 100 / 2000 reports 76.
            mAmotaCallback.onUpgradeProgress((int) ((long) fileOffset * 100 / fileSize), fileOffset, fileSize);
        }
        Log.i(TAG, "send firmware data complete");
        ret = true;
        return ret;
    }

    /**
     * Sent with an empty payload after the data-finish response; the device's verify response
     * completes the upload.
     */
    private boolean sendVerifyCmd() {
        boolean result = false;
        Log.i(TAG, "send fw verify cmd");
        result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_VERIFY, null, 0);
        if (result) {
            result = waitCmdResponse(TIMEOUT_MS);
        }
        return result;
    }

    /**
     * Not part of the startOtaUpdate sequence; it uses the same command semaphore, so a pending
     * error or a stop permit can affect its result.
     */
    public boolean sendResetCmd() {
        boolean result = false;
        Log.i(TAG, "send fw reset cmd");
        result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_RESET, null, 0);
        if (result) {
            result = waitCmdResponse(TIMEOUT_MS);
        }
        return result;
    }

    /**
     * Waits on the separate cancel semaphore, so permits that amOtaStop left on the command
     * semaphore do not count as the cancel's reply.
     */
    private boolean sendCancelCmd() {
        boolean result = false;
        Log.i(TAG, "send fw cancel cmd");
        result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_CANCEL, null, 0);
        if (result) {
            result = waitCancelCmdResponse(TIMEOUT_MS);
        }
        return result;
    }

    /**
     * Unlike waitCmdResponse it ignores mCmdError and depends only on whether the cancel response
     * arrived in time.
     */
    private boolean waitCancelCmdResponse(int timeout) {
        boolean result = false;
        try {
            result = cancelCmdResponseSemaphore.tryAcquire(timeout,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isReset() {
        return mReset;
    }

    public synchronized void setReset(boolean reset) {
        mReset = reset;
    }

    /**
     * Runs on the worker thread. It checks and sizes the file, pauses 2 s, sends the header, skips
     * to the returned offset, then sends data, finish and verify. Each failed step closes the
     * stream and reports 1003 unless checkNeedSendCancelCmd has already dealt with it.
     */
    private void startOtaUpdate() {
        try {
            synchronized (mLock) {
                // Recorded before any other step, so errors from this run pass the thread check in
                // notifyError.
                mCurThreadId = Thread.currentThread().getId();
            }
            Log.e(TAG, "startOtaUpdate");

            setReset(false);
            File f = new File(mSelectedFile);
            if (!f.exists()) {
                Log.w(TAG, "open file error, file path = " + mSelectedFile
                        + " file size = " + mFileSize);
                notifyError(1001);
                return;
            }
            mFsInput = new FileInputStream(mSelectedFile);
            mFileSize = mFsInput.available();
            if (mFileSize == 0) {
                mFsInput.close();
                Log.w(TAG, "open file error, file path = " + mSelectedFile
                        + " file size = " + mFileSize);
                notifyError(1002);
                return;
            }
            SystemClock.sleep(2000);
            boolean ret = sendFwHeader();
            if (!ret) {
                Log.e(TAG, "send FW header failed");
                mFsInput.close();
                // True means a stop or a device error explains the failure, so the generic code is
                // not sent again.
                if (checkNeedSendCancelCmd()) {
                    return;
                }
                notifyError(1003);
                return;
            }

            // Must come after the header response, because that response is what sets mFileOffset.
            setFileOffset();
            ret = sendFwData();
            if (!ret) {
                Log.e(TAG, "send FW Data failed");
                mFsInput.close();
                if (checkNeedSendCancelCmd()) {
                    return;
                }
                notifyError(1003);
                return;
            }

            ret = sendFwDataFinish();
            if (!ret) {
                Log.e(TAG, "sendFwDataFinish failed");
                mFsInput.close();
                if (checkNeedSendCancelCmd()) {
                    return;
                }
                notifyError(1003);
                return;
            }

            ret = sendVerifyCmd();
            if (!ret) {
                Log.e(TAG, "send FW verify cmd failed");
                mFsInput.close();
                if (checkNeedSendCancelCmd()) {
                    return;
                }
                notifyError(1003);
                return;
            }

            mFsInput.close();
            mAmotaCallback.onUpgradeProgress(100, 0, 0);
            // Only type 0 reports success here; for other types onSuccess comes from a
            // PACE_CMD_INSTALL_FINISH response in otaCmdResponse.
            if (mFileType == 0) {
                if (mAmotaCallback != null) {
                    mAmotaCallback.onSuccess(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mFsInput != null) {
                try {
                    mFsInput.close();
                } catch (IOException ignored) {
                }
            }
            notifyError(1000);
            Log.d(TAG, "startOtaUpdate : ", e);
        }
        Log.i(TAG, "exit startOtaUpdate");
    }

    /**
     * Returns true when the failure needs no further code. With the test option on and a stop
     * pending, it clears the stop, skips the cancel after reset, or else sends it and reports 1009
     * or 1010. Otherwise it returns whether a stop or device error occurred; false lets the caller
     * report 1003.
     */
    private boolean checkNeedSendCancelCmd() {
        // a cancel command is only sent when enabled in the test config and the OTA was stopped
        if (TestConfigManager.getSendOtaCancelCmd() && mStopOta) {
            // Cleared first because sendOneFrame refuses every write while the stop flag is set,
            // which would block the cancel frame.
            mStopOta = false;
            if (isReset()) {
                Log.d(TAG, "is reset not need sendCancelCmd");
                return true;
            }
            boolean cancelRet = sendCancelCmd();
            if (!cancelRet) {
                Log.d(TAG, "sendCancelCmd fail");
                notifyError(1010);
            } else {
                Log.d(TAG, "sendCancelCmd success");
                notifyError(1009);
            }
            return true;
        }
        return mStopOta || mCmdError;
    }

    private void notifyError(int wrongCode) {
        notifyError(wrongCode, true);
    }

    /**
     * With safe set, only the worker thread may report. Device error responses pass false because
     * they arrive on another thread. Both paths are silenced after reset and when no listener is
     * set.
     */
    private void notifyError(int wrongCode, boolean safe) {
        if (safe) {
            long curId = Thread.currentThread().getId();
            if (curId != mCurThreadId) {
                Log.d(TAG, "not curThread id " + curId + " curThreadId " + mCurThreadId + "  error " + wrongCode);
                return;
            }
        } else {
            long curId = Thread.currentThread().getId();
            Log.d(TAG, "Thread id " + curId + " curThreadId " + mCurThreadId + "  error " + wrongCode);
        }
        if (isReset()) {
            Log.d(TAG, "is reset not need notify");
            return;
        }

        if (mAmotaCallback != null) {
            mAmotaCallback.onFailed(wrongCode);
        }
    }

    private boolean sendFwDataFinish() {
        boolean result = false;
        Log.i(TAG, "sendFwDataFinish");
        result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_DATA_FINISH, null, 0);
        if (result) {
            result = waitCmdResponse(TIMEOUT_MS);
        }
        return result;
    }

    /**
     * E.g. an offset of 1024 makes the first FW_DATA chunk start at byte 1024 of the file.
     */
    private void setFileOffset() throws IOException {
        if (mFileOffset > 0) {
            Log.i(TAG, "set file offset " + mFileOffset);
            mFsInput.skip(mFileOffset);
        }
    }

    @Override
    public void otaCmdResponse(byte[] value) {
        eAmotaCommand cmd = amOtaByte2Cmd(value[2] & 0xff);
        if (cmd == eAmotaCommand.PACE_CMD_UNKNOWN) {
            Log.e(TAG, "got unknown response" + formatHex2String(value));
            return;
        }
        int error = value[3] & 0xff;
        if (error != 0x00) {
            error = value[3] & 0xff;
            Log.e(TAG, "error occurred, response = " + formatHex2String(value));
            notifyError(error, false);
            // Set before the release so the woken waitCmdResponse already sees the error.
            mCmdError = true;
            cmdResponseArrived();
            return;
        }
        switch (cmd) {
            case PACE_CMD_HEADER:
                mFileOffset = ((value[4] & 0xff)
                        | ((value[5] & 0xff) << 8)
                        | ((value[6] & 0xff) << 16) | ((value[7] & 0xff) << 24));
                Log.i(TAG, "get PACE_CMD_HEADER response, mFileOffset = " + mFileOffset);
                cmdResponseArrived();
                break;
            case PACE_CMD_FW_DATA:
                Log.i(TAG, "get PACE_CMD_FW_DATA response");
                cmdResponseArrived();
                break;
            case PACE_CMD_FW_DATA_FINISH:
                Log.i(TAG, "PACE_CMD_FW_DATA_FINISH response");
                cmdResponseArrived();
                break;
            case PACE_CMD_FW_VERIFY:
                Log.i(TAG, "get PACE_CMD_FW_VERIFY response");
                cmdResponseArrived();
                break;
            case PACE_CMD_FW_RESET:
                Log.i(TAG, "get PACE_CMD_FW_RESET response");
                cmdResponseArrived();
                break;
            case PACE_CMD_FW_CANCEL:
                Log.i(TAG, "get PACE_CMD_FW_CANCEL response");
                cancelCmdResponseArrived();
                break;
            // Progress responses are accepted but release nothing and report nothing.
            case PACE_CMD_INSTALL_PROGRESS:
                break;
            case PACE_CMD_INSTALL_FINISH:
                if (mAmotaCallback != null) {
                    mAmotaCallback.onSuccess(null);
                }
                break;
            default:
                Log.i(TAG, "get response from unknown command");
        }
    }

    private void cancelCmdResponseArrived() {
        if (null != cancelCmdResponseSemaphore) {
            cancelCmdResponseSemaphore.release();
        }
    }

    private void makeTestCrcError() {
        Log.d(TAG, "makeTestCrcError");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "makeTestCrcError  run ");
                mStopOta = true;
                cmdResponseArrived();
                notifyError(1012);
            }
        }, 20000);
    }

    @Override
    public eAmotaStatus amOtaStart(FileInfo firmwarePath, BluetoothLeService bluetoothLeService, BluetoothGattCharacteristic amAmotaRxChar, IProgressUpdateListener callback) {
        mFileInfo = firmwarePath;
        mSelectedFile = firmwarePath.getFilePath();
        mVersion = firmwarePath.getVersion();
        mFileType = firmwarePath.getFileType();
        mBluetoothLeService = bluetoothLeService;
        mAmotaRxChar = amAmotaRxChar;
        mStopOta = false;
        mCmdError = false;
        mAmotaCallback = callback;
        dataWriteSemaphore = new Semaphore(0);
        cmdResponseSemaphore = new Semaphore(0);
        cancelCmdResponseSemaphore = new Semaphore(0);
        mFileOffset = 0;
        setUpCMDSize();
        checkInitThread();
        mSingleThreadExecutor.execute(updateRunnable);
        return eAmotaStatus.AMOTA_STATUS_SUCCESS;
    }

    /**
     * Created on first use and reused, so transfers queued by repeated starts run one at a time in
     * order.
     */
    private void checkInitThread() {
        if (mSingleThreadExecutor == null) {
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Fixes the protocol for this transfer: a header of 3 bytes, or 5 with the AB CD marker.
     */
    private void setUpCMDSize() {
        mNewProtocal = mUseNewProtocal;
        mAmotaHeaderSizeInPkt = AMOTA_LENGTH_SIZE_IN_PKT
                + AMOTA_CMD_SIZE_IN_PKT + (mNewProtocal ? 2 : 0);
    }

    @Override
    public synchronized void amOtaStop() {
        mStopOta = true;
        setGATTWriteComplete();
        cmdResponseArrived();
    }

    /**
     * A single shared instance that reads the fields at run time, so each run uses the values set
     * by the latest amOtaStart.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            startOtaUpdate();
        }
    };
}
