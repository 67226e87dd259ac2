/*
 * Stand-in for the health watch (see Watch): how it receives a file (a watch face, firmware, AGPS
 * data) on its file-transfer service, as BleTransferService sends it. The app writes frames on the
 * RX characteristic, a frame split over several writes: length (2, little-endian: payload and
 * CRC), command, the marker AB CD (this watch's firmware speaks the protocol with the marker),
 * payload, and the payload's CRC-32 (4, little-endian; 0 with no payload). The watch answers each
 * frame on the TX characteristic: length (2: the bytes after the command), command, status (0 done,
 * else one of ErrorCode.BLE), and for the header the offset (4, little-endian) to go on from.
 */
package standin.watch;

import com.health.yanhe.bletransfer.ErrorCode;
import com.health.yanhe.bletransfer.FileInfo;

import org.msgpack.value.ValueFactory;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * The file being received. Everything here runs with the Watch's lock held.
 */
class Transfer {

    private static final int HEADER = 1;
    private static final int DATA = 2;
    private static final int DATA_FINISH = 3;
    private static final int VERIFY = 4;
    private static final int RESET = 5;
    private static final int CANCEL = 6;
    private static final int INSTALL_FINISH = 8;

    /**
     * The header: file CRC (4), size (4), target name and backup path (100 each: length, text),
     * version (8) and file type (4), numbers big-endian.
     */
    private static final int HEADER_SIZE = 220;
    private static final int NAME_FIELD = 100;

    private final Watch mWatch;
    private final Commands mCommands;
    private final ByteArrayOutputStream mFrame = new ByteArrayOutputStream();

    // The file under way. It outlives a dropped link, so a header for the same file goes on from
    // where it stopped.
    private ByteArrayOutputStream mData;
    private String mName;
    private int mSize;
    private int mCrc;
    private long mVersion;
    private int mType;

    Transfer(Watch watch, Commands commands) {
        mWatch = watch;
        mCommands = commands;
    }

    /**
     * A frame cut off by the link going up or down is lost.
     */
    void onLinkChange() {
        mFrame.reset();
    }

    /**
     * One write of the app on the RX characteristic.
     */
    void onWrite(byte[] data) {
        mFrame.write(data, 0, data.length);
        byte[] bytes = mFrame.toByteArray();
        if (bytes.length < 5) {
            return;
        }
        int cmd = bytes[2] & 0xFF;
        if ((bytes[3] & 0xFF) != 0xAB || (bytes[4] & 0xFF) != 0xCD) {
            mFrame.reset();
            answer(cmd, ErrorCode.BLE.PACE_STATUS_INVALID_HEADER_INFO);
            return;
        }
        int length = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8;
        if (bytes.length < 5 + length) {
            return;
        }
        mFrame.reset();
        if (length < 4) {
            answer(cmd, ErrorCode.BLE.PACE_STATUS_INVALID_PKT_LENGTH);
            return;
        }
        byte[] payload = Arrays.copyOfRange(bytes, 5, 1 + length);
        int crc = ByteBuffer.wrap(bytes, 1 + length, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (crc != (payload.length == 0 ? 0 : crc32(payload))) {
            answer(cmd, ErrorCode.BLE.PACE_STATUS_CRC_ERROR);
            return;
        }
        switch (cmd) {
            case HEADER:
                header(payload);
                break;
            case DATA:
                if (mData == null) {
                    answer(cmd, ErrorCode.BLE.PACE_STATUS_INVALID_HEADER_INFO);
                } else if (mData.size() + payload.length > mSize) {
                    answer(cmd, ErrorCode.BLE.PACE_STATUS_INVALID_PKT_LENGTH);
                } else {
                    mData.write(payload, 0, payload.length);
                    answer(cmd, 0);
                }
                break;
            case DATA_FINISH:
                answer(cmd, mData != null && mData.size() == mSize ? 0 : ErrorCode.BLE.PACE_STATUS_INVALID_PKT_LENGTH);
                break;
            case VERIFY:
                verify();
                break;
            case RESET:
                answer(cmd, 0);
                break;
            case CANCEL:
                mData = null;
                answer(cmd, 0);
                break;
            default:
                // No answer to a command the watch does not know.
                break;
        }
    }

    private void header(byte[] payload) {
        if (payload.length < HEADER_SIZE) {
            answer(HEADER, ErrorCode.BLE.PACE_STATUS_INVALID_HEADER_INFO);
            return;
        }
        ByteBuffer header = ByteBuffer.wrap(payload);
        int crc = header.getInt();
        int size = header.getInt();
        String name = field(header);
        field(header);
        long version = header.getLong();
        int type = header.getInt();
        if (size <= 0 || name.isEmpty()) {
            answer(HEADER, ErrorCode.BLE.PACE_STATUS_INVALID_HEADER_INFO);
            return;
        }
        if (size > mCommands.getDiskFree()) {
            answer(HEADER, ErrorCode.BLE.PACE_STATUS_INSUFFICIENT_FLASH);
            return;
        }
        if (mData == null || !name.equals(mName) || size != mSize || crc != mCrc) {
            mData = new ByteArrayOutputStream();
        }
        mName = name;
        mSize = size;
        mCrc = crc;
        mVersion = version;
        mType = type;
        int offset = mData.size();
        answer(HEADER, 0, (byte) offset, (byte) (offset >> 8), (byte) (offset >> 16), (byte) (offset >> 24));
    }

    /**
     * The whole file in and its CRC right: the watch keeps it. A watch face or AGPS file is then
     * installed, which the watch reports when done; firmware waits for the app to restart the
     * watch.
     */
    private void verify() {
        if (mData == null || mData.size() != mSize) {
            answer(VERIFY, ErrorCode.BLE.PACE_STATUS_INVALID_PKT_LENGTH);
            return;
        }
        byte[] content = mData.toByteArray();
        mData = null;
        if (crc32(content) != mCrc) {
            answer(VERIFY, ErrorCode.BLE.PACE_STATUS_CRC_ERROR);
            return;
        }
        mCommands.storeFile(ValueFactory.newArray(ValueFactory.newString(mName), ValueFactory.newInteger(mType),
                ValueFactory.newInteger(mVersion), ValueFactory.newBinary(content)), content.length);
        answer(VERIFY, 0);
        // A watch face is installed at the position its file names (the stand-in server's dial
        // files say "at position N").
        if (mType == FileInfo.DIAL_FILE_TYPE) {
            Matcher position = Pattern.compile("at position (\\d+)").matcher(new String(content, StandardCharsets.UTF_8));
            if (position.find()) {
                int slot = Integer.parseInt(position.group(1));
                mCommands.installDial(slot, slot);
            }
        }
        if (mType != FileInfo.OTA_FILE_TYPE) {
            answer(INSTALL_FINISH, 0);
        }
    }

    private static String field(ByteBuffer buffer) {
        byte[] field = new byte[NAME_FIELD];
        buffer.get(field);
        int length = Math.min(field[0] & 0xFF, NAME_FIELD - 1);
        return new String(field, 1, length, StandardCharsets.UTF_8);
    }

    private static int crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return (int) crc.getValue();
    }

    private void answer(int cmd, int status, byte... data) {
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) (1 + data.length);
        frame[2] = (byte) cmd;
        frame[3] = (byte) status;
        System.arraycopy(data, 0, frame, 4, data.length);
        mWatch.notifyTransfer(frame);
    }
}
