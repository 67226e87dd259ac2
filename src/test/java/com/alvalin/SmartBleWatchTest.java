/*
 * Drives the app's Bluetooth layer, SmartBle with its protocol and history queue, under
 * Robolectric against a Watch object that advertises, accepts connections and answers requests.
 * setUp registers a connection listener and a Link listener that record counts and payloads, and
 * subscribes the test to EventBus for HRV frames and time-sync events. Each request returns a
 * Future; listen turns it into an Outcome, and await spins runUntil until the Outcome is done, so
 * the assertions read settled values. connect stores the device before calling ble.connect and
 * waits for the connection count to rise; tearDown unregisters and closes.
 */
package com.alvalin;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConnectionListener;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.blecore.model.BluetoothLeDeviceStore;
import com.alvalin.blecore.scan.IScanCallback;
import com.alvalin.blecore.scan.ScanNameMacFiterDevice;
import com.alvalin.blecore.scan.ScanYanheFilterDevice;
import com.alvalin.eventbus.HrvDataEvent;
import com.alvalin.eventbus.SyncTimeEvent;
import com.alvalin.future.Future;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;
import com.alvalin.protocal.exception.NoDataException;
import com.alvalin.protocal.model.health.AlarmData;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.SingleStep;
import com.alvalin.protocal.model.health.sleepHistory;
import com.health.yanhe.bloodpressure.ScreenTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.Watch;

