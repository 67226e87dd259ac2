/*
 * Parses each JSON message pushed over the websocket into a SocketResponse and acts on it. A 401
 * code posts a TokenRefreshEvent and stops there. An OTA-info command notifies DataMiddleware. An
 * upload-data command picks a local entity table from the response's name, and its series or
 * latest flag, then passes that table's columns and the day timestamp to DBManager.updateUploadDb.
 * The one instance comes from getInstance, and its constructor also fetches the SmartBle and
 * JWebSocketClient singletons, so both must be usable when getInstance is first called.
 */
package com.health.yanhe.newwork;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.fragments.DataBean.SocketResponse;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.alvalin.SmartBle;
import com.zhpan.idea.eventbus.TokenRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc websocket消息解析
 */
public class WebSocketMessageParse {
    /**
     * These binary literals are 101, 102, 103 and 104; with GET_SERVER_DATA (100) below they form
     * one run of consecutive codes.
     */
    public static final int SAVE_LOCAL_VALUE = 0b01100101;
    public static final int SHOW_SERVER_DATA = 0b01100110;
    public static final int GET_SERVER_MAX_TIME = 0b01100111;
    public static final int UPLOAD_DATA_TO_SERVER = 0b01101000;

    /**
     * The field is static but is assigned in the private constructor, so it is set once the single
     * instance is built.
     */
    private static SmartBle mSmartBle;
    private static final String TAG = WebSocketMessageParse.class.getSimpleName();
    private String message;
    private Gson mGson;
    /**
     * Taken from JWebSocketClient.getInstance() when the singleton is built; being final, it never
     * changes afterwards.
     */
    private final JWebSocketClient client;

    /**
     * The instance is built on the first call, when SingletonHolder is first initialized; the JVM
     * runs that class initialization once, so every call returns the same object.
     */
    public static WebSocketMessageParse getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so SingletonHolder's field is the only place an instance is created.
     */
    private WebSocketMessageParse() {
        mGson = new Gson();
        mSmartBle = SmartBle.getInstance();
        client = JWebSocketClient.getInstance();
    }

    private static class SingletonHolder {
        private static final WebSocketMessageParse INSTANCE = new WebSocketMessageParse();
    }

    public static final int GET_SERVER_DATA = 0b01100100;

    /**
     * @Desc 处理webSocket推送过来的数据
     */
    public void parseMessage(String message) {
        // message must be non-null, because it is dereferenced here before parsing.
        Log.d(TAG, "socketResponse=" + message.toString());
        // fastjson maps the JSON fields onto SocketResponse; code, cmd, name, dayTimestamp, series
        // and latest are all read from this one object below.
        SocketResponse socketResponse = JSON.parseObject(message, SocketResponse.class);

        Log.d(TAG, "socketResponse=" + socketResponse.toString());

        // Only code 401 is special: it posts a TokenRefreshEvent on the default EventBus and
        // returns, so no command in that message is handled. Every other code falls through to the
        // command checks.
        switch (socketResponse.getCode()) {
            case 401:
                EventBus.getDefault().post(new TokenRefreshEvent());
                return;

        }
        // The OTA and upload-data checks are separate ifs rather than else branches, so each
        // message is tested against both commands.
        if (socketResponse.getCmd() == WebSocketCmd.WATCH_OTA_INFO.getCmdCode()) {
            Log.i("otaupdate", socketResponse.getCmd() + "");
            DataMiddleware.getInstance().notifyRedView();
        }

        // Upload-data replies carry the body name and the day it covered, and the name selects
        // which local entity table is passed to DBManager. Example: name "WSHrvBody" with
        // dayTimestamp D calls updateUploadDb with HrvDataEntity, its DayTimestamp, IsUpload and
        // UserId columns, and D.
        if (socketResponse.getCmd() == WebSocketCmd.UPLOAD_DATA.getCmdCode()) {
            String name = socketResponse.getName();
            long dayTimestamp = socketResponse.getDayTimestamp();

            Log.e("guowtest", "SHOW_ON_APP== " + name);

            // Names not listed here match no case and leave the database untouched.
            switch (name) {
                case "WSSleepBody":
                    DBManager.updateUploadDb(SleepDataBean.class, SleepDataBeanDao.Properties.DayTimestamp,
                            SleepDataBeanDao.Properties.IsUpload, SleepDataBeanDao.Properties.UserId, dayTimestamp);
                    break;
                case "WSBloodPressureBody":
                    // Blood pressure, blood oxygen, sport and the latest heat and step tables use
                    // the overload that also takes the table's Type column; the other tables pass
                    // only DayTimestamp, IsUpload and UserId.
                    DBManager.updateUploadDb(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                            BloodPressureDao.Properties.IsUpload, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, dayTimestamp);
                    break;
                case "WSHrvBody":
                    DBManager.updateUploadDb(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
                            HrvDataEntityDao.Properties.IsUpload, HrvDataEntityDao.Properties.UserId, dayTimestamp);
                    break;
                case "WSBloodOxBody":
                    DBManager.updateUploadDb(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
                            BloodOxygenBeanDao.Properties.IsUpload, BloodOxygenBeanDao.Properties.Type,
                            BloodOxygenBeanDao.Properties.UserId, dayTimestamp);
                    break;
                case "WSHeartRateBody":
                    // series 1 selects the HartRatesBean table; any other value, including 0,
                    // selects HartRateSingleData.
                    if (socketResponse.getSeries() == 1){
                        DBManager.updateUploadDb(HartRatesBean.class, HartRatesBeanDao.Properties.DayTimestamp,
                                HartRatesBeanDao.Properties.IsUpload, HartRatesBeanDao.Properties.UserId, dayTimestamp);
                    }else {
                        DBManager.updateUploadDb(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp,
                                HartRateSingleDataDao.Properties.IsUpload, HartRateSingleDataDao.Properties.UserId, dayTimestamp);
                    }
                    break;
                case "WSSportBody":
                    DBManager.updateUploadDb(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
                            TodaySportDao.Properties.IsUpload, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, dayTimestamp);
                    break;
                case "WSHeatBody":
                    // latest 1 selects SingleHeatData together with its Type column; any other
                    // value selects HistoryHeatData.
                    if (socketResponse.getLatest() == 1){
                        DBManager.updateUploadDb(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp,
                                SingleHeatDataDao.Properties.IsUpload, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, dayTimestamp);
                    }else {
                        DBManager.updateUploadDb(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp,
                                HistoryHeatDataDao.Properties.IsUpload, HistoryHeatDataDao.Properties.UserId, dayTimestamp);
                    }
                    break;
                case "WSStepBody":
                    // Same split as for heat: latest 1 goes to SingleStep with its Type column,
                    // and any other value goes to StepHistory.
                    if (socketResponse.getLatest() == 1){
                        DBManager.updateUploadDb(SingleStep.class, SingleStepDao.Properties.DayTimestamp,
                                SingleStepDao.Properties.IsUpload, SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, dayTimestamp);
                    }else {
                        DBManager.updateUploadDb(StepHistory.class, StepHistoryDao.Properties.DayTimestamp,
                                StepHistoryDao.Properties.IsUpload, StepHistoryDao.Properties.UserId, dayTimestamp);
                    }
                    break;
            }
        }

    }

    /**
     * Returns the field set through setMessage; parseMessage takes its text as a parameter and
     * neither reads nor writes this field.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
