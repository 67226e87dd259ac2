/*
 * Reassembles HRV and raw-data transfers that arrive as byte frames, checks each transfer's CRC,
 * and stores the results through DBManager; it also decides HRV support from the saved device
 * name, starts a single step-sync task, and checks the server for app updates. Each stream expects
 * frames in order: a head frame (data[0] == 1), then payload frames, then a finish frame (data[0]
 * == 3). Per-stream fields hold the entity and bytes being built between those calls. Finish
 * handling signals completion with TM.triggerEvent, and HRV results for today are pushed to
 * mHrvLiveData.
 */
package com.health.yanhe.fragments.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.VersionData;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.StepSingleTask;
import com.health.yanhe.utils.AppVersionUtil;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.SpUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.crclibrary.CrcCalculator;
import com.alvalin.protocal.utils.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSink;
import okio.Okio;

import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class HealthViewModel extends ViewModel {
    private static final String TAG = HealthViewModel.class.getSimpleName();
    /**
     * Static and volatile, so every instance sees the latest value; it starts at -1 and isSeries
     * reports true only while it equals 1.
     */
    public static volatile int mHartRateOpen = -1;
    /**
     * Value of data[0] that marks a finish frame; DATA_HEAD marks a head frame, and any other
     * value is treated as a payload frame.
     */
    private static final int DATA_FINISH = 3;
    private static final int DATA_HEAD = 1;
    /**
     * Both dealHrvData and dealRawData write this from data[4] of their head frame, so it holds
     * whichever head frame arrived last. Finish frames compare it with data[5] to detect the final
     * packet.
     */
    private int packetCount;
    /**
     * Counts supportHrv calls made while the serial-number list was empty, so the fetch is
     * requested only on the first such call.
     */
    AtomicInteger mHrvRetry = new AtomicInteger(0);
    /**
     * Receives today's HRV rows from the database after each completed save, posted from whatever
     * thread the parser runs on.
     */
    MutableLiveData<List<HrvDataEntity>> mHrvLiveData = new MutableLiveData<>();

    public MutableLiveData<List<HrvDataEntity>> getHrvLiveData() {
        return mHrvLiveData;
    }
    /**
     * Entity for the HRV packet in progress; each head frame replaces it, and the finish frame
     * fills in end time, values and grade before adding it to mHrvList.
     */
    HrvDataEntity hrvDataEntity;

    /**
     * Declared payload byte count from the current HRV head frame; the finish frame uses it to
     * decide whether contentArray is complete and how many bytes the CRC covers.
     */
    int dataCotentlenght;
    /**
     * Entities gathered across the packets of one sync; cleared when a head frame carries index 1
     * and saved once the index reaches packetCount.
     */
    List<HrvDataEntity> mHrvList = new ArrayList<>();
    /**
     * Payload bytes collected since the last HRV head frame, with each frame's first two bytes
     * dropped; null until the first payload frame arrives.
     */
    byte[] contentArray = null;
    /**
     * Frames shorter than 4 bytes are ignored. Bytes 2 and 3 must be 0xAB and 0xCD for a frame to
     * count as head or finish, and a head frame also needs at least 15 bytes while a finish frame
     * needs 19. Multi-byte fields are little-endian, with the lowest index being least
     * significant.
     */
    public void dealHrvData(byte[] data) {
        Log.e(TAG, "hrvevent data size = "+data.length+"content="+ByteUtils.bytesToHex(data));
        if (data.length < 4) {
            return;
        }
        int headStatue = Utils.toUnsignedInt(data[0]);
        int sync1 = Utils.toUnsignedInt(data[2]);
        int sync2 = Utils.toUnsignedInt(data[3]);
        HashMap<String, String> hashMap = new HashMap<>();
        if (headStatue == DATA_HEAD && sync1 == 0xAB && sync2 == 0xCD) { // 开始同步
            if (data.length < 15) {
                return;
            }
            hrvDataEntity = new HrvDataEntity();
            contentArray = null;
            if (data[5] == 1) { //判断是否第一次同步
                mHrvList.clear();  //清空历史数据
            }
            packetCount = data[4];
            hashMap.clear();
            Logger.e(TAG, "hrvevent packcout =" + packetCount);
            byte packetIndex =  data[5];
            Logger.e(TAG, "hrvevent packindex ="+packetIndex);
            // 24-bit length from data[6..8]; for example bytes 0x10, 0x02, 0x00 give 16 + 2*256 =
            // 528.
            dataCotentlenght = (int) (Utils.toUnsignedInt(data[6]) + Utils.toUnsignedInt(data[7]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[8]) * Math.pow(2, 16));
            Logger.e(TAG, "hrvevent dataCotentlenght ="+dataCotentlenght);
            int packetLength = (int) (Utils.toUnsignedInt(data[9]) + Utils.toUnsignedInt(data[10]) * Math.pow(2, 8));
            Logger.e(TAG, "hrvevent packetlenght"+packetLength);
            // Start time from data[11..14], stored both as the session start and as the day
            // timestamp that saveHrvList and later queries use.
            long timestampStart = (int) (Utils.toUnsignedInt(data[11]) + Utils.toUnsignedInt(data[12]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[13]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[14]) * Math.pow(2, 24));
            hrvDataEntity.setStartTime(timestampStart);
            hrvDataEntity.setDayTimestamp(timestampStart);
            Logger.e(TAG, "hrvevent start timestampStart =" + timestampStart);
            return;

        } else if (headStatue == DATA_FINISH && sync1 == 0xAB && sync2 == 0xCD) { // 同步完成
            if (data.length < 19) {
                return;
            }
            long timestampEnd = (int) (Utils.toUnsignedInt(data[11]) + Utils.toUnsignedInt(data[12]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[13]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[14]) * Math.pow(2, 24));
            Logger.e(TAG, "hrvevent end timestampEnd =" + timestampEnd);
            // A finish frame with no head frame or no payload since the last head frame clears the
            // batch and still signals completion, so listeners are not left waiting.
            if (contentArray == null || hrvDataEntity == null) { //无效数据
                mHrvList.clear();
                TM.triggerEvent(R.id.hrv_finish);
                return;
            }
            if (contentArray.length < dataCotentlenght) {
                // If fewer bytes than declared arrived, this packet is dropped. When it was the
                // last packet, the entities already gathered are still saved.
                if (packetCount == data[5]) {
                    saveHrvList();
                    TM.triggerEvent(R.id.hrv_finish);
                }
                return;
            }
            byte[] contentBytes = new byte[dataCotentlenght];
            System.arraycopy(contentArray, 0, contentBytes, 0, dataCotentlenght);
            // Expected CRC from data[15..18]. The double is cast to long and then to int, which
            // keeps its 32-bit pattern; for example 4294967295 becomes -1, so it matches the
            // signed int from calCrcBigData.
            int calcCrc = (int) (long) (Utils.toUnsignedInt(data[15]) + Utils.toUnsignedInt(data[16]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[17]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[18]) * Math.pow(2, 24));
            int dataCrc =  CrcCalculator.calCrcBigData(contentBytes);
            // A negative computed CRC is rebuilt from its four bytes, first with bytesCrc[3] as
            // least significant and, if that does not match, with bytesCrc[0] as least
            // significant. Only then is it compared with the received value.
            if (dataCrc<0){  // 转为正数
                byte[] bytesCrc =  CrcCalculator.intToByte(dataCrc);
                dataCrc = (int) (long) (Utils.toUnsignedInt(bytesCrc[3])+Utils.toUnsignedInt(bytesCrc[2])*Math.pow(2,8)+Utils.toUnsignedInt(bytesCrc[1])*Math.pow(2,16)+Utils.toUnsignedInt(bytesCrc[0])*Math.pow(2,24));
                if (calcCrc!=dataCrc){
                    dataCrc = (int) (long) (Utils.toUnsignedInt(bytesCrc[0])+Utils.toUnsignedInt(bytesCrc[1])*Math.pow(2,8)+Utils.toUnsignedInt(bytesCrc[2])*Math.pow(2,16)+Utils.toUnsignedInt(bytesCrc[3])*Math.pow(2,24));
                }
            }
            Log.e("calcCrc32", "calcCrc = " +calcCrc);
            Log.e("calcCrc32", "temp dataCrc = " +dataCrc);
            Logger.e(TAG, "hrvevent contentArray size=" + contentArray.length);
            if (calcCrc != dataCrc) { //校验失败
                Logger.e(TAG, "hrvevent crc check fail");
                TM.triggerEvent(R.id.hrv_finish);
                return;
            } else {
                hrvDataEntity.setEndTime(timestampEnd);
                // The payload is read as unsigned 16-bit little-endian values. For 8 bytes,
                // hrvLength is 4, i + 1 < 8 allows i = 0, 2, 4, 6, and four values are decoded.
                int hrvLength = dataCotentlenght / 2;

                int[] hrvAll = new int[hrvLength];
                int j=0;
                for (int i=0;i+1<dataCotentlenght;i=i+2){
                   int value = ByteUtils.decodeUInt16LE(contentArray,i);
                   hrvAll[j] = value;
                   j++;
                }
                // The first half of the decoded values becomes hrv and the second half becomes
                // times. With 4 values each gets 2; with an odd count such as 3, each gets 1 and
                // the last value is not copied.
                int[] hrv = new int[hrvLength / 2];
                int[] times = new int[hrvLength / 2];
                System.arraycopy(hrvAll, 0, hrv, 0, hrvLength / 2);
                System.arraycopy(hrvAll, hrvLength / 2, times, 0, hrvLength / 2);
                hrvDataEntity.setHrvs(Arrays.toString(hrv));
                hrvDataEntity.setTimes(Arrays.toString(times));
                // In a finish frame, data[9..10] is read as the grade, while in a head frame the
                // same bytes are read as packet length.
                int grade = (int) (Utils.toUnsignedInt(data[9]) + Utils.toUnsignedInt(data[10]) * Math.pow(2, 8));
                hrvDataEntity.setGrade(grade);
                mHrvList.add(hrvDataEntity);
                Logger.i(TAG, "hrvevent finsh index"+data[5] );
                Logger.i(TAG, "hrvevent finsh count"+packetCount );
                Logger.e(TAG, "hrvevent Hrvs"+Arrays.toString(hrv));
                Logger.e(TAG, "hrvevent times"+Arrays.toString(times));
                // Save and completion happen only when this packet's index equals the packet count
                // from the latest head frame. Earlier packets just add their entity to mHrvList.
                if (packetCount == data[5]) { // 同步完成并
                    saveHrvList();
                    TM.triggerEvent(R.id.hrv_finish);
                }
            }

        }else{
            // Payload frames drop their first two bytes and append the rest, so the accumulated
            // length must reach the declared length before the finish frame arrives.
            if (contentArray == null) {
                contentArray = Arrays.copyOfRange(data, 2, data.length);
            } else {
                contentArray = com.health.yanhe.utils.ByteUtils.arrayComb(contentArray, Arrays.copyOfRange(data, 2, data.length));
            }
        }

    }

    private void saveHrvList() {
        // The sessions stored from the first one read up to now are replaced by the
        // new batch; older days stay.
        long firstRead = Long.MAX_VALUE;
        // Finds the smallest day timestamp in the batch; with an empty list the lower bound passed
        // on stays Long.MAX_VALUE.
        for (HrvDataEntity read : mHrvList) firstRead = Math.min(firstRead, read.getDayTimestamp());
        // Rows selected by DayTimestamp and UserId between that earliest start and the current
        // time in seconds are deleted in one transaction before the new batch is written, so a
        // resync replaces them.
        DBManager.getDaoSession().getHrvDataEntityDao().deleteInTx(DBManager.selectData(HrvDataEntity.class,
                HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId, firstRead, System.currentTimeMillis() / 1000));
        Logger.i(TAG, "hrvevent mHrvList data size =" + mHrvList.size());
        // Today's bounds in epoch seconds, from local midnight to 23:59:59.999, used to read back
        // only today's rows after the save.
        long beginTime = new DateTime(System.currentTimeMillis()).withTimeAtStartOfDay().getMillis() / 1000;
        long endTime = (new DateTime(System.currentTimeMillis())).millisOfDay().withMaximumValue().getMillis() / 1000;
        DBManager.getInstance().saveHrvData(mHrvList);
        // Reads back after saveHrvData, so observers get stored rows for today rather than only
        // the batch just parsed.
        List<HrvDataEntity> hrvList = DBManager.selectData(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId, beginTime, endTime);
        mHrvLiveData.postValue(hrvList);
    }

    /**
     * Raw-data counterparts of mHrvList, contentArray, dataCotentlenght and hrvDataEntity,
     * following the same head, payload and finish cycle.
     */
    List<RawDataEntity> mRawList = new ArrayList<>();
    byte[] rawContentArray = null;
    int rawDataCotentlenght;
    RawDataEntity rawDataEntity;
    /**
     * Uses the same frame layout, length checks and CRC handling as dealHrvData, but signals
     * R.id.raw_finish. On success it keeps the payload as a hex string instead of decoding values.
     */
    public void dealRawData(byte[] data) {

        Log.e(TAG, "rawevent data size = "+data.length+"content="+ByteUtils.bytesToHex(data));
        if (data.length < 4) {
            return;
        }
        int headStatue = Utils.toUnsignedInt(data[0]);
        int sync1 = Utils.toUnsignedInt(data[2]);
        int sync2 = Utils.toUnsignedInt(data[3]);
        HashMap<String, String> hashMap = new HashMap<>();
        if (headStatue == DATA_HEAD && sync1 == 0xAB && sync2 == 0xCD) { // 开始同步
            if (data.length < 15) {
                return;
            }
            rawDataEntity = new RawDataEntity();
            rawContentArray = null;
            if (data[5] == 1) { //判断是否第一次同步
                mRawList.clear();  //清空历史数据
            }
            packetCount = data[4];
            hashMap.clear();
            Logger.e(TAG, "rawevent packcout =" + packetCount);
            byte packetIndex =  data[5];
            Logger.e(TAG, "rawevent packindex ="+packetIndex);
            rawDataCotentlenght = (int) (Utils.toUnsignedInt(data[6]) + Utils.toUnsignedInt(data[7]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[8]) * Math.pow(2, 16));
            Logger.e(TAG, "rawevent dataCotentlenght ="+rawDataCotentlenght);
            int packetLength = (int) (Utils.toUnsignedInt(data[9]) + Utils.toUnsignedInt(data[10]) * Math.pow(2, 8));
            Logger.e(TAG, "rawevent packetlenght"+packetLength);
            long timestampStart = (int) (Utils.toUnsignedInt(data[11]) + Utils.toUnsignedInt(data[12]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[13]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[14]) * Math.pow(2, 24));
            rawDataEntity.setStartTime(timestampStart);
            rawDataEntity.setDayTimestamp(timestampStart);
            Logger.e(TAG, "rawevent start timestampStart =" + timestampStart);
            return;

        } else if (headStatue == DATA_FINISH && sync1 == 0xAB && sync2 == 0xCD) { // 同步完成
            if (data.length < 19) {
                return;
            }
            long timestampEnd = (int) (Utils.toUnsignedInt(data[11]) + Utils.toUnsignedInt(data[12]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[13]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[14]) * Math.pow(2, 24));
            Logger.e(TAG, "hrvevent end timestampEnd =" + timestampEnd);
            if (rawContentArray == null || rawDataEntity == null) { //无效数据
                mRawList.clear();
                TM.triggerEvent(R.id.raw_finish);
                return;
            }
            // When the payload is short, this packet is discarded; on the last packet the
            // previously gathered raw entities are saved directly, with no read-back.
            if (rawContentArray.length < rawDataCotentlenght) {
                Logger.e(TAG, "数据不完整 =");
                Logger.e(TAG, "rawContentArray =" + rawContentArray.length);
                Logger.e(TAG, "rawDataCotentlenght =" + rawDataCotentlenght);
                if (packetCount == data[5]) {
                    DBManager.getInstance().saveRawData(mRawList);
                    TM.triggerEvent(R.id.raw_finish);
                }
                return;
            }
            byte[] contentBytes = new byte[rawDataCotentlenght];
            System.arraycopy(rawContentArray, 0, contentBytes, 0, rawDataCotentlenght);
            int calcCrc = (int) (long) (Utils.toUnsignedInt(data[15]) + Utils.toUnsignedInt(data[16]) * Math.pow(2, 8) + Utils.toUnsignedInt(data[17]) * Math.pow(2, 16) + Utils.toUnsignedInt(data[18]) * Math.pow(2, 24));
            int dataCrc =  CrcCalculator.calCrcBigData(contentBytes);
            if (dataCrc<0){  // 转为正数
                byte[] bytesCrc =  CrcCalculator.intToByte(dataCrc);
                dataCrc = (int) (long) (Utils.toUnsignedInt(bytesCrc[3])+Utils.toUnsignedInt(bytesCrc[2])*Math.pow(2,8)+Utils.toUnsignedInt(bytesCrc[1])*Math.pow(2,16)+Utils.toUnsignedInt(bytesCrc[0])*Math.pow(2,24));
                if (calcCrc!=dataCrc){
                    dataCrc = (int) (long) (Utils.toUnsignedInt(bytesCrc[0])+Utils.toUnsignedInt(bytesCrc[1])*Math.pow(2,8)+Utils.toUnsignedInt(bytesCrc[2])*Math.pow(2,16)+Utils.toUnsignedInt(bytesCrc[3])*Math.pow(2,24));
                }
            }
            Log.e("calcCrc32", "calcCrc = " +calcCrc);
            Log.e("calcCrc32", "temp dataCrc = " +dataCrc);
            Logger.e(TAG, "rawevent contentArray size=" + rawContentArray.length);
            if (calcCrc != dataCrc) { //校验失败
                Logger.e(TAG, "rawevent crc check fail");
                TM.triggerEvent(R.id.raw_finish);
                return;
            } else {
                rawDataEntity.setEndTime(timestampEnd);
                // Converts the whole accumulated array to hex, including any bytes beyond
                // rawDataCotentlenght, whereas the CRC covers only the first rawDataCotentlenght
                // bytes.
                rawDataEntity.setData(ByteUtils.bytesToHex(rawContentArray));
                try {
                    // Each verified raw packet is also written to its own file under the app's
                    // files directory, named by the current time in milliseconds. The parent
                    // folder is created on first use.
                    File file = new File(GlobalObj.g_appContext.getFilesDir(), "/yanhelog/"+System.currentTimeMillis()+".log");
                    Log.d(TAG, "path=" + file.getAbsolutePath());
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    writeEnv(file, null, rawDataEntity.getData());

                } catch (IOException e) {
                    e.printStackTrace();
                }
                mRawList.add(rawDataEntity);
                Logger.i(TAG, "rawevent finsh index"+data[5] );
                Logger.i(TAG, "rawevent finsh count"+packetCount );
                Logger.i(TAG, "rawevent finsh data"+rawDataEntity.toString() );
                // The raw list goes to the database only when the last packet's finish frame
                // arrives, mirroring the HRV flow.
                if (packetCount == data[5]) { // 同步完成并
                    Logger.i(TAG, "rawevent mHrvList data size =" + mRawList.size());
                    DBManager.getInstance().saveRawData(mRawList);
                    TM.triggerEvent(R.id.raw_finish);
                }
            }

        }else{
            if (rawContentArray == null) {
                rawContentArray = Arrays.copyOfRange(data, 2, data.length);
            } else {
                rawContentArray = com.health.yanhe.utils.ByteUtils.arrayComb(rawContentArray, Arrays.copyOfRange(data, 2, data.length));
            }
        }

    }

    //是否支持hrv 根据设备的bleName判断
    public boolean supportHrv() {
        // Reads the stored device name; an empty or missing name means no device, so the method
        // returns false without consulting serial numbers.
        String bleName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        boolean support = false;
        if (TextUtils.isEmpty(bleName)) {
            return support;
        } else {
            // With no serial numbers loaded, only the first such call requests them: the counter
            // becomes 1 and passes the < 2 test, later calls do not. The current call still
            // returns false.
            if (GlobalObj.sSnList.isEmpty()) {
                mHrvRetry.incrementAndGet();
                if (mHrvRetry.get() < 2) {
                    HttpUtils.getSn();
                }

            }
            // Support is a substring match: true as soon as the device name contains any listed
            // serial number.
            for (String sn : GlobalObj.sSnList) {
                support = bleName.contains(sn);
                if (support) {
                    return support;
                }
            }
        }
        return support;
    }

    public boolean isSeries() {
        return mHartRateOpen == 1;
    }

    /**
     * Each call builds a new StepSingleTask and runs it through executeSerial under the "syncData"
     * key.
     */
    public void getSingleStep() {
        StepSingleTask stepSingleTask = new StepSingleTask();
        stepSingleTask.executeSerial("syncData");
    }
    /**
     * Cleared by both the success and error callbacks, so it stays true only until the first
     * version check finishes.
     */
    public boolean firstCheck = true;
    /**
     * Current update dialog; it is checked before showing another and is dismissed and cleared
     * when the fragment is destroyed.
     */
    AlertDialog mAlertDialog;
    /**
     * 检查版本更新
     */
    public void checkAppVersion(RxFragment fragment) {
        // Dismisses any open update dialog on fragment destroy so its window is not left attached
        // to a finished activity. A new observer is added on every call.
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                mAlertDialog = null;
            }
        });
        // Query sent to the version endpoint: fixed bundle id, the installed version string, and
        // platform "2".
        Map<String, String> values = new HashMap<>();
        values.put("bundleId", "com.health.yanhe");
        values.put("version", AppVersionUtil.getVersion(GlobalObj.g_appContext));
        values.put("platform", "2");
        RetrofitHelper.getApiService()
                .getAppVersion(values)
                .compose(RxUtil.rxSchedulerHelper(fragment, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        firstCheck = false;
                        Gson gson = new Gson();
                        // A response without data, or without a "version" entry, shows nothing.
                        if(response.getData() == null) {
                            return;
                        }
                        if (response.getData().get("version") != null) {
                            VersionData data = gson.fromJson(response.getData(),VersionData.class);
                            int forcedUpdate = data.getVersion().getForceUpdate();
                            String description = data.getVersion().getDescription();
                            // An update dialog already on screen blocks a second one.
                            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                return;
                            }
                            // forceUpdate 1 shows the blocking dialog and 2 shows the optional
                            // one; any other value shows nothing.
                            if (forcedUpdate == 1) {
                                showForceUpdateDialog(description,fragment);
                            } else if (forcedUpdate == 2) {
                                // The optional prompt appears once per installed version. The
                                // version string is used as a preference key and set to true
                                // before the dialog is shown, so a later check for the same
                                // version returns early.
                                if (SpUtils.decodeBoolean(AppVersionUtil.getVersion(GlobalObj.g_appContext))) {
                                    return;
                                } else {
                                    SpUtils.encode(AppVersionUtil.getVersion(GlobalObj.g_appContext), true);
                                    showSelectUpdateDialog(description,fragment);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        firstCheck = false;
                    }
                });
    }

    private void showSelectUpdateDialog(String description, RxFragment fragment) {
        // Not cancelable, so it closes only through its buttons; both dismiss it, and Update first
        // tries to open the app's store page.
        mAlertDialog = new AlertDialog(fragment.getActivity())
                .builder()
                .setTitle(GlobalObj.g_appContext.getResources().getString(R.string.app_has_new_version))
                .setMsg(description)
                .setCancelable(false)
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.update), v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + GlobalObj.g_appContext.getPackageName()));
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + GlobalObj.g_appContext.getPackageName()));
                    // Starts the intent only when some activity can handle it, because
                    // startActivity throws ActivityNotFoundException when no handler exists.
                    if (intent.resolveActivity(GlobalObj.g_appContext.getPackageManager()) != null) {
                        fragment.startActivity(intent);
                    }
                    mAlertDialog.dismiss();
                })
                .setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.cancel), v -> {
                    mAlertDialog.dismiss();
                });
        mAlertDialog.show();
    }

    /**
     * Offers only an Update button and cannot be cancelled, so the user either leaves for the
     * store or stays on the dialog.
     */
    private void showForceUpdateDialog(String description,RxFragment fragment) {
        mAlertDialog = new AlertDialog(fragment.getActivity())
                .builder()
                .setTitle(GlobalObj.g_appContext.getResources().getString(R.string.app_has_new_version))
                .setMsg(description)
                .setCancelable(false)
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.update), v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + GlobalObj.g_appContext.getPackageName()));
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + GlobalObj.g_appContext.getPackageName()));
                    if (intent.resolveActivity(GlobalObj.g_appContext.getPackageManager()) != null) {
                        fragment.startActivity(intent);
                    }
                    // Finishes the hosting activity after Update is pressed, whether or not a
                    // store activity was started.
                    fragment.getActivity().finish();
                });
        mAlertDialog.show();
    }
    /**
     * Writes devBody to the file as UTF-8, replacing any earlier content; envBody is not read.
     */
    public void writeEnv(File file, String envBody, String devBody) throws IOException {
        try {
            //write string to file
            try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(file))) {
                bufferedSink.writeUtf8(devBody);
            }
        } catch (Exception e) {
            // Any failure while opening or writing is caught and logged here, so the caller's
            // IOException handler is not reached from this body and parsing continues.
            Log.d(TAG, "log data error=" + e.toString());
        }
    }
}
