/*
 * Stand-in for the health watch (see Watch): what the watch keeps and how it answers each command
 * of the app's protocol. Frames are msgpack: a map {cmd: value} for a setting, a list [cmd, args...]
 * for a request whose answer the app then reads, or, for values larger than one write, binary
 * pages [cmd, index, (page count on page 0), payload...] whose payloads joined are the msgpack
 * value. Answers to requests go to the read characteristic as {cmd: value}; every setting is
 * answered on the notify characteristic with {cmd: status}, 0 meaning done.
 */
package standin.watch;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The watch's state and its answers. Everything here runs with the Watch's lock held.
 */
class Commands {

    // Command numbers, as the protocol keys them.
    private static final int WRITE_STEP_AUTO_REPORT = 0x0E;
    private static final int WRITE_STEP_AIM = 0x10;
    private static final int WRITE_HOME_PLATE = 0x0C;
    private static final int WRITE_BOND = 0x15;
    private static final int WRITE_SWITCH = 0x17;
    private static final int WRITE_DELALARM = 0x1F;
    private static final int NOTI_CLEAR_DISK = 0x23;
    private static final int READ_HEART_RATE = 0x35;
    private static final int READ_WATCH_CONFIG = 0x38;
    private static final int READ_BATTERY = 0x3A;
    private static final int READ_ALARM_SWITCH = 0x3C;
    private static final int READ_HOMEPLATE = 0x3D;
    private static final int READ_DISCSURPLUS = 0x3F;
    private static final int READ_DEVINFOS = 0x41;
    private static final int READ_BONDSTATE = 0x43;
    private static final int READ_HEAT_SINGLE = 0x47;
    private static final int READ_STEP_SINGLE = 0x48;
    private static final int READ_ALARM_DATA = 0x49;
    private static final int READ_VERSION = 0x50;
    private static final int WRITE_BIND = 0x53;
    private static final int READ_WATCH_CLOCK = 0x57;
    private static final int READ_CURRENT_WATCH_CLOCK = 0x58;
    private static final int WRITE_SET_WATCH_CLOCK = 0x59;
    private static final int WRITE_DEL_WATCH_CLOCK = 0x5A;
    private static final int WRITE_HAS_WATCH_CLOCK = 0x5B;
    private static final int WRITE_SEND_DEVICE_TYPE = 0x5C;
    /**
     * The watch's own step report (the protocol's noti_step_update).
     */
    private static final int NOTI_STEP_UPDATE = 0x68;
    /**
     * The watch asks the phone for the weather (noti_sync_weather).
     */
    private static final int NOTI_SYNC_WEATHER = 0x6B;
    private static final int WRITE_FILES = 0xF2;
    private static final int WRITE_BOND_EX = 0xF4;
    private static final int WRITE_MSGS = 0xFD;
    private static final int WRITE_ALARMBATCH = 0xFE;

