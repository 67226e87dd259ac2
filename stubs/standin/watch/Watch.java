/*
 * Stand-in for the health watch (the "Yhe" watch the app pairs with), which does not exist here.
 * It plays the watch's side of the Bluetooth LE link through Robolectric's Bluetooth shadows, so
 * that SmartBle and AlvalinDeviceProtocal talk to it as they would to the real watch: it
 * advertises to the phone's LE scanner, accepts the phone's GATT clients (BluetoothDevice.connectGatt)
 * on one link, serves the protocol's service and characteristics (UUIDStorage) and the file-transfer
 * service (BluetoothLeService), answers MTU requests, writes and reads, and sends notifications.
 * What the protocol's commands mean to the watch is in Commands; how it receives files, in Transfer.
 */
package standin.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvalin.blecore.common.UUIDStorage;
import com.health.yanhe.bletransfer.BluetoothLeService;

import org.msgpack.value.Value;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The watch. Build it with the name and address it advertises, put into it what it holds
 * (battery, firmware, history records...), then call {@link #advertise()} once the phone's adapter
 * is on. Everything the watch does runs on the main looper, as the phone's Bluetooth callbacks
 * do.
 */
public class Watch {

    /**
     * The largest MTU the watch agrees to.
     */
    public static final int MAX_MTU = 247;
    private static final int DEFAULT_MTU = 23;
    private static final int ATT_HEADER_SIZE = 3;

    /**
     * What the watch records, each by the command that reads it back. The first ones are read
     * page by page; HRV and LOGS are streamed on the HRV characteristic in sessions.
     */
    public enum Kind {
        STEPS(0x30), SLEEP(0x31), HEART_RATE_CONTINUOUS(0x32), SPORTS(0x33), BLOOD_PRESSURE(0x34),
        BLOOD_OXYGEN(0x36), HEART_RATE(0x37), SEDENTARY(0x3B), CALORIES(0x40), SWIM_DETAIL(0x44),
        HRV(0x39, true), LOGS(0x4A, true);

        final int cmd;
        final boolean streamed;

        Kind(int cmd) {
            this(cmd, false);
        }

        Kind(int cmd, boolean streamed) {
            this.cmd = cmd;
            this.streamed = streamed;
        }
    }

    private final String mName;
    private final String mAddress;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Commands mCommands = new Commands(this);
    private boolean mReachable = true;

    private final Transfer mTransfer = new Transfer(this, mCommands);

    // The link, up while the phone holds at least one GATT client on it (SmartBle's, the file
    // transfer's): its MTU, and notifications waiting to go out.
    private final List<Client> mClients = new ArrayList<Client>();
    private boolean mLinkUp;
    private int mMtu = DEFAULT_MTU;
    /**
     * Notifications waiting to go out, one at a time: the phone copies a notified value only
     * later, on its own looper, so the next one must not overwrite it before that.
     */
    private final ArrayDeque<Object[]> mOutbox = new ArrayDeque<Object[]>();
    private boolean mSending;

    /**
     * @param name    the advertised name; the app's scans look for names holding "Yhe", or for
     *                the watch id it was bound to
     * @param address the MAC address, upper case
     */
    public Watch(String name, String address) {
        mName = name;
        mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    /**
     * Starts advertising on the phone's adapter, which must be on, and accepts connections from
     * then on.
     */
    public synchronized void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            throw new IllegalStateException("turn the phone's Bluetooth on before the watch advertises");
        }
        BluetoothDevice device = adapter.getRemoteDevice(mAddress);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(mName);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                onConnectionRequest(gatt);
            }
        });
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        final ScanResult result = new ScanResult(device, advertisement(), -55, SystemClock.elapsedRealtimeNanos());
        // Scans started from now on hear it as they start; scans already running hear it next.
        shadowScanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowScanner.getActiveScans()) {
            final ScanCallback callback = scan.scanCallback();
            if (callback != null && matches(scan.scanFilters(), result)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                });
            }
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A watch out of reach ignores connection attempts (they time out on the phone's side).
     */
    public synchronized void setReachable(boolean reachable) {
        mReachable = reachable;
    }

    /**
     * The link drops from the watch's side, as when it goes out of range.
     */
    public synchronized void dropLink() {
        for (Client client : new ArrayList<Client>(mClients)) {
            if (client.up) {
                ShadowBluetoothGatt shadowGatt = Shadow.extract(client.gatt);
                shadowGatt.notifyDisconnection(mAddress);
            }
        }
    }

    public synchronized boolean isConnected() {
        return mLinkUp;
    }

    //--------------------------------------------------------------------------
    // What the watch holds; see Commands for how each is read and written.
    //--------------------------------------------------------------------------

    public synchronized void setBattery(int percent) {
        mCommands.setBattery(percent);
    }

    /**
     * The version numbers read_version returns, the firmware version first.
     */
    public synchronized void setFirmware(int... versions) {
        mCommands.setFirmware(versions);
    }

    public synchronized void setDeviceInfo(String machineType, String sn, String brand) {
        mCommands.setDeviceInfo(machineType, sn, brand);
    }

    /**
     * One value of the watch's configuration, read with read_watch_config (51 is the heart-rate
     * mode, 1 continuous; 56 the language).
     */
    public synchronized void setConfig(int key, int value) {
        mCommands.setConfig(key, value);
    }

    /**
     * A watch face installed in a slot (0 to 15), by its id.
     */
    public synchronized void installDial(int slot, int dialId) {
        mCommands.installDial(slot, dialId);
    }

    public synchronized void setHeartRate(int bpm) {
        mCommands.setHeartRate(bpm);
    }

    public synchronized void setCalories(int base, int walk, int sport) {
        mCommands.setCalories(base, walk, sport);
    }

    /**
     * The watch asks the phone for the weather, as it does when its weather is out of date.
     */
    public synchronized void askForWeather() {
        mCommands.askForWeather();
    }

    /**
     * Today's step count. When the app turned the step auto report on, the watch reports it.
     */
    public synchronized void setSteps(int steps) {
        mCommands.setSteps(steps);
    }

    /**
     * A record of a paged kind, stamped with its time (seconds); the bytes are the record as the
     * app reads it.
     */
    public synchronized void addHistory(Kind kind, int time, byte[] record) {
        mCommands.addHistory(kind, time, time, 0, record);
    }

    /**
     * A session of a streamed kind (HRV, LOGS): its start and end (seconds), its grade and its
     * content as the app reads it.
     */
    public synchronized void addSession(Kind kind, int start, int end, int grade, byte[] content) {
        mCommands.addHistory(kind, start, end, grade, content);
    }

    /**
     * The interval between a kind's samples that its history header gives (60 unless set).
     */
    public synchronized void setInterval(Kind kind, int seconds) {
        mCommands.setInterval(kind, seconds);
    }

    /**
     * The last value the app wrote with a command, by the command's number (null if none).
     */
    public synchronized Value lastWrite(int cmd) {
        return mCommands.lastWrite(cmd);
    }

    /**
     * The phone type the app announced on the current link (its handshake), or -1.
     */
    public synchronized int getPhoneType() {
        return mCommands.getPhoneType();
    }

    public synchronized boolean isBound() {
        return mCommands.isBound();
    }

    /**
     * The alarms, in id order, each as {id, open, hour, minute, title, Monday ... Sunday}.
     */
    public synchronized List<int[]> alarms() {
        return mCommands.alarms();
    }

    /**
     * The messages and call notifications the app sent, each as the value it wrote.
     */
    public synchronized List<Value> messages() {
        return mCommands.messages();
    }

    /**
     * The file packages the app sent with write_files, each as the value it wrote, and the files
     * it sent over the file transfer, each as [target name, file type, version, content].
     */
    public synchronized List<Value> files() {
        return mCommands.files();
    }

    /**
     * The room left for files (bytes); a file larger than it is refused.
     */
    public synchronized void setDiskFree(int bytes) {
        mCommands.setDiskFree(bytes);
    }

    //--------------------------------------------------------------------------
    // The link
    //--------------------------------------------------------------------------

    /**
     * Bytes one write or notification can carry on the link.
     */
    synchronized int getSendSize() {
        return mMtu - ATT_HEADER_SIZE;
    }

    /**
     * The answer the next read of the read characteristic returns.
     */
    synchronized void setReadValue(byte[] value) {
        for (Client client : mClients) {
            BluetoothGattCharacteristic read = client.characteristic(UUIDStorage.getReadCharUUID());
            if (read != null) {
                read.setValue(value);
            }
        }
    }

    synchronized void notifyProtocol(byte[] value) {
        send(UUIDStorage.getNotiCharUUID(), value);
    }

    synchronized void notifyHrv(byte[] value) {
        send(UUIDStorage.getHrvUUID(), value);
    }

    /**
     * An answer of the file transfer, on its TX characteristic.
     */
    synchronized void notifyTransfer(byte[] value) {
        send(BluetoothLeService.TRANSFER_TX_CHAR, value);
    }

    /**
     * Flags, then the complete local name.
     */
    private ScanRecord advertisement() {
        byte[] name = mName.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[5 + name.length];
        bytes[0] = 2;
        bytes[1] = 0x01;
        bytes[2] = 0x06;
        bytes[3] = (byte) (name.length + 1);
        bytes[4] = 0x09;
        System.arraycopy(name, 0, bytes, 5, name.length);
        try {
            // ScanRecord.parseFromBytes is hidden from apps.
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A GATT client of the phone asks to connect: the first brings the link up, later ones (the
     * app's file transfer beside SmartBle) join it.
     */
    private synchronized void onConnectionRequest(final BluetoothGatt gatt) {
        if (!mReachable) {
            // Out of reach: the attempt never completes.
            return;
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        final Client client = new Client(gatt, shadowGatt.getGattCallback());
        for (BluetoothGattService service : client.services) {
            shadowGatt.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadowGatt.allowCharacteristicNotification(characteristic);
                }
            }
        }
        shadowGatt.setGattCallback(client);
        mClients.add(client);
        final ShadowBluetoothGatt link = shadowGatt;
        // The client comes up a moment later, once connectGatt has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Watch.this) {
                    if (!mClients.contains(client) || !mReachable) {
                        return;
                    }
                }
                link.notifyConnection(mAddress);
            }
        });
    }

    /**
     * The watch's services, a copy for each client as each BluetoothGatt has its own: the
     * protocol's service (write: the app's frames, read: answers, notify: the watch's frames, HRV:
     * raw HRV and log streams) and the file-transfer service (RX: the app's frames, TX: answers).
     */
    private static List<BluetoothGattService> buildServices() {
        BluetoothGattService protocol = new BluetoothGattService(UUIDStorage.getSerice(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        protocol.addCharacteristic(writable(UUIDStorage.getWriteCharUUID()));
        protocol.addCharacteristic(new BluetoothGattCharacteristic(UUIDStorage.getReadCharUUID(),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        protocol.addCharacteristic(notifying(UUIDStorage.getNotiCharUUID()));
        protocol.addCharacteristic(notifying(UUIDStorage.getHrvUUID()));
        BluetoothGattService transfer = new BluetoothGattService(BluetoothLeService.TRANSFER_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        transfer.addCharacteristic(writable(BluetoothLeService.TRANSFER_RX_CHAR));
        transfer.addCharacteristic(notifying(BluetoothLeService.TRANSFER_TX_CHAR));
        return Arrays.asList(protocol, transfer);
    }

    private static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUIDStorage.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    private void onClientUp(Client client) {
        client.up = true;
        client.subscribed.clear();
        if (!mClients.contains(client)) {
            // An earlier client of the phone connecting again.
            mClients.add(client);
        }
        if (!mLinkUp) {
            mLinkUp = true;
            mMtu = DEFAULT_MTU;
            mOutbox.clear();
            mCommands.onLinkUp();
            mTransfer.onLinkChange();
        }
    }

    private void onClientDown(Client client) {
        client.up = false;
        mClients.remove(client);
        for (Client other : mClients) {
            if (other.up) {
                return;
            }
        }
        mLinkUp = false;
        mOutbox.clear();
        mCommands.onLinkDown();
        mTransfer.onLinkChange();
    }

    /**
     * Queues a notification; it goes to each client that subscribed to the characteristic.
     */
    private void send(UUID characteristic, byte[] value) {
        if (!mLinkUp) {
            return;
        }
        mOutbox.add(new Object[]{characteristic, value});
        if (!mSending) {
            mSending = true;
            mHandler.post(mSendNext);
        }
    }

    private final Runnable mSendNext = new Runnable() {
        @Override
        public void run() {
            List<Client> to = new ArrayList<Client>();
            UUID uuid;
            byte[] value;
            synchronized (Watch.this) {
                Object[] next = mOutbox.poll();
                if (next == null || !mLinkUp) {
                    mSending = false;
                    return;
                }
                uuid = (UUID) next[0];
                value = (byte[]) next[1];
                for (Client client : mClients) {
                    if (client.up && client.subscribed.contains(uuid)) {
                        to.add(client);
                    }
                }
            }
            for (Client client : to) {
                BluetoothGattCharacteristic characteristic = client.characteristic(uuid);
                characteristic.setValue(value);
                client.app.onCharacteristicChanged(client.gatt, characteristic, value);
            }
            // Posted after whatever the phone posted while taking this one.
            mHandler.post(this);
        }
    };

    /**
     * One GATT client of the phone, with its copy of the services. It stands between the phone's
     * client and its callback: what the phone does reaches the watch here, before the phone hears
     * the outcome.
     */
    private class Client extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final List<BluetoothGattService> services = buildServices();
        final Set<UUID> subscribed = new HashSet<UUID>();
        boolean up;

        Client(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        BluetoothGattCharacteristic characteristic(UUID uuid) {
            for (BluetoothGattService service : services) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
                if (characteristic != null) {
                    return characteristic;
                }
            }
            return null;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (Watch.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    onClientUp(this);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && up) {
                    onClientDown(this);
                }
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            int granted;
            synchronized (Watch.this) {
                granted = Math.max(DEFAULT_MTU, Math.min(mtu, MAX_MTU));
                mMtu = granted;
            }
            app.onMtuChanged(gatt, granted, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            synchronized (Watch.this) {
                if (UUIDStorage.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                    byte[] value = descriptor.getValue();
                    UUID uuid = descriptor.getCharacteristic().getUuid();
                    if (Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                            || Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
                        subscribed.add(uuid);
                    } else {
                        subscribed.remove(uuid);
                    }
                }
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] data;
            synchronized (Watch.this) {
                data = !up ? null : characteristic.getValue() != null ? characteristic.getValue().clone() : new byte[0];
            }
            if (data == null) {
                app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_FAILURE);
                return;
            }
            // The phone hears the write acknowledged first; the watch's answer follows it.
            app.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (Watch.this) {
                if (!up) {
                    return;
                }
                if (characteristic.getUuid().equals(UUIDStorage.getWriteCharUUID())) {
                    mCommands.onWrite(data);
                } else if (characteristic.getUuid().equals(BluetoothLeService.TRANSFER_RX_CHAR)) {
                    mTransfer.onWrite(data);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            boolean ok;
            synchronized (Watch.this) {
                ok = up;
            }
            app.onCharacteristicRead(gatt, characteristic, value, ok ? status : BluetoothGatt.GATT_FAILURE);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            boolean ok;
            synchronized (Watch.this) {
                ok = up;
            }
            app.onCharacteristicRead(gatt, characteristic, ok ? status : BluetoothGatt.GATT_FAILURE);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status,
                                     byte[] value) {
            app.onDescriptorRead(gatt, descriptor, status, value);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }
    }
}
