/*
 * Fills a health dashboard's cards (battery, steps, heat, blood pressure, sleep, sport and watch
 * connection) through one view binding. The update methods start asynchronous greenDAO queries
 * through DBManager. Each completion listener acts only when its operation completed successfully,
 * and then passes the result list to RefInvoke.invokeInstanceMethod on this controller, with the
 * entry sHashMap holds for that record class and List.class as the argument type. The init methods
 * take such a list, read mostly its first record, and fall back to placeholder text when the list
 * is null or empty. The binding is the only state they share, so every method assumes it is set.
 */
package com.health.yanhe.fragments.controller;

import android.util.Log;
import android.view.View;

import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.RefInvoke;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentY006healthBinding;
import com.alvalin.SmartBle;
import com.zhpan.idea.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class Y006HealthController extends HealthController {
    /**
     * All UI writes go through this binding, so it must be non-null before any init or update
     * method runs.
     */
    FragmentY006healthBinding binding;

    public Y006HealthController(FragmentY006healthBinding binding) {
        // The base constructor receives null, and the binding is kept in this subclass instead.
        super(null);
        this.binding = binding;
    }

    @Override
    public void initBatteryUI(Integer integer) {
        // -1 is the sentinel for an unknown level: the gauge is hidden and only the default
        // percentage text is shown.
        if (integer == -1) {
            binding.homeBattery.setVisibility(View.GONE);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            binding.tvBatteryvalue.setText(R.string.battery_persent_defalut);
        } else {
            binding.homeBattery.setVisibility(View.VISIBLE);
            binding.homeBattery.setPower(integer);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            // A known level drives both the gauge and a label built as the localized prefix plus
            // the number and "%", e.g. 73 gives prefix + "73%".
            binding.tvBatteryvalue.setText(Utils.getContext().getResources().getString(R.string.battery_persent) +
                    integer + "%");
        }
    }


    @Override
    public void initStep(List<SingleStep> dayList) {
        // Only the first record is read, and a current step count of zero is treated like no data
        // so the default value text appears.
        if (null != dayList && !dayList.isEmpty() && dayList.get(0).getCurrentStep() != 0) {

            // The ring fill is the percentage of target reached, e.g. 4000 current and 8000 target
            // gives 4000 / 8000.0 * 100 = 50.
            binding.walkChart.setValue((float) (dayList.get(0).getCurrentStep() / (dayList.get(0).getTargetStep() * 1f) * 100f));
            binding.walkChart.setValueText(dayList.get(0).getCurrentStep() + "");
        } else {
            binding.walkChart.setValue(0);
            binding.walkChart.setValueText(GlobalObj.g_appContext.getString(R.string.health_default_value));
        }
    }

    @Override
    public void initHeatUI(List<SingleHeatData> dayList) {
        // A total heat of zero falls through to the placeholder branch, just like a missing list.
        if (null != dayList && !dayList.isEmpty() && dayList.get(0).getTotalHeat() != 0) {
            binding.tvHeatValue.setText(dayList.get(0).getTotalHeat() + "");
            binding.tvHeatTime.setVisibility(View.VISIBLE);
            // The timestamp is stored in seconds and multiplied by 1000 to get epoch milliseconds
            // for the HH:mm label.
            binding.tvHeatTime.setText(new SimpleDateFormat("HH:mm").format(dayList.get(0).getDayTimestamp() * 1000));

        } else {
            binding.tvHeatValue.setText(R.string.health_default_value);
            binding.tvHeatTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBpUI(List dayList) {
        if (null != dayList && !dayList.isEmpty()) {
            binding.tvBpTime.setVisibility(View.VISIBLE);
            BloodPressure bloodPressure = (BloodPressure) dayList.get(0);

            binding.tvHighBp.setText(bloodPressure.getHighPressure() + "");
            binding.tvLowBp.setText(bloodPressure.getLowPressure() + "");
            // The seconds-based timestamp becomes milliseconds before formatting as HH:mm.
            Date date = new Date(bloodPressure.getDayTimestamp() * 1000);
            String formatTime = new SimpleDateFormat("HH:mm").format(date);
            binding.tvBpTime.setText(formatTime);
        } else {
            binding.tvBpTime.setVisibility(View.GONE);
            binding.tvHighBp.setText(R.string.health_default_value);
            binding.tvLowBp.setText(R.string.health_default_value);
        }
    }

    @Override
    public void initSleepUI(List<SleepDataBean> dayList) {
        if (null != dayList && !dayList.isEmpty()) {
            binding.tvSleepTime.setVisibility(View.VISIBLE);
            Log.i("SleepDataBean", dayList.toString());

            // The start time of the first record is the session key that the loop below filters
            // on.
            long key = dayList.get(0).getStartTime();

            // keep only the records that belong to the same sleep session as the first one
            Iterator iterator = dayList.iterator();
            // The iterator's remove changes the caller's list in place, so after this call only
            // records with that start time remain in it.
            while (iterator.hasNext()) {
                SleepDataBean item = (SleepDataBean) iterator.next();
                if (key != item.getStartTime()) {
                    iterator.remove();
                }
            }
            // The list is sorted in place by dayTimestamp, ascending, so the last element is the
            // latest record of the session.
            Collections.sort(dayList, new Comparator<SleepDataBean>() {
                @Override
                public int compare(SleepDataBean sleepDataBean, SleepDataBean t1) {
                    // The difference of the two timestamps is cast to int, and its sign sets the
                    // order.
                    return (int) (sleepDataBean.getDayTimestamp() - t1.getDayTimestamp());
                }
            });
            Log.i("SleepDataBean2", dayList.toString());

            SleepScopeData sleepScopeData = new SleepScopeData();
            List<String> mXValue = new ArrayList<>(2);
            List<SleepScopeData.SleepScope> yScopes = new ArrayList<>(dayList.size());
            // Both axis labels come from the last record's start and end times in seconds, so one
            // session gives one label at each end of the chart.
            mXValue.add(new SimpleDateFormat("HH:mm").format(new Date(dayList.get(dayList.size() - 1).getStartTime() * 1000)));
            mXValue.add(new SimpleDateFormat("HH:mm").format(new Date(dayList.get(dayList.size() - 1).getEndTime() * 1000)));
            binding.tvSleepStartTime.setText(new SimpleDateFormat("HH:mm").format(new Date(dayList.get(dayList.size() - 1).getStartTime() * 1000)) + GlobalObj.g_appContext.getString(R.string.ysleep_goto_sleep));
            binding.tvSleepEndTime.setText(new SimpleDateFormat("HH:mm").format(new Date(dayList.get(dayList.size() - 1).getEndTime() * 1000)) + GlobalObj.g_appContext.getString(R.string.ysleep_get_up));
            // Segment durations are summed per sleep type; type 0 gets the darkest bar colour,
            // type 1 a lighter one and type 2 another colour.
            int deepsleep = 0;
            int lightsleep = 0;
            int sleep = 0;
            // Each segment becomes one bar in record order, and records with a type other than 0,
            // 1 or 2 add no bar and no time.
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).getSleepType() == 0) {
                    deepsleep = (int) (deepsleep + dayList.get(i).getDuration());
                    SleepScopeData.SleepScope deepSleepScope = new SleepScopeData.SleepScope();
                    deepSleepScope.setColor(0xff6648bf);
                    deepSleepScope.setYRate(1f);
                    // A bar's width is its duration divided by the session span in seconds over
                    // 60. For example, a 23:00 to 07:00 session spans 28800 s, which gives 480, so
                    // a duration of 120 gets an XRate of 0.25.
                    deepSleepScope.setXRate((dayList.get(i).getDuration() * 1.0f) / ((float) ((dayList.get(dayList.size() - 1).getEndTime() - dayList.get(dayList.size() - 1).getStartTime()) / 60f)));
                    yScopes.add(deepSleepScope);
                }
                if (dayList.get(i).getSleepType() == 1) {
                    lightsleep = (int) (lightsleep + dayList.get(i).getDuration());
                    SleepScopeData.SleepScope lightSleepScope = new SleepScopeData.SleepScope();
                    lightSleepScope.setColor(0xff987ef9);
                    lightSleepScope.setYRate(1f);
                    // Same width rule as the deep-sleep bar, based on the last record's start and
                    // end times.
                    lightSleepScope.setXRate(dayList.get(i).getDuration() * 1f / ((dayList.get(dayList.size() - 1).getEndTime() - dayList.get(dayList.size() - 1).getStartTime()) / 60f));
                    yScopes.add(lightSleepScope);
                }
                if (dayList.get(i).getSleepType() == 2) {
                    sleep = (int) (sleep + dayList.get(i).getDuration());
                    SleepScopeData.SleepScope weakSleepScope = new SleepScopeData.SleepScope();
                    weakSleepScope.setColor(0xffffc198);
                    weakSleepScope.setYRate(1f);
                    // Type-2 segments get a bar with the same width rule, and their total goes
                    // into sleep.
                    weakSleepScope.setXRate((dayList.get(i).getDuration() * 1f) / ((dayList.get(dayList.size() - 1).getEndTime() - dayList.get(dayList.size() - 1).getStartTime()) / 60f));
                    yScopes.add(weakSleepScope);
                }
            }
            // The total shown is deep plus light only, so type-2 time adds a bar but is left out
            // of this label.
            binding.tvSleepTime.setText(TimeUtils.healthformatDateTimeToHM(GlobalObj.g_appContext, deepsleep + lightsleep));

            sleepScopeData.setXValue(mXValue);
            sleepScopeData.setYValue(yScopes);
            binding.sleepView.setData(sleepScopeData);
        } else {
            // With no records, the labels keep only their localized suffix text and the total is
            // formatted from 0.
            binding.tvSleepStartTime.setText(GlobalObj.g_appContext.getString(R.string.ysleep_goto_sleep));
            binding.tvSleepEndTime.setText(GlobalObj.g_appContext.getString(R.string.ysleep_get_up));
            binding.tvSleepTime.setText(TimeUtils.healthformatDateTimeToHM(GlobalObj.g_appContext, 0));
            SleepScopeData sleepScopeData = new SleepScopeData();
            List<String> mXValue = new ArrayList<>(2);
            List<SleepScopeData.SleepScope> yScopes = new ArrayList<>(1);
            mXValue.add("");
            mXValue.add("");

            // One full-width bar in a neutral colour (XRate 1) fills the empty chart, and the axis
            // labels are blank strings.
            SleepScopeData.SleepScope SleepScope = new SleepScopeData.SleepScope();
            SleepScope.setColor(0xffe9deff);
            SleepScope.setYRate(1f);
            SleepScope.setXRate(1);
            yScopes.add(SleepScope);

            sleepScopeData.setXValue(mXValue);
            sleepScopeData.setYValue(yScopes);
            binding.sleepView.setData(sleepScopeData);
        }
    }

    @Override
    public void initTodaySportUI(List<TodaySport> dayList) {
        if (null != dayList && !dayList.isEmpty()) {
            binding.tvSportType.setVisibility(View.VISIBLE);
            binding.tvSportTime.setVisibility(View.VISIBLE);
            int sport = 0;
            // The distance is summed over every record in the list, while the type and time below
            // come from the first record only.
            for (int i = 0; i < dayList.size(); i++) {
                sport = sport + dayList.get(i).getRunningDistance();
            }
            // Only types 0, 1 and 2 have a label, and any other value leaves the previous text in
            // place.
            switch (dayList.get(0).getSportType()) {
                case 0:
                    binding.tvSportType.setText(GlobalObj.g_appContext.getResources().getString(R.string.outdoor_walk));
                    break;
                case 1:
                    binding.tvSportType.setText(GlobalObj.g_appContext.getResources().getString(R.string.indoor_running));
                    break;
                case 2:
                    binding.tvSportType.setText(GlobalObj.g_appContext.getResources().getString(R.string.outdoor_running));
                    break;
            }
            // The summed distance is divided by 1000 before formatting, e.g. 5230 gives
            // getDoubleString(5.23).
            binding.tvSportValue.setText(com.health.yanhe.utils.Utils.getDoubleString(sport / 1000d));
            // The first record's seconds timestamp is turned into milliseconds for the HH:mm
            // label.
            binding.tvSportTime.setText(new SimpleDateFormat("HH:mm").format(dayList.get(0).getDayTimestamp() * 1000));
        } else {
            binding.tvSportValue.setText(R.string.health_default_value);
            binding.tvSportType.setVisibility(View.GONE);
            binding.tvSportTime.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateBLEConnectState() {
        // The state is read from the SmartBle singleton at call time, so the text and icon match
        // the connection only when this is called after each change.
        if (SmartBle.getInstance().isConnect()) {
            binding.tvConnectState.setText(GlobalObj.g_appContext.getResources().getString(R.string.home_bluetooth_connected));
            binding.homeIvWatch.setImageResource(R.drawable.shape_circle_connect);
        } else {
            binding.tvConnectState.setText(GlobalObj.g_appContext.getResources().getString(R.string.home_bluetooth_unconnect));
            binding.homeIvWatch.setImageResource(R.drawable.shape_circle_disconnect);
        }
    }

    @Override
    public void updateTodayHeatUI() {
        // The query takes the heat entity with its DayTimestamp, Type, Latest and UserId
        // properties, and the result is applied to this controller only on success; a failed
        // operation leaves the card unchanged.
        DBManager.getTodayDayHeatfromDb(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.Latest, SingleHeatDataDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<SingleHeatData> dayHeat = (List<SingleHeatData>) operation.getResult();
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(SingleHeatData.class), List.class, dayHeat);
                }
            }

        });

    }

    @Override
    public void updateTodayStepUI() {
        // Steps use the same query method as heat, with the SingleStep entity and its
        // DayTimestamp, Type, Latest and UserId properties.
        DBManager.getTodayDayHeatfromDb(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.Latest, SingleStepDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<SingleStep> dayHeat = (List<SingleStep>) operation.getResult();
                    // The result list goes to the entry sHashMap holds for SingleStep.class, with
                    // List.class as the parameter type.
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(SingleStep.class), List.class, dayHeat);
                }
            }
        });
    }

    @Override
    public <T> void updateTodayUI(Class<T> cls, Property property4, Property property5) {
        // cls picks both the entity to query and the sHashMap entry that receives the result, so a
        // class with no entry in sHashMap has no target.
        DBManager.getTodayfromDb(cls, property4, property5, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    // The unchecked cast relies on the query returning entities of cls.
                    List<T> rawDatDeepsleepList = (List<T>) operation.getResult();
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(cls), List.class, rawDatDeepsleepList);
                }
            }
        });
    }

    @Override
    public <T> void updateTodayRawUI(Class<T> cls, Property property, Property property2, Property property3) {
        // The query takes cls and three caller-chosen properties through getTodayRawfromDb, and
        // the result is routed by cls just as in updateTodayUI.
        DBManager.getTodayRawfromDb(cls, property, property2, property3, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<T> rawDatDeepsleepList = (List<T>) operation.getResult();
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(cls), List.class, rawDatDeepsleepList);
                }
            }
        });
    }

    @Override
    public <T> void updateTodaySportUI(Class<T> cls, Property property, Property property2, Property property3) {
        // The body matches updateTodayRawUI: the same DBManager query, and the result routed by
        // cls through sHashMap.
        DBManager.getTodayRawfromDb(cls, property, property2, property3, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<T> rawDatDeepsleepList = (List<T>) operation.getResult();
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(cls), List.class, rawDatDeepsleepList);
                }
            }
        });
    }

    @Override
    public void updateTodaySleepUI() {
        // Sleep uses its own DBManager query that takes only the entity class.
        DBManager.getTodaySleepfromDb(SleepDataBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    List<SleepDataBean> bloodPres = (List<SleepDataBean>) operation.getResult();
                    // The list handed on here is filtered and sorted in place by the sleep handler
                    // it reaches.
                    RefInvoke.invokeInstanceMethod(Y006HealthController.this, sHashMap.get(SleepDataBean.class), List.class, bloodPres);
                }
            }
        });
    }
}
