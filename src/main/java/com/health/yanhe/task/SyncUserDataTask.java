/*
 * Downloads up to 180 days of health history from the server, with one request for each kind of
 * measurement, and stores it in the local database. doTask skips each kind whose MMKV flag is
 * already true. getMonthData sends a request, and a reply goes to that kind's handler and then to
 * updateStatus, which posts a refresh event and sets the flag. The handlers turn raw and daily
 * protobuf records into beans, move daily timestamps to local midnight, and pass the lists to
 * DBManager. A failed request is only logged, so its flag stays false and the next run tries
 * again.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.MMKVUtils;
import com.yanhe.server.protobuf.HealthOuterClass;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class SyncUserDataTask extends BaseTask {

    /**
     * Starts up to eight requests and returns without waiting for any reply.
     */
    @Override
    public void doTask() {
        // Both bounds are in milliseconds and are sent as decimal strings.
        long currentTime = System.currentTimeMillis();
        // 180 days is 15,552,000,000 ms, which is beyond int range. The 180L literal keeps the
        // whole product in long arithmetic.
        long startDayTime = currentTime - 180L * 24 * 60 * 60 * 1000;
        // Stores true under a key made from the current user id turned into a string.
        MMKVUtils.encode(DBManager.getUserId() + "", true);

        // Each check reads a literal flag name, while updateStatus writes the name the ModuleConst
        // map gives for the class. The two must match for a finished kind to be skipped. The
        // requests run independently and can finish in any order.
        if (!MMKVUtils.decodeBoolean("BloodPressureForm")) {
            getMonthData(BloodPressure.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("HrvForm")) {
            getMonthData(HrvDataEntity.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("BloodOxForm")) {
            getMonthData(BloodOxygenBean.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("HeartRateForm")) {
            getMonthData(HartRatesBean.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("SportForm")) {
            getMonthData(TodaySport.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("HeatForm")) {
            getMonthData(SingleHeatData.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("StepForm")) {
            getMonthData(StepHistory.class, startDayTime + "", currentTime + "");
        }

        if (!MMKVUtils.decodeBoolean("SleepForm")) {
            getMonthData(SleepDataBean.class, startDayTime + "", currentTime + "");
        }
    }

    /**
     * The class is used only as a key into ModuleConst.sRequestModuleHashMap. It supplies the
     * request name and, when the reply arrives, picks the handler.
     */
    private <T> void getMonthData(Class<T> module, String startDayTime, String endDayTime) {
        MonthDataRequest request = new MonthDataRequest();
        request.setName(ModuleConst.sRequestModuleHashMap.get(module));
        request.setStartDayTime(startDayTime);
        request.setEndDayTime(endDayTime);
        // subscribeOn starts the call on the io scheduler and no observeOn follows. So the
        // handlers and their database writes run on whichever thread emits the result, not on the
        // thread that called doTask.
        RetrofitHelper.getApiService().syncData(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HealthOuterClass.HealthHistory>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HealthOuterClass.HealthHistory value) {
                        // A name matching no case is ignored, with no handler and no updateStatus.
                        // updateStatus runs only after the handler returns, so an exception while
                        // parsing or saving leaves the flag false.
                        switch (ModuleConst.sRequestModuleHashMap.get(module)) {
                            case "BloodPressureForm":
                                handleBPData(value);
                                updateStatus(module);
                                break;
                            case "HrvForm":
                                handleHrvData(value);
                                updateStatus(module);
                                break;
                            case "BloodOxForm":
                                handleBOData(value);
                                updateStatus(module);
                                break;
                            case "HeartRateForm":
                                handleHeartRate(value);
                                updateStatus(module);
                                break;
                            case "SportForm":
                                handleSport(value);
                                updateStatus(module);
                                break;
                            case "HeatForm":
                                handleHeat(value);
                                updateStatus(module);
                                break;
                            case "StepForm":
                                handleStep(value);
                                updateStatus(module);
                                break;
                            case "SleepForm":
                                handleSleepData(value);
                                updateStatus(module);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No flag is set here, so the next doTask requests this kind again.
                        Log.e("guowtest", "response" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private <T> void updateStatus(Class<T> moduleClass) {
        // The refresh event is posted before the flag is persisted, and both use the same mapped
        // name.
        EventBus.getDefault().post(new HeathRefreshEvent<>(ModuleConst.sRequestModuleHashMap.get(moduleClass)));
        MMKVUtils.encode(ModuleConst.sRequestModuleHashMap.get(moduleClass), true);
    }

    //睡眠数据处理
    private void handleSleepData(HealthOuterClass.HealthHistory healthHistory) {
        // Raw sleep records keep their timestamps as sent. Only the daily totals are moved to the
        // start of their day.
        ArrayList<SleepDataBean> sleepDataBeans = new ArrayList<>();
        ArrayList<SleepDayData> sleepDayDataList = new ArrayList<>();

        List<HealthOuterClass.Sleep> rawSleepList = healthHistory.getRaw().getSleepList();
        List<HealthOuterClass.SleepDaily> dailySleepList = healthHistory.getDaily().getSleepList();
        for (HealthOuterClass.Sleep sleep : rawSleepList) {
            SleepDataBean sleepDataBean = new SleepDataBean();
            // Every record built by these handlers gets isUpload 1.
            sleepDataBean.setIsUpload(1);
            sleepDataBean.setQuality(sleep.getQuality());
            sleepDataBean.setStartTime(sleep.getStartTime());
            sleepDataBean.setSleepType(sleep.getTypeValue());
            sleepDataBean.setEndTime(sleep.getEndTime());
            sleepDataBean.setDayTimestamp(sleep.getDayTimestamp());
            sleepDataBean.setDuration(sleep.getDuration());
            sleepDataBeans.add(sleepDataBean);
        }
        for (HealthOuterClass.SleepDaily sleepDaily : dailySleepList) {
            SleepDayData sleepDayData = new SleepDayData();
            long timeStamp = sleepDaily.getDayTimestamp();
            // Seconds are multiplied by 1000 for DateTime, which uses the device's default zone.
            // withTimeAtStartOfDay then gives local midnight, and dividing by 1000 turns it back
            // into seconds. For example, in UTC the value 1,700,000,000 is 80,000 s into its day,
            // so it becomes 1,699,920,000.
            DateTime dateTime = new DateTime(timeStamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            // Every daily sleep row is stored with type 1.
            sleepDayData.setType(1);
            sleepDayData.setQuality(sleepDaily.getQuality());
            sleepDayData.setDayTimestamp(tsAtStartOfDay);
            sleepDayData.setDeepSleep(sleepDaily.getDeepSleep());
            sleepDayData.setLightSleep(sleepDaily.getLightSleep());
            sleepDayData.setWake(sleepDaily.getWake());
            sleepDayData.setTotal(sleepDaily.getTotal());
            sleepDayDataList.add(sleepDayData);
        }
        // Both lists are saved even when they are empty.
        DBManager.getInstance().saveSleepData(sleepDataBeans);
        DBManager.getInstance().saveSleepDayData(sleepDayDataList);
    }

    //血压数据处理
    private void handleBPData(HealthOuterClass.HealthHistory healthHistory) {
        // Raw readings (type 0) and daily values (type 1) share one list and one save call. Only
        // type tells them apart in storage.
        ArrayList<BloodPressure> bloodPressures = new ArrayList<>();
        List<HealthOuterClass.BloodPressure> rawBPList = healthHistory.getRaw().getBloodPressureList();
        List<HealthOuterClass.BloodPressure> dailyBPList = healthHistory.getDaily().getBloodPressureList();
        for (HealthOuterClass.BloodPressure bloodPressure : rawBPList) {
            BloodPressure bloodPressureBean = new BloodPressure();
            bloodPressureBean.setIsUpload(1);
            bloodPressureBean.setDayTimestamp(bloodPressure.getDayTimestamp());
            bloodPressureBean.setHighPressure(bloodPressure.getHighPressure());
            bloodPressureBean.setLowPressure(bloodPressure.getLowPressure());
            bloodPressureBean.setPulse(bloodPressure.getPulse());
            bloodPressureBean.setType(0);
            bloodPressures.add(bloodPressureBean);
        }

        for (HealthOuterClass.BloodPressure bloodPressure : dailyBPList) {
            BloodPressure bloodPressureBean = new BloodPressure();
            bloodPressureBean.setIsUpload(1);
            // Daily values get the same local-midnight conversion as the daily sleep totals.
            long dayTimestamp = bloodPressure.getDayTimestamp();
            DateTime dateTime = new DateTime(dayTimestamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            bloodPressureBean.setDayTimestamp(tsAtStartOfDay);
            bloodPressureBean.setHighPressure(bloodPressure.getHighPressure());
            bloodPressureBean.setLowPressure(bloodPressure.getLowPressure());
            bloodPressureBean.setPulse(bloodPressure.getPulse());
            bloodPressureBean.setType(1);
            bloodPressures.add(bloodPressureBean);
        }
        DBManager.getInstance().saveBloodPressureData(bloodPressures);
    }

    //HRV数据处理
    private void handleHrvData(HealthOuterClass.HealthHistory healthHistory) {
        ArrayList<HrvDataEntity> hrvDataEntities = new ArrayList<>();
        // Only the raw list is read, whatever the variable name says, and its timestamps are
        // stored as sent.
        List<HealthOuterClass.Hrv> dailyHrvList = healthHistory.getRaw().getHrvList();
        for (HealthOuterClass.Hrv hrv : dailyHrvList) {
            HrvDataEntity hrvDataEntity = new HrvDataEntity();
            hrvDataEntity.setIsUpload(1);
            hrvDataEntity.setStartTime(hrv.getStartTime());
            hrvDataEntity.setEndTime(hrv.getEndTime());
            hrvDataEntity.setGrade(hrv.getGrade());
            // Each repeated field is stored as its List.toString text. For example, the values 40
            // and 52 become "[40, 52]", and an empty list becomes "[]".
            hrvDataEntity.setHrvs(Arrays.asList(hrv.getHrvsList().toArray()).toString());
            hrvDataEntity.setTimes(Arrays.asList(hrv.getTimesList().toArray()).toString());
            hrvDataEntity.setDayTimestamp(hrv.getDayTimestamp());
            hrvDataEntities.add(hrvDataEntity);
        }
        DBManager.getInstance().saveHrvData(hrvDataEntities);
    }


    //血氧数据处理
    private void handleBOData(HealthOuterClass.HealthHistory healthHistory) {
        // Same layout as blood pressure: raw readings are type 0 with their original timestamps,
        // and daily values are type 1 at local midnight. Both go into one list and one save.
        ArrayList<BloodOxygenBean> oxygenDataEntities = new ArrayList<>();
        List<HealthOuterClass.BloodOx> rawBoList = healthHistory.getRaw().getBloodOxList();
        List<HealthOuterClass.BloodOx> dailyBoList = healthHistory.getDaily().getBloodOxList();
        for (HealthOuterClass.BloodOx bloodOx : rawBoList) {
            BloodOxygenBean oxygenDataEntity = new BloodOxygenBean();
            oxygenDataEntity.setIsUpload(1);
            oxygenDataEntity.setType(0);
            oxygenDataEntity.setDayTimestamp(bloodOx.getDayTimestamp());
            oxygenDataEntity.setOxNum(bloodOx.getOxNum());
            oxygenDataEntities.add(oxygenDataEntity);
        }

        for (HealthOuterClass.BloodOx bloodOx : dailyBoList) {
            BloodOxygenBean oxygenDataEntity = new BloodOxygenBean();
            oxygenDataEntity.setIsUpload(1);
            oxygenDataEntity.setType(1);
            long timeStamp = bloodOx.getDayTimestamp();
            DateTime dateTime = new DateTime(timeStamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            oxygenDataEntity.setDayTimestamp(tsAtStartOfDay);
            oxygenDataEntity.setOxNum(bloodOx.getOxNum());
            oxygenDataEntities.add(oxygenDataEntity);
        }
        DBManager.getInstance().saveBloodOxygenBeanData(oxygenDataEntities);
    }

    //心率处理
    private void handleHeartRate(HealthOuterClass.HealthHistory healthHistory) {
        // Only the raw list is read, because no daily heart-rate part is used.
        ArrayList<HartRatesBean> hartRatesBeans = new ArrayList<>();
        ArrayList<HartRateSingleData> hartRateSingleDataList = new ArrayList<>();
        List<HealthOuterClass.HeartRate> heartRateList = healthHistory.getRaw().getHeartRateList();
        for (HealthOuterClass.HeartRate heartRate : heartRateList) {
            // series 1 selects HartRatesBean. Every other value, including 0, goes to
            // HartRateSingleData.
            if (heartRate.getSeries() == 1) {
                HartRatesBean hartRatesBean = new HartRatesBean();
                hartRatesBean.setIsUpload(1);
                hartRatesBean.setRate(heartRate.getRate());
                hartRatesBean.setDayTimestamp(heartRate.getDayTimestamp());
                hartRatesBeans.add(hartRatesBean);
            } else {
                HartRateSingleData hartRateSingleData = new HartRateSingleData();
                hartRateSingleData.setIsUpload(1);
                hartRateSingleData.setRate(heartRate.getRate());
                hartRateSingleData.setDayTimestamp(heartRate.getDayTimestamp());
                hartRateSingleDataList.add(hartRateSingleData);
            }
        }
        // Unlike the other handlers, each list here is saved only when it has entries.
        if (!hartRatesBeans.isEmpty()) {
            DBManager.getInstance().saveHartRatesBean(hartRatesBeans);
        }
        if (!hartRateSingleDataList.isEmpty()) {
            DBManager.getInstance().saveHartRateSingleData(hartRateSingleDataList);
        }
    }

    //运动
    private void handleSport(HealthOuterClass.HealthHistory healthHistory) {
        // Raw sessions (type 0) copy every field. Daily rows (type 1) set only the running
        // distance and the midnight timestamp, and all other fields stay unset.
        ArrayList<TodaySport> todaySports = new ArrayList<>();
        List<HealthOuterClass.Sport> sportList = healthHistory.getRaw().getSportList();
        List<HealthOuterClass.SportDaily> dailySportList = healthHistory.getDaily().getSportList();
        for (HealthOuterClass.Sport sport : sportList) {
            TodaySport todaySport = new TodaySport();
            todaySport.setIsUpload(1);
            todaySport.setType(0);
            todaySport.setSportType(sport.getSportType());
            todaySport.setMaxnum_heart_rate(sport.getMaxnumHeartRate());
            todaySport.setAverage_heart_rate(sport.getAverageHeartRate());
            todaySport.setRunningDistance(sport.getRunningDistance());
            todaySport.setDayTimestamp(sport.getDayTimestamp());
            todaySport.setHeat(sport.getHeat());
            todaySport.setSpeed(sport.getSpeed());
            todaySport.setDuration(sport.getDuration());
            todaySport.setStepNum(sport.getStepNum());
            todaySports.add(todaySport);
        }

        for (HealthOuterClass.SportDaily sportDaily : dailySportList) {
            TodaySport todaySport = new TodaySport();
            todaySport.setIsUpload(1);
            todaySport.setType(1);
            long timeStamp = sportDaily.getDayTimestamp();
            DateTime dateTime = new DateTime(timeStamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            todaySport.setDayTimestamp(tsAtStartOfDay);
            todaySport.setRunningDistance(sportDaily.getRunningDistance());
            todaySports.add(todaySport);
        }
        DBManager.getInstance().saveTodaySportData(todaySports);
    }


    /**
     * Heat is split three ways. Raw records with latest 1 become SingleHeatData with type 0. Other
     * raw records become HistoryHeatData with no type set. Daily records become SingleHeatData
     * with type 1 at local midnight.
     */
    private void handleHeat(HealthOuterClass.HealthHistory healthHistory) {
        ArrayList<HistoryHeatData> historyHeatData = new ArrayList<>();
        ArrayList<SingleHeatData> singleHeatData = new ArrayList<>();
        List<HealthOuterClass.Heat> heatList = healthHistory.getRaw().getHeatList();
        List<HealthOuterClass.Heat> heatDailyList = healthHistory.getDaily().getHeatList();
        for (HealthOuterClass.Heat heat : heatList) {
            // latest must equal 1 exactly, and any other value sends the record to the history
            // list.
            if (heat.getLatest() == 1) {
                SingleHeatData data = new SingleHeatData();
                data.setIsUpload(1);
                data.setType(0);
                data.setTotalHeat(heat.getTotalHeat());
                data.setSport(heat.getSport());
                data.setBase(heat.getBase());
                data.setWalk(heat.getWalk());
                data.setDayTimestamp(heat.getDayTimestamp());
                singleHeatData.add(data);
            } else {
                HistoryHeatData data = new HistoryHeatData();
                data.setIsUpload(1);
                data.setTotalHeat(heat.getTotalHeat());
                data.setSport(heat.getSport());
                data.setBase(heat.getBase());
                data.setWalk(heat.getWalk());
                data.setDayTimestamp(heat.getDayTimestamp());
                historyHeatData.add(data);
            }
        }
        for (HealthOuterClass.Heat heat : heatDailyList) {
            SingleHeatData data = new SingleHeatData();
            data.setIsUpload(1);
            data.setType(1);
            data.setTotalHeat(heat.getTotalHeat());
            data.setSport(heat.getSport());
            data.setBase(heat.getBase());
            data.setWalk(heat.getWalk());
            long timestamp = heat.getDayTimestamp();
            DateTime dateTime = new DateTime(timestamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            data.setDayTimestamp(tsAtStartOfDay);
            singleHeatData.add(data);
        }
        // Both saves run even when a list is empty.
        DBManager.getInstance().saveSingleHeatData(singleHeatData);
        DBManager.getInstance().saveHistoryHeatData(historyHeatData);
    }

    /**
     * Follows the same split as handleHeat. Raw records with latest 1 become SingleStep with
     * latest 1 and type 0. Other raw records become StepHistory with latest 0. Daily records
     * become SingleStep with type 1, and their latest field is left unset.
     */
    private void handleStep(HealthOuterClass.HealthHistory healthHistory) {
        ArrayList<SingleStep> singleSteps = new ArrayList<>();
        ArrayList<StepHistory> stepHistories = new ArrayList<>();
        List<HealthOuterClass.Step> stepList = healthHistory.getRaw().getStepList();
        List<HealthOuterClass.Step> stepDailyList = healthHistory.getDaily().getStepList();
        for (HealthOuterClass.Step step : stepList) {
            if (step.getLatest() == 1) {
                SingleStep singleStep = new SingleStep();
                singleStep.setLatest(1);
                singleStep.setIsUpload(1);
                singleStep.setCurrentStep(step.getCurrentStep());
                singleStep.setTargetStep(step.getTargetStep());
                singleStep.setDayTimestamp(step.getDayTimestamp());
                singleStep.setType(0);
                singleSteps.add(singleStep);
            } else {
                StepHistory historyStep = new StepHistory();
                historyStep.setLatest(0);
                historyStep.setIsUpload(1);
                historyStep.setCurrentStep(step.getCurrentStep());
                historyStep.setTargetStep(step.getTargetStep());
                historyStep.setDayTimestamp(step.getDayTimestamp());
                stepHistories.add(historyStep);
            }
        }

        for (HealthOuterClass.Step step : stepDailyList) {
            SingleStep singleStep = new SingleStep();
            singleStep.setIsUpload(1);
            singleStep.setCurrentStep(step.getCurrentStep());
            singleStep.setTargetStep(step.getTargetStep());
            long timestamp = step.getDayTimestamp();
            DateTime dateTime = new DateTime(timestamp * 1000);
            long tsAtStartOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
            singleStep.setDayTimestamp(tsAtStartOfDay);
            singleStep.setType(1);
            singleSteps.add(singleStep);
        }
        // The history list is saved before the single-step list, and both saves run even when
        // empty.
        DBManager.getInstance().saveStepHistoryData(stepHistories);
        DBManager.getInstance().saveSingleStepData(singleSteps);
    }


}
