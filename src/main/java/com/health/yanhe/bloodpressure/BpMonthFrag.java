/*
 * Shows blood-pressure readings across a span of months. loadData reads every record from the
 * start of startMillis's month to the end of endMillis's month, fills the summary card, builds 12
 * monthly bars counted from the first month, and lists one average per month. The list is sorted
 * newest first, keeps only entries with both pressures positive, and begins with a placeholder
 * row. getBpMonthDataOld fetches month data from the server through Retrofit and feeds the same
 * list method.
 */
package com.health.yanhe.bloodpressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.adapter.LinearAdapter;
import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.bloodpressure.adapter.BpCharItemBinder;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.BpTask;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBpMonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.joda.time.DateTime;

public class BpMonthFrag extends BaseLazyMonthFragment<FragmentBpMonthBinding> {

    /**
     * Builds the fragment with an empty bundle; loadData takes its range from startMillis and
     * endMillis.
     */
    public static BpMonthFrag newInstance(String startDayTime, String endDayTime) {

        Bundle args = new Bundle();

        BpMonthFrag fragment = new BpMonthFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // binding must exist before initIdTime and initList reach its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bp_month, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    /**
     * Unlike the day view, every show event rewrites the header values and date label with that
     * month's bar range, not only a long-press drag; the date uses the base format.
     */
    private void initList() {
        List<BpCharItem> bpCharItemList = new ArrayList<>();
        binding.dataView.initRV(BpCharItem.class, new BpCharItemBinder(2, new BpCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BpCharItem item, boolean isLongPressDrag) {
                binding.tvHighValue.setText(item.getMinHigh() == item.getMaxHigh() ? item.getMinHigh() + "" : item.getMinHigh() + "-" + item.getMaxHigh());
                binding.tvLowValue.setText(item.getMinLow() == item.getMaxLow() ? item.getMinLow() + "" : item.getMinLow() + "-" + item.getMaxLow());
                DateTime currentTime = new DateTime(item.getDayTimestamp() * 1000L);
                binding.idTime.tvCurrentTime.setText(currentTime.toString(format));
            }
        }), bpCharItemList);
    }

    /**
     * The card covers the whole span, from midnight on the first of startMillis's month to the
     * last millisecond of endMillis's month, in seconds. The 12 bars and 12 averages are counted
     * from the first month alone and do not depend on endMillis.
     */
    @Override
    protected void loadData() {
        //部分数据
        DateTime startDateTime = new DateTime(startMillis).dayOfMonth().withMinimumValue();
        // startDatePartTime is the last day of the first month. Adding i months to it gives each
        // bucket's last day, which Joda-Time clamps to the target month's length; with a January
        // base and i=1, the bucket ends on February 28 or 29.
        DateTime startDatePartTime = new DateTime(startMillis).dayOfMonth().withMaximumValue();

        //月份数据区间
        DateTime lastDateOfEndMonth = new DateTime(endMillis).dayOfMonth().withMaximumValue();

        //获取开始时间戳(秒)
        long startTimeOfDay = startDateTime.withTimeAtStartOfDay().getMillis() / 1000L;
        //获取结束时间戳(秒)
        long endTimeOfDay = lastDateOfEndMonth.millisOfDay().withMaximumValue().getMillis() / 1000L;

        //区间内数据
        List<BloodPressure> monthsRecordList = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.HighPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                startTimeOfDay, endTimeOfDay);

        // The span's records are ordered by high pressure, so their first and last entries give
        // the card's systolic range.
        updateCardToday(startTimeOfDay, endTimeOfDay, monthsRecordList);

        // When the span has no records at all, no monthly queries run and the chart gets an empty
        // list.
        boolean fullDate = !monthsRecordList.isEmpty();
        List<BpCharItem> bpCharItemList = new ArrayList<>();
        BpCharItem bpItemData = null;
        if (fullDate) {
            for (int i = 0; i < 12; i++) {

                long startHourTime = startDateTime.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000L;
                long endHourTime = startDatePartTime.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000L;

                //当前月份 多条收缩血压数据
                List<BloodPressure> currentHighRecordList = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.HighPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                        startHourTime, endHourTime);
                // Months without readings still get an all-zero bar, so the chart keeps 12 bars.
                if (currentHighRecordList.isEmpty()) {
                    bpCharItemList.add(new BpCharItem(0, 0, 0, 0));
                    continue;
                }

                int minHigh = currentHighRecordList.get(0).getHighPressure();
                int maxHigh = currentHighRecordList.get(currentHighRecordList.size() - 1).getHighPressure();

                // A separate query ordered by low pressure supplies the month's diastolic range;
                // it covers the same month, so it cannot be empty here.
                List<BloodPressure> currentLowRecordList = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.LowPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                        startHourTime, endHourTime);

                int minLow = currentLowRecordList.get(0).getLowPressure();
                int maxLow = currentLowRecordList.get(currentLowRecordList.size() - 1).getLowPressure();

                bpItemData = new BpCharItem(maxHigh, minHigh, maxLow, minLow, startHourTime);
                bpCharItemList.add(bpItemData);
            }
        }

        // bpItemData is the latest month with readings, so it is flagged last and its ranges fill
        // the header; with none, the default placeholder shows.
        if (null != bpItemData) {
            bpItemData.setLast(true);
        }
        binding.tvHighValue.setText(bpItemData != null ? bpItemData.getMinHigh() == bpItemData.getMaxHigh() ? bpItemData.getMinHigh() + "" :
                bpItemData.getMinHigh() + "-" + bpItemData.getMaxHigh() : getResources().getString(R.string.health_default_value));
        binding.tvLowValue.setText(bpItemData != null ? bpItemData.getMinLow() == bpItemData.getMaxLow() ? bpItemData.getMinLow() + "" :
                bpItemData.getMinLow() + "-" + bpItemData.getMaxLow() : getResources().getString(R.string.health_default_value));
        binding.dataView.setData(bpCharItemList);

        // BpTask computes one average per month over the same bounds as the bars, giving 12
        // entries before filtering.
        List<BloodPressure> listData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            //月平均数据区间
            long avgStartTime = startDateTime.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000L;
            long avgEndTime = startDatePartTime.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000L;
            BloodPressure bp = BpTask.getBloodPressureAVG(avgStartTime, avgEndTime);
            listData.add(bp);
        }
        setListData(listData);
    }

    private void setListData(List<BloodPressure> listData) {
        // Sorts newest first by subtracting timestamps, then casts the long difference to int.
        Collections.sort(listData, new Comparator<BloodPressure>() {
            @Override
            public int compare(BloodPressure item, BloodPressure t1) {
                return (int) (t1.getDayTimestamp() - item.getDayTimestamp());
            }
        });

        // Drops any entry without a positive systolic and diastolic value, such as an entry with 0
        // for either pressure.
        List<BloodPressure> newList = new ArrayList(Collections2.filter(listData, new Predicate<BloodPressure>() {
            @Override
            public boolean apply(@NullableDecl BloodPressure input) {
                return input.getHighPressure() > 0 && input.getLowPressure() > 0;
            }
        }));

        // A blank BloodPressure with high pressure -1 goes in at position 0, ahead of the records;
        // it is added after filtering, so the filter does not remove it.
        BloodPressure bloodPressureTitle = new BloodPressure();
        bloodPressureTitle.setHighPressure(-1);
        newList.add(0, bloodPressureTitle);

        // A new LinearAdapter is built on every load and replaces the previous one; its item click
        // listener does nothing.
        LinearAdapter linearAdapter = new LinearAdapter(getContext(), newList);
        linearAdapter.setListType(2);
        binding.cardList.getBinding().rvList.setAdapter(linearAdapter);

        linearAdapter.setOnItemClickLister(position -> {
        });
    }


    /**
     * Requests month data named BloodPressureForm for the given string range, scheduled through
     * RxUtil with this fragment. A successful non-empty result is filtered to positive pressure
     * pairs before setListData, which filters again, while an empty result goes straight through.
     * An error response shows its message in a short toast, and a 401 code takes no action.
     */
    private void getBpMonthDataOld(String startDayTime, String endDayTime) {
        //获取月的区域
        MonthDataRequest monthDataRequest = new MonthDataRequest();
        monthDataRequest.setName("BloodPressureForm");
        monthDataRequest.setStartDayTime(startDayTime);
        monthDataRequest.setEndDayTime(endDayTime);
        RetrofitHelper.getApiService().getAllMonthData(monthDataRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            List<BloodPressure> listData = response.getListData(BloodPressure.class);
                            if (!listData.isEmpty()) {
                                List<BloodPressure> newList = new ArrayList(Collections2.filter(listData, new Predicate<BloodPressure>() {
                                    @Override
                                    public boolean apply(@NullableDecl BloodPressure input) {
                                        return input.getLowPressure() > 0 && input.getHighPressure() > 0;
                                    }
                                }));
                                setListData(newList);
                            } else {
                                setListData(listData);
                            }
                        } else if (response.iserr()) {
                            Toast.makeText(BpMonthFrag.this.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (response.getCode().equals("401")) {
                        }
                    }
                });
    }

    /**
     * @param todayRecord 区间内上下压记录
     */
    private void updateCardToday(long startTimeOfDay, long endTimeOfDay, List<BloodPressure> todayRecord) {

        // Same card logic as the day view, applied to the whole month span: an empty span shows
        // placeholders and the empty group, and otherwise ranges come from the ordered queries.
        binding.idTime.tvCurrentTime.setVisibility(todayRecord.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(todayRecord.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(todayRecord.isEmpty() ? View.VISIBLE : View.GONE);

        if (todayRecord.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
            return;
        }

        int minHigh = todayRecord.get(0).getHighPressure();
        int maxHigh = todayRecord.get(todayRecord.size() - 1).getHighPressure();
        binding.cardContent.setLeftValue(minHigh == maxHigh ? minHigh + "" : minHigh + "-" + maxHigh);

        // A second query over the span, ordered by low pressure, gives the diastolic range.
        List<BloodPressure> todayLowRecord = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.LowPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                startTimeOfDay, endTimeOfDay);
        int minLow = todayLowRecord.get(0).getLowPressure();
        int maxLow = todayLowRecord.get(todayLowRecord.size() - 1).getLowPressure();
        binding.cardContent.setRightValue(minLow == maxLow ? minLow + "" : minLow + "-" + maxLow);

    }
}
