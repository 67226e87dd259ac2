/*
 * Shows a week of sleep as seven bars plus weekly averages. The view is inflated and the bar list
 * is set up empty. loadData then builds one summed SleepDayData per day from the local database,
 * Monday first, and passes the seven to setData. setData fills the bars, selects the latest day
 * that has sleep, and writes the summary card and list. Selecting a bar later rewrites the
 * headline value and date through the binder's callback, and getWeekDataServer feeds server
 * results into the same setData path.
 */
package com.health.yanhe.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.SleepDayDataDao;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.sleep.adapter.SleepRectRvItem;
import com.health.yanhe.sleep.adapter.SleepRvItemBinder;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepWeekBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 睡眠周视图
 */
public class SleepWeekFrag extends BaseLazyWeekFragment<FragmentSleepWeekBinding> {
    /**
     * Creates the fragment with an empty argument bundle; no arguments are read in this class.
     */
    public static SleepWeekFrag newInstance() {
        Bundle args = new Bundle();
        SleepWeekFrag fragment = new SleepWeekFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before initList, which reaches into it to set up the chart.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_week, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<SleepRectRvItem> mItems = new ArrayList<>();
        // Type 1 is the binder's TYPE_WEEK, so each column gets one seventh of the chart width and
        // the wider 10dp bar margins. The list starts empty and is replaced in setData.
        binding.dataView.initRV(
                SleepRectRvItem.class,
                new SleepRvItemBinder(
                        1,
                        new SleepRvItemBinder.ItemClickListener() {
                            @Override
                            public void onShow(SleepRectRvItem item, boolean isSelected) {
                                // Runs whenever a bar becomes selected, including the automatic
                                // selection of the last item, so the headline follows the selected
                                // day. The timestamp is in seconds, hence the multiply by 1000.
                                binding.tvHighValue.setText(TimeUtils.formatDateTimeToHM(getContext(), item.getDayData().getTotal()));
                                DateTime d = new DateTime(item.getDayData().getDayTimestamp() * 1000);
                                binding.idTime.tvCurrentTime.setText(d.toString(formatWeek));
                            }
                        }
                ),
                mItems
        );

    }

    @Override
    protected void loadData() {
        List<SleepDayData> mDataList = new ArrayList<>();
        // Walks Monday through Sunday of the week held in monday; each pass adds exactly one
        // entry, so the list always has seven.
        for (int i = 0; i < 7; i++) {
            DateTime d = monday.plusDays(i);
            // Last second of the day: withMaximumValue gives 23:59:59.999, and dividing by 1000
            // drops the milliseconds. Records are matched between the start of day and this value,
            // both in seconds.
            long dayEnd = d.millisOfDay().withMaximumValue().getMillis() / 1000;
            List<SleepDayData> list = DBManager.selectDayData(SleepDayData.class, SleepDayDataDao.Properties.DayTimestamp, SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, d.withTimeAtStartOfDay().getMillis() / 1000, dayEnd);
            int deepSleep = 0;
            int lightSleep = 0;
            int wake = 0;
            int quality =0;
            // Several records on one day are added together, but quality is overwritten rather
            // than summed, so the last record returned wins; with no records everything stays 0.
            for (SleepDayData sleepDayData : list) {
               deepSleep += sleepDayData.getDeepSleep();
               lightSleep += sleepDayData.getLightSleep();
               wake += sleepDayData.getWake();
                quality = sleepDayData.getQuality();
            }
            SleepDayData sleepDayData = new SleepDayData();
            sleepDayData.setDeepSleep(deepSleep);
            sleepDayData.setLightSleep(lightSleep);
            // The day is stamped with its end rather than its start; only its date is shown later.
            sleepDayData.setDayTimestamp(dayEnd);
            sleepDayData.setWake(wake);
            sleepDayData.setQuality(quality);
            // Total counts deep and light sleep only; wake is kept apart. Example: deep 120, light
            // 300, wake 15 gives total 420.
            sleepDayData.setTotal(deepSleep+lightSleep);
            mDataList.add(sleepDayData);
        }
        setData(mDataList);

    }

