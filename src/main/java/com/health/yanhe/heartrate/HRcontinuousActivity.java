/*
 * Shows one day's heart-rate samples from the local database as a line chart with summary values,
 * and marks the days of the displayed month that have samples on the calendar. loadData reads the
 * samples between the start and end of the selected day `now`, fills the labels and the summary
 * card, and hands the entries built by RateDataTestData to the chart. Selecting a calendar day
 * replaces `now` and reruns loadData. Chart x values are minutes from the start of the day, and
 * loadData clears arrx before RateDataTestData writes into it. Touching the chart reports back
 * through tipChange, which overwrites the value and time labels.
 */
package com.health.yanhe.heartrate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.views.HeartView;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityHrRcontinuousBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HRcontinuousActivity extends BaseTimeActivity<ActivityHrRcontinuousBinding>
        implements CalendarSelect, HeartView.TipListen {
    /**
     * Rate plotted at the breaks in the line; loadData also uses it to mean "no reading" when it
     * filters samples and finds the minimum.
     */
    public static final int BASE_HEART_RATE = 0;
    private static final int BASE_DATA_COUNT = 24 * 6;
    /**
     * Largest gap, in seconds (720, which is 12 minutes), between two samples that are still
     * joined by the line.
     */
    private static final int X_SPAN = 60 * 12;
    private static final int X_SPAN_MIN = X_SPAN / 12;

    /**
     * One slot per minute of the longest day (25 * 60 = 1500, when clocks fall back). A sample's
     * x value is its minute offset from the start of the day.
     */
    private int arrx[]=new int[25 * 60];
    /**
     * Turns a sample's epoch-millisecond time into a 24-hour hours:minutes label.
     */
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calls after this read binding fields, so the binding is inflated and installed
        // first.
        binding = ActivityHrRcontinuousBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initIdTime();
        binding.hrView.setVisibility(View.VISIBLE);
        binding.hrView.setTipListen(this);
        int len = arrx.length;
        for (int i = 0; i <len ; i++) {
            arrx[i]=0;
        }

        // The calendar opens from the more button, and loadData draws the day currently held in
        // `now`.
        initCalendar(binding.ivKcalMore);
        loadData();
    }

    @Override
    protected void initCalendarMonth() {
        // Called first so that the month bounds read on the next lines belong to the displayed
        // month.
        updateMonthTime();
        long startM = startMonthTime;
        long endM = endMonthTime;
        DBManager manager = DBManager.getInstance();
        List<HartRatesBean> dataList = manager.selectData(HartRatesBean.class, HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId, startM, endM);
        if (!dataList.isEmpty()) {
            for (HartRatesBean bean : dataList) {
                // DayTimestamp is in seconds, so it is widened to long before scaling to
                // milliseconds. Only the day of month is kept, and year and month come from
                // monthNow. The key is the scheme calendar's string form, so several samples on
                // one day leave one entry.
                DateTime dateTimebean = new DateTime((long) bean.getDayTimestamp() * 1000);
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTimebean.getDayOfMonth(), 0xFFE2EAFF).toString(), getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTimebean.getDayOfMonth(), 0xFFE2EAFF));
            }
        }
    }

    /**
     * Walks the samples in list order and gives each one x = (timestamp - libTime) / 60, using
     * integer division. A gap longer than X_SPAN drops the line to BASE_HEART_RATE one minute
     * after the earlier sample and one minute before the later one. An empty list gives an empty
     * result.
     */
    public List<HeartEntry> RateDataTestData(int count, int maxHeart, List<HartRatesBean> datas, long libTime) {
        List<HeartEntry> list = new ArrayList<>();

        int arraysize = arrx.length;

        if (!datas.isEmpty()) {
            Log.e("continuous", "continuous size=" + datas.size());
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    int baxisx= (int) ((datas.get(i).getDayTimestamp()-libTime)/60);
                    // If the first sample is more than 720 s into the day, the line stays at 0 up
                    // to the minute before it. For example, a sample at 08:00 gives (0,0), (479,0)
                    // and (480,rate). Otherwise the first rate is drawn at x = 0.
                    if(datas.get(0).getDayTimestamp()-libTime>X_SPAN){
                        list.add(new HeartEntry(0, BASE_HEART_RATE));
                        list.add(new HeartEntry(baxisx-1, BASE_HEART_RATE));
                        list.add(new HeartEntry(baxisx, datas.get(0).getRate()));
                    }else {
                        list.add(new HeartEntry(0, datas.get(0).getRate()));
                    }
                }
                if (i > 0) {
                    // Example: samples at minutes 65 and 90 are 1500 s apart, which is more than
                    // 720. This adds (66,0), (89,0) and (90,rate).
                    if ((datas.get(i).getDayTimestamp() - datas.get(i - 1).getDayTimestamp()) > X_SPAN) {
                        // 间隔超过 X_SPAN 秒的数据断开，补 BASE_HEART_RATE
                        int ibaxisx= (int) ((datas.get(i - 1).getDayTimestamp()-libTime)/60);
                        int sbaxisx= (int) ((datas.get(i ).getDayTimestamp()-libTime)/60);
                        // These indexes go into the 1500-slot array. A timestamp outside the day,
                        // or a first sample at minute 0 in a gap, falls outside 0..1499 and
                        // throws.
                        arrx[ibaxisx+1]= ibaxisx+1;
                        list.add(new HeartEntry(arrx[ibaxisx+1], BASE_HEART_RATE));

                        arrx[sbaxisx-1]= sbaxisx-1;
                        list.add(new HeartEntry(arrx[sbaxisx-1], BASE_HEART_RATE));

                        arrx[sbaxisx]= sbaxisx;
                        list.add(new HeartEntry(arrx[sbaxisx], datas.get(i).getRate()));
                    } else {
                        // Example: a sample 300 s after the previous one is joined directly, with
                        // one entry at its own minute.
                        int baxisx= (int) ((datas.get(i).getDayTimestamp()-libTime)/60);
                        arrx[baxisx]= baxisx;
                        list.add(new HeartEntry(arrx[baxisx], datas.get(i).getRate()));
                    }
                }
            }
        }

        return list;
    }

    @Override
    protected void loadData() {
        // Sets every minute slot to -1 before RateDataTestData fills in the minutes of this day.
        for (int a = 0; a <arrx.length ; a++) {
            arrx[a]=-1;
        }
        // Bounds of the day in epoch seconds, to match DayTimestamp: the start of the day, and its
        // last millisecond truncated to 23:59:59.
        long startL = now.withTimeAtStartOfDay().getMillis() / 1000;
        long endL = now.millisOfDay().withMaximumValue().getMillis() / 1000;

        List<HartRatesBean> dataList = DBManager.selectAData(HartRatesBean.class, HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId, startL, endL);
        // Nothing is touched below if the chart view is missing.
        if (binding.hrView == null) {
            return;
        }

        // On an empty day the time is hidden and the empty group is shown. Otherwise the last
        // sample's rate is shown for now and may be replaced below.
        binding.ivTime.tvCurrentTime.setVisibility(dataList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvHighValue.setText(dataList.isEmpty() ? getResources().getString(R.string.health_default_value) : dataList.get(dataList.size() - 1).getRate() + "");
        // minRate stays 0 until the first positive rate sets it. Only positive rates feed the
        // average, the minimum and tempDate, while maxRate takes every rate. For example, rates 0,
        // 72, 65, 90 give max 90, min 65, and an average of 227/3, which rounds to 76.
        int minRate = 0;
        int maxRate = 0;
        int aveLen = 0;
        int aveCount = 0;
        HartRatesBean tempDate = null;
        if (!dataList.isEmpty()) {
            for (HartRatesBean bean : dataList) {
                if (bean.getRate() > maxRate) {
                    maxRate = bean.getRate();
                }
                if (bean.getRate() > BASE_HEART_RATE) {
                    tempDate = bean;
                    aveLen++;
                    aveCount += bean.getRate();
                    if (minRate != BASE_HEART_RATE) {
                        if (bean.getRate() < minRate) {
                            minRate = bean.getRate();
                        }
                    } else {
                        minRate = bean.getRate();
                    }
                }
            }
            // tempDate is the last sample with a positive rate, and its rate and time are shown.
            // If every rate was 0, the default text is shown and the time is hidden.
            if (tempDate != null) {
                binding.ivTime.tvCurrentTime.setVisibility(View.VISIBLE);
                binding.tvHighValue.setText(tempDate.getRate() + "");
                binding.ivTime.tvCurrentTime.setText(hmFormat.format((long) tempDate.getDayTimestamp() * 1000));
            } else {
                binding.tvHighValue.setText(getResources().getString(R.string.health_default_value));
                binding.ivTime.tvCurrentTime.setVisibility(View.INVISIBLE);
            }
            binding.hrView.setData(RateDataTestData(BASE_DATA_COUNT, BASE_DATA_COUNT, dataList, startL));
        } else {
            // An empty list is still passed, so the chart receives an empty entry list.
            binding.hrView.setData(RateDataTestData(BASE_DATA_COUNT, BASE_DATA_COUNT, dataList, startL));
            binding.tvHighValue.setText(getResources().getString(R.string.health_default_value));
        }
        // Shows "65-90", or a single value such as "72" when min equals max. With no positive
        // samples this is "0".
        binding.cardToday.setLeftValue(minRate == maxRate ? minRate + "" : (minRate + "-" + maxRate));
        // aveLen is 0 only when no rate was positive, and then aveCount is also 0, so "0" is
        // shown.
        if (aveLen != 0) {
            binding.cardToday.setRightValue(Math.round((float) aveCount / aveLen) + "");
        } else {
            binding.cardToday.setRightValue(aveCount + "");
        }
    }

    @Override
    public void selectCalendar(Calendar calendar) {
        // The tapped day replaces `now`, the date label is updated with the base class `format`,
        // and the day is reloaded.
        now = new DateTime(calendar.getTimeInMillis());
        binding.ivTime.tvSelectedDate.setText(now.toString(format));
        loadData();
    }

    @Override
    public void tipChange(String hr, int timeMin) {
        binding.tvHighValue.setText(hr);
        binding.ivTime.tvCurrentTime.setText(TimeUtils.m2hm(timeMin));
    }
}
