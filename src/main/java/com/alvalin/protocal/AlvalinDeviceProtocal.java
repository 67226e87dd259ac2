/*
 * Implements the watch command protocol on top of a BLE device manager. Each call turns a command
 * name into its wire number through a shared table, encodes the arguments as MessagePack, passes
 * the bytes to the manager and returns a Future that the manager's callback completes. Short
 * settings go out as a one-entry map from number to arguments, and read requests as a list headed
 * by the number. Payloads too large for one packet are split into numbered rich pages sized to the
 * link. History reads first fetch page 0, which holds the page count, then request each later page
 * in turn from a background task and decode the collected binary pages. Unsolicited packets from
 * the watch are unpacked, mapped back to command names and routed to the notification listener.
 */
package com.alvalin.protocal;

import android.os.AsyncTask;
import android.util.Log;

import com.alvalin.blecore.R;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.future.FailCallback;
import com.alvalin.future.FlatMapCallback;
import com.alvalin.future.Future;
import com.alvalin.future.FutureUtils;
import com.alvalin.future.MapCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.common.NbaInfo;
import com.alvalin.protocal.exception.NoDataException;
import com.alvalin.protocal.model.DeviceInfos;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.AlarmData;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.alvalin.protocal.model.health.ConfigInfo;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.SingleHeatData;
import com.alvalin.protocal.model.health.SingleStep;
import com.alvalin.protocal.model.health.StepsInfo;
import com.alvalin.protocal.model.health.sleepHistory;
import com.alvalin.protocal.model.music.PaceMusic;
import com.alvalin.protocal.model.pay.Payment;
import com.alvalin.protocal.model.sport.GomoreData;
import com.alvalin.protocal.model.sport.GomoreResult;
import com.alvalin.protocal.model.sport.RunningAlgoParam;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;
import com.alvalin.protocal.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.ArrayValue;
import org.msgpack.value.BinaryValue;
import org.msgpack.value.IntegerValue;
import org.msgpack.value.StringValue;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.qiyi.basecore.taskmanager.TM;

/**
 * Holds one device manager, two listeners, the mode flags and the test counter. The page-building
 * and request-pairing helpers are synchronized on the instance, so two threads cannot interleave
 * the packets of one request while it is being built and handed to the manager. Notification
 * handling and the field setters take no lock.
 */
public class AlvalinDeviceProtocal implements IPaceProtocal {

    private static final String TAG = "PaceDeviceProtocol";

    /**
     * Transport for every read and write. It is set through setBleDeviceManager, and while it is
     * null the send helpers return a failed Future with "invalid ble device" instead of sending
     * anything.
     */
    private IBleDeviceManager mBleDeviceManager;

    /**
     * Optional observer that receives each outgoing Value just before it is MessagePack-encoded,
     * and each decoded reply just after readInner unpacks it.
     */
    private IPaceTestListener mTestListener;

    private IPaceNotificationListener mNotificationListener;

    /**
     * Table between wire command numbers and command names. translate() looks up each decoded
     * reply key here to get a name, and getCmdByString() scans the values to turn a name into its
     * number. It is filled once in the constructor and never changed afterwards.
     */
    private Map<Value, Value> mCmdMap;

    public static final boolean PACE_STRING_UNICODE = false;

    private boolean mOtaMode = false;

    /**
     * When true, onNotification first hands every raw packet to onFactoryTestReturn and then
     * parses it as usual. writeFactoryTest refuses to send unless this flag is set. It is changed
     * only through setFactoryTestMode.
     */
    private boolean mFactoryMode = false;

    private static final int CMD_FACTORY_TEST_VALUE = 247;
    private static final int DATA_HEAD = 1;
    private static final int DATA_FINISH = 3;
    /**
     * Rich-page header size: one byte for the command number and one for the page index. Page 0
     * adds a third byte after these for the total page count, which writeRichPageInner accounts
     * for with its extra +1.
     */
    private static final int PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES = 2;
    /**
     * Subtracted from the link's maximum send size to get each page buffer's size. With the
     * default 20-byte send size a page buffer therefore holds 18 bytes.
     */
    private static final int PACE_MAX_RICH_PAGE_HEADER_BYTES = 2;
    private static final int PACE_MAX_RICH_PAGE_MSGPACK_BYTES = 18;

    int mSendCount;

    /**
     * Last byte value seen in notify test mode. writeTest can seed it, and onNotification expects
     * each new test packet to start with the next value, wrapping from 255 to 0.
     */
    int lastData = 0;
    /**
     * Switches onNotification from protocol parsing to a byte-pattern check used for link testing.
     * While it is set, no packet is decoded or dispatched by command.
     */
    boolean mTestNotifyMode = false;

    /**
     * Fills the number-to-name table. Every command name that the methods below send must appear
     * here: getCmdByString returns -1 for a name it cannot find, and the write helpers then fail
     * with "No such command found" before anything is sent. The write_ and noti_ prefixes also
     * decide which reply branch onNotification takes.
     */
    public AlvalinDeviceProtocal() {
        mCmdMap = new HashMap<Value, Value>();

        mCmdMap.put(ValueFactory.newInteger(0x01), ValueFactory.newString("write_time")); // write时间
        mCmdMap.put(ValueFactory.newInteger(0x02),
                ValueFactory.newString("write_sensors"));
        mCmdMap.put(ValueFactory.newInteger(0x04),
                ValueFactory.newString("write_sedentary_setting"));
        mCmdMap.put(ValueFactory.newInteger(0x05), ValueFactory.newString("write_os_type"));
        mCmdMap.put(ValueFactory.newInteger(0x06), ValueFactory.newString("write_alltime"));// 发完整时间
        mCmdMap.put(ValueFactory.newInteger(0x0C), ValueFactory.newString("write_home_plate"));
        mCmdMap.put(ValueFactory.newInteger(0x0E),
                ValueFactory.newString("write_step_auto_report"));
        mCmdMap.put(ValueFactory.newInteger(0x0F), ValueFactory.newString("write_gmt_time"));
        // 发送GMT时间
        mCmdMap.put(ValueFactory.newInteger(0x10), ValueFactory.newString("write_step_aim"));
        mCmdMap.put(ValueFactory.newInteger(0x11),
                ValueFactory.newString("write_history_interval"));
        mCmdMap.put(ValueFactory.newInteger(0x12), ValueFactory.newString("write_hand"));
        mCmdMap.put(ValueFactory.newInteger(0x14),
                ValueFactory.newString("write_no_disturb"));
        mCmdMap.put(ValueFactory.newInteger(0x15), ValueFactory.newString("write_bond"));
        mCmdMap.put(ValueFactory.newInteger(0x16), ValueFactory.newString("write_weather"));
        mCmdMap.put(ValueFactory.newInteger(0x17), ValueFactory.newString("write_switch"));
        mCmdMap.put(ValueFactory.newInteger(0x18), ValueFactory.newString("write_pwd"));
        mCmdMap.put(ValueFactory.newInteger(0x19), ValueFactory.newString("write_we_auth"));
        mCmdMap.put(ValueFactory.newInteger(0x1A),
                ValueFactory.newString("write_factory_reset"));
        mCmdMap.put(ValueFactory.newInteger(0x1B),
                ValueFactory.newString("write_screen_timeout"));
        mCmdMap.put(ValueFactory.newInteger(0x1C),
                ValueFactory.newString("write_elec_acc"));
        mCmdMap.put(ValueFactory.newInteger(0x1D),
                ValueFactory.newString("write_we_relevency"));
        mCmdMap.put(ValueFactory.newInteger(0x1E), ValueFactory.newString("write_we_state"));
        mCmdMap.put(ValueFactory.newInteger(0x1F), ValueFactory.newString("write_delalarm"));
        mCmdMap.put(ValueFactory.newInteger(0x20), ValueFactory.newString("write_network"));
        mCmdMap.put(ValueFactory.newInteger(0x21),
                ValueFactory.newString("write_user_profile"));
        mCmdMap.put(ValueFactory.newInteger(0x22),
                ValueFactory.newString("write_we_payment_err"));
        // The name starts with noti_, so packets from the watch with this number fall into
        // onNotification's request branch. formatDisk also sends this name as an ordinary map
        // write.
        mCmdMap.put(ValueFactory.newInteger(0x23),
                ValueFactory.newString("noti_clear_disk"));

        mCmdMap.put(ValueFactory.newInteger(0x25), ValueFactory.newString("write_ANCS"));
        mCmdMap.put(ValueFactory.newInteger(0x26),
                ValueFactory.newString("write_plates_trans_flag"));
        mCmdMap.put(ValueFactory.newInteger(0x27),
                ValueFactory.newString("write_pay_code_clean_request"));

        // Read commands. The watch's reply arrives keyed by the same number, and decodeReturnMap
        // checks that the translated name matches the name that was requested.
        mCmdMap.put(ValueFactory.newInteger(0x30),
                ValueFactory.newString("read_steps_history"));
        mCmdMap.put(ValueFactory.newInteger(0x31),
                ValueFactory.newString("read_sleep_history"));
        mCmdMap.put(ValueFactory.newInteger(0x32),
                ValueFactory.newString("read_hrmlx_history"));
        mCmdMap.put(ValueFactory.newInteger(0x37),
                ValueFactory.newString("read_hrm_history"));
        mCmdMap.put(ValueFactory.newInteger(0x33),
                ValueFactory.newString("read_sports_history"));
        mCmdMap.put(ValueFactory.newInteger(0x34),
                ValueFactory.newString("read_blood_pressure_history"));
        mCmdMap.put(ValueFactory.newInteger(0x35),
                ValueFactory.newString("read_heart_rate"));
        mCmdMap.put(ValueFactory.newInteger(0x36),
                ValueFactory.newString("read_blood_oxygen_history"));
        mCmdMap.put(ValueFactory.newInteger(0x38),
                ValueFactory.newString("read_watch_config"));
        mCmdMap.put(ValueFactory.newInteger(0x48),
                ValueFactory.newString("read_step_single"));
        mCmdMap.put(ValueFactory.newInteger(0x39),
                ValueFactory.newString("read_hrv_history"));
        mCmdMap.put(ValueFactory.newInteger(0x3A), ValueFactory.newString("read_battery"));
        mCmdMap.put(ValueFactory.newInteger(0x45),
                ValueFactory.newString("read_left_pay_code_num"));
        mCmdMap.put(ValueFactory.newInteger(0x3B),
                ValueFactory.newString("read_sedentary_history"));
        mCmdMap.put(ValueFactory.newInteger(0x3C),
                ValueFactory.newString("read_alarm_switch"));
        mCmdMap.put(ValueFactory.newInteger(0x3D), ValueFactory.newString("read_homeplate"));
        mCmdMap.put(ValueFactory.newInteger(0x3E), ValueFactory.newString("read_musiclist"));
        mCmdMap.put(ValueFactory.newInteger(0x3F),
                ValueFactory.newString("read_discsurplus"));
        mCmdMap.put(ValueFactory.newInteger(0x40), ValueFactory.newString("read_heat_history"));
        mCmdMap.put(ValueFactory.newInteger(0x47), ValueFactory.newString("read_heat_single"));
        mCmdMap.put(ValueFactory.newInteger(0x41), ValueFactory.newString("read_devinfos"));
        mCmdMap.put(ValueFactory.newInteger(0x42), ValueFactory.newString("write_sto_sync"));
        mCmdMap.put(ValueFactory.newInteger(0x43), ValueFactory.newString("read_bondstate"));

        mCmdMap.put(ValueFactory.newInteger(0x44),
                ValueFactory.newString("read_swdetail_history"));
        mCmdMap.put(ValueFactory.newInteger(0x46), ValueFactory.newString("read_gomore_his"));
        mCmdMap.put(ValueFactory.newInteger(0x49), ValueFactory.newString("read_alarm_data"));

        // OTA
        mCmdMap.put(ValueFactory.newInteger(0x50), ValueFactory.newString("read_version"));
        mCmdMap.put(ValueFactory.newInteger(0x51), ValueFactory.newString("write_dfu_req"));
        mCmdMap.put(ValueFactory.newInteger(0x53), ValueFactory.newString("write_bind"));

        mCmdMap.put(ValueFactory.newInteger(0x57), ValueFactory.newString("read_watch_clock"));
        mCmdMap.put(ValueFactory.newInteger(0x58),
                ValueFactory.newString("read_current_watch_clock"));
        mCmdMap.put(ValueFactory.newInteger(0x59),
                ValueFactory.newString("write_set_watch_clock"));
        mCmdMap.put(ValueFactory.newInteger(0x5A),
                ValueFactory.newString("write_del_watch_clock"));
        mCmdMap.put(ValueFactory.newInteger(0x5B), ValueFactory.newString("write_has_watch_clock"));
        mCmdMap.put(ValueFactory.newInteger(0x5C), ValueFactory.newString("write_send_device_type"));

        mCmdMap.put(ValueFactory.newInteger(0x62), ValueFactory.newString("noti_fatch_wechat_pay_codes"));

        mCmdMap.put(ValueFactory.newInteger(0x63), ValueFactory.newString("noti_wechat_auth"));

        mCmdMap.put(ValueFactory.newInteger(0x64), ValueFactory.newString("noti_wechat_relevant"));
        mCmdMap.put(ValueFactory.newInteger(0x65), ValueFactory.newString("noti_open_legal_notice"));
        mCmdMap.put(ValueFactory.newInteger(0x66), ValueFactory.newString("noti_password"));
        mCmdMap.put(ValueFactory.newInteger(0x67), ValueFactory.newString("noti_push_wechat_auth"));
        mCmdMap.put(ValueFactory.newInteger(0x68), ValueFactory.newString("noti_step_update"));

        mCmdMap.put(ValueFactory.newInteger(0x69), ValueFactory.newString("noti_ota_resp"));

        mCmdMap.put(ValueFactory.newInteger(0x6A), ValueFactory.newString("noti_sync_resp"));
        mCmdMap.put(ValueFactory.newInteger(0x6B), ValueFactory.newString("noti_sync_weather"));

        mCmdMap.put(ValueFactory.newInteger(0x6D), ValueFactory.newString("noti_nba"));
        mCmdMap.put(ValueFactory.newInteger(0x6E), ValueFactory.newString("noti_end_call"));

        // The commands from write_sensorstr through write_payment are each sent through the
        // rich-page path by the methods here. That path stores the number in a single header byte
        // of every page.
        mCmdMap.put(ValueFactory.newInteger(0xE0), ValueFactory.newString("write_sensorstr"));
        mCmdMap.put(ValueFactory.newInteger(0xE3), ValueFactory.newString("write_nba"));
        mCmdMap.put(ValueFactory.newInteger(0xE4), ValueFactory.newString("write_cross_data"));
        mCmdMap.put(ValueFactory.newInteger(0xE5), ValueFactory.newString("write_nba_talk"));
        mCmdMap.put(ValueFactory.newInteger(0xF0),
                ValueFactory.newString("write_weather_details"));
        mCmdMap.put(ValueFactory.newInteger(0xEF), ValueFactory.newString("write_schedule"));
        mCmdMap.put(ValueFactory.newInteger(0xF1), ValueFactory.newString("write_platesrm"));
        mCmdMap.put(ValueFactory.newInteger(0xF2), ValueFactory.newString("write_files"));
        mCmdMap.put(ValueFactory.newInteger(0xF3),
                ValueFactory.newString("write_batchsettings"));
        mCmdMap.put(ValueFactory.newInteger(0xF4), ValueFactory.newString("write_bond_ex"));
        mCmdMap.put(ValueFactory.newInteger(0xF5), ValueFactory.newString("write_musicdel"));
        mCmdMap.put(ValueFactory.newInteger(0xF6),
                ValueFactory.newString("read_verification"));
        mCmdMap.put(ValueFactory.newInteger(0xF7), ValueFactory.newString("factory_test"));
        // Replies under this name take the same result-code path as write_ replies in
        // onNotification.
        mCmdMap.put(ValueFactory.newInteger(0xF8), ValueFactory.newString("PACE_EXTENDS"));

        mCmdMap.put(ValueFactory.newInteger(0xF9), ValueFactory.newString("write_run_algo_param"));
        mCmdMap.put(ValueFactory.newInteger(0xFA),
                ValueFactory.newString("write_user_account"));
        mCmdMap.put(ValueFactory.newInteger(0xFB), ValueFactory.newString("write_wifi_con"));
        mCmdMap.put(ValueFactory.newInteger(0xFC), ValueFactory.newString("write_we_auth_code"));
        mCmdMap.put(ValueFactory.newInteger(0xFD), ValueFactory.newString("write_msgs"));
        mCmdMap.put(ValueFactory.newInteger(0xFE), ValueFactory.newString("write_alarmbatch"));
        mCmdMap.put(ValueFactory.newInteger(0xFF), ValueFactory.newString("write_payment"));

        // Sent by writeTest for link testing.
        mCmdMap.put(ValueFactory.newInteger(0x99), ValueFactory.newString("test123"));

        mCmdMap.put(ValueFactory.newInteger(0x888), ValueFactory.newString("ota"));
        // OTA transfer steps. writeFotaData pages its data under whichever command name its caller
        // passes.
        mCmdMap.put(ValueFactory.newInteger(0x71), ValueFactory.newString("write_ota_header"));
        mCmdMap.put(ValueFactory.newInteger(0x72), ValueFactory.newString("write_ota_content"));
        mCmdMap.put(ValueFactory.newInteger(0x73), ValueFactory.newString("write_ota_finish"));
        mCmdMap.put(ValueFactory.newInteger(0x74), ValueFactory.newString("write_ota_verify"));
        mCmdMap.put(ValueFactory.newInteger(0x75), ValueFactory.newString("write_ota_start"));
        mCmdMap.put(ValueFactory.newInteger(0x76), ValueFactory.newString("write_ota_cancel"));

        mCmdMap.put(ValueFactory.newInteger(0x4A), ValueFactory.newString("read_raw_data"));

    }

