/*
 * Drives AlvalinDeviceProtocal against RecordingManager, which logs each command as name/number
 * with its bytes, acknowledges writes at once and hands out queued replies to reads. What was
 * written is decoded with msgpack. Writes go as a map from command number to arguments. Reads go
 * as a one-element array holding the number, and the reply is matched against that number. Rich
 * writes go as paged msgpack bin frames no longer than getMaxSendSize(). Notifications are fed to
 * onNotification, and every listener call is captured in order in heard.
 */
package com.alvalin.protocal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The msgpack framing AlvalinDeviceProtocal writes to the watch and reads back from it, driven
 * through an IBleDeviceManager that records each write and answers each read, as SmartBle does.
 */
@RunWith(RobolectricTestRunner.class)
public class AlvalinDeviceProtocalTest {

    /** Records every write as "cmd/cmdNum" plus its bytes, acks it, and answers reads in turn. */
    static class RecordingManager implements IPaceProtocal.IBleDeviceManager {
        /**
         * One entry for each write, made of the protocol's command name and number joined by a
         * slash.
         */
        final List<String> cmds = new ArrayList<String>();
        final List<byte[]> writes = new ArrayList<byte[]>();
        /**
         * Replies are used first in, first out; a read with none queued throws
         * NoSuchElementException from removeFirst.
         */
        final LinkedList<byte[]> answers = new LinkedList<byte[]>();
        /**
         * The page size the protocol reads; one test lowers it to force splitting.
         */
        int maxSendSize = 20;

        public int getMaxSendSize() {
            return maxSendSize;
        }

        public void writeCmd(String address, int num, byte[] data, IPaceProtocal.ICallback<Void> cb) {
            cmds.add(address + "/" + num);
            writes.add(data);
            // Acknowledges synchronously, so a write chain's future has settled before the
            // protocol call returns.
            cb.onSucceed(null);
        }

        public void readCmd(String address, int num, IPaceProtocal.ICallback<byte[]> cb) {
            cb.onSucceed(answers.removeFirst());
        }

        public void writeBidDataCmd(String address, int num, byte[] data, IPaceProtocal.ICallback<Void> cb) {
            // Big-data writes are recorded exactly like ordinary writes, so the page test sees
            // them in cmds and writes.
            writeCmd(address, num, data, cb);
        }
    }

    private AlvalinDeviceProtocal protocal;
    private RecordingManager manager;
    private final List<String> heard = new ArrayList<String>();

