/*
 * Shows twelve monthly bars of sleep data with an average summary. `loadData` builds one
 * SleepDayData per month through `SleepTask` and passes the list to `setData`. `setData` sums the
 * stage minutes, counts the months that have data, and fills the bar list, the cards and the
 * per-stage rows. Tapping a bar replaces the large value and the header date with that bar's
 * values. A server path can feed `setData` as well.
 */
package com.health.yanhe.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.sleep.adapter.SleepRectRvItem;
import com.health.yanhe.sleep.adapter.SleepRvItemBinder;
import com.health.yanhe.task.SleepTask;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepMonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SleepMonthFrag extends BaseLazyMonthFragment<FragmentSleepMonthBinding> {


    public static SleepMonthFrag newInstance() {
        SleepMonthFrag fragment = new SleepMonthFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_month, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    /**
     * Registers the bar binder with an empty list that `setData` replaces. The click listener
     * shows the tapped bar's total and formats its DayTimestamp, in seconds, as the header date.
     */
    private void initList(){
        List itemList = new ArrayList<>();
        binding.dataView.initRV(SleepRectRvItem.class, new SleepRvItemBinder(2, new SleepRvItemBinder.ItemClickListener() {
            @Override
            public void onShow(SleepRectRvItem rectRvItem, boolean showView) {
                binding.tvHighValue.setText(TimeUtils.formatMonthDateTimeToHM(getContext(), rectRvItem.getDayData().getTotal()));

                DateTime dateTime = new DateTime(rectRvItem.getDayData().getDayTimestamp() * 1000);
                binding.idTime.tvCurrentTime.setText(dateTime.toString(format));
            }
        }), itemList);
    }

    @Override
    protected void loadData() {

        // Both dates come from `startMillis`: the first and the last day of its month. The loop
        // below shifts them by i months, with Joda clamping the day to the target month's length.
        DateTime start = new DateTime(startMillis).dayOfMonth().withMinimumValue();

        DateTime end = new DateTime(startMillis).dayOfMonth().withMaximumValue();

        List<SleepDayData> dayDatas = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each call gets a window in Unix seconds, from the start of the shifted first day to
            // 23:59:59.999 of the shifted last day.
            SleepDayData dayData = SleepTask.getSleepDayDataAVG(start.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000,
                    end.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000);
            dayDatas.add(dayData);
        }

        setData(dayDatas);
    }

    /**
     * Reads the first 12 entries, so the list must hold at least twelve. `days` counts months with
     * a non-zero total and `qualityDay` counts months with a positive quality; these two counts
     * divide the sums below.
     */
    private void setData(List<SleepDayData> dayDatas){
        int deep;
        int light;
        int wake;
        int quality;
        float days;

        deep = 0;
        light = 0;
        wake = 0;
        int total = 0;
        quality = 0;
        days = 0;
        float qualityDay = 0;
        List itemList = new ArrayList<>(12);
        SleepRectRvItem rectRvItem = null;
        for (int i = 0; i < 12; i++) {
            deep+=dayDatas.get(i).getDeepSleep();
            light += dayDatas.get(i).getLightSleep();
            wake += dayDatas.get(i).getWake();
            // The running total counts deep plus light only, as in the day view. After the loop it
            // holds the sum for all twelve months.
            total = deep + light;

            quality += dayDatas.get(i).getQuality();

            if (dayDatas.get(i).getTotal() != 0){
                days++;
            }

            if (dayDatas.get(i).getQuality() > 0){
                qualityDay++;
            }

            SleepRectRvItem item = new SleepRectRvItem(dayDatas.get(i));
            itemList.add(item);
            // Keeps the last month with a non-zero total. That bar is marked as last and its date
            // goes in the header.
            if (dayDatas.get(i).getTotal() != 0) {
                rectRvItem = item;
            }
        }
        binding.idTime.tvCurrentTime.setVisibility(rectRvItem == null ? View.INVISIBLE : View.VISIBLE);
        if (rectRvItem != null) {
            rectRvItem.setLast(true);
            DateTime dateTime = new DateTime(rectRvItem.getDayData().getDayTimestamp() * 1000);
            binding.idTime.tvCurrentTime.setText(dateTime.toString(format));
        }

        binding.idContent.gpContent.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);


        binding.dataView.setData(itemList);

        // Floor values are float divisions that are rounded. For example, total 900 over 2 months
        // with data gives 450. The total == 0 check returns 0 before dividing by a zero count.
        int average = total == 0 ? 0 : Math.round(total/days);
        binding.tvHighValue.setText(rectRvItem == null ? getResources().getString(R.string.health_default_value) :
                TimeUtils.formatMonthDateTimeToHM(getContext(), average));

        binding.cardContent.setLeftValue(TimeUtils.formatDateTimeToHM(getContext(), total == 0 ? 0 : Math.round(total/days)));
        // The quality shown is the mean over months with a positive quality. For example, 80 and
        // 90 give 85, and a zero sum shows the placeholder.
        binding.cardContent.setRightValue(quality == 0 ? GlobalObj.g_appContext.getString(R.string.health_default_value) :
                Math.round(quality/qualityDay)+ "");

        setListData(total,deep,light,wake,days);
    }

    /**
     * Each row shows a stage sum averaged over `days`. A zero total shows zero for every row.
     */
    private void setListData(int total,int deep ,int light ,int wake,float days){
        binding.cardList.getBinding().tvFirst.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(deep/days)));
        binding.cardList.getBinding().tvSecond.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(light/days)));
        binding.cardList.getBinding().tvThird.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(wake/days)));
    }

    private void getMonthDataServer(String startDayTime,String endDayTime){
        MonthDataRequest monthData = new MonthDataRequest();
        monthData.setName("SleepForm");
        monthData.setStartDayTime(startDayTime);
        monthData.setEndDayTime(endDayTime);

        // Asks the API for "SleepForm" data between the two day strings. Success passes the
        // returned list to `setData`. A reply flagged `iserr` passes an empty list and shows the
        // server message in a toast.
        RetrofitHelper.getApiService().getAllMonthData(monthData).compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {


                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()){
                            List<SleepDayData> dayDatas = basicResponse.getListData(SleepDayData.class);
                            setData(dayDatas);
                        }else {
                            if (basicResponse.iserr()){
                                setData(new ArrayList<>());
                                Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }else {
                                if (basicResponse.getCode().equals("401")){

                                }
                            }
                        }
                    }
                });
    }
}