    /**
     * Once set, this listener receives parsed notifications. While it is null, onNotification
     * still unpacks and translates each packet, but drops it after logging.
     */
    @Override
    public void setNofiticationListener(IPaceNotificationListener listener) {
        mNotificationListener = listener;
    }

    private Future returnFuture(final Promise promise) {
        return promise.getFuture();
    }

    /**
     * Decodes a step auto-report payload. It needs an array of at least 8 integers, and fills, in
     * order, setStepsAtBeijinTimezone, setStepsAtCurrentTimezone, setTime and a five-entry short
     * array. A null payload, a non-array or a shorter array yields an empty AutoUpdateData instead
     * of an error. Elements after the eighth are ignored.
     */
    private AutoUpdateData getAutoUpdateData(Value data) {
        AutoUpdateData result = new AutoUpdateData();
        if (data == null) {
            return result;
        }

        if (!data.isArrayValue()) {
            return result;
        }

        ArrayValue array = data.asArrayValue();
        if (array == null) {
            return result;
        }

        int size = array.size();
        if (size < 8) {
            return result;
        }

        int index = 0;
        result.setStepsAtBeijinTimezone(array.get(index ++).asIntegerValue().asInt());
        result.setStepsAtCurrentTimezone(array.get(index ++).asIntegerValue().asInt());
        result.setTime(array.get(index ++).asIntegerValue().asInt());

        // The five history values are narrowed with asShort, which throws if a value does not fit
        // in a short. onNotification's catch absorbs that exception, so the report is then lost.
        short[] historySteps = new short[5];
        historySteps[0] = array.get(index ++).asIntegerValue().asShort();
        historySteps[1] = array.get(index ++).asIntegerValue().asShort();
        historySteps[2] = array.get(index ++).asIntegerValue().asShort();
        historySteps[3] = array.get(index ++).asIntegerValue().asShort();
        historySteps[4] = array.get(index ++).asIntegerValue().asShort();
        result.setHistorySteps(historySteps);

        return result;
    }