    @Before
    public void setUp() {
        protocal = new AlvalinDeviceProtocal();
        manager = new RecordingManager();
        protocal.setBleDeviceManager(manager);
        // A dynamic proxy implements every listener method at once. Each call is logged as its
        // method name plus arguments and returns null, so tests see which callbacks fired and in
        // what order.
        protocal.setNofiticationListener((IPaceNotificationListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IPaceNotificationListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        heard.add(method.getName() + Arrays.toString(args));
                        return null;
                    }
                }));
    }

    private static Value unpack(byte[] bytes) throws IOException {
        return MessagePack.newDefaultUnpacker(bytes).unpackValue();
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * Slot 0 gets the result and slot 1 the error. The array is read right after this returns, so
     * tests rely on the manager settling futures within the call.
     */
    private static <T> Object[] outcome(Future<T> future) {
        final Object[] out = new Object[2];
        future.success(new SuccessCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out[0] = result;
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                out[1] = error;
            }
        });
        return out;
    }

    @Test
    public void writeSendsCommandMapKeyedByNumber() throws IOException {
        Object[] out = outcome(protocal.writeTime(3600, 8));

        // write_time is command 1; the written map has that number as its only key, with the two
        // arguments as an array.
        assertEquals(Arrays.asList("write_time/1"), manager.cmds);
        assertEquals(Collections.singletonMap(ValueFactory.newInteger(1), ValueFactory.newArray(
                ValueFactory.newInteger(3600), ValueFactory.newInteger(8))),
                unpack(manager.writes.get(0)).asMapValue().map());
        assertEquals(null, out[1]);
    }

    @Test
    public void readSendsCommandListAndDecodesMatchingReply() throws IOException {
        manager.answers.add(bytes(0x81, 0x3A, 87)); // {0x3A: 87}
        Object[] out = outcome(protocal.readBatteryLevel());

        // The read first writes [58], and 58 is 0x3A, the key the reply is matched on; the 87
        // under that key becomes the result.
        assertEquals(Arrays.asList("read_battery/58"), manager.cmds);
        assertEquals("[58]", unpack(manager.writes.get(0)).toJson());
        assertEquals(87, out[0]);
    }

    @Test
    public void readFailsOnReplyForAnotherCommand() {
        manager.answers.add(bytes(0x81, 0x35, 70)); // {read_heart_rate: 70}
        Object[] out = outcome(protocal.readBatteryLevel());

        assertEquals(null, out[0]);
        // 0x35 is another command's number, so the read fails with a message naming that command,
        // read_heart_rate, and no result is set.
        assertTrue(String.valueOf(out[1]).contains("unexpected reply read_heart_rate"));
    }

    @Test
    public void readFailsOnReplyThatDoesNotDecode() {
        manager.answers.add(bytes(0x81, 0x3A)); // map of one entry cut off after its key
        Object[] out = outcome(protocal.readBatteryLevel());

        assertEquals(null, out[0]);
        // A truncated reply fails the future with an exception rather than yielding a value.
        assertTrue(out[1] instanceof Exception);
    }

    @Test
    public void richWriteIsSplitIntoPagesOfTheSendSize() throws IOException {
        // Frames are 10 bytes and a msgpack bin8 header takes 2, so each page carries 8 bytes.
        // Page 0 holds 3 header bytes plus 5 payload bytes, page 1 holds 2 plus 6, and page 2
        // holds 2 plus the last 3. That gives 5 + 6 + 3 = 14 payload bytes and a page count of 3.
        manager.maxSendSize = 10;
        byte[] payload = new byte[14];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (100 + i);
        }
        Object[] out = outcome(protocal.writeRichPageInner("write_msgs", payload, 0, null, 512));

        // Page 0: cmd, index, page count, then payload; later pages: cmd, index, payload.
        // Each page goes as a msgpack bin of at most getMaxSendSize() bytes.
        assertEquals(Arrays.asList("write_msgs/253", "write_msgs/253", "write_msgs/253"), manager.cmds);
        // 0xFD is 253, the same command number logged in cmds.
        assertArrayEquals(bytes(0xFD, 0, 3, 100, 101, 102, 103, 104),
                unpack(manager.writes.get(0)).asBinaryValue().asByteArray());
        assertArrayEquals(bytes(0xFD, 1, 105, 106, 107, 108, 109, 110),
                unpack(manager.writes.get(1)).asBinaryValue().asByteArray());
        assertArrayEquals(bytes(0xFD, 2, 111, 112, 113),
                unpack(manager.writes.get(2)).asBinaryValue().asByteArray());
        // The first frame fills the limit exactly: 2 bin header bytes plus 8 content bytes.
        assertEquals(10, manager.writes.get(0).length);
        assertEquals(null, out[1]);
    }

    @Test
    public void richWriteOverItsLimitIsRefusedUnsent() {
        // The last argument caps the payload. 257 bytes against 256 fails with an IOException
        // before any write, while the 14 bytes in the test above fit under 512.
        Object[] out = outcome(protocal.writeRichPageInner("write_msgs", new byte[257], 0, null, 256));

        assertTrue(out[1] instanceof IOException);
        assertTrue(manager.writes.isEmpty());
    }

    @Test
    public void writeReplyNotificationReportsSettingResult() {
        protocal.onNotification(bytes(0x81, 0x17, 0)); // {write_switch: 0}

        // The raw map reaches onNotification first. Then a 0 under write_switch's number 23 (0x17)
        // is reported to onSettingsReturn as true.
        assertEquals(Arrays.asList("onNotification[{23:0}]", "onSettingsReturn[write_switch, true]"), heard);
    }

    @Test
    public void deviceNotificationIsRoutedToItsCallback() {
        protocal.onNotification(bytes(0x81, 0x6D, 0x92, 1, 2)); // {noti_nba: [1, 2]}

        // Key 109 (0x6D) routes the two-element array to onNba, after the raw onNotification call.
        assertEquals(Arrays.asList("onNotification[{109:[1,2]}]", "onNba[1, 2]"), heard);
    }

    @Test
    public void notificationThatDoesNotDecodeReachesNoListener() {
        protocal.onNotification(bytes(0x81, 0x6D, 0x92, 1)); // array cut off

        // A notification that fails to decode reaches neither onNotification nor any typed
        // callback.
        assertTrue(heard.isEmpty());
    }
}
