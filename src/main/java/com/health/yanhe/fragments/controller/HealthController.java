/*
 * Fills the health dashboard cards in a FragmentHealthBinding. The update methods start
 * asynchronous database queries through DBManager; on success each looks up a method name in
 * sHashMap by entity class and calls it reflectively with the result list. The init methods can
 * also be called directly, and each shows an empty state for null or empty input. Most of them
 * read only the first record, while the heart-rate, sleep and sport methods scan the list. Stored
 * timestamps are in seconds and are multiplied by 1000 before being passed to Date.
 */
package com.health.yanhe.fragments.controller;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.RefInvoke;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentHealthBinding;
import com.alvalin.SmartBle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class HealthController {
    /**
     * Hour and minute format used for the "last measured" time labels.
     */
    protected static final String pattern = "HH:mm";
    protected static final String mPatternDay = "HH:mm";
    /**
     * Maps an entity class to the name of the init method that renders it. The name is invoked
     * with List.class as the parameter type, so each target must take a single List, and renaming
     * a target method requires changing its string here.
     */
    protected static HashMap<Class<?>, String> sHashMap = new HashMap<>();
    FragmentHealthBinding binding;

    static {
        sHashMap.put(BloodPressure.class, "initBpUI");
        sHashMap.put(HrvDataEntity.class, "initHrvTimeUI");
        sHashMap.put(BloodOxygenBean.class, "initBoUI");
        sHashMap.put(HartRatesBean.class, "initLxHeartRate");//最新心率
        sHashMap.put(HartRateSingleData.class, "initSingleRateUI");
        sHashMap.put(TodaySport.class, "initTodaySportUI");
        sHashMap.put(SingleHeatData.class, "initHeatUI");
        // Step history and single step records both render through initStep.
        sHashMap.put(StepHistory.class, "initStep");
        sHashMap.put(SingleStep.class, "initStep");
        sHashMap.put(SleepDataBean.class, "initSleepUI");
    }

    public HealthController(FragmentHealthBinding binding) {
        this.binding = binding;
    }

    /**
     * Unboxes battery, so the argument must not be null.
     */
    public void initBatteryUI(Integer battery) {
        // A value of -1 hides the battery icon and shows the default percent text instead of a
        // number.
        if (battery == -1) {
            binding.homeBattery.setVisibility(View.GONE);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            binding.tvBatteryvalue.setText(R.string.battery_persent_defalut);
        } else {
            binding.homeBattery.setVisibility(View.VISIBLE);
            binding.homeBattery.setPower(battery);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            // For example, 75 sets the icon level to 75 and shows the battery_persent prefix
            // followed by "75%".
            binding.tvBatteryvalue.setText(com.zhpan.idea.utils.Utils.getContext().getResources().getString(R.string.battery_persent) + battery + "%");
        }
    }


    @MainThread
    public void initStep(List<SingleStep> stepbasic) {
        // With no records, the card shows placeholder values and a default target of 10000.
        if (stepbasic == null || stepbasic.isEmpty()) {
            binding.tvStepTime.setVisibility(View.GONE);
            binding.walkChart.setVisibility(View.GONE);
            binding.tvStepNoContent.setVisibility(View.VISIBLE);
            binding.tvTargeStep.setText(com.health.yanhenew.R.string.health_default_value);
            binding.tvTargestepNum.setText("" + 10000);
        } else {
            // A record with zero current steps still supplies its own target, but the chart and
            // time label stay hidden.
            if (stepbasic.get(0).getCurrentStep() == 0) {
                binding.tvStepTime.setVisibility(View.GONE);
                binding.walkChart.setVisibility(View.GONE);
                binding.tvStepNoContent.setVisibility(View.VISIBLE);
                binding.tvTargeStep.setText(com.health.yanhenew.R.string.health_default_value);
                binding.tvTargestepNum.setText("" + stepbasic.get(0).getTargetStep());
            } else {
                binding.tvStepTime.setVisibility(View.VISIBLE);
                binding.tvStepNoContent.setVisibility(View.GONE);
                binding.tvTargeStep.setText(stepbasic.get(0).getCurrentStep() + "");
                binding.tvTargestepNum.setText("" + stepbasic.get(0).getTargetStep());
                binding.walkChart.setVisibility(View.VISIBLE);
                // The cast to float happens before the division, so 4500 of 10000 steps gives 0.45
                // × 100 = 45 rather than 0.
                binding.walkChart.setValue((float) stepbasic.get(0).getCurrentStep() / stepbasic.get(0).getTargetStep() * 1.0f * 100);
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Converts the record's second-based timestamp to milliseconds for Date.
                binding.tvStepTime.setText(format.format(new Date(stepbasic.get(0).getDayTimestamp() * 1000)));
            }
        }
    }


    @MainThread
    public void initHeatUI(List<SingleHeatData> heatData) {
        // A total heat of zero is treated the same as having no record.
        if (heatData == null || heatData.isEmpty() || heatData.get(0).getTotalHeat() == 0) {
            binding.tvHeatNoContent.setVisibility(View.VISIBLE);
            binding.tvHeatValue.setText(R.string.health_default_value);
            binding.tvHeatTime.setVisibility(View.GONE);
        } else {
            binding.tvHeatNoContent.setVisibility(View.GONE);
            binding.tvHeatTime.setVisibility(View.VISIBLE);
            binding.tvHeatValue.setText("" + heatData.get(0).getTotalHeat());
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            binding.tvHeatTime.setText(format.format(new Date(heatData.get(0).getDayTimestamp() * 1000)));
        }
    }


    @MainThread
    public void initSingleRateUI(List list) {
        // Returns with nothing changed if this layout has no heart-rate value view.
        if (binding.hartValue == null) return;
        if (list == null || list.isEmpty()) {
            binding.tvHartTime.setVisibility(View.GONE);
            binding.xlProgress.setVisibility(View.GONE);
            binding.hartValue.setText(R.string.health_default_value);
            binding.tvHeartNoContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvHeartNoContent.setVisibility(View.GONE);
            binding.tvHartTime.setVisibility(View.VISIBLE);
            HartRateSingleData data = (HartRateSingleData) list.get(0);
            binding.hartValue.setText(data.getRate() + " ");
            Date date = new Date(data.getDayTimestamp() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            binding.tvHartTime.setText("" + sdf.format(date));
            binding.xlProgress.setVisibility(View.VISIBLE);
            // Dividing by 100 and then multiplying by 100 leaves the rate unchanged, so 72 bpm
            // sets the progress to 72.0.
            binding.xlProgress.setValue((data.getRate() / 100F) * 100);
        }
    }

    @MainThread
    public void initLxHeartRate(final List list) {
        if (binding.hartValue == null) return;
        if (list == null || list.isEmpty()) {
            binding.tvHartTime.setVisibility(View.GONE);
            binding.xlProgress.setVisibility(View.GONE);
            binding.hartValue.setText(R.string.health_default_value);
            binding.tvHeartNoContent.setVisibility(View.VISIBLE);
        } else {
            HartRatesBean hart = null;
            for (HartRatesBean data : (List<HartRatesBean>) list) {
                if (data.getRate() > 0) {
                    hart = data;
                    break;
                }
            }
            // If every record has a rate of zero or less, the card shows the same empty state as
            // an empty list.
            if (hart == null) {
                binding.tvHeartNoContent.setVisibility(View.VISIBLE);
                binding.tvHartTime.setVisibility(View.GONE);
                binding.xlProgress.setVisibility(View.GONE);
                binding.hartValue.setText(R.string.health_default_value);
                return;
            }
            binding.tvHeartNoContent.setVisibility(View.GONE);
            binding.tvHartTime.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            binding.tvHartTime.setText(format.format(new Date(hart.getDayTimestamp() * 1000L)));
            binding.hartValue.setText(hart.getRate() + " ");
            binding.xlProgress.setVisibility(View.VISIBLE);
            binding.xlProgress.setValue((hart.getRate() / 100F) * 100);
        }
    }


    @MainThread
    public void initBoUI(List list) {
        if (binding.boValue == null) return;
        if (list == null || list.isEmpty()) {
            binding.tvBloodoxygenTime.setVisibility(View.GONE);
            binding.boValue.setText(R.string.health_default_value);
            binding.tvBoNoContent.setVisibility(View.VISIBLE);
            binding.oxProgress.setVisibility(View.GONE);
        } else {
            binding.tvBoNoContent.setVisibility(View.GONE);
            binding.tvBloodoxygenTime.setVisibility(View.VISIBLE);
            BloodOxygenBean bo = (BloodOxygenBean) list.get(0);
            Date date = new Date(bo.getDayTimestamp() * 1000);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            binding.tvBloodoxygenTime.setText(format.format(date));
            binding.boValue.setText(bo.getOxNum() + "");
            binding.oxProgress.setVisibility(View.VISIBLE);
            binding.oxProgress.setValue((bo.getOxNum() / 100F) * 100);
        }
    }

    @MainThread
    public void initBpUI(List list) {
        if (binding.tvHighBloodpressure == null) return;
        if (list == null || list.isEmpty()) {
            binding.bpLastTime.setVisibility(View.GONE);
            binding.tvHighBloodpressure.setText(R.string.health_default_value);
            binding.tvLowPressure.setText(R.string.health_default_value);
        } else {
            binding.bpLastTime.setVisibility(View.VISIBLE);
            BloodPressure bp = (BloodPressure) list.get(0);
            binding.tvHighBloodpressure.setText(bp.getHighPressure() + "");
            binding.tvLowPressure.setText(bp.getLowPressure() + "");
            Date date = new Date(bp.getDayTimestamp() * 1000);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            binding.bpLastTime.setText(format.format(date));
        }
    }

    @MainThread
    public void initHrvTimeUI(List<HrvDataEntity> hrvDataEntityList) {
        if (binding.tvHrvTime == null) return;
        if (hrvDataEntityList == null || hrvDataEntityList.isEmpty()) {
            binding.tvHrvValue.setText(R.string.health_default_value);
            binding.gHrv.setVisibility(View.GONE);
            binding.tvHrvNoContent.setVisibility(View.VISIBLE);
        } else {
            // Only grades from 1 to 100 are drawn; zero, negative or larger values show the empty
            // state.
            if (hrvDataEntityList.get(0).getGrade() <= 0 || hrvDataEntityList.get(0).getGrade() > 100) {
                binding.tvHrvValue.setText(R.string.health_default_value);
                binding.tvHrvNoContent.setVisibility(View.VISIBLE);
                binding.gHrv.setVisibility(View.GONE);
                return;
            }
            binding.gHrv.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.vPoint.getLayoutParams();
            // Centers the marker at the grade's share of the bar width, using the layout-params
            // widths: a bar of 300 px, a grade of 60 and a 20 px marker give 180 − 10 = 170. This
            // depends on those widths being fixed sizes in the layout.
            params.leftMargin = (int) (binding.llHrv.getLayoutParams().width * (hrvDataEntityList.get(0).getGrade() / 100f)) - binding.vPoint.getLayoutParams().width / 2;
            binding.vPoint.setLayoutParams(params);
            binding.tvHrvValue.setText("" + hrvDataEntityList.get(0).getGrade());
            binding.tvHrvNoContent.setVisibility(View.GONE);
            // This card labels the record with month and day rather than with a time.
            binding.tvHrvTime.setText(new SimpleDateFormat("MM-dd").format(new Date(hrvDataEntityList.get(0).getDayTimestamp() * 1000)));
        }
    }


    /**
     * Draws one sleep session as colored segments and shows the counted sleep total and the
     * session's start and end times.
     */
    public void initSleepUI(List<SleepDataBean> list) {
        if (list == null || list.isEmpty()) {
            binding.clSleepContent.setVisibility(View.GONE);
            binding.tvSleepNoContent.setVisibility(View.VISIBLE);
            binding.tvSleepTimeHour.setText(R.string.health_default_value);
            binding.sleepTimeMinute.setText(R.string.health_default_value);
            binding.tvSleepTime.setVisibility(View.GONE);
        } else {
            binding.clSleepContent.setVisibility(View.VISIBLE);
            binding.tvSleepNoContent.setVisibility(View.GONE);
            binding.tvSleepTime.setVisibility(View.VISIBLE);
            Log.i("SleepDataBean", list.toString());
            // Keeps only records that share the first record's start time. The removal happens in
            // place through the iterator, so the caller's list must be mutable and is changed by
            // this call.
            long UUID = list.get(0).getStartTime();
            Iterator<SleepDataBean> it = list.iterator();
            while (it.hasNext()) {
                SleepDataBean bean = it.next();
                if (UUID != bean.getStartTime()) {
                    it.remove();
                }
            }
            // Orders the session's segments by timestamp in ascending order, so segments are drawn
            // from left to right in time order.
            Collections.sort(list, new Comparator<SleepDataBean>() {
                @Override
                public int compare(SleepDataBean o1, SleepDataBean o2) {
                    return (int) (o1.getDayTimestamp() - o2.getDayTimestamp());
                }
            });
            Log.i("SleepDataBean2", list.toString());
            SleepScopeData sleepScopeData = new SleepScopeData();
            List<String> x = new ArrayList<>(2);
            List<SleepScopeData.SleepScope> y = new ArrayList<>(list.size());
            // After the filter all records share one start time, so the last record's start and
            // end act as the session bounds for the axis labels and the range text.
            x.add(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getStartTime() * 1000)));
            x.add(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getEndTime() * 1000)));
            binding.tvSleepTime.setText(new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getStartTime() * 1000)) +
                    "-" + new SimpleDateFormat("HH:mm").format(new Date(list.get(list.size() - 1).getEndTime() * 1000)));
            // Types 0 and 1 are added into these two totals; type 2 is drawn but not counted.
            int lentSle = 0, shenSle = 0;//浅睡,深睡,清醒
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSleepType() == 0) {
                    shenSle += list.get(i).getDuration();
                    SleepScopeData.SleepScope scope = new SleepScopeData.SleepScope();
                    scope.setColor(0xFF6648BF);
                    scope.setYRate(1f);
                    // Width share is the segment duration divided by the session length in minutes
                    // (seconds / 60): a 120-minute segment in a 28800 s (480-minute) session gives
                    // 0.25.
                    scope.setXRate((list.get(i).getDuration() * 1.0f) / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60F));
                    y.add(scope);
                }
                if (list.get(i).getSleepType() == 1) {
                    lentSle += list.get(i).getDuration();
                    SleepScopeData.SleepScope scope = new SleepScopeData.SleepScope();
                    scope.setColor(0xFF987EF9);
                    scope.setYRate(1f);
                    scope.setXRate((list.get(i).getDuration() * 1.0f) / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60F));
                    y.add(scope);
                }
                // Segments with any type other than 0, 1 or 2 add neither a bar nor time.
                if (list.get(i).getSleepType() == 2) {
                    long woxingSle = list.get(i).getDuration();
                    SleepScopeData.SleepScope scope = new SleepScopeData.SleepScope();
                    scope.setColor(0xFFFFC198);
                    scope.setYRate(1f);
                    scope.setXRate((list.get(i).getDuration() * 1.0f) / ((list.get(list.size() - 1).getEndTime() - list.get(list.size() - 1).getStartTime()) / 60F));
                    y.add(scope);
                }
            }
            // Hours and minutes are both derived from the combined type 0 and type 1 durations.
            binding.tvSleepTimeHour.setText(TimeUtils.getHour(lentSle + shenSle));
            binding.sleepTimeMinute.setText(TimeUtils.getMinutes(lentSle + shenSle));
            sleepScopeData.setXValue(x);
            sleepScopeData.setYValue(y);
            binding.sleepView.setData(sleepScopeData);
        }

    }


    @MainThread
    public void initTodaySportUI(List<TodaySport> sports) {
        if (binding.tvSportValue == null) return;
        if (sports == null || sports.isEmpty()) {
            binding.tvSportValue.setText(R.string.health_default_value);
            binding.tvSportNoContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvSportNoContent.setVisibility(View.GONE);
            // For example, distances of 2500 and 1300 add up to 3800, which is displayed as 3800 /
            // 1000 = 3.8 after formatting.
            int sportTotal = 0;
            for (int i = 0; i < sports.size(); i++) {
                sportTotal = sportTotal + sports.get(i).getRunningDistance();
            }
            binding.tvSportValue.setText(com.health.yanhe.utils.Utils.getThirdString(sportTotal / 1000D));
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // The time label comes from the first record only.
            binding.tvSportTime.setText(format.format(new Date(sports.get(0).getDayTimestamp() * 1000)));
        }
    }

    /**
     * Applies the shared card shadow to the seven dashboard cards listed below.
     */
    public void initCardShadow() {
        ViewUtils.setShadow(binding.cvHrv);
        ViewUtils.setShadow(binding.cvBloodoxygen);
        ViewUtils.setShadow(binding.cvHeartrate);
        ViewUtils.setShadow(binding.cvSleep);
        ViewUtils.setShadow(binding.cvTodayheat);
        ViewUtils.setShadow(binding.cvTodaysport);
        ViewUtils.setShadow(binding.cvTodaystep);
    }

    public void updateBLEConnectState() {
        // Reads the live BLE connection flag and switches the status text, its color and the watch
        // icon together.
        if (SmartBle.getInstance().isConnect()) {
            binding.tvConnectState.setText(GlobalObj.g_appContext.getResources().getString(R.string.home_bluetooth_connected));
            binding.tvConnectState.setTextColor(ContextCompat.getColor(GlobalObj.g_appContext, R.color.black));
            binding.homeIvWatch.setImageResource(R.drawable.icon_connectdevice);
        } else {
            binding.tvConnectState.setText(GlobalObj.g_appContext.getResources().getString(R.string.home_bluetooth_unconnect));
            binding.tvConnectState.setTextColor(ContextCompat.getColor(GlobalObj.g_appContext, R.color.battery));
            binding.homeIvWatch.setImageResource(R.drawable.icon_unconnected);
        }

    }

    public void updateTodayHeatUI() {
        // Loads today's heat record using the timestamp, type, latest and user-id properties, then
        // renders it through the method mapped for SingleHeatData.
        DBManager.getTodayDayHeatfromDb(SingleHeatData.class,
                SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.Type,
                SingleHeatDataDao.Properties.Latest,
                SingleHeatDataDao.Properties.UserId,
                new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                        // A failed query is ignored, so the card keeps whatever it showed before.
                        if (asyncOperation.isCompletedSucessfully()) {
                            final List result = (List) asyncOperation.getResult();
                            // Calls the init method named in sHashMap on this controller, passing
                            // the raw result as its List argument.
                            RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(SingleHeatData.class),
                                    List.class, result);

                        }
                    }
                });
    }

    public void updateTodayStepUI() {
        // Same query shape as the heat update, but for SingleStep, so the result is rendered by
        // initStep.
        DBManager.getTodayDayHeatfromDb(SingleStep.class,
                SingleStepDao.Properties.DayTimestamp,
                SingleStepDao.Properties.Type,
                SingleStepDao.Properties.Latest,
                SingleStepDao.Properties.UserId,
                new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                        if (asyncOperation.isCompletedSucessfully()) {
                            final List result = (List) asyncOperation.getResult();
                            RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(SingleStep.class),
                                    List.class, result);

                        }
                    }
                });
    }

    /**
     * Generic loader for the cards fed by getTodayfromDb; entity must be one of the classes
     * registered in sHashMap.
     */
    public <T> void updateTodayUI(final Class<T> entity, final Property order, final Property orderAscOrDesc) {
        DBManager.getTodayfromDb(entity, order, orderAscOrDesc, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List result = (List) asyncOperation.getResult();
                    RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(entity),
                            List.class, result);
                }
            }
        });
    }

    /**
     * Same dispatch as updateTodayUI, but the query goes through getTodayRawfromDb with an extra
     * type property.
     */
    public <T> void updateTodayRawUI(Class<T> entity, Property order, final Property orderAscOrDesc, Property type) {
        DBManager.getTodayRawfromDb(entity, order, orderAscOrDesc, type, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List result = (List) asyncOperation.getResult();
                    RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(entity),
                            List.class, result);
                }
            }
        });
    }

    /**
     * Identical in behavior to updateTodayRawUI; the sport card is reached by passing TodaySport
     * as the entity.
     */
    public <T> void updateTodaySportUI(Class<T> entity, Property order, final Property orderAscOrDesc, Property type) {
        DBManager.getTodayRawfromDb(entity, order, orderAscOrDesc, type, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List result = (List) asyncOperation.getResult();
                    RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(entity),
                            List.class, result);
                }
            }
        });
    }

    /**
     * Loads today's heart-rate records and renders them with initLxHeartRate, which picks the
     * first positive rate.
     */
    public void updateTodayLxHUI() {
        DBManager.getTodayLXHRfromDb(HartRatesBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List result = (List) asyncOperation.getResult();
                    RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(HartRatesBean.class),
                            List.class, result);
                }
            }
        });
    }

    /**
     * Loads today's sleep records; initSleepUI then narrows them in place to the first record's
     * session.
     */
    public void updateTodaySleepUI() {
        DBManager.getTodaySleepfromDb(SleepDataBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (asyncOperation.isCompletedSucessfully()) {
                    final List result = (List) asyncOperation.getResult();
                    RefInvoke.invokeInstanceMethod(HealthController.this, sHashMap.get(SleepDataBean.class),
                            List.class, result);

                }
            }
        });
    }
}
