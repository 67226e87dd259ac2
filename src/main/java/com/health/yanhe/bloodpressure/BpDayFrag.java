/*
 * Shows one day of blood-pressure readings for the selected date. loadData removes the previous
 * dots, reads that day's records from the local database, fills the summary card and a 24-bar
 * hourly chart, then plots each reading as a dot on a systolic/diastolic grid and lists it below a
 * title row. Dots are kept in a map keyed by record id, which lets a drag over a list row
 * highlight the matching dot. selectCalendar replaces the shared date field now and reruns
 * loadData, while a long-press drag on the hourly chart rewrites the header values and hour label.
 */
package com.health.yanhe.bloodpressure;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseLazyDayFragment;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.bloodpressure.adapter.BpCharItemBinder;
import com.health.yanhe.bloodpressure.adapter.BpListITitleBinder;
import com.health.yanhe.bloodpressure.adapter.BpListItemBinder;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.BloodPressureListTitle;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBpDayBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

/**
 * binding, now, format and initIdTime are not declared here, so they come from the lazy day base
 * fragment.
 */
public class BpDayFrag extends BaseLazyDayFragment<FragmentBpDayBinding> implements CalendarSelect {
    private static final String TAG = BpDayFrag.class.getSimpleName();
    /**
     * Backs the reading list, which holds one title row followed by the day's records; addPoint
     * replaces its items on each load.
     */
    MultiTypeAdapter adapter;
    /**
     * Set back to null on every reload by resetPoint.
     */
    public BloodPressure currentBP;
    /**
     * Maps a record id to the dot view drawn for it, so highLightPoint can find the dot for a list
     * row; a record with an id already in the map replaces the earlier entry.
     */
    HashMap<Long, View> viewHashMap = new HashMap<>();