    /**
     * Entry point for every raw packet the watch pushes. In test mode it only checks the byte
     * pattern. Otherwise it unpacks the packet as MessagePack and turns the first map key into a
     * command name. The listener receives the whole value first, then replies are split by name:
     * write_ and PACE_EXTENDS carry a result code, and noti_ carries a request from the watch. Any
     * decoding exception is logged and swallowed, so one malformed packet does not stop later
     * ones.
     */
    @Override
    public void onNotification(byte[] value) {
        Logger.e(TAG, "onNotification " + value.length + " bytes --" + ByteUtils.bytesToHex(value));
        // A test packet passes only if every byte equals the first byte and that value is one more
        // than the previous packet's value. For example, after a packet of all 7s, a packet of all
        // 8s passes, while all 9s or a mixed packet calls onCheckError. An empty packet leaves
        // checkFailed true and reports value 0.
        if (mTestNotifyMode) {
            int current = 0;
            boolean checkFailed = true;
            if (value.length != 0) {
                Logger.e("onNotification", "" + value[0]);
                current = value[0] & 0xFF;
                for (int i = 0; i < value.length; i++) {
                    if (value[i] != value[0]) {
                        // 所收字节不一样
                        checkFailed = true;
                        break;
                    } else {
                        checkFailed = false;
                    }
                }
                // lastData is advanced before the compare; 256 is treated as 0 so 255 is followed
                // by 0. lastData is then overwritten with the received value, so after a gap the
                // check resynchronises on the next packet instead of failing every later one.
                lastData++;
                if (current != (lastData > 0xff ? 0 : lastData)) {
                    // 第一字节与上次最后一个字节不匹配
                    checkFailed = true;
                }
                lastData = current;
            }
            Logger.e(TAG, "onNotification checkFailed = " + checkFailed + ", data = " + current);
            if (checkFailed) {
                if (mNotificationListener != null) {
                    mNotificationListener.onCheckError(0, current);
                }
            }
        } else {
            // Factory mode only adds the raw forwarding; execution still falls through to the
            // normal parse below.
            if (mFactoryMode) {
                if (mNotificationListener != null) {
                    mNotificationListener.onFactoryTestReturn(value);
                }
            }
            try {
                Value notification = this.unpackReceivedValue(value);
                Map<String, Value> map = this.translate(notification);
                Logger.d(TAG, "notification: value "+notification);
                if (mNotificationListener != null) {
                    // An empty translated map means the packet named no command, so nothing beyond
                    // the earlier logging happens.
                    if (map == null || map.size() == 0)
                        return;
                    if (map.keySet() == null)
                        return;
                    Object[] mapKey = map.keySet().toArray();
                    if (mapKey == null || mapKey.length == 0 || mapKey[0] == null) {
                        return;
                    }
                    // Only the first key is used, and any further entries of a multi-key map are
                    // ignored. A key for a number missing from the table arrives here as the text
                    // "null" and matches no branch below.
                    String cmd = mapKey[0].toString();
                    if (cmd == null || cmd.equals("")) {
                        return;
                    }
                    Value data = map.get(cmd);
                    Logger.d(TAG, "notification: cmd "+cmd+", data:"+data);
                    // Weather-detail completion also fires the R.id.weather_finish event through
                    // TM, before the listener sees the packet.
                    if(cmd.equals("write_weather_details")){
                        TM.triggerEvent(R.id.weather_finish);
                    }
                    mNotificationListener.onNotification(notification);

                    // write_ replies and PACE_EXTENDS replies share the result-code handling. Only
                    // write_wifi_con carries more than a code.
                    if (cmd.startsWith("write_") || cmd.equals("PACE_EXTENDS")) {
                        // 这几个回复
                        if(cmd.equals("write_wifi_con")){
                            if(data.isArrayValue() && data.asArrayValue().size()>1){
                                List<Value> vList = data.asArrayValue().list();
                                int error = vList.get(0).asIntegerValue().asInt();
                                if(error == 0 && data.asArrayValue().size()>=3){
                                    byte ip[] = vList.get(1).asBinaryValue().asByteArray();
                                    if(ip == null || ip.length <4) {
                                        mNotificationListener.onWifiConnectionError(-1);
                                        return;
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < 4; i++) {
                                        // & 0xFF lifts the signed byte into 0-255, so the byte
                                        // value -64 prints as 192.
                                        sb.append("" + (int)(ip[i]&0xFF));
                                        if (i != 3) {
                                            sb.append(".");
                                        }
                                    }
                                    int connectState = vList.get(2).asIntegerValue().asInt();
                                    mNotificationListener.onWifiConnection(sb.toString(),connectState);
                                }else{
                                    mNotificationListener.onWifiConnectionError(error);
                                }
                            }else if(data.isIntegerValue()){
                                int error = data.asIntegerValue().asInt();
                                mNotificationListener.onWifiConnectionError(error);
                            }else{
                                mNotificationListener.onWifiConnectionError(-1);
                            }
                        } else {
                            // Other write_ replies reduce to one integer: the first array element,
                            // or the bare integer. Any other shape is dropped with no callback.
                            // onSettingsReturn receives true only for result 0, while write_bind
                            // and write_musicrefresh receive the raw code.
                            int result = -1;
                            if (data.isArrayValue() && data.asArrayValue().size() > 0) {
                                result = data.asArrayValue().get(0).asIntegerValue().asInt();
                            } else if (data.isIntegerValue()) {
                                result = data.asIntegerValue().asInt();
                            } else {
                                return;
                            }
                            if(cmd.equals("write_bind")){
                                mNotificationListener.onUserBondReturn(result);
                            }else if(cmd.equals("write_musicrefresh")){
                                mNotificationListener.onMusicRefreshResult(result);
                            }else {
                                mNotificationListener.onSettingsReturn(cmd, (result == 0));
                            }
                        }
                    } else if (cmd.startsWith("noti_")) {
                        // 通知后回复
                        List<Value> valueList = null;
                        // Watch-initiated requests. An array payload is used as it is, a bare
                        // integer is wrapped into a one-element list, and anything else is
                        // dropped. The list is therefore never empty past this point.
                        if (data.isArrayValue() && data.asArrayValue().size() > 0) {
                            valueList = data.asArrayValue().list();
                        } else if (data.isIntegerValue()) {
                            valueList = new ArrayList<Value>();
                            valueList.add(data);
                        } else {
                            return;
                        }
                        // Local case labels for the two switches below. They are independent of
                        // the wire numbers in the command table.
                        final int noti_open_legal_notice = 8;
                        final int noti_wechat_relevant = 6;
                        final int noti_wechat_auth = 7;
                        final int noti_fatch_wechat_pay_codes = 5;
                        final int noti_push_wechat_auth = 9;
                        final int noti_clear_disk = 0;
                        final int noti_end_call = 1;
                        final int noti_password = 13;
                        final int noti_sync_resp = 11;
                        final int noti_sync_weather = 12;
                        final int noti_step_update = 2;
                        final int noti_ota_resp = 10;
                        final int noti_nba = 3;
                        final int noti_nba_talk = 4;
                        int noti_flag = -1;
                        // A noti_ name without a case here leaves noti_flag at -1. That matches no
                        // case in the second switch, so such a packet reaches only the listener's
                        // onNotification call made earlier.
                        switch (cmd) {
                            case "noti_wechat_relevant":
                                noti_flag = noti_wechat_relevant;
                                break;
                            case "noti_wechat_auth":
                                noti_flag = noti_wechat_auth;
                                break;
                            case "noti_fatch_wechat_pay_codes":
                                noti_flag = noti_fatch_wechat_pay_codes;
                                break;
                            case "noti_push_wechat_auth":
                                noti_flag = noti_push_wechat_auth;
                                break;
                            case "noti_step_update":
                                noti_flag = noti_step_update;
                                break;
                            case "noti_nba":
                                noti_flag = noti_nba;
                                break;
                            case "noti_nba_talk":
                                noti_flag = noti_nba_talk;
                                break;
                            case "noti_open_legal_notice":
                                noti_flag = noti_open_legal_notice;
                                break;
                            case "noti_clear_disk":
                                noti_flag = noti_clear_disk;
                                break;
                            case "noti_end_call":
                                noti_flag = noti_end_call;
                                break;
                            case "noti_password":
                                noti_flag = noti_password;
                                break;
                            case "noti_sync_resp":
                                noti_flag = noti_sync_resp;
                                break;
                            case "noti_sync_weather":
                                noti_flag = noti_sync_weather;
                                break;
                            case "noti_ota_resp":
                                noti_flag = noti_ota_resp;
                                break;
                        }
                        switch (noti_flag) {
                            // Reads data rather than valueList, so this case expects a bare
                            // integer payload.
                            case noti_clear_disk:
                                int disk = data.asIntegerValue().asInt();
                                mNotificationListener.onClearDiskNotify(disk);
                                break;
                            case noti_end_call:
                                mNotificationListener.onRequestEndCall(cmd);
                                break;
                            case noti_step_update:
                                // The step report decoder gets the raw data and applies its own
                                // shape checks.
                                mNotificationListener.onStepAutoReport(getAutoUpdateData(data));
                                break;
                            case noti_wechat_relevant:
                                if (valueList.size() < 1) {
                                    return;
                                }
                                mNotificationListener.onRequestWechatRelevancy(valueList.get(0).asIntegerValue().asInt());
                                break;
                            case noti_wechat_auth:
                                if (valueList.size() < 1) {
                                    return;
                                }
                                mNotificationListener.onRequestWechatAuth(valueList.get(0).asIntegerValue().asInt());
                                break;
                            case noti_fatch_wechat_pay_codes:
                                mNotificationListener.onRequestFetchWechatPaymentCodes();
                                break;
                            case noti_push_wechat_auth:
                                mNotificationListener.onRequestPushWechatAuthState();
                                break;
                            case noti_open_legal_notice:
                                mNotificationListener.onRequestOpenLegalNotice();
                                break;
                            case noti_password:
                                mNotificationListener.onRequestPassword();
                                break;
                            case noti_ota_resp:
                                // The first list entry is passed as the DFU response code.
                                mNotificationListener.onDFURespnse(valueList.get(0).asIntegerValue().asInt());
                                break;
                            case noti_sync_resp:
                                // Sync responses are [offset, storageType]. Only the GPS storage
                                // type is reported; other types and a one-element payload are
                                // ignored.
                                if (valueList.size() > 1) {
                                    int storageType = valueList.get(1).asIntegerValue().asInt();
                                    int offset = valueList.get(0).asIntegerValue().asInt();
                                    if (storageType == StoragySyncType.STORAGY_SYNC_GPS.getData()) {
                                        mNotificationListener.onStorageSyncResponse(StoragySyncType.STORAGY_SYNC_GPS, offset);
                                    }
                                }
                                break;
                            case noti_sync_weather:
                                mNotificationListener.onRequestFetchWeather();
                                break;
                            case noti_nba:
                                // Missing trailing elements default to 0, so a one-element payload
                                // gives scUpdate 0.
                                int drag = 0;
                                int scUpdate = 0;
                                if (valueList.size() >= 1) {
                                    drag = valueList.get(0).asIntegerValue().asInt();
                                }
                                if (valueList.size() >= 2) {
                                    scUpdate = valueList.get(1).asIntegerValue().asInt();
                                }
                                mNotificationListener.onNba(drag, scUpdate);
                                break;
                            case noti_nba_talk:
                                // Same defaulting as the noti_nba case: absent values are sent to
                                // the listener as 0.
                                int opids = 0;
                                int enemy = 0;
                                if (valueList.size() >= 1) {
                                    opids = valueList.get(0).asIntegerValue().asInt();
                                }
                                if (valueList.size() >= 2) {
                                    enemy = valueList.get(1).asIntegerValue().asInt();
                                }
                                mNotificationListener.onNbaTalkReq(opids, enemy);
                                break;

                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * 将秒数转换为时分秒的形式
     *
     * @returns hh:mm:ss 格式的字符串
     */
    public static String changeTime(String second) {
        // Hours are not capped at 24: 3725 gives 01:02:05 and 90061 gives 25:01:01. A string that
        // Integer.parseInt cannot read throws NumberFormatException.
        int count = Integer.parseInt(second);
        StringBuffer sb = new StringBuffer();
        int h = count / 60 / 60;
        sb.append(h < 10 ? "0" + h + ":" : h + ":");

        int i = count % 3600;
        int m = i / 60;
        sb.append(m < 10 ? "0" + m + ":" : m + ":");

        int s = i % 60;
        sb.append(s < 10 ? "0" + s : s + "");
        return sb.toString();
    }

    /**
     * Writes the long least significant byte first, so 0x0102 becomes 02 01 00 00 00 00 00 00.
     * decodeUserId reverses this layout.
     */
    public static byte[] encodeUserId(long value) {
        byte[] output = new byte[8];
        for (int i = 0; i < 8; i++) {
            output[i] = (byte) ((value >> (8 * i)) & 0x0FF);
        }
        return output;
    }

    /**
     * Sends bytes that are already encoded, under a caller-chosen name and number, with no table
     * lookup and no MessagePack wrapping. The Future settles from the manager's callback.
     */
    public Future<Void> writeCmd(String cmd, int cmd_num, byte[] cmd_value) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        final Promise promise = new Promise<Void>();
        mBleDeviceManager.writeCmd(cmd, cmd_num, cmd_value, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Rebuilds the long from 8 little-endian bytes by walking from the last byte to the first and
     * shifting left each time. input needs at least 8 bytes. Passing encodeUserId(x) here returns
     * x.
     */
    public static long decodeUserId(byte[] input) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) + (input[7 - i] & 0x0FF);
        }
        return value;
    }

    @Override
    public void setTestListener(IPaceTestListener listener) {
        mTestListener = listener;
    }

    @Override
    public void setBleDeviceManager(IBleDeviceManager bleDeviceManager) {
        mBleDeviceManager = bleDeviceManager;
    }

    /**
     * Scans the table comparing names and returns the matching number, or -1 for a null or unknown
     * name. Every command sent runs this scan, which walks the whole table in the worst case.
     */
    private int getCmdByString(String cmd) {
        for (Value key : mCmdMap.keySet()) {
            Value value = mCmdMap.get(key);
            if (cmd == null || !cmd.equals(value.asStringValue().asString())) {
                continue;
            }
            return key.asIntegerValue().asInt();
        }
        return -1;
    }

    /**
     * Builds the single-page wire form: a one-entry map {number: value}, or just the bare number
     * when the value is null. translate() reads replies in the same map shape.
     */
    private static Value encodeWriteCommandToMap(int cmd, Value value)
            throws IOException {
        if (value == null) {
            return ValueFactory.newInteger(cmd);
        }

        ValueFactory.MapBuilder builder =
                ValueFactory.newMapBuilder();
        builder.put(ValueFactory.newInteger(cmd), value);
        return builder.build();
    }

    /**
     * Builds the request form used for reads: an array that starts with the command number and
     * then holds the given values. A null or empty list gives a one-element array; read_battery,
     * for example, is sent as [58].
     */
    private Value encodeWriteCommandToList(int cmd, List<Value> valueList) {

        List<Value> builder = new ArrayList<Value>();
        builder.add(ValueFactory.newInteger(cmd));
        if (valueList != null && valueList.size() > 0) {
            builder.addAll(valueList);
        }

        return ValueFactory.newArray(builder);

    }

    /**
     * Serialises one Value to MessagePack bytes using a fresh buffer packer each time.
     */
    public static byte[] encodeMsgPackValue(Value value) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packValue(value);
        return packer.toByteArray();
    }

    /**
     * An empty packet becomes Nil instead of an unpacker error. Otherwise only the first
     * MessagePack value in the bytes is decoded, and any trailing bytes are ignored.
     */
    public Value unpackReceivedValue(byte[] data) throws IOException {
        if (data != null && data.length == 0) {
            return ValueFactory.newNil();
        }

        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
        return unpacker.unpackValue();
    }

    /**
     * Lowest-level MessagePack send. It encodes the value as given without adding a command
     * number, because rich pages already carry the number in their binary header. The caller
     * supplies the number for the device manager. The test listener sees the value before
     * encoding.
     */
    private Future<Void> writeInner(String cmd, final int cmdNum, Value value) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        byte[] msgPackData;
        try {
            if (mTestListener != null) {
                mTestListener.onWriteData(value);
            }
            msgPackData = encodeMsgPackValue(value);
            Logger.e(TAG, "write cmd writeInner" + byteArrayToHexString(msgPackData) + ", len " + (msgPackData == null ? 0 : msgPackData.length) + " bytes");
        } catch (IOException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }

        final Promise<Void> promise = new Promise<Void>();
        mBleDeviceManager.writeCmd(cmd, cmdNum, msgPackData, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Sends a single-page command. The name is resolved to a number, the value is wrapped as
     * {number: value} and the result is written. An unknown name fails before anything is sent.
     */
    private Future<Void> writeMapInner(String cmd, Value value) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        int number = getCmdByString(cmd);
        if (number < 0) {
            return FutureUtils.error(new IOException("No such command found: " + cmd));
        }
        byte[] msgPackData;
        try {
            value = encodeWriteCommandToMap(number, value);
            Logger.d(TAG, "write cmd writeMapInner"+value);
            if (mTestListener != null) {
                mTestListener.onWriteData(value);
            }
            msgPackData = encodeMsgPackValue(value);
        } catch (IOException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }

        final Promise promise = new Promise();
        mBleDeviceManager.writeCmd(cmd, number, msgPackData, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Sends a command in list form [number, values...], the shape every read request in this class
     * uses. An unknown name fails without sending.
     */
    public Future<Void> writeListInner(String cmd, List<Value> valueList) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        int number = getCmdByString(cmd);
        if (number < 0) {
            return FutureUtils.error(new IOException("No such command found: " + cmd));
        }
        byte[] msgPackData;
        try {
            Value value = encodeWriteCommandToList(number, valueList);
            Log.e(TAG, "write cmd writeListInner" + value);
            if (mTestListener != null) {
                mTestListener.onWriteData(value);
            }
            msgPackData = encodeMsgPackValue(value);
        } catch (IOException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }

        final Promise promise = new Promise();

        mBleDeviceManager.writeCmd(cmd, number, msgPackData, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Asks the device manager for the reply to a command and unpacks it as MessagePack. A decode
     * error or a null result rejects the Future. The resolved value is still wrapped in its
     * {number: payload} map; decodeReturnMap strips that wrapper for the read helpers.
     */
    public Future<Value> readInner(final String cmd) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        final Promise promise = new Promise();
        mBleDeviceManager.readCmd(cmd, 0, new ICallback<byte[]>() {
            @Override
            public boolean onSucceed(byte[] data) {
                Value value = null;
                Log.e(TAG, "read cmd " + cmd);
                Log.e(TAG, "read byte " + ByteUtils.bytesToHex(data));
                try {
                    value = unpackReceivedValue(data);
                    if (mTestListener != null) {
                        mTestListener.onReadData(value);
                    }
                    Log.e(TAG, "read cmd " + value);

                } catch (Exception error) {
                    Logger.d(TAG, "", error);
                    promise.reject(error);
                    return false;
                }

                if (value == null) {
                    promise.reject(new RuntimeException("read null value"));
                } else {
                    promise.resolve(value);
                }
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Rewrites a reply map's integer keys into command names through the table and keeps the
     * values unchanged. A number missing from the table becomes the key "null" through
     * String.valueOf. A value that is not a map, or a key that is not an integer, makes the cast
     * methods throw.
     */
    public Map<String, Value> translate(Value value) {
        Map<String, Value> result = new HashMap<String, Value>();
        Set<Map.Entry<Value, Value>> entryList = value.asMapValue().entrySet();
        for (Map.Entry<Value, Value> entry : entryList) {
            IntegerValue index = entry.getKey().asIntegerValue();
            result.put(String.valueOf(mCmdMap.get(index)), entry.getValue());
        }
        return result;
    }

    /**
     * Rejects replies with zero entries or several entries, so callers never pick one key out of
     * many.
     */
    private static <T> T getOnlyKey(Map<T, Value> map) {
        if (map.size() != 1) {
            throw new InvalidParameterException("Not exactly one key!");
        }
        return map.keySet().iterator().next();
    }

    /**
     * Unwraps a read reply. Nil passes through unchanged. Otherwise the reply must have exactly
     * one entry, and that entry's name must equal the requested command; its payload is then
     * returned. A reply under any other name fails the Future, so a mismatched reply never reaches
     * the caller's decoder.
     */
    private Future<Value> decodeReturnMap(final String command, Future<Value> future) {
        return future.map(new MapCallback<Value, Value>() {
            @Override
            public Value onResult(Value input) throws IOException {
                if (input.isNilValue()) {
                    return input;
                }
                Map<String, Value> map = translate(input);
                String key = getOnlyKey(map);
                if (!command.equals(key)) {
                    Log.e(TAG, "Got unexpected reply " + key + " when reading " + command);
                    throw new RuntimeException("Got unexpected reply " + key + " when reading " + command);
                }
                return map.get(key);
            }
        });
    }

    /**
     * Synchronized entry point for one-entry map writes. The lock is held while the packet is
     * built and handed to the device manager.
     */
    public synchronized Future<Void> writeSinglePage(String command, Value value) {
        return writeMapInner(command, value);
    }

    /**
     * Index -1 means no index element, so the request is just [number].
     */
    private Future<Value> readWithNoParam(String command) {
        return readWithSmallParam(command, -1, null);
    }

    /**
     * Sends [number, 0] for commands that expect an explicit zero index.
     */
    private Future<Value> readWithNoParam0(String command) {
        return readWithSmallParam(command, 0, null);
    }

    /**
     * Pairs one list-form request with one reply. The request is [number, index, list...], and an
     * index of -1 is left out. The write and the read are both started at once; flatMap releases
     * the read result only after the write succeeds, and decodeReturnMap then checks the reply
     * name. Failure of either step fails the Future.
     */
    private synchronized Future<Value> readWithSmallParam(final String command,
                                                          int index, List<Value> list) {
        if (getCmdByString(command) < 0) {
            return FutureUtils.error(new IOException("No such command found: " + command));
        }
        List<Value> newList = new ArrayList<Value>();
        if (index != -1) {
            newList.add(ValueFactory.newInteger(index));
        }
        if (list != null) {
            newList.addAll(list);
        }
        Future<Void> write = writeListInner(command, newList);
        // The read is started here, before the flatMap, so the read request reaches the device
        // manager right after the write instead of waiting for the write to complete.
        final Future<Value> read = readInner(command);
        return decodeReturnMap(command, write.flatMap(new FlatMapCallback<Void, Value>() {
            @Override
            public Future<Value> onResult(Void input) throws Exception {
                return read;
            }
        }));
    }

    /**
     * 只发送命令，不读取芯片返回
     */
    private synchronized Future<Void> readWithSmallParamforNotice(final String command,
                                                                  int index, List<Value> list) {
        if (getCmdByString(command) < 0) {
            return FutureUtils.error(new IOException("No such command found: " + command));
        }
        List<Value> newList = new ArrayList<Value>();
        if (index != -1) {
            newList.add(ValueFactory.newInteger(index));
        }
        if (list != null) {
            newList.addAll(list);
        }
        // The Future completes when the write completes; no reply is read or checked.
        Future<Void> write = writeListInner(command, newList);
        return write;
    }


    /**
     * Builds the same [number, index, list...] request as readWithSmallParam, but returns the
     * write's Future. No reply is read here.
     */
    private synchronized Future<Void> readWithSmallHrvParam(final String command,
                                                            int index, List<Value> list) {
        if (getCmdByString(command) < 0) {
            return FutureUtils.error(new IOException("No such command found: " + command));
        }
        List<Value> newList = new ArrayList<Value>();
        if (index != -1) {
            newList.add(ValueFactory.newInteger(index));
        }
        if (list != null) {
            newList.addAll(list);
        }
        Future<Void> write = writeListInner(command, newList);
        return write;
    }

    /**
     * A read whose request may be larger than one packet. The [index, list...] array is paged
     * through the rich-page writer with a 512-byte cap, and the number travels in each page
     * header. The reply is then read and name-checked the same way as in readWithSmallParam.
     */
    private synchronized Future<Value> readWithRichParam(final String command,
                                                         int index, List<Value> list) {
        if (getCmdByString(command) < 0) {
            return FutureUtils.error(new IOException("No such command found: " + command));
        }
        List<Value> newList = new ArrayList<Value>();
        if (index != -1) {
            newList.add(ValueFactory.newInteger(index));
        }
        if (list != null) {
            newList.addAll(list);
        }
        Future<Void> write = writeRichPageInner(command, ValueFactory.newArray(newList), 0, null, 512);
        final Future<Value> read = readInner(command);
        return decodeReturnMap(command, write.flatMap(new FlatMapCallback<Void, Value>() {
            @Override
            public Future<Value> onResult(Void input) throws Exception {
                return read;
            }
        }));
    }

    /**
     * Synchronized entry point for paged writes of a Value. maxSize caps the encoded MessagePack
     * size; total and callback are passed through unchanged.
     */
    private synchronized Future<Void> writeRichPage(String command, Value data, long total, IProgress callback, int maxSize) {
        return writeRichPageInner(command, data, total, callback, maxSize);
    }

    /**
     * The same entry point for bytes that are already encoded, such as extension and factory-test
     * bodies. These are paged as they are, without another MessagePack layer around the whole
     * payload.
     */
    private synchronized Future<Void> writeRichPageEx(String command, byte[] data, IProgress callback, int maxSize) {
        return writeRichPageInner(command, data, 0, callback, maxSize);
    }

    /**
     * Encodes the Value once, then pages the resulting bytes.
     */
    private Future<Void> writeRichPageInner(final String command, Value data, long totalCount, final IProgress callback, final int maxSize) {
        byte[] msgPackData;
        try {
            msgPackData = encodeMsgPackValue(data);
            Logger.e(TAG, "writeRichPage " + data + ", bytes : " + (msgPackData == null ? 0 : msgPackData.length));
        } catch (IOException e) {
            e.printStackTrace();
            return FutureUtils.error(e);
        }
        return writeRichPageInner(command, msgPackData, totalCount, callback, maxSize);
    }

    /**
     * Splits an encoded payload into link-sized pages. Each page is the byte sequence [command
     * byte, page index byte, data...], and page 0 has one extra byte after the index holding the
     * total page count. With the default 20-byte send size a page buffer is 18 bytes, so page 0
     * carries 15 data bytes and later pages carry 16. A 40-byte payload becomes pages of 15, 16
     * and 9 bytes, with count 3.
     */
    @Override
    public Future<Void> writeRichPageInner(final String command, byte[] msgPackData, long totalCount, final IProgress callback, final int maxSize) {
        // The cap applies to the whole encoded payload before paging. A null payload fails with
        // the same message.
        if (msgPackData == null || msgPackData.length > maxSize) {
            return FutureUtils.error(new IOException("payload is larger than " + maxSize + " bytes"));
        }

        // writeInner wraps each page as a MessagePack bin 8 value, which adds 2 bytes for pages up
        // to 255 bytes. A full 18-byte page therefore goes out as exactly 20 bytes.
        final int maxPageSize = getMaxSendSize() - PACE_MAX_RICH_PAGE_HEADER_BYTES;
        final int cmd = getCmdByString(command);
        if (cmd < 0) {
            return FutureUtils.error(new IOException("No such command found: " + command));
        }
        int remindSize = msgPackData.length;
        // An empty payload fails with a bare Exception instead of sending a page that holds no
        // data.
        if (remindSize <= 0) {
            return FutureUtils.error(new Exception());
        }
        // buffer2 holds page 0 until the loop ends, because its page-count byte is known only
        // after the last chunk. buffer1 is rewritten for every later page.
        final byte[] buffer1 = new byte[maxPageSize];
        final byte[] buffer2 = new byte[maxPageSize];

        List<Future<Void>> failureList = new ArrayList<Future<Void>>();
        List<Value> valueList = new ArrayList<Value>();
        int index = 0;
        int payloadSize = 0;
        int startIndex = 0;
        int copyIndex = 0;
        int value2Size = 0;
        int firstPayloadSize = 0;
        // 首包头为 cmd、序号、总包数；后续包头为 cmd、序号
        while (remindSize > 0) {
            if (index == 0) {
                value2Size = maxPageSize - PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES - 1;
                // (byte) keeps only the low 8 bits of the command number and of the page index in
                // the header.
                buffer2[0] = (byte) cmd;
                buffer2[1] = (byte) index;
                startIndex = PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES + 1;
            } else {
                buffer1[0] = (byte) cmd;
                buffer1[1] = (byte) index;
                value2Size = maxPageSize - PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES;
                startIndex = PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES;
            }
            if (value2Size <= remindSize) {
                payloadSize = value2Size;
            } else {
                payloadSize = remindSize;
            }
            Logger.e(TAG, "writeRichPageInner1 remindSize " + remindSize
                    + ", copyIndex : " + copyIndex
                    + ", index " + index
                    + ", payloadSize " + payloadSize
                    + ", startIndex " + startIndex);
            // 区分头与后续几个
            if (index == 0) {
                System.arraycopy(msgPackData, copyIndex, buffer2, startIndex, payloadSize);
                firstPayloadSize = payloadSize;
            } else {
                System.arraycopy(msgPackData, copyIndex, buffer1, startIndex, payloadSize);
                Value value = ValueFactory.newBinary(buffer1, 0, startIndex + payloadSize);
                valueList.add(value);
            }
            remindSize -= payloadSize;
            copyIndex += payloadSize;
            index ++;
            // After the last chunk, index equals the number of pages and becomes page 0's count
            // byte. Page 0 is then inserted at the front, so valueList holds the pages in index
            // order.
            if (remindSize == 0) {
                // 总包数
                buffer2[PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES] = (byte) (index);
                Value value2 = ValueFactory.newBinary(buffer2, 0,
                        PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES + 1 + firstPayloadSize);
                valueList.add(0, value2);
            }
        }

        // Each page write is started without waiting for the previous one to complete.
        for (Value value : valueList) {
            Future<Void> future = writeInner(command, cmd, value);
            failureList.add(future);
        }

        // merge gathers the page results, and map drops the list to leave a Future<Void>.
        return FutureUtils.merge(failureList).map(new MapCallback<List<Void>, Void>() {
            @Override
            public Void onResult(List<Void> input) throws IOException {
                return null;
            }
        });
    }

    /**
     * Prints each byte as an unsigned decimal followed by a space, so bytes 0x81 and 0x01 give
     * "129 1 ". It is called only for logging.
     */
    private String byteArrayToHexString(byte[] msgPackData) {
        int length = msgPackData.length;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append((msgPackData[i] & 0xFF) + " ");

        }
        return sb.toString();
    }

    /**
     * Waits up to timeout milliseconds for a permit and returns whether one was taken; an
     * interrupt counts as a timeout. Every caller ignores the result and checks the fields the
     * page callbacks set instead.
     */
    private boolean waitTimeout(Semaphore sema, long timeout) {
        boolean ret = false;
        try {
            ret = sema.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Paged reader whose page 0 must report more than one page. The background loop publishes page
     * numbers starting at 0, so page i is requested while the reply's index must equal i+1.
     * Progress is reported against the raw page count.
     */
    private Future<Value> readAlvalinPages1(final String command, List<Value> list,
                                             long timeout, final IProgress callback) {
        final List<Value> pageValues = new ArrayList<Value>();
        final Semaphore sema = new Semaphore(1);
        final Promise<Value> promise = new Promise<Value>();
        Future<Value> future = readWithSmallParam(command, 0, list);

        future.success(new SuccessCallback<Value>() {
            @Override
            public void onSuccess(Value value) {
                Throwable error = null;
                int outTotalPageCount = 0;
                List<Value> list = new ArrayList<Value>();
                try {
                    ArrayValue array = value.asArrayValue();
                    int size = array.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            int data = array.get(i).asIntegerValue().asInt();
                            if (data != 0) {
                                error = new RuntimeException("read page index error");
                                break;
                            }
                        } else if (i == 1) {
                            outTotalPageCount =
                                    array.get(i).asIntegerValue().asInt(); // page count
                            // A page count of 0 or 1 fails with NoDataException.
                            if (outTotalPageCount <= 1) {
                                error = new NoDataException("read page no data");
                                break;
                            }
                        } else {
                            list.add(array.get(i));
                        }
                    }
                } catch (Exception e) {
                    promise.reject(e);
                    return;
                }

                if (error != null) {
                    promise.reject(error);
                    return;
                }

                final int totalPageCount = outTotalPageCount;
                pageValues.add(ValueFactory.newArray(list));

                if (callback != null) {
                    callback.onProgress(totalPageCount, 0);
                }
                new AsyncTask<Void, Integer, Throwable>() {
                    Value mData = null;
                    Throwable mError = null;

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        int readIndex = values[0];
                        if (callback != null) {
                            callback.onProgress(totalPageCount, readIndex);
                        }

                        Future<Value> f = readWithSmallParam(command, readIndex, null);
                        f.success(new SuccessCallback<Value>() {
                            @Override
                            public void onSuccess(Value value) {
                                mData = value;
                                mError = null;
                                sema.release();
                            }
                        }).fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable error) {
                                mData = null;
                                mError = error;
                                sema.release();
                            }
                        });
                    }

                    @Override
                    protected Throwable doInBackground(Void... params) {
                        // Takes the semaphore's single initial permit, so each later wait blocks
                        // until a page callback calls release.
                        waitTimeout(sema, 1);
                        try {
                            for (int i = 0; i < totalPageCount; i++) {
                                mData = null;
                                mError = null;

                                int index = i + 1;
                                publishProgress(i);
                                waitTimeout(sema, 20000);

                                // read error
                                if (mError != null) {
                                    return mError;
                                }
                                // read error
                                if (mData == null) {
                                    return new RuntimeException("read page index "+i+" return null result");
                                }

                                ArrayValue dataArray = mData.asArrayValue();

                                // read index error
                                int dataIndex = dataArray.get(0).asIntegerValue().asInt();
                                if (dataIndex != index) {
                                    return new RuntimeException("read page index error");
                                }

                                List<Value> buffer = new ArrayList<Value>();
                                for (int j = 1; j < dataArray.size(); j++) {
                                    buffer.add(dataArray.get(j));
                                }
                                pageValues.add(dataIndex, ValueFactory.newArray(buffer));
                            }
                        } catch (Exception exception) {
                            return exception;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Throwable result) {
                        super.onPostExecute(result);

                        if (result != null) {
                            promise.reject(result);
                        } else {
                            promise.resolve(ValueFactory.newArray(pageValues));
                        }
                    }
                }.execute();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                promise.reject(error);
            }
        });

        return promise.getFuture();
    }

    /**
     * Only sends the first page request (the data comes as HRV notifications). The returned future
     * resolves to null once that write succeeds, and fails with it.
     */
    private Future<Value> readHrvAlvalinPages(final String command, List<Value> list,
                                               long timeout, final IProgress callback) {
        final List<Value> pageValues = new ArrayList<Value>();
        final Semaphore sema = new Semaphore(1);
        final Promise<Value> promise = new Promise<Value>();
        // Only the page-0 request is written, in the [number, 0, list...] layout; no page reply is
        // read.
        Future<Void> future = readWithSmallHrvParam(command, 0, list);

        future.success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The Future resolves with null, so any map chained after it receives null input.
                promise.resolve(null);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                promise.reject(error);
            }
        });
        return promise.getFuture();
    }

    /**
     * Reads a paged history. Page 0 is requested with [number, 0, list...] and must answer [0,
     * pageCount, header...]; its header values become element 0 of the result. A background task
     * then requests pages 1 to pageCount one at a time and stores each page's values without its
     * index. The Future resolves to [header, page1, ..., pageN], and progress is reported as
     * (pageCount + 1, pages done).
     */
    private Future<Value> readAlvalinPages(final String command, List<Value> list,
                                            long timeout, final IProgress callback) {
        final List<Value> pageValues = new ArrayList<Value>();
        final Semaphore sema = new Semaphore(1);
        final Promise<Value> promise = new Promise<Value>();
        // For history reads the list holds pageCount and pageSize, so page 0 goes out as [number,
        // 0, pageCount, pageSize].
        Future<Value> future = readWithSmallParam(command, 0, list);

        future.success(new SuccessCallback<Value>() {
            @Override
            public void onSuccess(Value value) {
                Throwable error = null;
                int outTotalPageCount = 0;
                List<Value> list = new ArrayList<Value>();
                try {
                    ArrayValue array = value.asArrayValue();
                    int size = array.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            int data = array.get(i).asIntegerValue().asInt();
                            // Page 0 must echo index 0; any other index fails the read.
                            if (data != 0) {
                                error = new RuntimeException("read page index error");
                                break;
                            }
                        } else if (i == 1) {
                            outTotalPageCount =
                                    array.get(i).asIntegerValue().asInt(); // page count
                            // A page count of 0 or less fails with NoDataException rather than a
                            // generic error.
                            if (outTotalPageCount <= 0) {
                                error = new NoDataException("read page no data");
                                break;
                            }
                        } else {
                            list.add(array.get(i));
                        }
                    }
                } catch (Exception e) {
                    promise.reject(e);
                    return;
                }

                if (error != null) {
                    promise.reject(error);
                    return;
                }

                final int totalPageCount = outTotalPageCount;
                // Keeps the header values that follow the index and count; for example [0, 3, ts,
                // interval] stores [ts, interval] as page 0.
                pageValues.add(ValueFactory.newArray(list));

                if (callback != null) {
                    // +1 for itself
                    callback.onProgress(totalPageCount + 1, 1);
                }
                // The AsyncTask connects the blocking loop to the request code. doInBackground
                // waits on the semaphore, while onProgressUpdate, which AsyncTask runs on the main
                // thread, issues each page request. The request's callbacks store the outcome and
                // release the semaphore.
                new AsyncTask<Void, Integer, Throwable>() {
                    // The page callbacks write these fields and the background loop reads them
                    // after its semaphore wait. The release/acquire pair orders those accesses
                    // between threads.
                    Value mData = null;
                    Throwable mError = null;

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        int readIndex = values[0];
                        if (callback != null) {
                            callback.onProgress(totalPageCount + 1, readIndex + 1);
                        }

                        Future<Value> f = readWithSmallParam(command, readIndex, null);
                        f.success(new SuccessCallback<Value>() {
                            @Override
                            public void onSuccess(Value value) {
                                mData = value;
                                mError = null;
                                sema.release();
                            }
                        }).fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable error) {
                                mData = null;
                                mError = error;
                                sema.release();
                            }
                        });
                    }

                    @Override
                    protected Throwable doInBackground(Void... params) {
                        boolean done = false;
                        // Consumes the one initial permit, so the first wait below blocks until
                        // the first page callback releases.
                        waitTimeout(sema, 1);
                        try {
                            for (int i = 0; i < totalPageCount; i++) {
                                mData = null;
                                mError = null;
                                if (done == true) {
                                    return null;
                                }

                                int index = i + 1;
                                // publishProgress hands the page number to onProgressUpdate, which
                                // sends the request. The loop then waits up to 20 seconds for the
                                // answer.
                                publishProgress(index);
                                waitTimeout(sema, 20000);

                                // read error
                                if (mError != null) {
                                    return mError;
                                }

                                // read index error
                                int dataIndex = mData.asArrayValue().get(0).asIntegerValue().asInt();
                                // Each reply must carry the page number just requested. If page 2
                                // was requested, a reply starting with 3 fails the whole read.
                                if (dataIndex != index) {
                                    return new RuntimeException("read page index error");
                                }

                                List<Value> buffer = new ArrayList<Value>();
                                for (int j = 1; j < mData.asArrayValue().size(); j++) {
                                    buffer.add(mData.asArrayValue().get(j));
                                }
                                // dataIndex is i+1 and the list already holds i+1 entries, so
                                // add(dataIndex, ...) always appends; page 0 stays at position 0.
                                pageValues.add(dataIndex, ValueFactory.newArray(buffer));
                            }
                        } catch (Exception exception) {
                            return exception;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Throwable result) {
                        super.onPostExecute(result);

                        // onPostExecute runs on the main thread and settles the promise once, with
                        // either the returned error or the assembled pages.
                        if (result != null) {
                            promise.reject(result);
                        } else {
                            promise.resolve(ValueFactory.newArray(pageValues));
                        }
                    }
                }.execute();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                promise.reject(error);
            }
        });

        return promise.getFuture();
    }

    /**
     * Same paging as readAlvalinPages, but without a timeout argument.
     */
    private Future<Value> readAlvalinPages2(final String command, List<Value> list, final IProgress callback) {
        // Called by readWatchConfig with only a page size, so page 0 is requested as [number, 0,
        // pageSize]. The paging loop and result layout match readAlvalinPages.
        final List<Value> pageValues = new ArrayList<Value>();
        final Semaphore sema = new Semaphore(1);
        final Promise<Value> promise = new Promise<Value>();
        Future<Value> future = readWithSmallParam(command, 0, list);

        future.success(new SuccessCallback<Value>() {
            @Override
            public void onSuccess(Value value) {
                Throwable error = null;
                int outTotalPageCount = 0;
                List<Value> list = new ArrayList<Value>();
                try {
                    ArrayValue array = value.asArrayValue();
                    int size = array.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            int data = array.get(i).asIntegerValue().asInt();
                            if (data != 0) {
                                error = new RuntimeException("read page index error");
                                break;
                            }
                        } else if (i == 1) {
                            outTotalPageCount =
                                    array.get(i).asIntegerValue().asInt(); // page count
                            if (outTotalPageCount <= 0) {
                                error = new NoDataException("read page no data");
                                break;
                            }
                        } else {
                            list.add(array.get(i));
                        }
                    }
                } catch (Exception e) {
                    promise.reject(e);
                    return;
                }

                if (error != null) {
                    promise.reject(error);
                    return;
                }

                final int totalPageCount = outTotalPageCount;
                pageValues.add(ValueFactory.newArray(list));

                if (callback != null) {
                    // +1 for itself
                    callback.onProgress(totalPageCount + 1, 1);
                }
                new AsyncTask<Void, Integer, Throwable>() {
                    Value mData = null;
                    Throwable mError = null;

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        int readIndex = values[0];
                        if (callback != null) {
                            callback.onProgress(totalPageCount + 1, readIndex + 1);
                        }

                        Future<Value> f = readWithSmallParam(command, readIndex, null);
                        f.success(new SuccessCallback<Value>() {
                            @Override
                            public void onSuccess(Value value) {
                                mData = value;
                                mError = null;
                                sema.release();
                            }
                        }).fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable error) {
                                mData = null;
                                mError = error;
                                sema.release();
                            }
                        });
                    }

                    @Override
                    protected Throwable doInBackground(Void... params) {
                        boolean done = false;
                        waitTimeout(sema, 1);
                        try {
                            for (int i = 0; i < totalPageCount; i++) {
                                mData = null;
                                mError = null;
                                if (done == true) {
                                    return null;
                                }

                                int index = i + 1;
                                publishProgress(index);
                                waitTimeout(sema, 20000);

                                // read error
                                if (mError != null) {
                                    return mError;
                                }

                                // read index error
                                int dataIndex = mData.asArrayValue().get(0).asIntegerValue().asInt();
                                if (dataIndex != index) {
                                    return new RuntimeException("read page index error");
                                }

                                List<Value> buffer = new ArrayList<Value>();
                                for (int j = 1; j < mData.asArrayValue().size(); j++) {
                                    buffer.add(mData.asArrayValue().get(j));
                                }
                                pageValues.add(dataIndex, ValueFactory.newArray(buffer));
                            }
                        } catch (Exception exception) {
                            return exception;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Throwable result) {
                        super.onPostExecute(result);

                        if (result != null) {
                            promise.reject(result);
                        } else {
                            promise.resolve(ValueFactory.newArray(pageValues));
                        }
                    }
                }.execute();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                promise.reject(error);
            }
        });

        return promise.getFuture();
    }

    /**
     * Sent as {write_time: [deltaSeconds, timeZone]}. writeGmtTime puts the same two values in the
     * opposite order.
     */
    @Override
    public Future<Void> writeTime(int deltaSeconds, int timeZone) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(deltaSeconds));
        list.add(ValueFactory.newInteger(timeZone));
        return writeSinglePage("write_time", ValueFactory.newArray(list));
    }

    /**
     * 设置GMT和用户的时间
     */
    @Override
    public Future<Void> writeGmtTime(int deltaSeconds, int timeZone) {
        // The timezone goes first here, the reverse of writeTime's [deltaSeconds, timeZone].
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(timeZone));
        list.add(ValueFactory.newInteger(deltaSeconds));
        return writeSinglePage("write_gmt_time", ValueFactory.newArray(list));
    }

    /**
     * Three integers in the order deltaSeconds, timeStamp, timeZone.
     */
    @Override
    public Future<Void> writeAllTime(int deltaSeconds, int timeStamp, int timeZone) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(deltaSeconds));
        list.add(ValueFactory.newInteger(timeStamp));
        list.add(ValueFactory.newInteger(timeZone));

        return writeSinglePage("write_alltime", ValueFactory.newArray(list));
    }

    /**
     * Sends the noti_clear_disk name as an ordinary map write, {number: [type]}.
     */
    @Override
    public Future<Void> formatDisk(int type) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(type));
        return writeSinglePage("noti_clear_disk", ValueFactory.newArray(list));
    }

    /**
     * The version string is cut to at most 14 bytes of its default-charset encoding. A null
     * version throws from getBytes inside getStringValue.
     */
    @Override
    public Future<Void> writeOSType(OsType osType, String version) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(osType.getData()));
        list.add(getStringValue(version, 14));
        return writeSinglePage("write_os_type", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writePhoneNetwork(boolean useMobileNetwork, int speedKbs) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(useMobileNetwork ? 1 : 0));
        list.add(ValueFactory.newInteger(speedKbs));
        return writeSinglePage("write_network", ValueFactory.newArray(list));
    }

    /**
     * Appends the four profile fields in wire order: height, weight, birthDate, then the sex code.
     */
    static void addProfileParams(List<Value> list, int height, int weight, int birthDate, Sex sex) {
        list.add(ValueFactory.newInteger(height));
        list.add(ValueFactory.newInteger(weight));
        list.add(ValueFactory.newInteger(birthDate));
        list.add(ValueFactory.newInteger(sex.getData()));
    }

    @Override
    public Future<Void> writeUserProfile(int height, int weight, int birthDate, Sex sex) {
        List<Value> list = new ArrayList<Value>();
        addProfileParams(list, height, weight, birthDate, sex);
        return writeSinglePage("write_user_profile", ValueFactory.newArray(list));
    }

    /**
     * Appends seven integers in wire order; the two booleans become 1 or 0.
     */
    static void addSedentaryParams(List<Value> list, int enable, int step, int startHMS,
                                   int endHMS, int durationSecond, boolean isGps, boolean isWifi) {
        list.add(ValueFactory.newInteger(enable));
        list.add(ValueFactory.newInteger(step));
        list.add(ValueFactory.newInteger(startHMS));
        list.add(ValueFactory.newInteger(endHMS));
        list.add(ValueFactory.newInteger(durationSecond));
        list.add(ValueFactory.newInteger(isGps ? 1 : 0));
        list.add(ValueFactory.newInteger(isWifi ? 1 : 0));
    }

    @Override
    public Future<Void> writeSedentary(int enable, int step, int startHMS, int endHMS,
                                       int durationSecond, boolean isGps, boolean isWifi) {
        List<Value> list = new ArrayList<Value>();
        addSedentaryParams(list, enable, step, startHMS, endHMS, durationSecond, isGps, isWifi);
        return writeSinglePage("write_sedentary_setting", ValueFactory.newArray(list));
    }

    /**
     * BatchSettings.fromParams supplies the payload, which is paged with a 512-byte cap on its
     * encoded size.
     */
    @Override
    public Future<Void> writeBatchSettings(BatchSettings settings) {
        return writeRichPage("write_batchsettings", settings.fromParams(), 0, null, 512);
    }

    /**
     * Sent as [switch code, 1 or 0].
     */
    @Override
    public Future<Void> writeSwitch(SwtichType swtichType, boolean on) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(swtichType.getData()));
        list.add(ValueFactory.newInteger(on ? 1 : 0));
        return writeSinglePage("write_switch", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writePlatesTransFlag(boolean transOK) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(transOK ? 1 : 0));
        return writeSinglePage("write_plates_trans_flag", ValueFactory.newArray(list));
    }

    /**
     * 发送传输测试命令；type 为 1 且处于通知测试模式时，以 error 作为校验起点
     */
    @Override
    public Future<Void> writeTest(int type, int number, int error) {
        List<Value> list = new ArrayList<Value>();

        // Seeding lastData with error means the first test packet must carry error + 1, because
        // onNotification increments before comparing. With error 9, for example, the first packet
        // must be all 10s.
        if (type == 1 && mTestNotifyMode) {
            lastData = error;
        }
        list.add(ValueFactory.newInteger(type));
        list.add(ValueFactory.newInteger(number));
        list.add(ValueFactory.newInteger(error));
        return writeSinglePage("test123", ValueFactory.newArray(list));
    }

    /**
     * The second element is always 0.
     */
    @Override
    public Future<Void> writeWechatAuth(boolean auth) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(auth ? 1 : 0));
        list.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_we_auth", ValueFactory.newArray(list));
    }

    /**
     * The URL is cut to 100 bytes, and the array is paged with a 256-byte cap. timeStamp fills the
     * page-total argument.
     */
    @Override
    public Future<Void> writeWechatAuthCode(int method, String url, long timeStamp, IProgress callback) {
        List<Value> list = new ArrayList<Value>();
        Value value = getStringValue(url, 100);
        list.add(ValueFactory.newInteger(method));
        list.add(value);
        return writeRichPage("write_we_auth_code", ValueFactory.newArray(list), timeStamp, callback, 256);
    }

    @Override
    public Future<Void> writeWechatRelevancy(boolean relevancy) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(relevancy ? 1 : 0));
        list.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_we_relevency", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeWechatStatus(boolean online, boolean required) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(online ? 1 : 0));
        list.add(ValueFactory.newInteger(required ? 1 : 0));
        return writeSinglePage("write_we_state", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeFactoryReset(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_factory_reset", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeElectricAccuracy(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_elec_acc", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeScreenTimeout(int second) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(second));
        return writeSinglePage("write_screen_timeout", ValueFactory.newArray(list));
    }

    /**
     * Four values: start hour, start minute, end hour and the on flag. No end minute is sent.
     */
    @Override
    public Future<Void> writeNoDisturbModeParams(byte startHour,
                                                 byte startMin, byte endHour, boolean on) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(startHour));
        list.add(ValueFactory.newInteger(startMin));
        list.add(ValueFactory.newInteger(endHour));
        list.add(ValueFactory.newInteger(on ? 1 : 0));
        return writeSinglePage("write_no_disturb", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeHand(Hand hand) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(hand.getData()));
        return writeSinglePage("write_hand", ValueFactory.newArray(list));
    }

    /**
     * The request is [number] and the reply is expected to be a bare integer.
     */
    @Override
    public Future<Integer> readBatteryLevel() {
        Future<Value> value = readWithNoParam("read_battery");
        return value.map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(final Value value) {
                return value.asIntegerValue().asInt();
            }
        });
    }

    /**
     * The reply is an array of at least three integers, assigned in order to Base, walk and sport.
     */
    @Override
    public Future<SingleHeatData> readSingleHeat() {
        Future<Value> value = readWithNoParam("read_heat_single");
        return value.map(new MapCallback<Value, SingleHeatData>() {

            @Override
            public SingleHeatData onResult(final Value value) {
                SingleHeatData singleHeat = new SingleHeatData();

                ArrayValue array = value.asArrayValue();
                int index = 0;
                singleHeat.Base = array.get(index ++).asIntegerValue().asInt();
                singleHeat.walk = array.get(index ++).asIntegerValue().asInt();
                singleHeat.sport = array.get(index ++).asIntegerValue().asInt();

                return singleHeat;
            }
        });
    }

    /**
     * The reply array's first three integers go to step, targetStep and time.
     */
    @Override
    public Future<SingleStep> readSingleStep() {
        Future<Value> value = readWithNoParam("read_step_single");
        return value.map(new MapCallback<Value, SingleStep>() {

            @Override
            public SingleStep onResult(final Value value) {
                ArrayValue array = value.asArrayValue();
                int index = 0;

                SingleStep data = new SingleStep();
                data.step = array.get(index ++).asIntegerValue().asInt();
                data.targetStep = array.get(index ++).asIntegerValue().asInt();
                data.time = array.get(index ++).asIntegerValue().asInt();
                return data;
            }
        });
    }

    @Override
    public Future<Integer> readPayCodeLeftNum() {
        Future<Value> value = readWithNoParam("read_left_pay_code_num");
        return value.map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(final Value value) {
                return value.asIntegerValue().asInt();
            }
        });
    }

    @Override
    public Future<Integer> readHomePlate() {
        Future<Value> value = readWithNoParam("read_homeplate");
        return value.map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(final Value value) {
                return value.asIntegerValue().asInt();
            }
        });
    }

    @Override
    public Future<Integer> readDiscSurplus() {
        Future<Value> value = readWithNoParam("read_discsurplus");
        return value.map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(final Value value) {
                return value.asIntegerValue().asInt();
            }
        });
    }

    /**
     * Converts both enums to their codes and delegates to writeWifiConnectionEx.
     */
    @Override
    public Future<Void> writeWifiConnection(String name, String password, WifiEncryption encryption,
                                            WifiAuth auth, long totalCount) {
        return writeWifiConnectionEx(name, password, encryption.getData(), auth.getData(), totalCount);
    }

    /**
     * The wire order is name, password, auth, encryption, so the last two are swapped relative to
     * the parameters. The whole array must encode to 256 bytes or less. write_wifi_con replies are
     * decoded in onNotification.
     */
    @Override
    public Future<Void> writeWifiConnectionEx(String name, String password, int encryption, int auth, long totalCount) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newString(name));
        list.add(ValueFactory.newString(password));
        list.add(ValueFactory.newInteger(auth));
        list.add(ValueFactory.newInteger(encryption));
        return writeRichPage("write_wifi_con", ValueFactory.newArray(list), totalCount, null, 256);
    }

    @Override
    public Future<Void> writeWifiDisconnect() {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_wifi_disconn", ValueFactory.newArray(list));
    }

    /**
     * The username is sent untruncated, so one whose encoded array exceeds 256 bytes is rejected
     * before sending.
     */
    @Override
    public Future<Void> writeUserAccount(String username) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newString(username));
        return writeRichPage("write_user_account", ValueFactory.newArray(list), 0, null, 256);
    }

    /**
     * Two arrays of seven floats, walk first and then run, each in the order sigma1, sigma2, mu1,
     * mu2, c, b, a. The pair is paged with a 256-byte cap.
     */
    @Override
    public Future<Void> writeRunningAlgoParams(RunningAlgoParam walk, RunningAlgoParam run,
                                               long timeStamp) {
        List<Value> buffers = new ArrayList<Value>();
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newFloat(walk.getSigma1()));
        buffer.add(ValueFactory.newFloat(walk.getSigma2()));
        buffer.add(ValueFactory.newFloat(walk.getMu1()));
        buffer.add(ValueFactory.newFloat(walk.getMu2()));
        buffer.add(ValueFactory.newFloat(walk.getC()));
        buffer.add(ValueFactory.newFloat(walk.getB()));
        buffer.add(ValueFactory.newFloat(walk.getA()));
        buffers.add(ValueFactory.newArray(buffer));

        buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newFloat(run.getSigma1()));
        buffer.add(ValueFactory.newFloat(run.getSigma2()));
        buffer.add(ValueFactory.newFloat(run.getMu1()));
        buffer.add(ValueFactory.newFloat(run.getMu2()));
        buffer.add(ValueFactory.newFloat(run.getC()));
        buffer.add(ValueFactory.newFloat(run.getB()));
        buffer.add(ValueFactory.newFloat(run.getA()));
        buffers.add(ValueFactory.newArray(buffer));
        return writeRichPage("write_run_algo_param", ValueFactory.newArray(buffers), 0, null, 256);
    }

    @Override
    public Future<Void> writeWeather(WeatherType weatherType, int degree) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(weatherType.getData()));
        list.add(ValueFactory.newInteger(degree));
        return writeSinglePage("write_weather", ValueFactory.newArray(list));
    }

    /**
     * Sends the command with an empty argument array, {number: []}.
     */
    @Override
    public Future<Void> writeCleanPayCode() {
        List<Value> list = new ArrayList<Value>();
        return writeSinglePage("write_pay_code_clean_request", ValueFactory.newArray(list));
    }

    /**
     * All three strings are sent untruncated, so a long name, location or mark can push the array
     * past the 512-byte cap and fail before sending.
     */
    @Override
    public Future<Void> writeSchedule(String name, int id, int scheduleType, int addTimeMinute,
                                      String location, String mark) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newString(name));
        list.add(ValueFactory.newInteger(id));
        list.add(ValueFactory.newInteger(scheduleType));
        list.add(ValueFactory.newInteger(addTimeMinute));
        list.add(ValueFactory.newString(location));
        list.add(ValueFactory.newString(mark));
        return writeRichPage("write_schedule", ValueFactory.newArray(list), 0, null, 512);
    }

    /**
     * The wire order differs from the parameter order: current weather type, MaxTemp, minTemp,
     * realTemp, then times, time, currentTemp, windOrLevel, and finally dayOrNight as a nested
     * array.
     */
    @Override
    public Future<Void> writeWeatherDetails(int times, int time, int currentTemp, int currentWeatherType,
                                            int[] dayOrNight, int MaxTemp, int minTemp, int realTemp,
                                            int windOrLevel) {
        List<Value> list = new ArrayList<Value>();
        List<Value> listDayOrWeat = new ArrayList<Value>();
        for (int i = 0; i < dayOrNight.length; i++) {
            listDayOrWeat.add(ValueFactory.newInteger(dayOrNight[i]));
        }
        list.add(ValueFactory.newInteger(currentWeatherType));
        list.add(ValueFactory.newInteger(MaxTemp));
        list.add(ValueFactory.newInteger(minTemp));
        list.add(ValueFactory.newInteger(realTemp));

        list.add(ValueFactory.newInteger(times));
        list.add(ValueFactory.newInteger(time));
        list.add(ValueFactory.newInteger(currentTemp));
        list.add(ValueFactory.newInteger(windOrLevel));
        list.add(ValueFactory.newArray(listDayOrWeat));
        return writeRichPage("write_weather_details", ValueFactory.newArray(list), 0, null, 512);
    }

    /**
     * Encodes alarmList.get(0) as 13 integers: flag, id, open, hour, min, title, then the values
     * of getOne through getSeven. An empty list throws from get(0).
     */
    Future<Void> doWriteAlarms(int type,
                               ArrayList<AlarmData> alarmList, long totalCount, IProgress callback) {
        AlarmData data = alarmList.get(0);
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(data.getFlag()));
        list.add(ValueFactory.newInteger(data.getId()));
        list.add(ValueFactory.newInteger(data.getOpen()));
        list.add(ValueFactory.newInteger(data.getHour()));
        list.add(ValueFactory.newInteger(data.getMin()));

        list.add(ValueFactory.newInteger(data.getTitle()));
        list.add(ValueFactory.newInteger(data.getOne()));
        list.add(ValueFactory.newInteger(data.getTwo()));
        list.add(ValueFactory.newInteger(data.getThree()));
        list.add(ValueFactory.newInteger(data.getFour()));

        list.add(ValueFactory.newInteger(data.getFive()));
        list.add(ValueFactory.newInteger(data.getSix()));
        list.add(ValueFactory.newInteger(data.getSeven()));
        return writeRichPage("write_alarmbatch", ValueFactory.newArray(list), totalCount, callback, 512);
    }

    /**
     * readIndex and pageCount fill the pageCount and pageSize slots of the request, and the reply
     * bytes are decoded as unsigned values.
     */
    @Override
    public Future<History> syncAllAlarms(int readIndex, int pageCount, int totalCount, IProgress callback) {
        return readBytesAlarmData("read_alarm_data", readIndex, pageCount, totalCount, callback);
    }

    /**
     * 写闹钟，一次只写链表中的第一个，add和update是一样的
     *
     * @param alarmList 闹钟的链表，只取第一个
     */
    @Override
    public Future<Void> addOrUpdateAlarms(ArrayList<AlarmData> alarmList, long totalCount, IProgress callback) {
        return doWriteAlarms(2, alarmList, totalCount, callback);
    }

    @Override
    public Future<Void> replaceAllAlarms(ArrayList<AlarmSettings> alarmList, long totalCount, IProgress callback) {
        return null;
    }

    @Override
    public Future<Void> removeAlarms() {
        List<Value> buffer = new ArrayList<Value>();
        return writeSinglePage("write_delalarm", ValueFactory.newArray(buffer));
    }

    @Override
    public Future<Void> writeHomePlate(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_home_plate", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeStepAutoReport(boolean reportswitch, int hour, int minute) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(reportswitch ? 1 : 0));
        list.add(ValueFactory.newInteger(hour));
        list.add(ValueFactory.newInteger(minute));
        return writeSinglePage("write_step_auto_report", ValueFactory.newArray(list));
    }

    /**
     * Replies to this command go to onUserBondReturn with the raw code, not to onSettingsReturn.
     */
    @Override
    public Future<Void> writeBind(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_bind", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeStepAim(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_step_aim", ValueFactory.newArray(list));
    }


    @Override
    public Future<Void> writeAncsReq(int value) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(value));
        return writeSinglePage("write_ANCS", ValueFactory.newArray(list));
    }

    @Override
    public Future<Void> writeSensor(short sitNotice, short sportNotice, short detailShow) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(sitNotice));
        list.add(ValueFactory.newInteger(sportNotice));
        list.add(ValueFactory.newInteger(detailShow));
        return writeSinglePage("write_sensors", ValueFactory.newArray(list));
    }

    /**
     * 传递文件内容
     */
    @Override
    public Future<Void> writeFilePackage(byte sequenceid, byte filesize,
                                         byte[] buffContent, int n_len) {
        // Sent as [sequenceid, filesize, n_len, content]. The whole encoded array must fit in 600
        // bytes, so each content chunk must stay somewhat below that.
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(sequenceid));
        list.add(ValueFactory.newInteger(filesize));
        list.add(ValueFactory.newInteger(n_len));
        list.add(ValueFactory.newBinary(buffContent));
        return writeRichPage("write_files", ValueFactory.newArray(list), 0, null, 600);
    }

    /**
     * Wraps the whole package as one binary inside an array and pages it under the caller's
     * command name. The 600-byte cap limits how much one call can carry.
     */
    @Override
    public Future<Void> writeFotaData(String cmd, byte[] totalPackage) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newBinary(totalPackage));
        return writeRichPage(cmd, ValueFactory.newArray(list), 0, null, 600);
    }

    /**
     * buckles precedes state on the wire. Team entries from NbaInfo.addToValue are appended only
     * when state is 0 and the list is non-empty.
     */
    @Override
    public Future<Void> writeNbaInfo(int state, int buckles, List<NbaInfo> list) {
        ArrayList<Value> valueList = new ArrayList<Value>();
        valueList.add(ValueFactory.newInteger(buckles));
        valueList.add(ValueFactory.newInteger(state));    // 比赛状态
        if (state == 0 && list != null && list.size() != 0) {
            for (NbaInfo data : list) {
                data.addToValue(valueList);
            }
        }
        return writeRichPage("write_nba", ValueFactory.newArray(valueList), 0, null, 600);
    }

    /**
     * The home name is cut to 50 bytes and the guest name to 420, each with "..." appended when
     * cut. Both names are sent ahead of the six integers.
     */
    @Override
    public Future<Void> writeNbaTalk(int type, String home_name, String guest_name,
                                     int count1, int count2, int foul1, int foul2, int notice) {
        ArrayList<Value> list = new ArrayList<Value>();

        Value value = null;
        Value value2 = null;
        try {
            value = getStringValueEx(home_name, 50);
            value2 = getStringValueEx(guest_name, 420);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }
        list.add(value);
        list.add(value2);
        list.add(ValueFactory.newInteger(type));
        list.add(ValueFactory.newInteger(count1));
        list.add(ValueFactory.newInteger(count2));
        list.add(ValueFactory.newInteger(foul1));
        list.add(ValueFactory.newInteger(foul2));
        list.add(ValueFactory.newInteger(notice));
        return writeRichPage("write_nba_talk", ValueFactory.newArray(list), 0, null, 600);
    }

    /**
     * The payload is a one-entry map {type: value}, paged under write_cross_data.
     */
    @Override
    public Future<Void> writeCross(int type, Value value) {
        Map<Value, Value> map = new HashMap<Value, Value>();
        map.put(ValueFactory.newInteger(type), value);
        return writeRichPage("write_cross_data", ValueFactory.newMap(map), 0, null, 600);
    }

    /**
     * 读取手表中已有的表盘编号，按位图解析
     */
    @Override
    public Future<List<Integer>> readWatchClock() {
        // Sends [number, 0] and decodes the first reply element with ByteUtils.decodeUInt16LE into
        // a bitmap. Integer.toBinaryString lists bits from the highest set bit down, so the
        // positions come out descending. A bitmap of 5 (binary 101) gives [2, 0], and 0 gives an
        // empty list.
        return readWithNoParam0("read_watch_clock").map(new MapCallback<Value, List<Integer>>() {
            @Override
            public List<Integer> onResult(Value data) throws IOException {
                ArrayValue watchClockList = data.asArrayValue();
                byte[] list = watchClockList.get(0).asBinaryValue().asByteArray();
                int Id = ByteUtils.decodeUInt16LE(list);
                String binstr = Integer.toBinaryString(Id);
                ArrayList<Integer> returnList = new ArrayList<Integer>();
                for (int i = 0; i < binstr.length(); i++) {
                    char ch = binstr.charAt(i);
                    if (ch == '1') {    // 左移为反序
                        returnList.add(binstr.length() - i - 1);
                    }
                }
                return returnList;
            }
        });
    }

    /**
     * Reads the first four bytes as a big-endian int; null yields -1. With fewer than four bytes,
     * ByteBuffer.getInt throws BufferUnderflowException.
     */
    private int bytesToBigEndian(byte[] b) {
        int value = -1;
        if (b == null || b.length < 0) {
            return value;
        }
        ByteBuffer buff = ByteBuffer.wrap(b);
        buff.order(ByteOrder.BIG_ENDIAN);
        value = buff.getInt();
        return value;
    }

    /**
     * Sends [number, 0] and keeps only the integer elements of the reply array, in order.
     */
    @Override
    public Future<List<Integer>> getCurrentWatchClock() {
        return readWithNoParam0("read_current_watch_clock").map(new MapCallback<Value, List<Integer>>() {
            @Override
            public List<Integer> onResult(Value data) throws IOException {
                ArrayValue watchClockList = data.asArrayValue();
                ArrayList<Integer> returnList = new ArrayList<Integer>();
                for (Value item : watchClockList) {
                    if(item instanceof IntegerValue) {
                        returnList.add(item.asIntegerValue().asInt());
                    }
                }
                return returnList;
            }
        });
    }


    /**
     * Sent as [number, index] with no page index, and the Future completes once the write does.
     */
    @Override
    public Future<Void> setWatchClock(int index) {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(index));
        return readWithSmallParamforNotice("write_set_watch_clock", -1, buffer);
    }

    /**
     * @see #setWatchClock(int)
     */
    @Override
    public Future<Void> setDeviceType(int connect_to) {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(connect_to));
        return readWithSmallParamforNotice("write_send_device_type", -1, buffer);
    }

    /**
     * @see #setWatchClock(int)
     */
    @Override
    public Future<Void> setDeviceId(int id) {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(id));
        return readWithSmallParamforNotice("write_has_watch_deviceid", -1, buffer);
    }

    /**
     * @param index 编号
     */
    @Override
    public Future<Void> delWatchClock(int index) {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(index));
        return readWithSmallParamforNotice("write_del_watch_clock", -1, buffer);
    }

    /**
     * @param index 编号
     * @return 手表返回的第一个值
     */
    @Override
    public Future<Integer> hasWatchClock(int index) {
        // Unlike the other watch-face commands, this one waits for a reply. The reply must be an
        // array, and its first integer is returned.
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(index));
        return readWithSmallParam("write_has_watch_clock", -1, buffer).map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value data) {
                ArrayValue hasList = data.asArrayValue();
                return hasList.get(0).asIntegerValue().asInt();
            }
        });
    }

    /**
     * The only argument is 0. noti_ota_resp notifications are passed to onDFURespnse.
     */
    @Override
    public Future<Void> writeDfuRequest() {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_dfu_req", ValueFactory.newArray(buffer));
    }

    /**
     * Sent as [swim, step, heart].
     */
    @Override
    public Future<Void> writeHistoryIntervel(int swim, int step, int heart) {
        List<Value> buffer = new ArrayList<Value>();
        buffer.add(ValueFactory.newInteger(swim));
        buffer.add(ValueFactory.newInteger(step));
        buffer.add(ValueFactory.newInteger(heart));
        return writeSinglePage("write_history_interval", ValueFactory.newArray(buffer));
    }

    /**
     * Result of uncompress: a buffer over the inflated bytes and the count of valid bytes.
     */
    class BufferTag {
        ByteBuffer buffer;
        int size;
    }

    /**
     * Decoded double history: the header fields from page 0, every double from the later pages,
     * and groupCount, the number of doubles that form one sample.
     */
    public class DoubleTag {
        List<Double> valueList;
        int groupCount = 0;
        int timeStamp = 0;
        int intervel = 0;
    }

    /**
     * 解压一页数据，输出最多 512 字节
     */
    private BufferTag uncompress(BinaryValue data) {
        // Inflater(false) expects zlib-wrapped data, not raw deflate. A single inflate call fills
        // at most 512 bytes, so a page that expands further is cut at 512. Empty input, zero
        // output or a format error return null, and callers then skip that page.
        byte[] val = data.asByteArray();
        if (val.length <= 0) {
            return null;
        }
        BufferTag rt = new BufferTag();
        Inflater decompresser = new Inflater(false);
        decompresser.setInput(val);

        int out_size = 512;
        try {
            byte[] output = new byte[out_size];
            rt.size = decompresser.inflate(output);
            // end() releases the inflater's native state on both the success and error paths.
            decompresser.end();

            if (rt.size <= 0) {
                return null;
            }
            rt.buffer = ByteBuffer.wrap(output, 0, rt.size);
            return rt;
        } catch (DataFormatException e) {
            e.printStackTrace();
            decompresser.end();
            return null;
        }
    }

    private class ReadPageTag {
        int readIndex;
        int pageCount;
        Throwable error;
        boolean suspend;
    }

    /**
     * Reads a paged history of unsigned 16-bit little-endian values. Page 0 supplies timeStamp and
     * intervel. Each later page is [binary, flag], and a flag of 1 sends the binary through
     * uncompress first. Every two bytes become one value; bytes 34 12 (hex) give 0x1234 = 4660.
     */
    protected Future<History> readShortsHistory(String command, int pageCount, int pageSize, int totalCount, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<History> future1 = future0.map(new MapCallback<Value, History>() {

            @Override
            public History onResult(Value input) throws IOException {
                History tag = new History();
                ArrayValue map = input.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.timeStamp = array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        // A page without an integer second element is read as raw bytes.
                        if ((binaryMap.size() > 1) && (binaryMap.get(1).isIntegerValue())) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            // Only whole pairs count, so an odd trailing byte is dropped.
                            int len = val_len / 2;
                            if (len > 0) {
                                buffer.order(ByteOrder.LITTLE_ENDIAN);
                                for (int j = 0; j < len; j++) {
                                    dataList.add(buffer.getShort() & 0xFFFF);
                                }
                            }
                        }
                    }
                }

                // item_count always equals the number of decoded values; dataArray is assigned
                // only when at least one value was decoded.
                tag.item_count = dataList.size();
                if (tag.item_count > 0) {
                    tag.dataArray = new int[tag.item_count];
                    for (int i = 0; i < tag.item_count; i++) {
                        tag.dataArray[i] = dataList.get(i);
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * Turns the flat double list into points. With groupCount 2, each pair is latitude and
     * longitude and altitude is 0.0; with 3, each triple adds altitude. Any other count falls back
     * to 2. For doubles [a, b, c, d, e] with groupCount 2, the points are (a, b) and (c, d), and e
     * is dropped.
     */
    @Override
    public Future<PaceGpsResult> readGPSHistoryEx(int pageCount, int pageSize,
                                                  int totalCount, IProgress callback) {
        return readDoublesHistory("read_gps_history", pageCount, pageSize, totalCount, callback).
                map(new MapCallback<DoubleTag, PaceGpsResult>() {
                    @Override
                    public PaceGpsResult onResult(DoubleTag tag) throws IOException {
                        PaceGpsResult result = new PaceGpsResult();
                        if (tag.valueList == null) {
                            return result;
                        }
                        List<GpsInfo> list = new ArrayList<GpsInfo>();
                        int groupCount = tag.groupCount;
                        if (groupCount != 2 && groupCount != 3) {
                            groupCount = 2;
                        }
                        for (int i = 0; i < tag.valueList.size(); i++) {
                            if (i > 0 && (i + 1) % groupCount == 0) {
                                GpsInfo data = new GpsInfo();
                                if (groupCount == 2) {
                                    data.setLatitude(tag.valueList.get(i - 1));
                                    data.setLongitude(tag.valueList.get(i));
                                    data.setAltitude(0.0D);
                                } else {
                                    data.setLatitude(tag.valueList.get(i - 2));
                                    data.setLongitude(tag.valueList.get(i - 1));
                                    data.setAltitude(tag.valueList.get(i));
                                }

                                list.add(data);
                            }
                        }
                        result.setGpsList(list);
                        result.setIntervel(tag.intervel);
                        result.setTimeStamp(tag.timeStamp);
                        return result;
                    }
                });

    }

    /**
     * Works like readShortsHistory but decodes 8-byte little-endian doubles. Page 0 also holds a
     * count and, optionally, the group size as its fourth element; the group size defaults to 2.
     * The same DoubleTag instance is filled and returned.
     */
    protected Future<DoubleTag> readDoublesHistory(String command, int pageCount, int pageSize, int totalCount,
                                                   IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        final DoubleTag tag = new DoubleTag();
        tag.valueList = new ArrayList<Double>();
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<DoubleTag> future1 = future0.map(new MapCallback<Value, DoubleTag>() {
            @Override
            public DoubleTag onResult(Value input) throws IOException {
                ArrayValue map = input.asArrayValue();

                tag.groupCount = 2;
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.timeStamp = (int) array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();
                        int count = array.get(offset++).asIntegerValue().asInt();
                        if (array.size() > 3) {
                            tag.groupCount = array.get(3).asIntegerValue().asInt();
                        } else {
                            tag.groupCount = 2;
                        }

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if ((binaryMap.size() > 1) && (binaryMap.get(1).isIntegerValue())) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            // Only whole 8-byte values are read: a 20-byte page yields 2 doubles,
                            // and its last 4 bytes are ignored.
                            int len = val_len / 8;
                            if (len > 0) {
                                buffer.order(ByteOrder.LITTLE_ENDIAN);
                                for (int j = 0; j < len; j++) {
                                    tag.valueList.add(buffer.getDouble());
                                }
                            }
                        }
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * Uses the same request, paging and page-0 header as readBytesHistory. Each byte of the later
     * pages becomes one unsigned value from 0 to 255.
     */
    public Future<History> readBytesAlarmData(String command, int pageCount, int pageSize,
                                              int totalCount, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<History> future1 = future0.map(new MapCallback<Value, History>() {

            @Override
            public History onResult(Value input) throws IOException {
                History tag = new History();
                ArrayValue map = input.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.timeStamp = array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if ((binaryMap.size() > 1) && (binaryMap.get(1).isIntegerValue())) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            int len = val_len;
                            if (len > 0) {
                                for (int j = 0; j < len; j++) {
                                    // get(j) reads by absolute index from 0, so the buffer's
                                    // position does not move.
                                    int intBuffer = buffer.get(j) & 0xFF;
                                    dataList.add(intBuffer);
                                }
                            }
                        }
                    }
                }

                tag.item_count = dataList.size();
                if (tag.item_count > 0) {
                    tag.dataArray = new int[tag.item_count];
                    for (int i = 0; i < tag.item_count; i++) {
                        tag.dataArray[i] = dataList.get(i);
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * Decodes 12-byte little-endian records: a packed int, then two floats for latitude and
     * longitude. From the int, setHrm gets bits 0-7, setSpeed bits 8-17 and setDistance bits
     * 18-31. For example, (1000 << 18) | (300 << 8) | 90 decodes to 90, 300 and 1000.
     */
    @Override
    public Future<GomoreResult> readGomoreData(int pageCount, int pageSize,
                                               int totalCount, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        // The result object and its list are created up front and filled inside the map callback.
        final GomoreResult tag = new GomoreResult();
        final ArrayList<GomoreData> valueList = new ArrayList<GomoreData>();
        tag.setList(valueList);
        Future<Value> future0 = readAlvalinPages("read_gomore_his", list, totalCount, callback);
        Future<GomoreResult> future1 = future0.map(new MapCallback<Value, GomoreResult>() {
            @Override
            public GomoreResult onResult(Value input) throws IOException {
                ArrayValue map = input.asArrayValue();

                tag.setGroupCount(2);
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.setTimeStamp((int) array.get(offset++).asIntegerValue().asLong());
                        tag.setIntervel(array.get(offset++).asIntegerValue().asInt());
                        int count = array.get(offset++).asIntegerValue().asInt();
                        if (array.size() > 3) {
                            tag.setGroupCount(array.get(3).asIntegerValue().asInt());
                        } else {
                            tag.setGroupCount(2);
                        }

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if ((binaryMap.size() > 1) && (binaryMap.get(1).isIntegerValue())) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            // Leftover bytes that do not make a full 12-byte record are ignored.
                            int len = val_len / 12;
                            if (len > 0) {
                                buffer.order(ByteOrder.LITTLE_ENDIAN);
                                for (int j = 0; j < len; j++) {
                                    GomoreData data = new GomoreData();
                                    int num = buffer.getInt();
                                    float lati = buffer.getFloat();
                                    float longi = buffer.getFloat();
                                    data.setHrm(num & 0xFF);
                                    data.setSpeed((num >> 8) & 0x3FF);
                                    data.setDistance((num >> 18) & 0x3FFF);
                                    data.setLati(lati);
                                    data.setLongi(longi);
                                    valueList.add(data);
                                }
                            }
                        }
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * bytes 历史的通用方法
     */
    public Future<History> readBytesHistory(String command, int pageCount, int pageSize,
                                            int totalCount, IProgress callback) {
        // Sends [number, 0, pageCount, pageSize]. After paging, page 0's first two values become
        // timeStamp and intervel. Each byte of the later pages, inflated first when the page flag
        // is 1, becomes one unsigned value, so bytes FF 03 give 255 and 3.
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<History> future1 = future0.map(new MapCallback<Value, History>() {

            @Override
            public History onResult(Value input) throws IOException {
                History tag = new History();
                ArrayValue map = input.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.timeStamp = array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if (binaryMap.size() > 1 && binaryMap.get(1).isIntegerValue()) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            int len = val_len;
                            if (len > 0) {
                                for (int j = 0; j < len; j++) {
                                    int intBuffer = buffer.get(j) & 0xFF;
                                    dataList.add(intBuffer);
                                }
                            }
                        }
                    }
                }

                tag.item_count = dataList.size();
                if (tag.item_count > 0) {
                    tag.dataArray = new int[tag.item_count];
                    for (int i = 0; i < tag.item_count; i++) {
                        tag.dataArray[i] = dataList.get(i);
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * 只发送读取命令，不解析返回，结果总为 null
     */
    public Future<History> readHrvBytesHistory(String command, int pageCount, int pageSize,
                                               int totalCount, IProgress callback) {
        // Only the page-0 request is sent, in the same layout as readBytesHistory.
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readHrvAlvalinPages(command, list, totalCount, callback);
        Future<History> future1 = future0.map(new MapCallback<Value, History>() {

            @Override
            public History onResult(Value input) throws IOException {
                return null;
            }
        });
        return future1;
    }


    /**
     * Decodes the same way as readBytesHistory; it serves read_hrmlx_history.
     */
    public Future<History> readBytesHrmLxHistory(String command, int pageCount, int pageSize,
                                                 int totalCount, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<History> future1 = future0.map(new MapCallback<Value, History>() {

            @Override
            public History onResult(Value input) throws IOException {
                History tag = new History();
                ArrayValue map = input.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.timeStamp = array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if (binaryMap.size() > 1 && binaryMap.get(1).isIntegerValue()) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            int len = val_len;
                            if (len > 0) {
                                for (int j = 0; j < len; j++) {
                                    int intBuffer = buffer.get(j) & 0xFF;
                                    dataList.add(intBuffer);
                                }
                            }
                        }
                    }
                }

                tag.item_count = dataList.size();
                if (tag.item_count > 0) {
                    tag.dataArray = new int[tag.item_count];
                    for (int i = 0; i < tag.item_count; i++) {
                        tag.dataArray[i] = dataList.get(i);
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * Page 0 here holds startTime, intervel and endTime instead of two values. Later pages are
     * decoded byte by byte, as in readBytesHistory.
     */
    public Future<sleepHistory> readSleepBytesHistory(String command, int pageCount, int pageSize,
                                                      int totalCount, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageCount));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages(command, list, totalCount, callback);
        Future<sleepHistory> future1 = future0.map(new MapCallback<Value, sleepHistory>() {

            @Override
            public sleepHistory onResult(Value input) throws IOException {
                sleepHistory tag = new sleepHistory();
                ArrayValue map = input.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        // unpack package 0
                        ArrayValue array = map.get(i).asArrayValue();
                        int offset = 0;
                        tag.startTime = array.get(offset++).asIntegerValue().asLong();
                        tag.intervel = array.get(offset++).asIntegerValue().asInt();
                        tag.endTime = array.get(offset++).asIntegerValue().asLong();

                    } else {
                        // unpack every package
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap == null || binaryMap.size() <= 0) {
                            continue;
                        }

                        ByteBuffer buffer = null;
                        int val_len = 0;

                        int not_compressed = 0;
                        if (binaryMap.size() > 1 && binaryMap.get(1).isIntegerValue()) {
                            not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                        }

                        BinaryValue binary = binaryMap.get(0).asBinaryValue();
                        if (not_compressed == 1) {
                            BufferTag tag1 = uncompress(binary);
                            if (tag1 != null) {
                                buffer = tag1.buffer;
                                val_len = tag1.size;
                            }
                        } else {
                            buffer = binary.asByteBuffer();
                            val_len = binary.asByteArray().length;
                        }

                        if (buffer != null && val_len > 0) {
                            int len = val_len;
                            if (len > 0) {
                                for (int j = 0; j < len; j++) {
                                    int intBuffer = buffer.get(j) & 0xFF;
                                    dataList.add(intBuffer);
                                }
                            }
                        }
                    }
                }

                tag.item_count = dataList.size();
                if (tag.item_count > 0) {
                    tag.dataArray = new int[tag.item_count];
                    for (int i = 0; i < tag.item_count; i++) {
                        tag.dataArray[i] = dataList.get(i);
                    }
                }

                return tag;
            }
        });
        return future1;
    }

    /**
     * Sends [number] under noti_end_call and expects a bare integer reply.
     */
    public Future<Integer> readEndCallCmd() {
        return readWithNoParam("noti_end_call").map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(Value input) throws IOException {
                return input.asIntegerValue().asInt();
            }
        });
    }

    /**
     * Sends [number] under noti_end_call and completes on the write, reading no reply.
     */
    @Override
    public Future<Void> endCall() {
        return readWithSmallParamforNotice("noti_end_call", -1, null);
    }

    /**
     * timeStamp is passed into the totalCount parameter, which readAlvalinPages receives as its
     * timeout argument. The request itself carries only pageIndex and pageSize.
     */
    @Override
    public Future<sleepHistory> readSleepHistory(int pageIndex, int pageSize,
                                                 int timeStamp, IProgress callback) {
        return readSleepBytesHistory("read_sleep_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readStepHistory(int pageIndex, int pageSize,
                                           int timeStamp, IProgress callback) {
        return readBytesHistory("read_steps_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readBloodPressureHistory(int pageIndex,
                                                    int pageSize, int timeStamp, IProgress callback) {
        return readBytesHistory("read_blood_pressure_history", pageIndex, pageSize, timeStamp, callback);
    }

    /**
     * Goes through readHrvBytesHistory, so the Future resolves with null rather than decoded data.
     */
    @Override
    public Future<History> readHRVHistory(int pageIndex, int pageSize,
                                          int timeStamp, IProgress callback) {
        return readHrvBytesHistory("read_hrv_history", pageIndex, pageSize, timeStamp, callback);
    }

    /**
     * Behaves like readHRVHistory, but for read_raw_data.
     */
    @Override
    public Future<History> readRowData(int pageIndex, int pageSize,
                                       int timeStamp, IProgress callback) {
        return readHrvBytesHistory("read_raw_data", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readBloodOxygenHistory(int pageIndex,
                                                  int pageSize, int timeStamp, IProgress callback) {
        return readBytesHistory("read_blood_oxygen_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readHeatHistory(int pageIndex, int pageSize,
                                           int timeStamp, IProgress callback) {
        return readBytesHistory("read_heat_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readSportHistory(int pageIndex, int pageSize,
                                            int timeStamp, IProgress callback) {
        return readBytesHistory("read_sports_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readHrmHistory(int pageIndex, int pageSize,
                                          int timeStamp, IProgress callback) {
        return readBytesHistory("read_hrm_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readHrmLXHistory(int pageIndex, int pageSize, int timeStamp, IProgress callback) {
        return readBytesHrmLxHistory("read_hrmlx_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readRTHrmHistory(int pageIndex, int pageSize, int timeStamp, IProgress callback) {
        return readBytesHistory("read_rthrm_history", pageIndex, pageSize, timeStamp, callback);
    }

    /**
     * Values are decoded as unsigned 16-bit little-endian.
     */
    @Override
    public Future<History> readRTSpeedHistory(int pageIndex, int pageSize, int timeStamp, IProgress callback) {
        return readShortsHistory("read_speed_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<List<SwimmingHistory.SwimmingDetail>> readSwimDetailHistory(int pageIndex, int pageSize, int timeStamp, IProgress callback) {
        return readShortsHistory("read_swdetail_history", pageIndex, pageSize, timeStamp, callback).
                map(new MapCallback<History, List<SwimmingHistory.SwimmingDetail>>() {
                    @Override
                    public List<SwimmingHistory.SwimmingDetail> onResult(History input) throws IOException {
                        List<SwimmingHistory.SwimmingDetail> result = new ArrayList<SwimmingHistory.SwimmingDetail>();
                        if (input.getItem_count() <= 0 || input.getDataArray() == null) {
                            return result;
                        }

                        int[] data = input.getDataArray();
                        for (int d : data) {
                            // Each 16-bit value holds the type in its low 4 bits and the duration
                            // in the upper 12. 0x0123 (291) gives duration 18 and type 3.
                            int value = (d & 0xFFFF);
                            int duration = value >> 4;
                            SwimmingHistory.SwimmingDetail detail = new SwimmingHistory.SwimmingDetail();
                            detail.setType(value - ((duration) << 4));
                            detail.setDuration(duration);
                            result.add(detail);
                        }
                        return result;
                    }
                });
    }

    /**
     * Sends the same read_steps_history command with the same decoding as readStepHistory.
     */
    @Override
    public Future<History> readSteprateHistory(int pageIndex, int pageSize,
                                               int timeStamp, IProgress callback) {
        return readBytesHistory("read_steps_history", pageIndex, pageSize, timeStamp, callback);
    }

    @Override
    public Future<History> readSedentaryHistory(int pageIndex,
                                                int pageSize, int timeStamp, IProgress callback) {
        return readBytesHistory("read_sedentary_history", pageIndex, pageSize, timeStamp, callback);
    }

    /**
     * Skips page 0's header. Each later page that contains at least one array element is added
     * once, as the whole page array. SportsHistory.addToResult expands each page into records, and
     * the list is then sorted by SportsHistory's natural ordering.
     */
    @Override
    public Future<List<SportsHistory>> readSportsHistory(int pageIndex,
                                                         int pageSize, int timeStamp, IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageIndex));
        list.add(ValueFactory.newInteger(pageSize));
        Future<Value> future0 = readAlvalinPages("read_sports_history", list, timeStamp, callback);
        return future0.map(new MapCallback<Value, List<Value>>() {

            @Override
            public List<Value> onResult(Value input) throws IOException {
                ArrayValue map = input.asArrayValue();
                List<Value> retList = new ArrayList<Value>();
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        continue;
                    } else {
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap != null && binaryMap.size() > 0) {
                            for (int j = 0; j < binaryMap.size(); j++) {
                                if (binaryMap.get(j).isArrayValue()) {
                                    retList.add(binaryMap);
                                    break;
                                }
                            }
                        }
                    }
                }
                return retList;
            }
        }).map(new MapCallback<List<Value>, List<SportsHistory>>() {

            @Override
            public List<SportsHistory> onResult(List<Value> list) throws IOException {
                ArrayList<SportsHistory> retList = new ArrayList<SportsHistory>();
                for (Value v : list) {
                    SportsHistory.addToResult(v, retList);
                }
                Collections.sort(retList);
                return retList;
            }
        });
    }

    @Override
    public Future<List<GpsInfo>> readGPSHistory(int pageIndex, int pageSize,
                                                int timeStamp, IProgress callback) {
        return FutureUtils.error(new RuntimeException("this funcion is out-date"));
    }

    /**
     * Each array element must be a MessagePack boolean. A reply that is not an array yields an
     * empty list.
     */
    @Override
    public Future<List<Boolean>> readAlarmSwitch() {
        return readWithNoParam("read_alarm_switch").map(new MapCallback<Value, List<Boolean>>() {

            @Override
            public List<Boolean> onResult(Value input) {
                List<Boolean> result = new ArrayList<Boolean>();
                if (input.isArrayValue()) {
                    ArrayValue array = input.asArrayValue();
                    List<Value> list = array.list();
                    for (Value v : list) {
                        result.add(v.asBooleanValue().getBoolean());
                    }
                }
                return result;
            }
        });
    }

    /**
     * Requests [number, 0, pageSize] through readAlvalinPages2. Unlike the history readers, page 0
     * is decoded like every other page, as [binary, flag]. The config value is the first decoded
     * byte, and value is left unassigned when no bytes were decoded.
     */
    @Override
    public Future<ConfigInfo> readWatchConfig(int pageSize, IProgress callback) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(pageSize));
        return readAlvalinPages2("read_watch_config", list, callback).map(new MapCallback<Value, ConfigInfo>() {

            @Override
            public ConfigInfo onResult(Value data) throws IOException {
                ConfigInfo result = new ConfigInfo();
                ArrayValue map = data.asArrayValue();

                List<Integer> dataList = new ArrayList<Integer>();

                for (int i = 0; i < map.size(); i++) {
                    ArrayValue binaryMap = map.get(i).asArrayValue();
                    if (binaryMap == null || binaryMap.size() <= 0) {
                        continue;
                    }

                    ByteBuffer buffer = null;
                    int val_len = 0;

                    int not_compressed = 0;
                    if (binaryMap.size() > 1 && binaryMap.get(1).isIntegerValue()) {
                        not_compressed = binaryMap.get(1).asIntegerValue().asInt();
                    }

                    BinaryValue binary = binaryMap.get(0).asBinaryValue();
                    if (not_compressed == 1) {
                        BufferTag tag1 = uncompress(binary);
                        if (tag1 != null) {
                            buffer = tag1.buffer;
                            val_len = tag1.size;
                        }
                    } else {
                        buffer = binary.asByteBuffer();
                        val_len = binary.asByteArray().length;
                    }
                    if (buffer != null && val_len > 0) {
                        int len = val_len;
                        if (len > 0) {
                            for (int j = 0; j < len; j++) {
                                int intBuffer = buffer.get(j) & 0xFF;
                                dataList.add(intBuffer);
                            }
                        }
                    }
                }
                if (!dataList.isEmpty()) {
                    result.value = dataList.get(0);
                }
                return result;
            }
        });
    }

    /**
     * At most the first 100 ids are sent. size must not exceed id.length, or the array read
     * throws.
     */
    @Override
    public Future<Void> deleteMusics(int[] id, int size) {
        if (id == null || size == 0) {
            return FutureUtils.error(new RuntimeException("Error params"));
        }
        final int max = 100;
        if (size > max) {
            size = max;
        }
        List<Value> list = new ArrayList<Value>();
        for (int i = 0; i < size; i++) {
            list.add(ValueFactory.newInteger(id[i]));
        }
        return writeRichPage("write_musicdel", ValueFactory.newArray(list), 0, null, 512);
    }

    /**
     * Capped at 254 ids; size must not exceed id.length.
     */
    @Override
    public Future<Void> removePlates(int[] id, int size) {
        if (id == null || size == 0) {
            return FutureUtils.error(new RuntimeException("Error params"));
        }
        final int max = 254;
        if (size > max) {
            size = max;
        }
        List<Value> list = new ArrayList<Value>();
        for (int i = 0; i < size; i++) {
            list.add(ValueFactory.newInteger(id[i]));
        }
        return writeRichPage("write_platesrm", ValueFactory.newArray(list), 0, null, 512);
    }

    /**
     * Ids are interleaved as id1[0], id2[0], id1[1] and so on, capped at 50 pairs, so the list
     * holds at most 100 integers. size must not exceed either array's length.
     */
    @Override
    public Future<Void> deleteMusics(int[] id1, int[] id2, int size) {
        if (id1 == null || size == 0 || id2 == null) {
            return FutureUtils.error(new RuntimeException("Error params"));
        }
        final int max = 50;
        if (size > max) {
            size = max;
        }
        List<Value> list = new ArrayList<Value>();
        for (int i = 0; i < size; i++) {
            list.add(ValueFactory.newInteger(id1[i]));
            list.add(ValueFactory.newInteger(id2[i]));
        }
        return writeRichPage("write_musicdel", ValueFactory.newArray(list), 0, null, 512);
    }

    @Override
    public Future<StepsInfo> readStepsTarget() {
        return readWithNoParam("read_steps").map(new MapCallback<Value, StepsInfo>() {

            @Override
            public StepsInfo onResult(Value input) {
                // Element 0 goes to setStepCurrentTimezone and element 1 to setStepBeijinTimezone,
                // and an optional third element becomes the GMT time.
                ArrayValue array = input.asArrayValue();

                StepsInfo result = new StepsInfo();
                result.setStepCurrentTimezone(array.get(0).asIntegerValue().asInt());
                result.setStepBeijinTimezone(array.get(1).asIntegerValue().asInt());
                if (array.size() > 2) {
                    result.setGmtTime((int) array.get(2).asIntegerValue().asLong());
                }
                return result;
            }
        });
    }

    @Override
    public Future<Integer> readHeartRate() {
        Future<Value> value = readWithNoParam("read_heart_rate");
        return value.map(new MapCallback<Value, Integer>() {

            @Override
            public Integer onResult(final Value value) {
                return value.asIntegerValue().asInt();
            }
        });
    }

    /**
     * Cuts the default-charset bytes at maxBytes without regard to character boundaries, so a
     * multi-byte character at the cut is split. getStringValueEx cuts between characters instead.
     */
    private Value getStringValue(String value, int maxBytes) {
        int len = value.getBytes().length;
        return ValueFactory.newString(value.getBytes(), 0, len < maxBytes ? len : maxBytes);
    }

    /**
     * At least 8 bytes are required; a longer array is sent whole.
     */
    @Override
    public Future<Void> writeBond(byte[] bytes, int userId) {
        // Check params
        if (bytes == null || bytes.length < 8) {
            return FutureUtils.error(new Exception("Invalid param"));
        }
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newBinary(bytes));
        list.add(ValueFactory.newInteger(userId));
        return writeSinglePage("write_bond", ValueFactory.newArray(list));
    }

    /**
     * The name is cut to 30 bytes, plus "..." when cut. bytes is not length-checked here, unlike
     * in writeBond.
     */
    @Override
    public Future<Void> writeBondEx(byte[] bytes, int userId, String name) {
        List<Value> list = new ArrayList<Value>();
        try {
            list.add(getStringValueEx(name, 30));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }
        list.add(ValueFactory.newBinary(bytes));
        list.add(ValueFactory.newInteger(userId));
        return writeRichPage("write_bond_ex", ValueFactory.newArray(list), 0, null, 256);
    }

    /**
     * Keeps the integer elements of the reply array in order and drops everything else.
     */
    @Override
    public Future<List<Integer>> readVersion() {
        return readWithNoParam("read_version").map(new MapCallback<Value, List<Integer>>() {
            @Override
            public List<Integer> onResult(Value data) throws IOException {
                ArrayValue watchClockList = data.asArrayValue();
                ArrayList<Integer> returnList = new ArrayList<Integer>();
                for (Value item : watchClockList) {
                    if(item instanceof IntegerValue) {
                        returnList.add(item.asIntegerValue().asInt());
                    }
                }
                return returnList;
            }
        });
    }

    /**
     * A null string becomes an empty string. Otherwise the string is cut between characters by
     * substring, with the ellipsis on.
     */
    static Value getStringValueEx(String value, int maxBytes) throws UnsupportedEncodingException {
        if (value == null) {
            return ValueFactory.newString("");
        }
        String retStr = substring(value, maxBytes);

        if (retStr == null) {
            return ValueFactory.newString("");
        } else {
            return ValueFactory.newString(retStr);
        }
    }

    /**
     * Defaults to appending an ellipsis when the string is cut.
     */
    public static String substring(String str, int maxLengthInBytes) throws UnsupportedEncodingException {
        return substring(str, maxLengthInBytes, true);
    }
    /**
     * Adds up each char's default-charset byte length and stops at the first char that would
     * exceed the limit, then appends "..." if useEllipsis is set. The ellipsis comes after the
     * limit, so "abcdef" with 4 gives "abcd...", 7 bytes. A string that fits is returned
     * unchanged.
     */
    public static String substring(String str, int maxLengthInBytes, boolean useEllipsis) throws UnsupportedEncodingException {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (char c : str.toCharArray()) {
            count += String.valueOf(c).getBytes().length;
            if (count <= maxLengthInBytes) {
                sb.append(c);
            } else {
                if (useEllipsis) {
                    sb.append("...");
                }
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Sent as [type code, title, content, current time in Unix seconds] and paged with a 256-byte
     * cap. The title is cut to 40 bytes and the content to 160; each can grow by three bytes for
     * the ellipsis.
     */
    @Override
    public Future<Void> writeMessage(String title, String content, MessageType type, long totalCount, IProgress callback) {
        List<Value> list = new ArrayList<Value>();
        Value value1 = null;
        Value value2 = null;
        try {
            value1 = getStringValueEx(title, 40);
            value2 = getStringValueEx(content, 160);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Return error.
            return FutureUtils.error(e);
        }
        list.add(ValueFactory.newInteger(type.getData()));
        list.add(value1);
        list.add(value2);
        list.add(ValueFactory.newInteger(System.currentTimeMillis() / 1000));
        return writeRichPage("write_msgs", ValueFactory.newArray(list), totalCount, callback, 256);
    }

    /**
     * The title and content arrive as int arrays and are sent length-prefixed: [type, titleLen,
     * title..., contentLen, content..., time]. Title {1, 2} with content {3} gives [type, 2, 1, 2,
     * 1, 3, time]. The cap is 1000 encoded bytes.
     */
    @Override
    public Future<Void> writeMessageYhe(int[] titleContent, int[] content, MessageType type, long totalCount, IProgress callback) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(type.getData()));
        list.add(ValueFactory.newInteger(titleContent.length));
        for (int i = 0; i < titleContent.length; i++) {
            Log.i(TAG, "writeMessageYhe: content[i]: " + titleContent[i]);
            list.add(ValueFactory.newInteger(titleContent[i]));
        }
        list.add(ValueFactory.newInteger(content.length));
        for (int i = 0; i < content.length; i++) {
            Log.i(TAG, "writeMessageYhe: content[i]: " + content[i]);
            list.add(ValueFactory.newInteger(content[i]));
        }
        list.add(ValueFactory.newInteger(System.currentTimeMillis() / 1000));
        return writeRichPage("write_msgs", ValueFactory.newArray(list), totalCount, callback, 1000);
    }

    /**
     * Exactly 4 bytes are required. The second element is always 0, and userId is not placed in
     * the payload.
     */
    @Override
    public Future<Void> writePassword(byte[] bytes, int userId) {
        // Check params
        if (bytes == null || bytes.length != 4) {
            return FutureUtils.error(new Exception("Invalid param"));
        }
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newBinary(bytes));
        list.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_pwd", ValueFactory.newArray(list));
    }

    /**
     * Sent as [id, time], followed by each non-null payment's fields appended in place, with a
     * 340-byte cap. Null entries are skipped, but the payments array itself must be non-null.
     */
    @Override
    public Future<Void> writePayment(int id, Payment[] payments, int time, long timestamp, IProgress callback) {
        Logger.e(TAG, "writePayment time " + time);
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(id));
        list.add(ValueFactory.newInteger(time));
        for (Payment p : payments) {
            if (p != null) {
                p.addToMsgpack(list);
            }
        }
        return writeRichPage("write_payment", ValueFactory.newArray(list), timestamp, callback, 340);
    }

    @Override
    public Future<Void> writeWechatPaymentError(int error) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(error));
        return writeSinglePage("write_we_payment_err", ValueFactory.newArray(list));
    }

    /**
     * Sends size zero bytes with no command framing and turns the elapsed time into bytes per
     * second. For example, 2000 bytes acknowledged after 500 ms give 4000.
     */
    @Override
    public Future<Integer> writeTestData(final int size) {
        if (mBleDeviceManager == null) {
            return FutureUtils.error(new RuntimeException("invalid ble device"));
        }
        final Promise promise = new Promise<Integer>();
        byte[] buf = new byte[size];
        for (int i = 0; i < size; i ++) {
            buf[i] = 0;
        }
        final long startTimeMills = System.currentTimeMillis();
        mBleDeviceManager.writeCmd("", 0, buf, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                long endTimeMills = System.currentTimeMillis();
                long timeConst = endTimeMills - startTimeMills;
                int dataSpeed = (int)(size * 1000/timeConst);  // bytes/s
                promise.resolve(Integer.valueOf(dataSpeed));
                return false;
            }

            @Override
            public void onFailed(Throwable error) {
                promise.reject(error);
            }
        });
        return returnFuture(promise);
    }

    /**
     * The body is already encoded and is paged as it is, with a 512-byte cap. PACE_EXTENDS replies
     * take the result-code path in onNotification.
     */
    @Override
    public Future<Void> writeExtendMessage(byte[] body, IProgress callback) {
        return writeRichPageEx("PACE_EXTENDS", body, callback, 512);
    }

    /**
     * Refused unless factory mode is on. In that mode every raw notification is also passed to
     * onFactoryTestReturn.
     */
    @Override
    public Future<Void> writeFactoryTest(byte[] value, IProgress callback) {
        if (mFactoryMode == false) {
            return FutureUtils.error(new RuntimeException("Not Factory Test Mode"));
        }
        return writeRichPageEx("factory_test", value, callback, 256);
    }

    /**
     * The keyword goes out through the rich-page request path. A reply that is not a string yields
     * "" instead of an error.
     */
    @Override
    public Future<String> readWechatVerification(String keyword) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newString(keyword));
        return readWithRichParam("read_verification", -1, list).map(new MapCallback<Value, String>() {
            @Override
            public String onResult(Value data) throws IOException {

                if (data.isStringValue()) {
                    return data.asStringValue().asString();
                }
                return "";
            }
        });
    }

    /**
     * The first element is the current face id, and every later one goes into the full list. A
     * reply that is not an array leaves both unset.
     */
    @Override
    public Future<WatchFaceIdList> readAllWatchfaceId() {
        return readWithNoParam("read_allwatchid").map(new MapCallback<Value, WatchFaceIdList>() {
            @Override
            public WatchFaceIdList onResult(Value data) throws IOException {
                WatchFaceIdList result = new WatchFaceIdList();
                if (data.isArrayValue()) {
                    List<Value> list = data.asArrayValue().list();
                    if (list.size() > 0) {
                        result.setCurrentWatchfaceId(list.get(0).asIntegerValue().asInt());
                    }
                    List<Integer> allWatchfaceId = new ArrayList<Integer>();
                    for (int i = 1; i < list.size(); i++) {
                        allWatchfaceId.add(list.get(i).asIntegerValue().asInt());
                    }
                    result.setAllWatchfaceId(allWatchfaceId);
                }

                return result;
            }
        });
    }

    /**
     * The string itself is the whole payload, not wrapped in an array. null is rejected before
     * encoding.
     */
    @Override
    public Future<Void> writeSensorString(String str) {
        if (str == null) {
            return FutureUtils.error(new RuntimeException("str == null"));
        }
        return writeRichPage("write_sensorstr", ValueFactory.newString(str), 0, null, 512);
    }

    /**
     * 注意，此方法没有返回值，看通知中的结果。
     */
    @Override
    public Future<Void> writeMusicRefresh() {
        return writeMusicRefresh(MusicRefreshPeriod.PERIOD_START);
    }

    /**
     * Replies under write_musicrefresh reach onMusicRefreshResult with the raw result code.
     */
    @Override
    public Future<Void> writeMusicRefresh(MusicRefreshPeriod musicRefreshPeriod) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(musicRefreshPeriod.getData()));
        return writeSinglePage("write_musicrefresh",ValueFactory.newArray(list));
    }

    /**
     * Sent as [offset, length, type code]. noti_sync_resp notifications with the GPS type are
     * reported through onStorageSyncResponse.
     */
    @Override
    public Future<Void> writeStorageSync(int offset, int length, StoragySyncType type) {
        List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(offset));
        list.add(ValueFactory.newInteger(length));
        list.add(ValueFactory.newInteger(type.getData()));
        return writeSinglePage("write_sto_sync", ValueFactory.newArray(list));
    }

    /**
     * Decodes the string's raw bytes as GB2312 instead of relying on asString's UTF-8 decoding. If
     * that charset is unavailable, the name becomes "".
     */
    private String getMusicStr(StringValue value) {
        byte[] musicName = value.asByteArray();
        try {
            return new String(musicName, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Requests [number, 0, 0, 0]. Page 0's header is skipped, and each array element of the later
     * pages is one track with at least four fields: name, artist, file size and id. Shorter
     * entries and non-array entries are dropped.
     */
    @Override
    public Future<List<PaceMusic>> readMusicList(IProgress callback) {
        final List<Value> list = new ArrayList<Value>();
        list.add(ValueFactory.newInteger(0));
        list.add(ValueFactory.newInteger(0));
        Future<Value> future0 = readAlvalinPages("read_musiclist", list, 0, callback);
        return future0.map(new MapCallback<Value, List<Value>>() {

            @Override
            public List<Value> onResult(Value input) throws IOException {
                ArrayValue map = input.asArrayValue();
                List<Value> retList = new ArrayList<Value>();
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        continue;
                    } else {
                        ArrayValue binaryMap = map.get(i).asArrayValue();
                        if (binaryMap != null && binaryMap.size() > 0) {
                            for (int j = 0; j < binaryMap.size(); j++) {
                                if (binaryMap.get(j).isArrayValue()) {
                                    ArrayValue binaryMapItem = binaryMap.get(j).asArrayValue();
                                    retList.add(binaryMapItem);
                                }
                            }
                        }
                    }
                }
                return retList;
            }
        }).map(new MapCallback<List<Value>, List<PaceMusic>>() {

            @Override
            public List<PaceMusic> onResult(List<Value> list) throws IOException {
                List<PaceMusic> retList = new ArrayList<PaceMusic>();
                for (Value v : list) {
                    if (v.isArrayValue()) {
                        List<Value> itemList = v.asArrayValue().list();
                        if (itemList.size() >= 4) {
                            PaceMusic e = new PaceMusic();
                            StringValue musicName = itemList.get(0).asStringValue();
                            e.setMusicName(getMusicStr(musicName));
                            StringValue artistName = itemList.get(1).asStringValue();
                            e.setArtistName(getMusicStr(artistName));
                            e.setFileSize((int) itemList.get(2).asIntegerValue().asLong());
                            e.setId(itemList.get(3).asIntegerValue().asInt());
                            retList.add(e);
                        }
                    }
                }
                return retList;
            }
        });
    }

    /**
     * Up to three strings, in the order machine type, serial and brand. Missing trailing strings
     * leave their fields unset.
     */
    @Override
    public Future<DeviceInfos> readDeviceInfos() {
        return readWithNoParam("read_devinfos").map(new MapCallback<Value, DeviceInfos>() {

            @Override
            public DeviceInfos onResult(Value input) throws IOException {
                DeviceInfos result = new DeviceInfos();
                if (input.isArrayValue()) {
                    List<Value> list = input.asArrayValue().list();
                    if (list.size() > 0) {
                        result.setMachineType(list.get(0).asStringValue().asString());
                    }
                    if (list.size() > 1) {
                        result.setSn(list.get(1).asStringValue().asString());
                    }
                    if (list.size() > 2) {
                        result.setBrandName(list.get(2).asStringValue().asString());
                    }
                }

                return result;
            }
        });
    }


    /**
     * Only the integer 1 counts as bonded; any other integer gives false.
     */
    @Override
    public Future<Boolean> readBondState() {
        return readWithNoParam("read_bondstate").map(new MapCallback<Value, Boolean>() {

            @Override
            public Boolean onResult(Value input) {
                int value = input.asIntegerValue().asInt();
                return value == 1;
            }
        });
    }

    /**
     * Falls back to 20 bytes when there is no device manager, which still lets writeRichPageInner
     * compute page sizes.
     */
    @Override
    public int getMaxSendSize() {
        return mBleDeviceManager == null ? 20 : mBleDeviceManager.getMaxSendSize();
    }

    @Override
    public boolean isFactoryTestMode() {
        return mFactoryMode;
    }

    /**
     * The parameter sets factory mode, which writeFactoryTest and onNotification check.
     */
    @Override
    public void setFactoryTestMode(boolean isOTA) {
        mFactoryMode = isOTA;
    }

    /**
     * Maps a signed byte to 0-255; -1 becomes 255.
     */
    public static int toUnsignedInt(byte value) {
        return ((int) value) & 0xFF;
    }

    @Override
    public Future<FileTransferInfo> beginFileTransfer(byte sequenceid, long filesize, byte[] normalPkgData, int normalPkgSize) {
        return null;
    }

    @Override
    public Future<Versions> readVersionEx() {
        return null;
    }


}
