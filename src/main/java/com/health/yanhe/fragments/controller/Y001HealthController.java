/*
 * Fills a health dashboard screen from records kept in local greenDAO tables. Each update method
 * starts an async query through DBManager. When the query succeeds, its callback passes the result
 * list, by reflection, to the method that the inherited sHashMap maps to the queried entity class.
 * The init methods then draw into the views of the binding field. Most of them read only the first
 * record of their list. All of them show a default placeholder when the list is null or empty, or
 * when its value means no data.
 */
package com.health.yanhe.fragments.controller;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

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
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.RefInvoke;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentY001healthBinding;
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

/**
 * Controller for the FragmentY001healthBinding layout. The superclass constructor gets null, so
 * every view this class touches is reached through the binding field.
 */
public class Y001HealthController extends HealthController {

   /**
    * Set once in the constructor; every init method writes into these views, so it must be
    * non-null before any query callback fires.
    */
   FragmentY001healthBinding binding;

    public Y001HealthController(FragmentY001healthBinding Y001healthBinding) {
        super(null);
        this.binding = Y001healthBinding;
    }

    @Override
    public void initBatteryUI(final Integer batteryProgress) {
        // A value of -1 means there is no battery reading: the battery icon is hidden and only the
        // default percent text is shown.
        if (batteryProgress == -1) {
            binding.homeBattery.setVisibility(View.GONE);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            binding.tvBatteryvalue.setText(R.string.battery_persent_defalut);

        } else {
            binding.homeBattery.setVisibility(View.VISIBLE);
            binding.homeBattery.setPower(batteryProgress);
            binding.tvBatteryvalue.setVisibility(View.VISIBLE);
            // The percent is appended to the localized label, so a reading of 75 displays as the
            // label followed by "75%".
            binding.tvBatteryvalue.setText(Utils.getContext().getResources().getString(R.string.battery_persent) + batteryProgress + "%");
        }

    }

    @Override
    public void initStep(List<SingleStep> steps) {
        // Only the first record is used; a current step count of 0 is treated the same as having
        // no record, so the chart is reset to 0 with placeholder text.
        if (steps == null || steps.isEmpty() || steps.get(0).getCurrentStep() == 0) {
            binding.walkChart.setValue(0);
            binding.walkChart.setValueText(GlobalObj.g_appContext.getString(R.string.health_default_value));
            return;
        }

        // The chart value is a percentage of the target: 4000 steps against a target of 8000 gives
        // 4000 / 8000 * 100 = 50.
        binding.walkChart.setValue(((float) 1.0f * steps.get(0).getCurrentStep() / steps.get(0).getTargetStep()) * 1.0f * 100);
        binding.walkChart.setValueText(steps.get(0).getCurrentStep() + "");
    }