    /**
     * Builds the fragment with an empty bundle; the date is set through now and selectCalendar
     * rather than through arguments.
     */
    public static BpDayFrag newInstance() {

        Bundle args = new Bundle();

        BpDayFrag fragment = new BpDayFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be inflated before initList and initIdTime, because both reach views
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bp_day, container, false);
        initList();
        initIdTime();
        return binding.getRoot();
    }


    /**
     * Wires the hourly chart and the reading list before any data exists; the chart starts with an
     * empty list and receives its bars in updateCardUI.
     */
    private void initList() {
        List<BpCharItem> bpCharItemList = new ArrayList<>();
        binding.dataView.initRV(BpCharItem.class, new BpCharItemBinder(0, new BpCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BpCharItem item, boolean isLongPressDrag) {
                // Only a long-press drag updates the header, so a plain show keeps the values from
                // updateCardUI. A bar starting at 08:00 is labelled 08:00-09:00, and a range
                // collapses to one number when min equals max, e.g. 120 rather than 120-120.
                if (isLongPressDrag) {
                    binding.tvHighValue.setText(item.getMinHigh() == item.getMaxHigh() ? item.getMinHigh() + "" : item.getMinHigh() + "-" + item.getMaxHigh());
                    binding.tvLowValue.setText(item.getMinLow() == item.getMaxLow() ? item.getMinLow() + "" : item.getMinLow() + "-" + item.getMaxLow());
                    DateTime currentTime = new DateTime(item.getDayTimestamp() * 1000L);
                    DateTime nextTime = currentTime.plusHours(1);
                    binding.idTime.tvCurrentTime.setText(currentTime.toString("HH:mm") + "-" + nextTime.toString("HH:mm"));
                }
            }
        }), bpCharItemList);

        adapter = new MultiTypeAdapter();
        // Dragging over a list row highlights that record's dot, and releasing restores the normal
        // dot.
        adapter.register(BloodPressure.class, new BpListItemBinder(getContext(), 0, new BpListItemBinder.ItemClickListener() {
            @Override
            public void onShow(BloodPressure item, boolean isLongPressDrag) {
                highLightPoint(item, isLongPressDrag);
            }
        }));
        adapter.register(BloodPressureListTitle.class, new BpListITitleBinder(getContext(), 0));
        binding.cardList.getBinding().rvList.setAdapter(adapter);
    }

    /**
     * Forwards to addPoint, which both plots the dots and fills the list.
     */
    private void setListData(List<BloodPressure> listData) {
        addPoint(listData);
    }


    /**
     * resetPoint runs first so dots from the previous date are gone before new ones are added. The
     * day spans midnight to its last millisecond, divided down to seconds to match DayTimestamp,
     * which is stored in seconds.
     */
    @Override
    protected void loadData() {
        resetPoint();
        long startTimeOfDay = now.withTimeAtStartOfDay().getMillis() / 1000L;
        long endTimeOfDay = now.millisOfDay().withMaximumValue().getMillis() / 1000L;
        Log.d("getDayPressureData", "startTime" + startTimeOfDay);
        Log.d("getDayPressureData", "endTime" + endTimeOfDay);
        //血压点
        List<BloodPressure> list = DBManager.getInstance().selectData(BloodPressure.class,
                BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                startTimeOfDay, endTimeOfDay);

        updateCardUI(now);
        setListData(list);
    }

    /**
     * Fills the day card and builds 24 hourly bars. Each min and max is taken from the first and
     * last record of a query ordered by a pressure column, so that ordering must be ascending for
     * the labels to read min-max. When the day has no records, no hourly queries run and the chart
     * gets an empty list.
     */
    private void updateCardUI(DateTime dateTime) {

        //获取开始时间戳(秒)
        long startTimeOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000L;
        //获取结束时间戳(秒)
        long endTimeOfDay = dateTime.millisOfDay().withMaximumValue().getMillis() / 1000L;

        //当日数据
        List<BloodPressure> todayRecord = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.HighPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                startTimeOfDay, endTimeOfDay);

        updateCardToday(startTimeOfDay, endTimeOfDay, todayRecord);

        //24小时 按1小时 区间数据
        boolean isStartTimeOfDayData = !todayRecord.isEmpty();
        List<BpCharItem> bpCharItemList = new ArrayList<>();
        BpCharItem bpItemData = null;
        if (isStartTimeOfDayData) {
            for (int i = 0; i < 24; i++) {
                long startHourTime = dateTime.withTimeAtStartOfDay().plusHours(i).getMillis() / 1000L;
                // The query's bounds are inclusive, so the hour ends one second before the next
                // hour starts; a reading exactly on the hour belongs to the later hour only.
                long endHourTime = dateTime.withTimeAtStartOfDay().plusHours(i + 1).getMillis() / 1000L - 1;
                Log.e(TAG, "endHourTime=" + endHourTime);
                //当前1小时 多条收缩血压数据
                List<BloodPressure> currentHighRecordList = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.HighPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                        startHourTime, endHourTime);
                // Hours without readings still get an all-zero bar, so the chart always keeps 24
                // slots, one per hour.
                if (currentHighRecordList.isEmpty()) {
                    bpCharItemList.add(new BpCharItem(0, 0, 0, 0));
                    continue;
                }

                int minHigh = currentHighRecordList.get(0).getHighPressure();
                int maxHigh = currentHighRecordList.get(currentHighRecordList.size() - 1).getHighPressure();

                // The diastolic bounds need a second query ordered by low pressure, because the
                // systolic order does not show which record has the lowest diastolic value. This
                // list cannot be empty, since it covers the same hour that just returned records.
                List<BloodPressure> currentLowRecordList = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.LowPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                        startHourTime, endHourTime);
                int minLow = currentLowRecordList.get(0).getLowPressure();
                int maxLow = currentLowRecordList.get(currentLowRecordList.size() - 1).getLowPressure();

                // The constructor takes max before min: readings of 120/80 and 130/85 in one hour
                // give BpCharItem(130, 120, 85, 80, hourStart).
                bpItemData = new BpCharItem(maxHigh, minHigh, maxLow, minLow, startHourTime);
                bpCharItemList.add(bpItemData);
            }

        }

        // bpItemData ends as the last hour with readings, so that bar is flagged last and its
        // range fills the header; with no readings, both header values show the default
        // placeholder.
        if (null != bpItemData) {
            bpItemData.setLast(true);
        }
        binding.tvHighValue.setText(bpItemData != null ? bpItemData.getMinHigh() == bpItemData.getMaxHigh() ? bpItemData.getMinHigh() + "" :
                bpItemData.getMinHigh() + "-" + bpItemData.getMaxHigh() : getResources().getString(R.string.health_default_value));
        binding.tvLowValue.setText(bpItemData != null ? bpItemData.getMinLow() == bpItemData.getMaxLow() ? bpItemData.getMinLow() + "" :
                bpItemData.getMinLow() + "-" + bpItemData.getMaxLow() : getResources().getString(R.string.health_default_value));
        binding.dataView.setData(bpCharItemList);
    }

    /**
     * @param todayRecord 当日上下压记录
     */
    private void updateCardToday(long startTimeOfDay, long endTimeOfDay, List<BloodPressure> todayRecord) {

        // On an empty day the time label becomes INVISIBLE and keeps its space, while the content
        // and empty groups swap through GONE.
        binding.idTime.tvCurrentTime.setVisibility(todayRecord.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(todayRecord.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(todayRecord.isEmpty() ? View.VISIBLE : View.GONE);

        if (todayRecord.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
            return;
        }

        // todayRecord is ordered by high pressure, so its two ends give the day's systolic range;
        // a second query ordered by low pressure gives the diastolic range.
        int minHigh = todayRecord.get(0).getHighPressure();
        int maxHigh = todayRecord.get(todayRecord.size() - 1).getHighPressure();
        binding.cardContent.setLeftValue(minHigh == maxHigh ? minHigh + "" : minHigh + "-" + maxHigh);

        List<BloodPressure> todayLowRecord = DBManager.quireDataOrderValue(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.LowPressure, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
                startTimeOfDay, endTimeOfDay);
        int minLow = todayLowRecord.get(0).getLowPressure();
        int maxLow = todayLowRecord.get(todayLowRecord.size() - 1).getLowPressure();
        binding.cardContent.setRightValue(minLow == maxLow ? minLow + "" : minLow + "-" + maxLow);

    }


    /**
     * The work is posted to the plot container so it runs after layout, when the grid view v0 has
     * a measured width and height; before layout both would be 0 and every dot would sit in the
     * corner.
     */
    private void addPoint(List<BloodPressure> listData) {

        binding.cardList.getBinding().dataShow.post(() -> {

            for (BloodPressure item : listData) {
                View child = new View(getContext());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        AutoSizeUtils.dp2px(getContext(), 6), AutoSizeUtils.dp2px(getContext(), 6));
                child.setLayoutParams(params);
                child.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_point));
                //横坐标--高压范围：70-200;纵坐标--低压范围：40-120
                params.bottomToBottom = (binding.cardList.getBinding().clDataShow.v0.getId());
                params.startToStart = binding.cardList.getBinding().clDataShow.v0.getId();
                int startX = AutoSizeUtils.dp2px(getContext(), 3);
                int startY = AutoSizeUtils.dp2px(getContext(), 3);
                // Systolic maps to x over 70-200 and diastolic to y over 40-120, measured from
                // v0's bottom-left corner, and 3dp is subtracted to centre the 6dp dot. For
                // example, 135/80 on a 260x160px grid gives a leftMargin of 130 and a bottomMargin
                // of 80, each minus the offset. Values outside those ranges are not clamped.
                params.bottomMargin = Math.round((item.getLowPressure() - 40) / 80f * binding.cardList.getBinding().clDataShow.v0.getHeight()) - startY;
                params.leftMargin = Math.round((item.getHighPressure() - 70) / 130f * binding.cardList.getBinding().clDataShow.v0.getWidth()) - startX;
                binding.cardList.getBinding().dataShow.addView(child, params);
                viewHashMap.put(item.getId(), child);
            }

            // The list shows the title row first, then the day's records in the order the database
            // query returned them.
            Items items = new Items();
            BloodPressureListTitle title = new BloodPressureListTitle(getString(R.string.ssy_tip), getString(R.string.szy_tip), getString(R.string.xinlv),
                    getString(R.string.measure_time));
            items.add(title);
            items.addAll(1, listData);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * Detaches each mapped dot from the plot container and clears currentBP.
     */
    private void resetPoint() {
        Iterator<View> iterator = viewHashMap.values().iterator();
        while (iterator.hasNext()) {
            View child = iterator.next();
            binding.cardList.getBinding().dataShow.removeView(child);
        }
        currentBP = null;
    }

    /**
     * Rows whose record has no dot return early. bringToFront keeps the highlighted dot drawn
     * above any dots that overlap it.
     */
    private void highLightPoint(BloodPressure item, boolean isLongPressDrag) {
        View child = viewHashMap.get(item.getId());
        if (child == null) {
            return;
        }
        child.setBackground(ContextCompat.getDrawable(getContext(), isLongPressDrag ?
                R.drawable.shape_circle_point_highlight : R.drawable.shape_circle_point));
        if (isLongPressDrag) {
            child.bringToFront();
        }
    }

    /**
     * Replaces the shared date, shows it in the base format, and reloads the card, chart, dots and
     * list for that day.
     */
    @Override
    public void selectCalendar(com.haibin.calendarview.Calendar calendar) {
        now = new DateTime(calendar.getTimeInMillis());
        binding.idTime.tvSelectedDate.setText(now.toString(format));
        loadData();
    }

}
