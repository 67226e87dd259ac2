/*
 * Shows one day of blood-oxygen readings for the date held in now. The screen has a list of the
 * day's readings, a summary card with the first and last values of the OxNum-ordered readings, and
 * a 24-bar hourly chart. loadData runs every query on the calling thread, using second-based
 * bounds for the day. selectCalendar changes now and reloads. When a chart item is shown, the
 * binder's listener writes that hour's value range and time span into the labels.
 */
package com.health.yanhe.bloodoxygen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseLazyDayFragment;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.adapter.BoListAdapter;
import com.health.yanhe.bloodoxygen.adapter.BoDayCharItem;
import com.health.yanhe.bloodoxygen.adapter.BoDayCharItemBinder;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBodayBinding;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BoDayFrag extends BaseLazyDayFragment<FragmentBodayBinding> implements CalendarSelect {

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static BoDayFrag newInstance() {
        Bundle args = new Bundle();
        BoDayFrag fragment = new BoDayFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned first because initList reaches into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boday, container,false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    /**
     * Each call installs a new adapter on the card's inner list, so rows from an earlier load are
     * dropped. The adapter gets list type 0.
     */
    private void setListData(List<BloodOxygenBean> bloodOxygenBeans) {
        BoListAdapter boListAdapter = new BoListAdapter(getContext(),bloodOxygenBeans);
        boListAdapter.setMlistType(0);
        binding.cardList.getBinding().rvList.setAdapter(boListAdapter);
    }

    private void initList() {
        List<BoDayCharItem> items = new ArrayList<>();
        // The chart starts with no items; loadData supplies them later through setData.
        binding.dataView.initRV(BoDayCharItem.class, new BoDayCharItemBinder(0, new BoDayCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BoDayCharItem boHomeCharItem, boolean isShow) {
                // Builds the range label from the hour's first and last readings. For example, 95
                // and 98 give "95%-98%", and equal ends give a single "97%". The time label spans
                // the hour the item starts at, such as 08:00-09:00.
                if (isShow) {
                    String max;
                    if (boHomeCharItem.getBoList().get(0).getOxNum() == boHomeCharItem.getBoList().get(boHomeCharItem.getBoList().size() - 1).getOxNum()) {
                        max = boHomeCharItem.getBoList().get(0).getOxNum() + "%";
                    } else {
                        max = boHomeCharItem.getBoList().get(0).getOxNum() + "%-" + boHomeCharItem.getBoList().get(boHomeCharItem.getBoList().size() - 1).getOxNum() + "%";
                    }
                    binding.tvHighValue.setText(max);
                    DateTime currentItem = new DateTime(boHomeCharItem.getDayTimestamp() * 1000);
                    DateTime currentItemEnd = currentItem.plusHours(1);
                    binding.idTime.tvCurrentTime.setText(currentItem.toString("HH:mm") + "-" + currentItemEnd.toString("HH:mm"));
                }
            }
        }), items);
    }

    @Override
    protected void loadData() {
        // Day bounds in seconds: midnight, and the day's last millisecond divided by 1000, which
        // is 23:59:59.
        long startTime = now.withTimeAtStartOfDay().getMillis() / 1000;
        long endTime = now.millisOfDay().withMaximumValue().getMillis() / 1000;
        Log.d("getDayOxyGenData", "startTime" + startTime);
        Log.d("getDayOxyGenData", "endTime" + endTime);
        List<BloodOxygenBean> bloodOxygenBeans = DBManager.selectData(BloodOxygenBean.class,
                BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId, startTime, endTime);
        setListData(bloodOxygenBeans);
        if (!bloodOxygenBeans.isEmpty()) {
            // The first reading returned sets the time label; showing a chart item overwrites it
            // later.
            DateTime dateTime = new DateTime(bloodOxygenBeans.get(0).getDayTimestamp() * 1000);
            binding.idTime.tvCurrentTime.setText(dateTime.toString("HH:mm"));
        }
        // Ordered by OxNum, so updateCardToday can read the extremes from the two ends of the
        // list.
        List<BloodOxygenBean> bloodOxygenBeansAll = DBManager.quireDataOrderValue(BloodOxygenBean.class,
                BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, startTime, endTime);
        updateCardToday(bloodOxygenBeansAll);
        // With nothing recorded that day, the range label falls back to the default placeholder
        // text.
        if (bloodOxygenBeansAll.isEmpty()) {
            binding.tvHighValue.setText(R.string.health_default_value);
        }
        BoDayCharItem lastData = null;
        List<BoDayCharItem> boDayCharItems = new ArrayList<>();
        // The 24 hourly queries run only when the day has data; otherwise the chart gets an empty
        // list. An empty hour still gets an item, with a null list and timestamp 0, so each bar
        // keeps its hour position.
        if (!bloodOxygenBeansAll.isEmpty()) {
            for (int i = 0; i < 24; i++) {
                long hourStartTimeStamp = now.withTimeAtStartOfDay().plusHours(i).getMillis() / 1000;
                // The query's bounds are inclusive, so the hour ends one second before the next
                // hour starts; a reading exactly on the hour belongs to the later hour only.
                long hourENDTimeStamp = now.withTimeAtStartOfDay().plusHours(i + 1).getMillis() / 1000 - 1;
                List<BloodOxygenBean> hourListData = DBManager.quireDataOrderValue(BloodOxygenBean.class,
                        BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                        BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, hourStartTimeStamp, hourENDTimeStamp);
                if (hourListData.isEmpty()) {
                    boDayCharItems.add(new BoDayCharItem(null, 0));
                } else {
                    lastData = new BoDayCharItem(hourListData, hourStartTimeStamp);
                    boDayCharItems.add(lastData);
                }
            }
        }
        // Only the latest hour that has readings is flagged as last.
        if (lastData != null) {
            lastData.setLast(true);
        }
        binding.dataView.setData(boDayCharItems);
    }

    private void updateCardToday(List<BloodOxygenBean> listData) {
        // With no readings, the time label keeps its space but is hidden (INVISIBLE). The content
        // group is removed and the empty group is shown.
        binding.idTime.tvCurrentTime.setVisibility(listData.isEmpty() ? View.INVISIBLE:View.VISIBLE);
        binding.idContent.gpContent.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        if (listData.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
        } else {
            int oxNum = listData.get(0).getOxNum();
            int oxNum1 = listData.get(listData.size() - 1).getOxNum();
            binding.cardContent.setLeftValue(oxNum + "%");
            binding.cardContent.setRightValue(oxNum1 + "%");
        }
    }

    /**
     * The list is emptied before reloading so rows from the previous date are not shown while
     * loadData refills it.
     */
    @Override
    public void selectCalendar(Calendar calendar) {
        now = new DateTime(calendar.getTimeInMillis());
        binding.idTime.tvSelectedDate.setText(now.toString(format));
        setListData(new ArrayList<>());
        loadData();
    }
}