    /**
     * Requests: the app reads their answer. Every other command is a setting.
     */
    private static final int[] READS = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3A,
            0x3B, 0x3C, 0x3D, 0x3E, 0x3F, 0x40, 0x41, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4A, 0x50,
            0x57, 0x58, WRITE_HAS_WATCH_CLOCK, 0xF6};

    private static final int SWITCH_HRM_AUTO_DETECT = 1;
    private static final int CONFIG_HEART_RATE_MODE = 51;
    /**
     * The language the watch shows (0 English, 1 and 2 Chinese, 3 Japanese, 4 Spanish).
     */
    private static final int CONFIG_LANGUAGE = 56;

    /**
     * Record bytes per history page, before compression (the app inflates at most 512 per page).
     */
    private static final int PAGE_BYTES = 240;

    private static class Record {
        final int time;
        final int end;
        final int grade;
        final byte[] bytes;

        Record(int time, int end, int grade, byte[] bytes) {
            this.time = time;
            this.end = end;
            this.grade = grade;
            this.bytes = bytes;
        }
    }

    private final Watch mWatch;

    // What the watch holds.
    private int mBattery = 80;
    private int[] mFirmware = {11050400};
    private String mMachineType = "Y006";
    private String mSn = "SN00000001";
    private String mBrand = "Yhe";
    private int mHeartRate = 0;
    private int[] mCalories = {0, 0, 0};
    private int mSteps = 0;
    private final int[] mRecentSteps = new int[5];
    private int mStepAim = 8000;
    private boolean mAutoReport = false;
    private int mHomePlate = 0;
    private int mDiskFree = 4 * 1024 * 1024;
    private boolean mBound = false;
    private int mPhoneType = -1;
    private final Map<Integer, Integer> mConfig = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> mSwitches = new HashMap<Integer, Integer>();
    private final TreeMap<Integer, Integer> mDials = new TreeMap<Integer, Integer>();
    private int mCurrentDial = -1;
    private final TreeMap<Long, int[]> mAlarms = new TreeMap<Long, int[]>();
    private final List<Value> mMessages = new ArrayList<Value>();
    private final List<Value> mFiles = new ArrayList<Value>();
    private final Map<Integer, Value> mLastWrites = new HashMap<Integer, Value>();
    private final Map<Integer, List<Record>> mHistory = new HashMap<Integer, List<Record>>();
    private final Map<Integer, Integer> mIntervals = new HashMap<Integer, Integer>();

    // Per link: rich writes being received and paged reads being served, by command.
    private final Map<Integer, ByteArrayOutputStream> mRichPayload = new HashMap<Integer, ByteArrayOutputStream>();
    private final Map<Integer, int[]> mRichCount = new HashMap<Integer, int[]>();
    private final Map<Integer, List<Value>> mPages = new HashMap<Integer, List<Value>>();

    Commands(Watch watch) {
        mWatch = watch;
        mConfig.put(CONFIG_LANGUAGE, 0);
    }

    //--------------------------------------------------------------------------
    // State put in from outside (Watch's API)
    //--------------------------------------------------------------------------

    void setBattery(int percent) {
        mBattery = percent;
    }

    void setFirmware(int... versions) {
        mFirmware = versions.clone();
    }

    void setDeviceInfo(String machineType, String sn, String brand) {
        mMachineType = machineType;
        mSn = sn;
        mBrand = brand;
    }

    void setConfig(int key, int value) {
        mConfig.put(key, value);
    }

    void installDial(int slot, int dialId) {
        mDials.put(slot, dialId);
        if (mCurrentDial < 0) {
            mCurrentDial = slot;
        }
    }

    void setHeartRate(int bpm) {
        mHeartRate = bpm;
    }

    void setCalories(int base, int walk, int sport) {
        mCalories = new int[]{base, walk, sport};
    }

    void askForWeather() {
        mWatch.notifyProtocol(frame(NOTI_SYNC_WEATHER, ValueFactory.newInteger(0)));
    }

    void setSteps(int steps) {
        mSteps = steps;
        System.arraycopy(mRecentSteps, 1, mRecentSteps, 0, mRecentSteps.length - 1);
        mRecentSteps[mRecentSteps.length - 1] = steps;
        if (mAutoReport) {
            List<Value> report = new ArrayList<Value>();
            report.add(ValueFactory.newInteger(steps));
            report.add(ValueFactory.newInteger(steps));
            report.add(ValueFactory.newInteger(now()));
            for (int recent : mRecentSteps) {
                report.add(ValueFactory.newInteger(recent));
            }
            mWatch.notifyProtocol(frame(NOTI_STEP_UPDATE, ValueFactory.newArray(report)));
        }
    }

    void addHistory(Watch.Kind kind, int time, int end, int grade, byte[] bytes) {
        List<Record> records = mHistory.get(kind.cmd);
        if (records == null) {
            records = new ArrayList<Record>();
            mHistory.put(kind.cmd, records);
        }
        records.add(new Record(time, end, grade, bytes.clone()));
    }

    void setInterval(Watch.Kind kind, int seconds) {
        mIntervals.put(kind.cmd, seconds);
    }

    Value lastWrite(int cmd) {
        return mLastWrites.get(cmd);
    }

    int getPhoneType() {
        return mPhoneType;
    }

    boolean isBound() {
        return mBound;
    }

    List<int[]> alarms() {
        List<int[]> alarms = new ArrayList<int[]>();
        for (int[] alarm : mAlarms.values()) {
            alarms.add(alarm.clone());
        }
        return alarms;
    }

    List<Value> messages() {
        return new ArrayList<Value>(mMessages);
    }

    List<Value> files() {
        return new ArrayList<Value>(mFiles);
    }

    void setDiskFree(int bytes) {
        mDiskFree = bytes;
    }

    int getDiskFree() {
        return mDiskFree;
    }

    /**
     * A file received over the file transfer takes its room on the disk.
     */
    void storeFile(Value file, int size) {
        mFiles.add(file);
        mDiskFree -= size;
    }

    //--------------------------------------------------------------------------
    // The link
    //--------------------------------------------------------------------------

    void onLinkUp() {
        mPhoneType = -1;
        onLinkDown();
    }

    void onLinkDown() {
        mRichPayload.clear();
        mRichCount.clear();
        mPages.clear();
    }

    /**
     * One write of the app on the write characteristic.
     */
    void onWrite(byte[] data) {
        Value frame;
        try {
            frame = MessagePack.newDefaultUnpacker(data).unpackValue();
        } catch (IOException e) {
            return;
        }
        if (frame.isBinaryValue()) {
            onPage(frame.asBinaryValue().asByteArray());
        } else if (frame.isMapValue()) {
            for (Map.Entry<Value, Value> entry : frame.asMapValue().entrySet()) {
                if (entry.getKey().isIntegerValue()) {
                    onCommand(entry.getKey().asIntegerValue().asInt(), entry.getValue());
                }
            }
        } else if (frame.isArrayValue()) {
            List<Value> list = frame.asArrayValue().list();
            if (!list.isEmpty() && list.get(0).isIntegerValue()) {
                onCommand(list.get(0).asIntegerValue().asInt(),
                        ValueFactory.newArray(new ArrayList<Value>(list.subList(1, list.size()))));
            }
        }
        // Anything else (a bare number, test bytes) is no command.
    }

    /**
     * One page of a rich write; the last page completes the command.
     */
    private void onPage(byte[] page) {
        if (page.length < 2) {
            return;
        }
        int cmd = page[0] & 0xFF;
        int index = page[1] & 0xFF;
        ByteArrayOutputStream payload;
        int[] count;
        if (index == 0) {
            if (page.length < 3) {
                return;
            }
            payload = new ByteArrayOutputStream();
            count = new int[]{page[2] & 0xFF, 0};
            mRichPayload.put(cmd, payload);
            mRichCount.put(cmd, count);
            payload.write(page, 3, page.length - 3);
        } else {
            payload = mRichPayload.get(cmd);
            count = mRichCount.get(cmd);
            if (payload == null || count[1] != index - 1) {
                // A page out of order: the command is dropped.
                mRichPayload.remove(cmd);
                mRichCount.remove(cmd);
                return;
            }
            payload.write(page, 2, page.length - 2);
        }
        count[1] = index;
        if (index + 1 < count[0]) {
            return;
        }
        mRichPayload.remove(cmd);
        mRichCount.remove(cmd);
        byte[] bytes = payload.toByteArray();
        Value value;
        try {
            value = MessagePack.newDefaultUnpacker(bytes).unpackValue();
        } catch (IOException e) {
            // Rich writes of raw bytes (extended messages) carry no msgpack value.
            value = ValueFactory.newBinary(bytes);
        }
        onCommand(cmd, value);
    }

    private void onCommand(int cmd, Value args) {
        if (isRead(cmd)) {
            Value answer = read(cmd, list(args));
            mWatch.setReadValue(frame(cmd, answer != null ? answer : ValueFactory.newNil()));
            return;
        }
        mLastWrites.put(cmd, args);
        int status = write(cmd, list(args));
        mWatch.notifyProtocol(frame(cmd, ValueFactory.newInteger(status)));
    }

    private static boolean isRead(int cmd) {
        for (int read : READS) {
            if (read == cmd) {
                return true;
            }
        }
        return false;
    }

    //--------------------------------------------------------------------------
    // Requests
    //--------------------------------------------------------------------------

    private Value read(int cmd, List<Value> args) {
        switch (cmd) {
            case READ_BATTERY:
                return ValueFactory.newInteger(mBattery);
            case READ_DEVINFOS:
                return ValueFactory.newArray(ValueFactory.newString(mMachineType), ValueFactory.newString(mSn),
                        ValueFactory.newString(mBrand));
            case READ_VERSION:
                return ints(mFirmware);
            case READ_BONDSTATE:
                return ValueFactory.newInteger(mBound ? 1 : 0);
            case READ_HEART_RATE:
                return ValueFactory.newInteger(mHeartRate);
            case READ_HEAT_SINGLE:
                return ints(mCalories);
            case READ_STEP_SINGLE:
                return ints(new int[]{mSteps, mStepAim, now()});
            case READ_HOMEPLATE:
                return ValueFactory.newInteger(mHomePlate);
            case READ_DISCSURPLUS:
                return ValueFactory.newInteger(mDiskFree);
            case READ_ALARM_SWITCH: {
                List<Value> switches = new ArrayList<Value>();
                for (int[] alarm : mAlarms.values()) {
                    switches.add(ValueFactory.newBoolean(alarm[1] != 0));
                }
                return ValueFactory.newArray(switches);
            }
            case READ_WATCH_CLOCK: {
                int bitmap = 0;
                for (int slot : mDials.keySet()) {
                    bitmap |= 1 << slot;
                }
                return ValueFactory.newArray(ValueFactory.newBinary(new byte[]{(byte) bitmap, (byte) (bitmap >> 8)}));
            }
            case READ_CURRENT_WATCH_CLOCK: {
                // The current face first, then the other installed ones.
                List<Value> ids = new ArrayList<Value>();
                if (mDials.containsKey(mCurrentDial)) {
                    ids.add(ValueFactory.newInteger(mDials.get(mCurrentDial)));
                }
                for (Map.Entry<Integer, Integer> dial : mDials.entrySet()) {
                    if (dial.getKey() != mCurrentDial) {
                        ids.add(ValueFactory.newInteger(dial.getValue()));
                    }
                }
                return ValueFactory.newArray(ids);
            }
            case WRITE_HAS_WATCH_CLOCK:
                return ValueFactory.newArray(ValueFactory.newInteger(mDials.containsKey(intArg(args, 0)) ? 1 : 0));
            default:
                return readPaged(cmd, args);
        }
    }

    /**
     * Paged reads: [cmd, 0, params...] answers [0, page count, header...]; then [cmd, i] answers
     * page i, [i, zlib bytes, 1]. No page means no data. HRV and logs answer by streaming instead.
     */
    private Value readPaged(int cmd, List<Value> args) {
        int index = intArg(args, 0);
        if (index > 0) {
            List<Value> pages = mPages.get(cmd);
            return pages != null && index <= pages.size() ? pages.get(index - 1)
                    : ValueFactory.newArray(ValueFactory.newInteger(index));
        }
        List<Value> header = new ArrayList<Value>();
        List<byte[]> records = new ArrayList<byte[]>();
        if (cmd == READ_WATCH_CONFIG) {
            Integer value = mConfig.get(intArg(args, 1));
            if (value != null) {
                records.add(new byte[]{(byte) (int) value});
            }
        } else if (cmd == READ_ALARM_DATA) {
            header.add(ValueFactory.newInteger(now()));
            header.add(ValueFactory.newInteger(0));
            for (int[] alarm : mAlarms.values()) {
                byte[] record = new byte[15];
                putLE(record, 0, alarm[0], 4);
                for (int i = 1; i < alarm.length; i++) {
                    record[3 + i] = (byte) alarm[i];
                }
                records.add(record);
            }
        } else {
            List<Record> found = inRange(cmd, intArg(args, 1), intArg(args, 2));
            if (cmd == Watch.Kind.HRV.cmd || cmd == Watch.Kind.LOGS.cmd) {
                stream(found);
                return null;
            }
            if (!found.isEmpty()) {
                header.add(ValueFactory.newInteger(found.get(0).time));
                header.add(ValueFactory.newInteger(mIntervals.containsKey(cmd) ? mIntervals.get(cmd) : 60));
                if (cmd == Watch.Kind.SLEEP.cmd) {
                    header.add(ValueFactory.newInteger(found.get(found.size() - 1).end));
                }
            }
            for (Record record : found) {
                records.add(record.bytes);
            }
        }
        List<Value> pages = new ArrayList<Value>();
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        for (byte[] record : records) {
            if (chunk.size() > 0 && chunk.size() + record.length > PAGE_BYTES) {
                pages.add(page(pages.size() + 1, chunk.toByteArray()));
                chunk.reset();
            }
            chunk.write(record, 0, record.length);
        }
        if (chunk.size() > 0) {
            pages.add(page(pages.size() + 1, chunk.toByteArray()));
        }
        mPages.put(cmd, pages);
        List<Value> first = new ArrayList<Value>();
        first.add(ValueFactory.newInteger(0));
        first.add(ValueFactory.newInteger(pages.size()));
        first.addAll(header);
        return ValueFactory.newArray(first);
    }

    private List<Record> inRange(int cmd, int start, int end) {
        List<Record> found = new ArrayList<Record>();
        List<Record> records = mHistory.get(cmd);
        if (records != null) {
            for (Record record : records) {
                if (record.time >= start && record.time <= end) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    private static Value page(int index, byte[] bytes) {
        Deflater deflater = new Deflater();
        deflater.setInput(bytes);
        deflater.finish();
        byte[] buffer = new byte[bytes.length + 64];
        int size = deflater.deflate(buffer);
        deflater.end();
        return ValueFactory.newArray(ValueFactory.newInteger(index),
                ValueFactory.newBinary(Arrays.copyOf(buffer, size)), ValueFactory.newInteger(1));
    }

    /**
     * HRV and log sessions go out on the HRV characteristic: per session a head frame [1, 0, AB,
     * CD, count, number, length (3 bytes), grade (2), start (4)], content frames [2, sequence,
     * bytes...] and a finish frame like the head with the end time and the content's CRC-32 (4)
     * instead of the start. Numbers are little-endian. With no session, one empty finish frame.
     */
    private void stream(List<Record> sessions) {
        int count = sessions.size();
        if (count == 0) {
            mWatch.notifyHrv(sessionFrame(3, 0, 0, new Record(0, 0, 0, new byte[0]), 0));
            return;
        }
        int chunk = mWatch.getSendSize() - 2;
        for (int number = 1; number <= count; number++) {
            Record session = sessions.get(number - 1);
            mWatch.notifyHrv(sessionFrame(1, count, number, session, session.time));
            int sequence = 0;
            for (int offset = 0; offset < session.bytes.length; offset += chunk) {
                int length = Math.min(chunk, session.bytes.length - offset);
                byte[] frame = new byte[2 + length];
                frame[0] = 2;
                frame[1] = (byte) sequence++;
                System.arraycopy(session.bytes, offset, frame, 2, length);
                mWatch.notifyHrv(frame);
            }
            mWatch.notifyHrv(sessionFrame(3, count, number, session, session.end));
        }
    }

    private static byte[] sessionFrame(int kind, int count, int number, Record session, int time) {
        byte[] frame = new byte[kind == 1 ? 15 : 19];
        frame[0] = (byte) kind;
        frame[2] = (byte) 0xAB;
        frame[3] = (byte) 0xCD;
        frame[4] = (byte) count;
        frame[5] = (byte) number;
        putLE(frame, 6, session.bytes.length, 3);
        putLE(frame, 9, session.grade, 2);
        putLE(frame, 11, time, 4);
        if (kind != 1) {
            CRC32 crc = new CRC32();
            crc.update(session.bytes);
            putLE(frame, 15, (int) crc.getValue(), 4);
        }
        return frame;
    }

    //--------------------------------------------------------------------------
    // Settings
    //--------------------------------------------------------------------------

    /**
     * Applies a setting; returns its status (0 done, 1 refused).
     */
    private int write(int cmd, List<Value> args) {
        switch (cmd) {
            case WRITE_SEND_DEVICE_TYPE:
                mPhoneType = intArg(args, 0);
                return 0;
            case WRITE_BIND:
                mBound = intArg(args, 0) != 0;
                return 0;
            case WRITE_BOND:
            case WRITE_BOND_EX:
                mBound = true;
                return 0;
            case WRITE_STEP_AIM:
                mStepAim = intArg(args, 0);
                return 0;
            case WRITE_STEP_AUTO_REPORT:
                mAutoReport = intArg(args, 0) != 0;
                return 0;
            case WRITE_SWITCH:
                mSwitches.put(intArg(args, 0), intArg(args, 1));
                if (intArg(args, 0) == SWITCH_HRM_AUTO_DETECT) {
                    mConfig.put(CONFIG_HEART_RATE_MODE, intArg(args, 1));
                }
                return 0;
            case WRITE_HOME_PLATE:
                mHomePlate = intArg(args, 0);
                return 0;
            case WRITE_ALARMBATCH: {
                // [flag (1 add or edit, 0 delete), id, open, hour, minute, title, Monday ... Sunday]
                long id = args.size() > 1 ? args.get(1).asIntegerValue().asLong() : -1;
                if (intArg(args, 0) == 0) {
                    return mAlarms.remove(id) != null ? 0 : 1;
                }
                int[] alarm = new int[12];
                alarm[0] = (int) id;
                for (int i = 1; i < alarm.length; i++) {
                    alarm[i] = intArg(args, i + 1);
                }
                mAlarms.put(id, alarm);
                return 0;
            }
            case WRITE_DELALARM:
                mAlarms.clear();
                return 0;
            case WRITE_SET_WATCH_CLOCK:
                if (!mDials.containsKey(intArg(args, 0))) {
                    return 1;
                }
                mCurrentDial = intArg(args, 0);
                return 0;
            case WRITE_DEL_WATCH_CLOCK:
                if (!mDials.containsKey(intArg(args, 0)) || intArg(args, 0) == mCurrentDial) {
                    return 1;
                }
                mDials.remove(intArg(args, 0));
                return 0;
            case NOTI_CLEAR_DISK:
                mFiles.clear();
                return 0;
            case WRITE_MSGS:
                mMessages.add(ValueFactory.newArray(args));
                return 0;
            case WRITE_FILES:
                mFiles.add(ValueFactory.newArray(args));
                return 0;
            default:
                // Time, profile, weather and the other settings are kept as written (lastWrite).
                return 0;
        }
    }

    //--------------------------------------------------------------------------

    private static List<Value> list(Value args) {
        return args.isArrayValue() ? args.asArrayValue().list() : Collections.singletonList(args);
    }

    private static int intArg(List<Value> args, int index) {
        if (index < args.size() && args.get(index).isIntegerValue()) {
            return args.get(index).asIntegerValue().asInt();
        }
        return 0;
    }

    private static Value ints(int[] values) {
        List<Value> list = new ArrayList<Value>();
        for (int value : values) {
            list.add(ValueFactory.newInteger(value));
        }
        return ValueFactory.newArray(list);
    }

    private static void putLE(byte[] bytes, int offset, int value, int size) {
        for (int i = 0; i < size; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * {cmd: value} packed.
     */
    private static byte[] frame(int cmd, Value value) {
        Map<Value, Value> map = new HashMap<Value, Value>();
        map.put(ValueFactory.newInteger(cmd), value);
        try {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            packer.packValue(ValueFactory.newMap(map));
            return packer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