    @Override
    public void initHeatUI(List<SingleHeatData> listheat) {
        // Only the first heat record is read; a total of 0 counts as no data and hides the time
        // label.
        if (listheat == null || listheat.isEmpty() || listheat.get(0).getTotalHeat() == 0) {
            binding.tvHeatValue.setText(R.string.health_default_value);
            binding.tvHeatTime.setVisibility(View.GONE);
            return;
        }
        binding.tvHeatValue.setText(listheat.get(0).getTotalHeat() + "");
        binding.tvHeatTime.setVisibility(View.VISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Stored timestamps are in seconds and are scaled to milliseconds for SimpleDateFormat;
        // the long literal keeps the multiplication in long arithmetic.
        long timestamp = listheat.get(0).getDayTimestamp() * 1000l;
        String date = simpleDateFormat.format(timestamp);
        binding.tvHeatTime.setText(date);
    }

    @Override
    public void initBpUI(List listbp) {
        // The raw list is assumed to hold BloodPressure objects; only its first element is shown,
        // with its time formatted as hours and minutes.
        if (null == listbp || listbp.isEmpty()) {
            binding.tvBpTime.setVisibility(View.GONE);
            binding.tvHighBp.setText(R.string.health_default_value);
            binding.tvLowBp.setText(R.string.health_default_value);
        } else {
            binding.tvBpTime.setVisibility(View.VISIBLE);
            BloodPressure bloodPressure = (BloodPressure) listbp.get(0);
            binding.tvHighBp.setText(bloodPressure.getHighPressure() + "");
            binding.tvLowBp.setText(bloodPressure.getLowPressure() + "");

            Date date = new Date(bloodPressure.getDayTimestamp() * 1000L);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            binding.tvBpTime.setText(simpleDateFormat.format(date));
        }
    }

    @Override
    public void initSleepUI(List<SleepDataBean> allsleeps) {
        // With no sleep data, the chart still gets a single full-width segment in a pale colour
        // and two blank axis labels, so the view has something to draw, and the total reads as
        // zero.
        if (allsleeps == null || allsleeps.isEmpty()) {
            binding.tvSleepStartTime.setText(GlobalObj.g_appContext.getString(R.string.ysleep_goto_sleep));
            binding.tvSleepEndTime.setText(GlobalObj.g_appContext.getString(R.string.ysleep_get_up));
            binding.tvSleepTime.setText(TimeUtils.healthformatDateTimeToHM(GlobalObj.g_appContext, 0));
            SleepScopeData sleepscopedata = new SleepScopeData();
            List<String> xlabel = new ArrayList<>(2);
            List<SleepScopeData.SleepScope> yValues = new ArrayList<>(1);

            xlabel.add("");
            xlabel.add("");
            SleepScopeData.SleepScope sleepscope = new SleepScopeData.SleepScope();
            sleepscope.setColor(0xFFE9DEFF);
            sleepscope.setYRate(1.0f);
            sleepscope.setXRate(1f);
            yValues.add(sleepscope);

            sleepscopedata.setXValue(xlabel);
            sleepscopedata.setYValue(yValues);
            binding.sleepView.setData(sleepscopedata);
            return;
        }

        binding.tvSleepTime.setVisibility(View.VISIBLE);
        //只保留与第一条开始时间相同的睡眠数据
        Log.i("SleepDataBean", allsleeps.toString());
        // Filters the caller's list in place through its iterator: every record whose start time
        // differs from that of the first record is removed, so the list handed in is changed.
        long selecttime = allsleeps.get(0).getStartTime();
        Iterator<SleepDataBean> sleepDataBeanIterator = allsleeps.iterator();
        while (sleepDataBeanIterator.hasNext()) {
            SleepDataBean sleepDataBean = sleepDataBeanIterator.next();
            if (selecttime != sleepDataBean.getStartTime()) {
                sleepDataBeanIterator.remove();
            }
        }
        // Sorts the remaining segments by day timestamp, in ascending order; the comparator casts
        // the difference of the two timestamps to int.
        Collections.sort(allsleeps, new Comparator<SleepDataBean>() {
            @Override
            public int compare(SleepDataBean o1, SleepDataBean o2) {
                return (int) (o1.getDayTimestamp() - o2.getDayTimestamp());
            }
        });

        Log.i("SleepDataBean2", allsleeps.toString());

        SleepScopeData sleepscopedata = new SleepScopeData();
        List<String> xlabel = new ArrayList<>(2);
        List<SleepScopeData.SleepScope> yValues = new ArrayList<>(allsleeps.size());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Both axis labels come from the last record after sorting; since every record left shares
        // one start time, the start label matches all of them, and the end label is the last
        // record's end time.
        xlabel.add(simpleDateFormat.format(new Date(allsleeps.get(allsleeps.size() - 1).getStartTime() * 1000l)));
        xlabel.add(simpleDateFormat.format(new Date(allsleeps.get(allsleeps.size() - 1).getEndTime() * 1000l)));


        binding.tvSleepStartTime.setText(simpleDateFormat.format(new Date(allsleeps.get(allsleeps.size() - 1).getStartTime() * 1000l))+ GlobalObj.g_appContext.getString(R.string.ysleep_goto_sleep));
        binding.tvSleepEndTime.setText(simpleDateFormat.format(new Date(allsleeps.get(allsleeps.size() - 1).getEndTime() * 1000l))+ GlobalObj.g_appContext.getString(R.string.ysleep_get_up));
        // Minutes of deep sleep (type 0) and light sleep (type 1) are added up separately; their
        // sum becomes the displayed total.
        int deepsleeptime = 0, lightsleeptime = 0;

        for (int i = 0; i < allsleeps.size(); i++) {
            // Sleep type 0 is drawn in the darkest colour and is counted as deep sleep.
            if (allsleeps.get(i).getSleepType() == 0) {
                deepsleeptime += allsleeps.get(i).getDuration();
                SleepScopeData.SleepScope sleepscope = new SleepScopeData.SleepScope();
                sleepscope.setColor(0xFF6648BF);
                sleepscope.setYRate(1.0f);
                // The segment width is its duration divided by the whole span in minutes, which is
                // (end - start) seconds / 60. For example, a 90-minute segment in a span of 28800
                // s (480 min) gives 90 / 480 = 0.1875.
                sleepscope.setXRate(allsleeps.get(i).getDuration() * 1.0f / ((float) (allsleeps.get(allsleeps.size() - 1).getEndTime() - allsleeps.get(allsleeps.size() - 1).getStartTime()) / 60.0f));
                yValues.add(sleepscope);

            }

            // Sleep type 1 is counted as light sleep and gets a lighter colour of its own; its
            // width is worked out the same way as for type 0.
            if (allsleeps.get(i).getSleepType() == 1) {
                lightsleeptime += allsleeps.get(i).getDuration();

                SleepScopeData.SleepScope sleepscope = new SleepScopeData.SleepScope();
                sleepscope.setColor(0xFF987EF9);
                sleepscope.setYRate(1);
                sleepscope.setXRate(allsleeps.get(i).getDuration() * 1.0f / ((float) (allsleeps.get(allsleeps.size() - 1).getEndTime() - allsleeps.get(allsleeps.size() - 1).getStartTime()) / 60.0f));
                yValues.add(sleepscope);

            }
            // Sleep type 2 gets a segment in the chart but adds nothing to the total time; records
            // of any other type are neither drawn nor counted.
            if (allsleeps.get(i).getSleepType() == 2) {
                SleepScopeData.SleepScope sleepscope = new SleepScopeData.SleepScope();
                sleepscope.setColor(0xFFFFC198);
                sleepscope.setYRate(1f);
                sleepscope.setXRate(allsleeps.get(i).getDuration() * 1.0f / ((float) (allsleeps.get(allsleeps.size() - 1).getEndTime() - allsleeps.get(allsleeps.size() - 1).getStartTime()) / 60.0f));
                yValues.add(sleepscope);

            }

        }
        // Only deep plus light minutes make up the total: 120 deep and 300 light minutes are
        // passed in as 420.
        binding.tvSleepTime.setText(TimeUtils.hFormatDateTimeToHM(GlobalObj.g_appContext, deepsleeptime + lightsleeptime));
        sleepscopedata.setXValue(xlabel);
        sleepscopedata.setYValue(yValues);
        binding.sleepView.setData(sleepscopedata);


    }

    @Override
    public void initTodaySportUI(List<TodaySport> sports) {
        // An empty or null list shows the placeholder and hides both the type label and the time
        // label.
        if (null == sports || sports.isEmpty()) {
            binding.tvSportValue.setText(R.string.health_default_value);
            binding.tvSportType.setVisibility(View.GONE);
            binding.tvSportTime.setVisibility(View.GONE);
            return;
        }
        binding.tvSportType.setVisibility(View.VISIBLE);
        binding.tvSportTime.setVisibility(View.VISIBLE);


        // Adds up the distance of every sport record of the day, not only the first one.
        int totalDistance = 0;
        for (int i = 0; i < sports.size(); i++) {
            totalDistance += sports.get(i).getRunningDistance();
        }

        // The type label comes from the first record only: 0 is outdoor walk, 1 is indoor running
        // and 2 is outdoor running. Any other code leaves whatever text the label already showed.
        int sportType = sports.get(0).getSportType();
        switch (sportType) {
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

        // The distance is divided by 1000.0, so a total of 2500 is passed to the formatter as 2.5.
        binding.tvSportValue.setText(com.health.yanhe.utils.Utils.getDoubleString(totalDistance / 1000.0));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // The time label shows the first record's timestamp, in seconds, as hours and minutes.
        long timestamp = sports.get(0).getDayTimestamp() * 1000l;
        String date = simpleDateFormat.format(timestamp);
        binding.tvSportTime.setText(date);
    }

    @Override
    public void updateBLEConnectState() {
        // Reads the live connection state from the SmartBle singleton and sets both the status
        // text and the watch indicator drawable to match.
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
        // Queries today's heat record through DBManager, using SingleHeatData's DAO properties for
        // day, type, latest flag and user. On success, the result list goes to the handler that
        // sHashMap maps to SingleHeatData. A failed operation is ignored, so the views keep their
        // old values.
        DBManager.getTodayDayHeatfromDb(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.Latest, SingleHeatDataDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(SingleHeatData.class), List.class, (List) operation.getResult());
                }
            }
        });
    }

    @Override
    public void updateTodayStepUI() {
        // Same flow as the heat query, but it uses SingleStep's DAO properties and routes the
        // result to the handler mapped to SingleStep.
        DBManager.getTodayDayHeatfromDb(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.Latest, SingleStepDao.Properties.UserId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(SingleStep.class), List.class, (List) operation.getResult());
                }
            }
        });

    }

    @Override
    public <T> void updateTodayUI(Class<T> tclass, Property daytimestamp, Property latest) {
        // tclass selects both the table that is queried and the handler that receives the result.
        // The sHashMap entry for tclass must name a method of this class that takes a single List,
        // or the reflective call has nothing to invoke.
        DBManager.getTodayfromDb(tclass, daytimestamp, latest, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(tclass), List.class, (List) operation.getResult());
                }
            }
        });
    }

    @Override
    public <T> void updateTodayRawUI(Class<T> tclass, Property daytimestamp, Property latest, Property top) {

        // Uses DBManager's raw query, which takes an extra top property, then routes the result by
        // tclass the same way as updateTodayUI.
        DBManager.getTodayRawfromDb(tclass, daytimestamp, latest, top, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(tclass), List.class, (List) operation.getResult());
                }
            }
        });
    }

    @Override
    public <T> void updateTodaySportUI(Class<T> tclass, Property daytimestamp, Property latest, Property top) {
        // The body matches updateTodayRawUI: it makes the same raw query and routes the result by
        // tclass.
        DBManager.getTodayRawfromDb(tclass, daytimestamp, latest, top, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(tclass), List.class, (List) operation.getResult());
                }
            }
        });

    }


    @Override
    public void updateTodayLxHUI() {
        // Queries today's HartRatesBean records and sends the list to the handler that sHashMap
        // maps to that class.
        DBManager.getTodayLXHRfromDb(HartRatesBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(HartRatesBean.class), List.class, (List) operation.getResult());
                }
            }
        });
    }

    @Override
    public void updateTodaySleepUI() {
        // Queries today's SleepDataBean records and sends the list to the handler that sHashMap
        // maps to SleepDataBean.
        DBManager.getTodaySleepfromDb(SleepDataBean.class, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompletedSucessfully()) {
                    RefInvoke.invokeInstanceMethod(Y001HealthController.this, sHashMap.get(SleepDataBean.class), List.class, (List) operation.getResult());

                }
            }
        });
    }


    @Override
    public void initSingleRateUI(List hartRateSingleData) {
        // Writes the same two heart views as initLxHeartRate, so whichever of the two runs last
        // decides what is shown.
        if (hartRateSingleData == null || hartRateSingleData.isEmpty()) {
            binding.tvHeartTime.setVisibility(View.GONE);
            binding.tvHeartValue.setText(R.string.health_default_value);
            return;
        }
        binding.tvHeartTime.setVisibility(View.VISIBLE);
        // The raw list is assumed to hold HartRateSingleData objects; only the first reading is
        // shown.
        HartRateSingleData hartRateBean = (HartRateSingleData) hartRateSingleData.get(0);

        int hartRate = hartRateBean.getRate();

        binding.tvHeartValue.setText(hartRate + " ");
        Date date = new Date(hartRateBean.getDayTimestamp() * 1000l);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        binding.tvHeartTime.setText("" + simpleDateFormat.format(date));
    }

    @Override
    public void initLxHeartRate(List listHartRate) {
        if (listHartRate == null || listHartRate.isEmpty()) {
            binding.tvHeartTime.setVisibility(View.GONE);
            binding.tvHeartValue.setText(R.string.health_default_value);
            return;
        }

        HartRatesBean hartrate = null;
        // Picks the first record whose rate is above zero; leading zero rates are skipped, since
        // they carry no reading.
        for (HartRatesBean hartratebean : (List<HartRatesBean>) listHartRate) {
            if (hartratebean.getRate() > 0) {
                hartrate = hartratebean;
                break;
            }
        }

        // If every record has a rate of 0 or less, the result is the same as an empty list:
        // placeholder text and a hidden time label.
        if (hartrate == null) {
            binding.tvHeartTime.setVisibility(View.GONE);

            binding.tvHeartValue.setText(R.string.health_default_value);
            return;
        }

        binding.tvHeartTime.setVisibility(View.VISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long timestamp = hartrate.getDayTimestamp() * 1000l;
        String date = simpleDateFormat.format(timestamp);
        binding.tvHeartTime.setText(date);

        binding.tvHeartValue.setText(hartrate.getRate() + " ");
    }

    @Override
    public void initBoUI(List listOffloodoxygen) {
        // Shows the first BloodOxygenBean's oxygen value and its time; with no data, the time
        // label is hidden and the placeholder is shown.
        if (listOffloodoxygen == null || listOffloodoxygen.isEmpty()) {
            binding.tvBoTime.setVisibility(View.GONE);
            binding.tvBoValue.setText(R.string.health_default_value);
        } else {
            binding.tvBoTime.setVisibility(View.VISIBLE);
            BloodOxygenBean bloodoxygen = (BloodOxygenBean) listOffloodoxygen.get(0);
            Date date = new Date(bloodoxygen.getDayTimestamp() * 1000l);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            binding.tvBoTime.setText(simpleDateFormat.format(date));
            binding.tvBoValue.setText(bloodoxygen.getOxNum() + "");
        }
    }


    @Override
    public void initHrvTimeUI(List<HrvDataEntity> hrvDataEntityList) {
        if (hrvDataEntityList == null || hrvDataEntityList.isEmpty()) {
            binding.tvHrvValue.setText(R.string.health_default_value);
            binding.gHrv.setVisibility(View.GONE);
            return;
        }
        // Only a first-record grade from 1 to 100 is shown; 0, negative values and values above
        // 100 take the placeholder branch at the end.
        if (hrvDataEntityList.get(0).getGrade() > 0 && hrvDataEntityList.get(0).getGrade() <= 100) {
            binding.gHrv.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.vPoint.getLayoutParams();

            float rate = (hrvDataEntityList.get(0).getGrade() / 100.0f);
            // Centres the marker at the grade's fraction of the bar, using the widths set in the
            // layout params. With a bar width of 300, a grade of 50 and a marker width of 20, this
            // gives 300 * 0.5 - 20 / 2 = 140.
            int pointMargin = (int) (binding.llHrv.getLayoutParams().width * rate) - binding.vPoint.getLayoutParams().width / 2;
            marginLayoutParams.leftMargin = pointMargin;

            binding.vPoint.setLayoutParams(marginLayoutParams);

            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // The grade number and the band text get separate text appearance spans, so they can
            // be styled differently within one label.
            builder.append(hrvDataEntityList.get(0).getGrade()+" ", new TextAppearanceSpan(GlobalObj.g_appContext, R.style.healthstyle0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String text = "";
            // Grade bands: 1 to 39 reads as bad, 40 to 59 as light, and 60 to 100 as healthy.
            // Every grade that reaches this point falls into exactly one band.
            if (hrvDataEntityList.get(0).getGrade() > 0 && hrvDataEntityList.get(0).getGrade() < 40) {
                text = GlobalObj.g_appContext.getString(R.string.hrv_bad);
            } else if (hrvDataEntityList.get(0).getGrade() >= 40 && hrvDataEntityList.get(0).getGrade() < 60) {
                text = GlobalObj.g_appContext.getString(R.string.hrv_light);

            } else if (hrvDataEntityList.get(0).getGrade() >= 60 && hrvDataEntityList.get(0).getGrade() <= 100) {
                text = GlobalObj.g_appContext.getString(R.string.hrv_health);
            }
            builder.append(text, new TextAppearanceSpan(GlobalObj.g_appContext, R.style.healthstyle1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvHrvValue.setText(builder);
            // The time is taken from the record's start time in seconds, not from a day timestamp
            // as the other cards use.
            binding.tvHrvTime.setText(new SimpleDateFormat("HH:mm").format(new Date(hrvDataEntityList.get(0).getStartTime() * 1000l)));
        } else {
            binding.tvHrvValue.setText(R.string.health_default_value);
            binding.gHrv.setVisibility(View.GONE);
        }
    }
}