/**
 * The app's Bluetooth jobs, through SmartBle and its protocol, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBleWatchTest {

    /**
     * NAME is what the watch advertises and what the name filter in scanFindsTheWatch matches.
     */
    private static final String NAME = "Yhe 0001";
    private static final String ADDRESS = "C0:FF:EE:00:00:01";
    /**
     * DAY is the base timestamp of the history: records are added at DAY + i * 600, and read
     * windows run to DAY + 86400.
     */
    private static final int DAY = 1700006400;

    private Application app;
    private SmartBle ble;
    private Watch watch;
    /**
     * Shared by both listeners: the connection listener below writes connected, disconnected and
     * mtu into it.
     */
    private final Link link = new Link();
    /**
     * Holds one entry per HrvDataEvent, in arrival order. The first byte of each is the frame kind
     * the HRV test checks: 1, 2 or 3.
     */
    private final List<byte[]> hrvFrames = new ArrayList<byte[]>();
    /**
     * volatile so that the subscriber's write is seen by the lambda polled in runUntil.
     */
    private volatile SyncTimeEvent timeEvent;

    /** What the app's listeners hear. */
    static class Link extends ANotificationListener {
        /**
         * Each field is written by a callback and read in runUntil conditions, which is why they
         * are volatile.
         */
        volatile int connected;
        volatile int disconnected;
        volatile int mtu;
        volatile Integer bondReturn;
        volatile AutoUpdateData steps;

        /**
         * Stays null until the first auto-report arrives; receivesAutoReportedSteps waits on that.
         */
        public void onStepAutoReport(AutoUpdateData data) {
            steps = data;
        }

        public void onSettingsReturn(String key, boolean value) {
        }

        public void onRequestFetchWechatPaymentCodes() {
        }

        public void onRequestWechatRelevancy(int state) {
        }

        public void onRequestWechatAuth(int state) {
        }

        public void onRequestOpenLegalNotice() {
        }

        public void onWifiConnection(String name, int status) {
        }

        /**
         * Stays null until the watch answers a bind, so a test can wait for it;
         * connectBindsAndHandshakes expects 0.
         */
        public void onUserBondReturn(int ret) {
            bondReturn = ret;
        }

        public void onDiskClear(int type) {
        }

        public void onRequestEndCall() {
        }
    }

    private final AConnectionListener connection = new AConnectionListener() {
        public void onConnecting() {
        }

        public void onConnected() {
            // connect() and the reconnect test wait for this count to rise; it is never reset
            // within a test.
            link.connected++;
        }

        public void onDisconnected() {
            link.disconnected++;
        }

        public void onConnectFailure(BleException exception) {
        }

        public void onHardToConnect() {
        }

        public void onMtuChanged(int mtu, int status) {
            // Records the agreed MTU; connectBindsAndHandshakes expects Watch.MAX_MTU.
            link.mtu = mtu;
        }
    };

    /** The outcome of a future. */
    static class Outcome<T> {
        /**
         * listen sets value or error before done, so a reader that sees done as true also sees the
         * result.
         */
        volatile boolean done;
        volatile T value;
        volatile Throwable error;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow adapter is switched on before SmartBle is created and before the
        // watch advertises.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ble = ScreenTestSupport.freshBle();
        ble.registerListener(connection);
        ble.registerListener(link);
        EventBus.getDefault().register(this);
        watch = new Watch(NAME, ADDRESS);
        // The watch advertises only after the listeners and the subscriber are registered, ready
        // for a scan or a connect.
        watch.advertise();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ble.close();
        // Gives work posted by close time to run before the next test starts.
        idle(100);
    }

    @Subscribe
    public void onHrv(HrvDataEvent event) {
        hrvFrames.add(event.getMessage());
    }

    @Subscribe
    public void onTimeSynced(SyncTimeEvent event) {
        timeEvent = event;
    }

    //--------------------------------------------------------------------------
    // Jobs
    //--------------------------------------------------------------------------

    @Test
    public void scanFindsTheWatch() {
        final List<BluetoothLeDevice> found = new ArrayList<BluetoothLeDevice>();
        final List<BluetoothLeDeviceStore> finished = new ArrayList<BluetoothLeDeviceStore>();
        IScanCallback callback = new IScanCallback() {
            public void onDeviceFound(BluetoothLeDevice device) {
                found.add(device);
            }

            public void onScanFinish(BluetoothLeDeviceStore store, byte[] bytes) {
                finished.add(store);
            }

            public void onScanTimeout() {
            }
        };
        ble.startScan(new ScanYanheFilterDevice(callback));
        // The scan runs for its configured timeout; the extra 100 lets the finish callback arrive.
        idle(SmartBle.config().getScanTimeout() + 100);
        assertEquals(1, found.size());
        assertEquals(NAME, found.get(0).getName());
        assertEquals(ADDRESS, finished.get(0).getDeviceList().get(0).getAddress());

        ScanNameMacFiterDevice byName = new ScanNameMacFiterDevice(callback);
        byName.setDeviceName(NAME);
        ble.startScan(byName);
        // This is checked with no idle, so this scan must have finished by the time startScan
        // returns.
        assertEquals(2, finished.size());
        assertEquals(ADDRESS, finished.get(1).getDeviceList().get(0).getAddress());
    }

    @Test
    public void connectBindsAndHandshakes() throws Exception {
        connect();
        // 0 is the phone type the handshake sets; aDisconnectInTheMiddleOfAReadFailsIt checks it
        // again after reconnecting.
        assertEquals(0, watch.getPhoneType());
        assertEquals(Watch.MAX_MTU, link.mtu);
        // The max send size is the MTU minus 3, the size of the ATT header.
        assertEquals(Watch.MAX_MTU - 3, ble.getProtocal().getMaxSendSize());

        assertNull(await(ble.getProtocal().writeBind(1)).error);
        runUntil(() -> link.bondReturn != null);
        assertEquals(0, (int) link.bondReturn);
        assertEquals(Boolean.TRUE, await(ble.getProtocal().readBondState()).value);
        assertTrue(watch.isBound());
    }

    @Test
    public void disconnectsAndReconnects() {
        connect();
        ble.close();
        runUntil(() -> !watch.isConnected());
        assertFalse(ble.isConnect());

        connect();
        // link.connected counts every connection: 1 from the first connect, 2 here, 3 after the
        // automatic reconnect and 4 after the final connect.
        assertEquals(2, link.connected);
        // The watch drops the link: the app reconnects on its own.
        watch.dropLink();
        runUntil(() -> link.connected == 3);
        assertTrue(ble.isConnect());
        assertTrue(watch.isConnected());

        // Closed as it is about to reconnect, the app leaves the watch alone until it connects.
        watch.dropLink();
        runUntil(() -> !ble.isConnect());
        ble.close();
        // A second of idling gives any reconnect attempt time to reach the watch, which must stay
        // disconnected.
        idle(1000);
        assertFalse(watch.isConnected());
        connect();
        assertEquals(4, link.connected);
        assertNotNull(await(ble.getProtocal().readBatteryLevel()).value);
    }

    @Test
    public void readsBatteryAndDeviceInfo() throws Exception {
        watch.setBattery(64);
        watch.setFirmware(11050400, 2);
        watch.setDeviceInfo("Y006", "SN1234", "Yhe");
        connect();
        assertEquals(64, (int) await(ble.getProtocal().readBatteryLevel()).value);
        assertEquals(Arrays.asList(11050400, 2), await(ble.getProtocal().readVersion()).value);
        // get reads private fields, because the value of readDeviceInfos is used here only as a
        // plain Object.
        Object info = await(ble.getProtocal().readDeviceInfos()).value;
        assertEquals("SN1234", get(info, "sn"));
        assertEquals("Y006", get(info, "machineType"));
    }

    @Test
    public void setsTimeAndUserProfile() {
        connect();
        // As the app sends it (SyncTimeTask): 0, the time zone's offset (seconds), the UTC seconds.
        assertNull(await(ble.getProtocal().writeAllTime(0, 8 * 3600, 1700000000)).error);
        // lastWrite returns what the watch last received under that key, as JSON, so the argument
        // order is checked as it was sent.
        assertEquals("[0,28800,1700000000]", watch.lastWrite(0x06).toJson());
        runUntil(() -> timeEvent != null);
        assertEquals(0, timeEvent.getMessage());

        assertNull(await(ble.getProtocal().writeUserProfile(172, 65, 19900101, IPaceProtocal.Sex.MALE)).error);
        // MALE reaches the watch as 1, the last of the four values.
        assertEquals("[172,65,19900101,1]", watch.lastWrite(0x21).toJson());
    }

    @Test
    public void readsAddsEditsAndDeletesAlarms() {
        connect();
        // The first argument of alarm() is the flag: 1 adds or updates and 0 deletes, as the two
        // calls that follow show.
        assertNull(await(ble.getProtocal().addOrUpdateAlarms(alarm(1, 1, 7, 30, true), 0, null)).error);
        assertNull(await(ble.getProtocal().addOrUpdateAlarms(alarm(1, 2, 22, 0, false), 0, null)).error);
        // Edit alarm 1, delete alarm 2.
        assertNull(await(ble.getProtocal().addOrUpdateAlarms(alarm(1, 1, 6, 45, true), 0, null)).error);
        assertNull(await(ble.getProtocal().addOrUpdateAlarms(alarm(0, 2, 22, 0, false), 0, null)).error);

        // What remains is alarm 1 as edited: id 1,0,0,0, open 1, hour 6, minute 45, title 2 and
        // Monday to Friday 1. Saturday and Sunday are 0 because alarm() sets only the first five
        // days.
        History history = await(ble.getHistoryCmdQueue().readAlarmData(1, 1, 0, null)).value;
        // 15 bytes an alarm: id (4, little-endian), open, hour, minute, title, Monday ... Sunday.
        assertArrayEquals(new int[]{1, 0, 0, 0, 1, 6, 45, 2, 1, 1, 1, 1, 1, 0, 0}, history.dataArray);
        // The result is a single true, since only alarm 1, switched on, remains.
        assertEquals(Arrays.asList(true), await(ble.getProtocal().readAlarmSwitch()).value);
    }

    @Test
    public void readsEachKindOfHistory() {
        // Per kind: the read, the record size the app groups by, and records of it.
        Object[][] kinds = {
                {Watch.Kind.STEPS, 12}, {Watch.Kind.SLEEP, 7}, {Watch.Kind.HEART_RATE, 5},
                {Watch.Kind.HEART_RATE_CONTINUOUS, 5}, {Watch.Kind.BLOOD_PRESSURE, 7},
                {Watch.Kind.BLOOD_OXYGEN, 5}, {Watch.Kind.CALORIES, 10}, {Watch.Kind.SPORTS, 19}};
        List<byte[]> expected = new ArrayList<byte[]>();
        for (Object[] kind : kinds) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // Enough records to fill more than one page.
            for (int i = 0; i < 30; i++) {
                // Byte j of record i is i * 7 + j plus the kind's ordinal, cut to a byte. For
                // ordinal 1, record 2, byte 3 that is 14 + 3 + 1 = 18, so records differ and a
                // misordering shows.
                byte[] record = new byte[(Integer) kind[1]];
                for (int j = 0; j < record.length; j++) {
                    record[j] = (byte) (i * 7 + j + ((Watch.Kind) kind[0]).ordinal());
                }
                watch.addHistory((Watch.Kind) kind[0], DAY + i * 600, record);
                all.write(record, 0, record.length);
            }
            // expected holds each kind's 30 records joined together, in the order of kinds.
            expected.add(all.toByteArray());
        }
        // These are 12 bytes, the STEPS record size, placed at end so that only the later
        // single-day read sees them.
        byte[] steps = le(3456, 8000, DAY + 86400);
        watch.addHistory(Watch.Kind.STEPS, DAY + 86400, steps);
        connect();

        PaceCmdQueue queue = ble.getHistoryCmdQueue();
        int end = DAY + 86400;
        // The steps read stops at end - 1, which leaves out the record at end; the order of this
        // list must match kinds.
        List<Future<?>> reads = Arrays.<Future<?>>asList(queue.readSteprateHistory(DAY, end - 1, 0, null),
                queue.readSleepHistory(DAY, end, 0, null), queue.readHrmHistory(DAY, end, 0, null),
                queue.readLxHistory(DAY, end, 0, null), queue.readBooldPressureHistory(DAY, end, 0, null),
                queue.readBooldOxygenHistory(DAY, end, 0, null), queue.readHeatHistory(DAY, end, 0, null),
                queue.readTodaySport(DAY, end, 0, null));
        for (int k = 0; k < kinds.length; k++) {
            Object result = await(reads.get(k)).value;
            // Sleep reads return sleepHistory and every other kind returns History; both expose
            // dataArray as unsigned values.
            int[] data = result instanceof sleepHistory ? ((sleepHistory) result).dataArray : ((History) result).dataArray;
            assertArrayEquals(String.valueOf(kinds[k][0]), unsigned(expected.get(k)), data);
        }
        // The day's step record, decoded as the app does: current, target, day (little-endian).
        History day = (History) await(queue.readSteprateHistory(end, end, 0, null)).value;
        assertArrayEquals(unsigned(steps), day.dataArray);
        // Reading the window from end to end yields just that record, stamped with end.
        assertEquals(end, day.timeStamp);

        watch.setSteps(4321);
        SingleStep single = await(ble.getProtocal().readSingleStep()).value;
        assertEquals(4321, single.step);
        // The target of 8000 equals the one in the day's step record.
        assertEquals(8000, single.targetStep);
    }

    @Test
    public void streamsHrvSessions() {
        byte[] content = new byte[300];
        for (int i = 0; i < content.length; i++) {
            // The bytes run 0 to 255 and then 0 to 43 again, since the cast keeps only the low 8
            // bits.
            content[i] = (byte) i;
        }
        watch.addSession(Watch.Kind.HRV, DAY, DAY + 300, 85, content);
        watch.addSession(Watch.Kind.HRV, DAY + 3600, DAY + 3900, 70, new byte[]{1, 0, 2, 0});
        connect();
        await(ble.getHistoryCmdQueue().readHRVHistory(DAY, DAY + 86400, 0, null));
        // Waits for a finish frame (kind 3) whose byte 5 is 2, as the second session's finish
        // carries (the first's carries 1), so every frame of both sessions has arrived.
        runUntil(() -> hrvFrames.size() > 0 && hrvFrames.get(hrvFrames.size() - 1)[0] == 3
                && hrvFrames.get(hrvFrames.size() - 1)[5] == 2);
        // Session 1: head, content frames, finish; its content joined is what the watch held.
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        int i = 1;
        assertEquals(1, hrvFrames.get(0)[0]);
        for (; hrvFrames.get(i)[0] == 2; i++) {
            // Content frames carry two leading bytes before the payload, and those are skipped
            // when joining.
            joined.write(hrvFrames.get(i), 2, hrvFrames.get(i).length - 2);
        }
        assertArrayEquals(content, joined.toByteArray());
        assertEquals(3, hrvFrames.get(i)[0]);
        assertEquals(1, hrvFrames.get(i)[5]);
    }

    @Test
    public void receivesAutoReportedSteps() {
        connect();
        assertNull(await(ble.getProtocal().writeStepAutoReport(true, 0, 0)).error);
        watch.setSteps(2500);
        runUntil(() -> link.steps != null);
        // getStepsAtCurrentTimezone carries the count that was set on the watch.
        assertEquals(2500, link.steps.getStepsAtCurrentTimezone());
    }

    //--------------------------------------------------------------------------
    // Error paths
    //--------------------------------------------------------------------------

    @Test
    public void aReadQueuedTwiceIsBusy() {
        watch.addHistory(Watch.Kind.SPORTS, DAY, new byte[19]);
        connect();
        PaceCmdQueue queue = ble.getHistoryCmdQueue();
        // Three identical reads are queued at once without waiting, because listen does not block.
        Outcome<History> first = listen(queue.readTodaySport(DAY, DAY + 10, 0, null));
        Outcome<History> second = listen(queue.readTodaySport(DAY, DAY + 10, 0, null));
        Outcome<History> third = listen(queue.readTodaySport(DAY, DAY + 10, 0, null));
        runUntil(() -> first.done && second.done && third.done);
        // 19 is the byte count of the single 19-byte SPORTS record that was added.
        assertEquals(19, first.value.item_count);
        assertEquals(19, second.value.item_count);
        assertTrue(third.error instanceof BusyException);
    }

    @Test
    public void anEmptyHistoryIsNoData() {
        connect();
        // No blood-pressure records were added, so the read fails instead of returning an empty
        // History.
        Outcome<History> read = await(ble.getHistoryCmdQueue().readBooldPressureHistory(DAY, DAY + 86400, 0, null));
        assertTrue(String.valueOf(read.error), read.error instanceof NoDataException);
    }

    @Test
    public void aDisconnectInTheMiddleOfAReadFailsIt() {
        for (int i = 0; i < 60; i++) {
            // Each record is three little-endian ints, 12 bytes, so the final read expects 60 * 12
            // values.
            watch.addHistory(Watch.Kind.STEPS, DAY + i * 600, le(i, 8000, DAY));
        }
        connect();
        final List<Integer> pages = new ArrayList<Integer>();
        Outcome<?> read = await(ble.getHistoryCmdQueue().readSteprateHistory(DAY, DAY + 86400, 0,
                new IPaceProtocal.IProgress() {
                    public void onProgress(int total, int done) {
                        pages.add(done);
                        // done reaches 3 in the middle of the read, and the watch is cut off at
                        // that moment.
                        if (done == 3) {
                            // The watch goes out of reach as the app asks for page 2.
                            watch.setReachable(false);
                            watch.dropLink();
                        }
                    }

                    public void onEnd(int count) {
                    }
                }));
        assertTrue(pages.size() > 1);
        assertNotNull(read.error);
        // The failure must come from the lost link and must not be reported as an empty history.
        assertFalse(read.error instanceof NoDataException);
        runUntil(() -> !ble.isConnect());
        // Reads while the link is down fail, and leave the app trying to reconnect: one at once,
        // one while its next attempt waits for the watch, still out of reach.
        assertNotNull(await(ble.getProtocal().readBatteryLevel()).error);
        idle(1000);
        assertNotNull(await(ble.getProtocal().readBatteryLevel()).error);

        // The watch comes back in reach; the phone's attempt in flight times out and the next one
        // gets through: the app is connected again, on its own, with its handshake, and reads.
        watch.setReachable(true);
        idle(60000);
        runUntil(() -> ble.isConnect() && watch.getPhoneType() == 0);
        History again = await(ble.getHistoryCmdQueue().readSteprateHistory(DAY, DAY + 86400, 0, null)).value;
        // All 60 records, 720 bytes, arrive on the reconnected link.
        assertEquals(60 * 12, again.dataArray.length);
    }

    @Test
    public void closingWithReadsQueuedFailsThem() {
        connect();
        // The first read's request is on the air; the rest wait in the queue behind it.
        Outcome<Integer> first = listen(ble.getProtocal().readBatteryLevel());
        Outcome<Integer> second = listen(ble.getProtocal().readBatteryLevel());
        ble.close();
        runUntil(() -> !watch.isConnected());
        idle(1000);
        // Both reads must settle with an error; neither may be left pending after close.
        assertTrue("a read never settled", first.done && second.done);
        assertNotNull(first.error);
        assertNotNull(second.error);
    }

    //--------------------------------------------------------------------------

    private void connect() {
        // The device is stored first because ble.connect takes no address; the tests rely on it
        // reaching the saved device.
        BluetoothLeDeviceStorage.saveDevice(app, new BluetoothLeDevice(ADDRESS, NAME));
        // Taken before connecting, so a repeated call waits for a new connection rather than
        // matching an old count.
        final int before = link.connected;
        ble.connect();
        runUntil(() -> link.connected > before);
        assertTrue(ble.isConnect());
    }

    private static ArrayList<AlarmData> alarm(int flag, int id, int hour, int minute, boolean open) {
        AlarmData alarm = new AlarmData();
        alarm.setFlag(flag);
        alarm.setId(id);
        alarm.setOpen(open ? 1 : 0);
        alarm.setHour(hour);
        alarm.setMin(minute);
        // The alarm gets title 2 and only the first five days, whatever the caller passes.
        alarm.setTitle(2);
        alarm.setOne(1);
        alarm.setTwo(1);
        alarm.setThree(1);
        alarm.setFour(1);
        alarm.setFive(1);
        ArrayList<AlarmData> list = new ArrayList<AlarmData>();
        list.add(alarm);
        // Returned as a one-element list, the form addOrUpdateAlarms takes.
        return list;
    }

    private static byte[] le(int... values) {
        byte[] bytes = new byte[values.length * 4];
        for (int i = 0; i < bytes.length; i++) {
            // Writes four bytes per int, lowest byte first. For example, le(3456) gives 128, 13,
            // 0, 0 as unsigned values, since 3456 = 13 * 256 + 128.
            bytes[i] = (byte) (values[i / 4] >> (8 * (i % 4)));
        }
        return bytes;
    }

    private static int[] unsigned(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0 to 255, matching dataArray. For example, (byte)
            // 0x80, which is -128, becomes 128.
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    private <T> Outcome<T> listen(Future<T> future) {
        final Outcome<T> outcome = new Outcome<T>();
        // Registers both callbacks and returns at once; the outcome fills in when the future
        // settles.
        future.success(value -> {
            outcome.value = value;
            outcome.done = true;
        }).fail(error -> {
            outcome.error = error;
            outcome.done = true;
        });
        return outcome;
    }

    private <T> Outcome<T> await(Future<T> future) {
        final Outcome<T> outcome = listen(future);
        // Waits through runUntil until listen marks the outcome done; the caller then reads value
        // or error.
        runUntil(() -> outcome.done);
        return outcome;
    }

    private static Object get(Object object, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
