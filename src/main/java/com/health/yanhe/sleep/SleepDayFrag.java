/*
 * Shows one day of sleep: on each date change it reads the stored sleep segments for a
 * noon-to-noon window around the selected date and fills a timeline chart, a pie of stage shares,
 * summary cards and a per-stage list. The selected date lives in the inherited `now` field, which
 * `initIdTime` sets to the day before today and which the arrow buttons and `selectCalendar` then
 * move. Each of those paths calls `loadData`, which either shows the empty group or hands the rows
 * to `setSleepView`. `setSleepView` sums the minutes per stage and passes the totals on to
 * `setListData` and `setPieData`.
 */
package com.health.yanhe.sleep;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseLazyDayFragment;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepDayBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class SleepDayFrag extends BaseLazyDayFragment<FragmentSleepDayBinding> implements CalendarSelect {

    public static SleepDayFrag newInstance() {
        SleepDayFrag fragment = new SleepDayFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_day, container, false);
        initIdTime();
        ViewUtils.setCardShadow(binding.cardPie);
        initView();
        return binding.getRoot();
    }

    /**
     * Configures the pie once per view: the labels show percentages, and the white hole covers 73%
     * of the radius inside a translucent ring at 87%. The -90 rotation starts the first slice at
     * the top. The legend is switched off because the list card names the stages.
     */
    private void initView(){
        binding.pcPie.setUsePercentValues(true);
        binding.pcPie.getDescription().setEnabled(false);
        binding.pcPie.setDragDecelerationFrictionCoef(0.95f);

        binding.pcPie.setCenterText(ViewUtils.generateCenterSpannableText());

        binding.pcPie.setCenterTextColor(0xFF666666);
        binding.pcPie.setExtraOffsets(0.f, 44.f, 0.f, 22.f);

        binding.pcPie.setDrawHoleEnabled(true);
        binding.pcPie.setHoleColor(Color.WHITE);

        binding.pcPie.setTransparentCircleColor(Color.WHITE);
        binding.pcPie.setTransparentCircleAlpha(110);

        binding.pcPie.setHoleRadius(73f);
        binding.pcPie.setTransparentCircleRadius(87f);

        binding.pcPie.setDrawCenterText(true);

        binding.pcPie.setRotationAngle(-90);
        // disable rotation of the chart by touch
        binding.pcPie.setRotationEnabled(false);
        binding.pcPie.setHighlightPerTapEnabled(true);

        binding.pcPie.animateY(1400, Easing.EaseInOutQuad);

        Legend l = binding.pcPie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Takes the stage fractions, for example 0.3, 0.6 and 0.1, and adds the slices in the order
     * deep, wake, light, not in parameter order. Each color is added right after its entry so that
     * slice and color stay paired.
     */
    private void setPieData(float deep, float light, float wake) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        entries.add(new PieEntry(deep));
        colors.add(0xFFAD7FFF);

        entries.add(new PieEntry(wake));
        colors.add(0xFFFFEC92);

        entries.add(new PieEntry(light));
        colors.add(0xFFD9C8FE);

        PieDataSet dataSet = new PieDataSet(entries, "");


        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        // These settings draw each value outside its slice on a two-part grey leader line.
        dataSet.setValueLinePart1OffsetPercentage(104);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(.8f);
        dataSet.setValueLineColor(0xFFD8D8D8);
        dataSet.setValueTextSize(12);
        dataSet.setValueTextColor(0xFF666666);
        dataSet.setUseValueColorForLine(false);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(binding.pcPie));
        data.setValueTextSize(12f);
        data.setValueTextColor(0xFF666666);

        binding.pcPie.setData(data);

        // Clears any tapped highlight left over from the previous data before redrawing.
        binding.pcPie.highlightValues(null);

        binding.pcPie.invalidate();
    }

    @Override
    protected void loadData() {
        // Both bounds are Unix seconds shifted by 12 hours, so the query covers noon of the
        // selected day through 11:59:59 of the next day. A night that starts in the evening
        // therefore stays within a single date.
        long startTime = now.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000;

        long endTime = now.millisOfDay().withMaximumValue().plusHours(12).getMillis() / 1000;
        List<SleepDataBean> dataBeans = DBManager.selectData(SleepDataBean.class, SleepDataBeanDao.Properties.DayTimestamp, SleepDataBeanDao.Properties.UserId,
                startTime, endTime);

        // Exactly one of the content and empty groups is visible. The time range is made INVISIBLE
        // rather than GONE so that the header layout does not shift.
        binding.idContent.gpContent.setVisibility(dataBeans.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
        binding.idTime.tvCurrentTime.setVisibility(dataBeans.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        if (!dataBeans.isEmpty()) {
            setSleepView(dataBeans);
        }else {
            binding.tvHighValue.setText(R.string.health_default_value);
        }
    }

    /**
     * Resets the timeline, the left card value and all three list rows to zero time. The pie and
     * the right card are left unchanged.
     */
    private void setEmptyData(){
        binding.dataView.setData(null);
        binding.cardContent.setLeftValue(TimeUtils.formatDateTimeToHM(getContext(), 0));
        setListData(0,0,0);
    }

    /**
     * Each argument is a stage total that `TimeUtils` formats into an hours-and-minutes string for
     * one list row.
     */
    private void setListData(int deep ,int light ,int wake){
        binding.cardList.getBinding().tvFirst.setText(TimeUtils.formatDateTimeToHMList(getContext(), deep));
        binding.cardList.getBinding().tvSecond.setText(TimeUtils.formatDateTimeToHMList(getContext(), light));
        binding.cardList.getBinding().tvThird.setText(TimeUtils.formatDateTimeToHMList(getContext(), wake));
    }

    /**
     * Builds the timeline. The x-axis labels come from the start and end of the list's last
     * element as it was passed in, and that element's end minus start, in seconds, sets the width
     * that every segment is scaled against.
     */
    private void setSleepView(List<SleepDataBean> sleepDataBeans){
        SleepScopeData sleepScopeData = new SleepScopeData();
        List<SleepScopeData.SleepScope> ySleep = new ArrayList<>(sleepDataBeans.size());
        List<String> xTime = new ArrayList<>(2);
        xTime.add(new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size()-1).getStartTime()*1000)));
        xTime.add(new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size()-1).getEndTime()*1000)));

        // Orders the segments by DayTimestamp ascending, so the timeline draws them in that order
        // and index 0 becomes the earliest row.
        Collections.sort(sleepDataBeans, new Comparator<SleepDataBean>() {
            @Override
            public int compare(SleepDataBean o1, SleepDataBean o2) {
                return (int) (o1.getDayTimestamp()-o2.getDayTimestamp());
            }
        });

        int deep = 0;
        int light = 0;
        int wake = 0;

        // A sleep type of 0, 1 or 2 adds the row to deep, light or wake, and to the bar row at
        // height 1/3, 2/3 or 1. Any other type is skipped.
        for (int i = 0; i < sleepDataBeans.size(); i++) {
            if (sleepDataBeans.get(i).getSleepType() == 0) {
                deep += sleepDataBeans.get(i).getDuration();
                SleepScopeData.SleepScope sleepScope = new SleepScopeData.SleepScope();
                sleepScope.setColor(0xFFAD7FFF);
                sleepScope.setYRate(0.33333334f);
                // The width share is the duration divided by the span in minutes. For example, a
                // span of 28800 s gives 480, so a segment with duration 120 gets an x rate of
                // 0.25.
                sleepScope.setXRate(sleepDataBeans.get(i).getDuration() * 1.0f /
                        ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime())/60f) );
                ySleep.add(sleepScope);
            }
            if (sleepDataBeans.get(i).getSleepType() == 1) {
                light += sleepDataBeans.get(i).getDuration();
                SleepScopeData.SleepScope sleepScope = new SleepScopeData.SleepScope();
                sleepScope.setColor(0xFFD9C8FE);
                sleepScope.setYRate(0.6666667f);
                sleepScope.setXRate(sleepDataBeans.get(i).getDuration() * 1.0f / ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime())/60f) );
                ySleep.add(sleepScope);
            }
            if (sleepDataBeans.get(i).getSleepType() == 2) {
                wake += sleepDataBeans.get(i).getDuration();
                SleepScopeData.SleepScope sleepScope = new SleepScopeData.SleepScope();
                sleepScope.setColor(0xFFFFEC92);
                sleepScope.setYRate(1f);
                sleepScope.setXRate(sleepDataBeans.get(i).getDuration() * 1.0f / ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime())/60f) );
                ySleep.add(sleepScope);
            }

        }
        // The header range is read from the last element after sorting.
        binding.idTime.tvCurrentTime.setText(new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size()-1).getStartTime()*1000))
        +"-"+new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size()-1).getEndTime()*1000)));
        // Time asleep counts deep plus light only; wake is left out of the card and of the large
        // value below.
        binding.cardContent.setLeftValue(TimeUtils.formatDateTimeToHM(getContext(), deep + light));
        // A quality of 0 on the earliest row shows the placeholder string instead of a number.
        binding.cardContent.setRightValue(sleepDataBeans.get(0).getQuality() == 0 ? getString(R.string.health_default_value):
                sleepDataBeans.get(0).getQuality() + "");

        binding.tvHighValue.setText(TimeUtils.formatDateTimeToHM(getContext(), deep+light));

        setListData(deep,light,wake);

        // The sum is a float so the divisions below give fractions. For example, deep 120, light
        // 240 and wake 40 make 400, which gives 0.3, 0.6 and 0.1.
        float sleepValue = deep+light+wake;
        setPieData(deep / sleepValue, light/ sleepValue, wake/ sleepValue);


        sleepScopeData.setXValue(xTime);
        sleepScopeData.setYValue(ySleep);
        binding.dataView.setData(sleepScopeData);

    }

    /**
     * Asks the API for the "SleepForm" rows of one day. A non-empty successful reply goes through
     * the same `setSleepView` path as local data, and an empty one resets the view with
     * `setEmptyData`.
     */
    private void getDaySleepDataServer(long dayTime) {
        DayDataRequest dataRequest = new DayDataRequest();
        dataRequest.setName("SleepForm");
        dataRequest.setDayTime(dayTime);
        RetrofitHelper.getApiService().getAllDayData(dataRequest).compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {


                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()){
                            List<SleepDataBean> sleepDayDatas = basicResponse.getListData(SleepDataBean.class);
                            if (!sleepDayDatas.isEmpty()) {
                                setSleepView(sleepDayDatas);
                            }else {
                                setEmptyData();
                            }
                        }else {
                            if (basicResponse.iserr()){

                            }else {
                                if (basicResponse.getCode().equals("401")){

                                }
                            }
                        }
                    }

                });
    }


    @Override
    public void selectCalendar(Calendar calendar) {
        // Takes the calendar's picked date as the new `now`, then relabels and reloads, so local
        // data is queried for that date.
        now = new DateTime(calendar.getTimeInMillis());
        binding.idTime.tvSelectedDate.setText(now.toString(format));
        loadData();
    }

    @Override
    protected void initIdTime() {
        if (now == null) {
            now = DateTime.now();
        }

        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);

        // The first date shown is the day before today, or the day before any `now` that was
        // already set.
        now = now.minusDays(1);
        tvSelectedDate.setText(now.toString(format));
        // The left arrow steps one day back and the right arrow one day forward, both through
        // `operateDates`.
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> operateDates(-1));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> operateDates(1));
    }

    @Override
    protected void operateDates(int isBeforeAfter) {
        if (now == null) {
            now = DateTime.now();
        }

        // The argument is a signed day offset: -1 moves one day back and 1 moves one day forward.
        now = now.plusDays(isBeforeAfter);

        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvSelectedDate.setText(now.toString(format));
        loadData();
    }
}