    /**
     * Needs at least seven entries and reads only the first seven. Averages divide by the number
     * of days that have data, not by seven.
     */
    private void setData(List<SleepDayData> mDataList) {
        List<SleepRectRvItem> mItems = new ArrayList<>(7);
        SleepRectRvItem lastItem = null;
        int total = 0;
        int totalDeep = 0;
        int totalLight = 0;
        int totalWake = 0;
        float totalNum = 0;
        float totalQuality = 0;
        int Tquality = 0;
        for (int i = 0; i < 7; i++) {
            totalDeep += mDataList.get(i).getDeepSleep();
            totalLight += mDataList.get(i).getLightSleep();
            totalWake += mDataList.get(i).getWake();
            // Recomputed on each pass, so after the loop it holds the week's deep plus light sum.
            total = totalDeep + totalLight;
            Tquality += mDataList.get(i).getQuality();
            // totalNum counts days with sleep and totalQuality counts days with a quality score;
            // these are the divisors for the averages below.
            if (mDataList.get(i).getTotal() != 0) {
                totalNum++;


            }
            if (mDataList.get(i).getQuality() != 0) {
                totalQuality++;
            }
            SleepRectRvItem item = new SleepRectRvItem(mDataList.get(i));
            mItems.add(item);
            // Later days overwrite earlier ones, so lastItem ends as the latest day with a nonzero
            // total.
            if (mDataList.get(i).getTotal() != 0) {
                lastItem = item;
            }

        }

        // INVISIBLE rather than GONE keeps the date's space in the layout when the week has no
        // sleep.
        binding.idTime.tvCurrentTime.setVisibility(lastItem == null ? View.INVISIBLE : View.VISIBLE);

        if (lastItem != null) {
            // Flagging the item makes the binder add it to its selection helper on bind, which
            // selects it and fires onShow.
            lastItem.setLast(true);
            DateTime d = new DateTime(lastItem.getDayData().getDayTimestamp() * 1000);
            binding.idTime.tvCurrentTime.setText(d.toString(formatWeek));
        }

        // gpContent and gpEmpty are never shown together; the week total decides which one is
        // visible.
        binding.idContent.gpContent.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

        binding.dataView.setData(mItems);
        binding.tvHighValue.setText(lastItem == null ? getResources().getString(R.string.health_default_value) : TimeUtils.formatDateTimeToHM(getContext(), lastItem.getDayData().getTotal()));

        // Average over recorded days; the total == 0 guard keeps the float division from running
        // with totalNum 0. Example: total 840 across two recorded days gives 420.
        binding.cardContent.setLeftValue(TimeUtils.formatDateTimeToHM(getContext(), total == 0 ? 0 : Math.round(total / totalNum)));
        // A nonzero Tquality means at least one day has a nonzero score, so totalQuality is at
        // least 1 here. Example: scores 80, 0, 90 give 170 / 2 = 85.
        binding.cardContent.setRightValue(Tquality == 0 ? GlobalObj.g_appContext.getString(R.string.health_default_value) : "" + Math.round(Tquality / totalQuality));
        setListData(total, totalDeep, totalLight, totalWake, totalNum);

    }

    /**
     * Each row is that stage's weekly sum divided by the number of recorded days, e.g. 240 deep
     * over 2 days shows 120. All rows show 0 when total is 0.
     */
    private void setListData(int total, int totalDeep, int totalLight, int totalWake, float totalNum) {
        binding.cardList.getBinding().tvFirst.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(totalDeep / totalNum)));
        binding.cardList.getBinding().tvSecond.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(totalLight / totalNum)));
        binding.cardList.getBinding().tvThird.setText(TimeUtils.formatDateTimeToHMList(getContext(), total == 0 ? 0 : Math.round(totalWake / totalNum)));

    }

    private void getWeekDataServer(String startDayTime, String endDayTime) {


        WeekDataRequest request = new WeekDataRequest();
        // Asks the server for the SleepForm data between the two given day strings.
        request.setName("SleepForm");
        request.setStartDayTime(startDayTime);
        request.setEndDayTime(endDayTime);
        RetrofitHelper.getApiService().getAllWeekData(request).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                // A failed or empty response never touches the chart; only an error flagged by
                // iserr is shown to the user, as a short toast.
                if (!response.isSuccess() || response.getData() == null) {
                    if (response.iserr()) {
                        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();

                    } else if (response.getCode().equals("401")) {
                    }
                } else {
                    List<SleepDayData> list = response.getListData(SleepDayData.class);
                    // A non-empty list goes straight to setData, which reads its first seven
                    // entries in day order.
                    if (!list.isEmpty()) {

                        setData(list);

                    }
                }

            }


        });


    }

}
