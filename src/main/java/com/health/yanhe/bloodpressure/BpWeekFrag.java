/*
 * Shows one week of blood pressure records. loadData queries the Monday-to-Sunday range, fills the
 * summary card, builds seven chart columns of high and low pressure bounds, and builds a
 * newest-first list of days that have readings. onCreateView must run first, because every later
 * step writes into the inflated binding. The selected chart column, or the latest day with data
 * after a load, drives the high and low value texts and the time label. Times are epoch seconds
 * throughout and are multiplied by 1000 only when turned into a DateTime.
 */
package com.health.yanhe.bloodpressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.adapter.LinearAdapter;
import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.bloodpressure.adapter.BpCharItemBinder;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBpWeekBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.joda.time.DateTime;

public class BpWeekFrag extends BaseLazyWeekFragment<FragmentBpWeekBinding> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bp_week, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    /**
     * Sets up the chart with an empty list; loadData supplies the columns later through setData.
     * Selecting a column rewrites both value texts, as one number or as a hyphenated pair when the
     * bounds differ, and formats the column's day timestamp into the time label.
     */
    private void initList() {
        List list = new ArrayList();
        binding.dataView.initRV(BpCharItem.class, new BpCharItemBinder(BpCharItemBinder.TYPE_WEEK, new BpCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BpCharItem t, boolean isShow) {
                binding.tvHighValue.setText(t.getMinHigh() == t.getMaxHigh() ? (t.getMinHigh() + "") : (t.getMinHigh() + "-" + t.getMaxHigh()));
                binding.tvLowValue.setText(t.getMinLow() == t.getMaxLow() ? (t.getMinLow() + "") : (t.getMinLow() + "-" + t.getMaxLow()));
                DateTime dateTime1 = new DateTime(t.getDayTimestamp() * 1000L);
                binding.idTime.tvCurrentTime.setText(dateTime1.toString(formatWeek));
            }
        }), list);
    }

    public static BpWeekFrag newInstance() {
        return new BpWeekFrag();
    }

    @Override
    protected void loadData() {
        Class clazz = BloodPressure.class;
        // Week bounds in seconds: start is Monday 00:00:00, and end is Sunday's last millisecond
        // truncated to 23:59:59, so all seven days are covered inclusively.
        long start = monday.withTimeAtStartOfDay().getMillis() / 1000;
        long end = sunday.millisOfDay().withMaximumValue().getMillis() / 1000;
        // The code reads the first row as the largest value and the last row as the smallest, here
        // and in the per-day queries. That holds only if rows come back sorted by the named
        // pressure from high to low.
        List<BloodPressure> listToday = DBManager.quireDataOrderValue(clazz, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.HighPressure,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, start, end);
        updateCardToday(start, end, listToday);
        // When the whole week is empty, the per-day loop is skipped, so the chart gets an empty
        // list. lastItem also stays null, so both value texts fall back to the default string.
        boolean isHave = !listToday.isEmpty();
        List list = new ArrayList();
        BpCharItem lastItem = null;
        if (isHave){
            for (int i = 0; i < 7 ; i++) {
                start = monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000;
                end = monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000;
                List<BloodPressure> dayList = DBManager.getInstance().quireDataOrderValue(clazz, BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.HighPressure,
                        BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, start, end);
                // A day without readings still gets an all-zero column, so the chart keeps seven
                // slots. The four-argument constructor leaves its timestamp at 0, and the binder
                // hides zero-valued points.
                if (dayList.isEmpty()) {
                    list.add(new BpCharItem(0, 0, 0, 0));
                    continue;
                }
                int maxValueHigh = dayList.get(0).getHighPressure();
                int minValueHigh = dayList.get(dayList.size() - 1).getHighPressure();
                // Low pressure needs its own query because its rows are ordered by LowPressure, so
                // its first and last rows can differ from the high pressure ones.
                List<BloodPressure> dayList2 = DBManager.getInstance().quireDataOrderValue(clazz, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.LowPressure,
                        BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, start, end);
                int maxValueLow = dayList2.get(0).getLowPressure();
                int minValueLow = dayList2.get(dayList2.size() - 1).getLowPressure();
                // lastItem is overwritten on each day with data, so after the loop it is the
                // latest such day, e.g. Thursday if Friday to Sunday are empty.
                lastItem = new BpCharItem(minValueHigh, maxValueHigh, minValueLow, maxValueLow, start);
                list.add(lastItem);
            }
        }
        // Flagging the column lets the chart binder add it to its check helper when it is bound.
        if (lastItem != null)
            lastItem.setLast(true);
        // Different bounds are joined as the getMinHigh value, a hyphen, then the getMaxHigh
        // value; equal bounds show a single number such as 120.
        binding.tvHighValue.setText(lastItem != null ? (lastItem.getMinHigh() == lastItem.getMaxHigh() ? (lastItem.getMinHigh() + "") : (lastItem.getMinHigh() + "-" + lastItem.getMaxHigh())) : getResources().getString(R.string.health_default_value));
        binding.tvLowValue.setText(lastItem != null ? (lastItem.getMinLow() == lastItem.getMaxLow() ? (lastItem.getMinLow() + "") : (lastItem.getMinLow() + "-" + lastItem.getMaxLow())) : getResources().getString(R.string.health_default_value));
        binding.dataView.setData(list);
        // Second pass for the list card: one entry per day. Each entry is either the first row
        // selectDayData returns or a zero placeholder stamped with the day's start, so it still
        // has a sort key before setListData filters it out.
        List<BloodPressure> listData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            start = monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000;
            end = monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000;
            List<BloodPressure> dayList = DBManager.selectDayData(clazz, BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, start, end);
            if (dayList.isEmpty()) {
                BloodPressure bloodPressureTem = new BloodPressure();
                bloodPressureTem.setDayTimestamp(start);
                bloodPressureTem.setHighPressure(0);
                bloodPressureTem.setLowPressure(0);
                bloodPressureTem.setPulse(0);
                listData.add(bloodPressureTem);
            } else {
                listData.add(dayList.get(0));
            }
        }
        setListData(listData);
    }

    /**
     * Fills the summary card for the start and end passed in, which loadData sets to the whole
     * week. The time label, content group and empty group switch together, so exactly one of
     * content or empty is visible.
     */
    private void updateCardToday(long start, long end, List<BloodPressure> listToday) {
        binding.idTime.tvCurrentTime.setVisibility(listToday.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(listToday.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(listToday.isEmpty() ? View.VISIBLE : View.GONE);
        if (listToday.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
        } else {
            int maxValue1 = listToday.get(0).getHighPressure();
            int minValue1 = listToday.get(listToday.size() - 1).getHighPressure();
            // Written maximum first, e.g. 135-118, or as one number when both ends match. The low
            // pressure value uses the same form from a second query ordered by LowPressure.
            binding.cardContent.setLeftValue(maxValue1 == minValue1 ? (maxValue1 + "") : (maxValue1 + "-" + minValue1));
            List<BloodPressure> listToday2 = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.LowPressure,
                    BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, start, end);
            int maxValue2 = listToday2.get(0).getLowPressure();
            int minValue2 = listToday2.get(listToday2.size() - 1).getLowPressure();
            binding.cardContent.setRightValue(maxValue2 == minValue2 ? (maxValue2 + "") : (maxValue2 + "-" + minValue2));
        }
    }

    /**
     * Orders days newest first and drops days whose high or low pressure is not positive, which
     * removes the zero placeholders. It then puts an entry with high pressure -1 at index 0, ahead
     * of all day rows, and hands the list to a new LinearAdapter.
     */
    private void setListData(List<BloodPressure> listData) {
        Collections.sort(listData, new Comparator<BloodPressure>() {
            @Override
            public int compare(BloodPressure o1, BloodPressure o2) {
                return (int) (o2.getDayTimestamp() - o1.getDayTimestamp());
            }
        });
        List<BloodPressure> list = new ArrayList<>(Collections2.filter(listData, new Predicate<BloodPressure>() {
            @Override
            public boolean apply(@NullableDecl BloodPressure input) {
                return input.getHighPressure() > 0 && input.getLowPressure() > 0;
            }
        }));
        BloodPressure defaultData = new BloodPressure();
        defaultData.setHighPressure(-1);
        list.add(0, defaultData);
        LinearAdapter adapter = new LinearAdapter(getContext(), list);
        adapter.setListType(1);
        binding.cardList.getBinding().rvList.setAdapter(adapter);
        adapter.setOnItemClickLister(position -> {
        });
    }
}
