/*
 * Shows one day of heart-rate readings from the local database. The selected day, held in the
 * inherited field now, drives loadData, which runs on creation and again whenever the calendar
 * picks a date. loadData clears the previous dots, fills the reading list through EmptyAdapter,
 * fills the summary card, and adds one dot per reading to the chart. Each dot is positioned by
 * time of day and rate. Tapping a dot, or the first reading when the day loads, moves the marker
 * and the headline value to that reading. initCalendarMonth marks the days of the month that have
 * readings.
 */
package com.health.yanhe.heartrate;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.bloodpressure.adapter.BpCharItemBinder;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityHrBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

public class HRSingleActivity extends BaseTimeActivity<ActivityHrBinding> implements CalendarSelect {

    /**
     * Holds the dots currently on the chart, keyed by reading id, so resetPoint can remove them
     * before the next load.
     */
    HashMap<Long, View> viewHashMap = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initIdTime and setContentView, which read it.
        binding = ActivityHrBinding.inflate(getLayoutInflater());
        initIdTime();
        setContentView(binding.getRoot());
        initList();
        initCalendar(binding.ivMore);
        loadData();
    }

    @Override
    protected void initCalendarMonth() {
        updateMonthTime();
        DBManager dbManager =  DBManager.getInstance();
        // Loads every reading between the inherited month bounds, in seconds, to mark days on the
        // calendar.
        List<HartRateSingleData> bloodOxygenDataList = dbManager.selectData(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, startMonthTime, endMonthTime);
        if (!bloodOxygenDataList.isEmpty()) {
            for (HartRateSingleData data : bloodOxygenDataList) {
                DateTime dateTime = new DateTime(data.getDayTimestamp() * 1000L);
                // The scheme is keyed by its own string form, so several readings on one day write
                // the same key and leave one mark. The year and month come from monthNow, and the
                // day comes from the reading's timestamp.
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xffe2eaff).toString(),
                        getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xffe2eaff));

            }
        }

    }

    private void initList() {
        List data = new ArrayList();
        // Starts the chart with an empty item list; readings are drawn as separate dots by
        // addPoint, not as chart items.
        binding.bpView.initRV(BpCharItem.class, new BpCharItemBinder(0), data);
    }

    @Override
    protected void loadData() {
        // Old dots must go first, or dots from the previous day would stay on the chart.
        resetPoint();
        long startTime = now.withTimeAtStartOfDay().getMillis() / 1000;
        // The end of the day is its last millisecond, 23:59:59.999, converted to seconds. Together
        // with startTime this bounds the query in the stored seconds unit.
        long endTime = now.millisOfDay().withMaximumValue().getMillis() / 1000;
        Log.d("getDayOxyGenData", "startTime" + startTime);
        Log.d("getDayOxyGenData", "endTime" + endTime);
        List<HartRateSingleData> bloodOxygenDataList = DBManager.getInstance().selectData(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, startTime, endTime);
        if (!bloodOxygenDataList.isEmpty()) {
            setListData(bloodOxygenDataList);
        } else {
            setListData(new ArrayList<HartRateSingleData>());
        }

        // Separate query whose rows feed the summary card; the first and last rows are treated as
        // max and min there.
        List<HartRateSingleData> average = DBManager.getInstance().selectAData(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.Rate, HartRateSingleDataDao.Properties.UserId, startTime, endTime);
        updateCardToday(average);
        // Shows the last reading's rate straight away. When the posted dot for the first reading
        // is laid out, showLastTip replaces this with the first reading's rate.
        binding.tvHighValue.setText(bloodOxygenDataList.isEmpty() ? getResources().getString(R.string.health_default_value) : bloodOxygenDataList.get(bloodOxygenDataList.size() - 1).getRate() + "");
        addPoint(bloodOxygenDataList, startTime);
    }

    /***
     *  数据展示
     */

    private void setListData(List<HartRateSingleData> hartRateSingleDataList){
        EmptyAdapter adapter;
        // A new adapter is created on each call, so the list shown always matches the list passed
        // in.
        adapter = new EmptyAdapter(this, hartRateSingleDataList);
        binding.cardList.getBinding().rvList.setAdapter(adapter);
    }


    /**
     * Requests one day's heart-rate form from the server with series "0". On success it shows the
     * returned readings in the list, or an empty list; an error response shows its message in a
     * toast.
     */
    private void getDayHrDataServer(long time) {
        DayDataRequest request = new DayDataRequest();
        request.setName("HeartRateForm");
        Map extraParams = new HashMap();
        extraParams.put("series", "0");
        request.setExtraParams(extraParams);
        request.setDayTime(time);
        RetrofitHelper.getApiService()
                .getAllDayData(request)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            List<HartRateSingleData> hartRateSingleDataList = response.getListData(HartRateSingleData.class);
                            if (!hartRateSingleDataList.isEmpty()) {
                                HartRateSingleData hartRateSingleData = hartRateSingleDataList.get(hartRateSingleDataList.size() - 1);
                                setListData(hartRateSingleDataList);
                            } else {
                                List<HartRateSingleData> bloodOxygenDataList = new ArrayList<>();
                                setListData(bloodOxygenDataList);
                            }
                        } else if (response.iserr()) {
                            Toast.makeText(HRSingleActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (response.getCode().equals("401")) {
                        }
                    }
                });
    }

    private void updateCardToday(final List<HartRateSingleData> dataList) {
        binding.ivTime.tvCurrentTime.setVisibility(dataList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);

        if (dataList.isEmpty()) {
            binding.cardToday.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardToday.setRightValue(getResources().getString(R.string.health_default_value));

        } else {
            // Takes the first row's rate as max and the last row's as min. For example, rates [90,
            // 70, 80] show "90-80" on the left and round(240 / 3) = 80 on the right.
            int max = dataList.get(0).getRate();
            int min = dataList.get(dataList.size() - 1).getRate();
            binding.cardToday.setLeftValue(max == min ? max + "" : (max + "-" + min));

            float average = 0;
            for (HartRateSingleData data : dataList) {
                average += data.getRate();
            }
            average /= dataList.size();
            binding.cardToday.setRightValue(Math.round(average) + "");

        }
    }


    private void addPoint(List<HartRateSingleData> bloodOxygenDataList, long startTime) {
        if (!bloodOxygenDataList.isEmpty()) {
            // Seconds are scaled to milliseconds; the first reading's time is shown until a dot is
            // tapped.
            DateTime dateTime = new DateTime(bloodOxygenDataList.get(0).getDayTimestamp() * 1000L);
            binding.ivTime.tvCurrentTime.setText(dateTime.toString("HH:mm"));
        }

        for (HartRateSingleData bean : bloodOxygenDataList) {
            final View view = new View(this);
            view.setId(View.generateViewId());
            view.setTag(bean);
            final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AutoSizeUtils.dp2px(this, 6), AutoSizeUtils.dp2px(this, 6));
            view.setLayoutParams(layoutParams);
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_heart_point));
            // Each dot is anchored to the bottom line v4 and the left line vv0, so its margins
            // measure up and right from the chart's origin.
            layoutParams.bottomToBottom = binding.bpView.getBinding().v4.getId();
            layoutParams.startToStart = binding.bpView.getBinding().vv0.getId();

            // Posted so the guide views have been laid out and their positions are real when the
            // spans are measured.
            binding.bpView.post(new Runnable() {
                @Override
                public void run() {
                    float verticalSpan = Math.abs(binding.bpView.getBinding().v0.getTop() - binding.bpView.getBinding().v4.getTop());

                    float horizontalSpan = Math.abs(binding.bpView.getBinding().vv4.getLeft() - binding.bpView.getBinding().vv0.getLeft());
                    // Rate 60 sits on v4 and rate 140 spans the whole height. For example, rate
                    // 100 gives (100 − 60) / 80 = 0.5 of the span. The 3dp subtracted is half the
                    // 6dp dot, so the dot is centred on its value.
                    layoutParams.bottomMargin = Math.round((bean.getRate() - 60) / 80f * verticalSpan) - AutoSizeUtils.dp2px(HRSingleActivity.this, 3);
                    // Seconds since the start of the day, over 86,400, give the horizontal
                    // fraction. A reading at 12:00 gives 43,200 / 86,400 = 0.5 of the span between
                    // vv0 and vv4.
                    layoutParams.leftMargin = Math.round((bean.getDayTimestamp() - startTime) / (24f * 3600f) * horizontalSpan) - AutoSizeUtils.dp2px(HRSingleActivity.this, 3);
                    binding.bpView.addView(view, layoutParams);
                    viewHashMap.put(bean.getId(), view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLastTip(view);
                        }
                    });

                    // The first reading in the list is the one selected after loading.
                    if (bean == bloodOxygenDataList.get(0)) {
                        showLastTip(view);
                    }
                    // Gives the 6dp dot a 3dp larger touch area on each side.
                    expendTouchArea(view, AutoSizeUtils.dp2px(HRSingleActivity.this, 3));

                }
            });

        }
    }

    private void showLastTip(View view) {
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.bpView.getBinding().vPoint.getLayoutParams();
        // Constraining both start and end to the dot centres the marker horizontally on it.
        layoutParams2.startToStart = view.getId();
        layoutParams2.endToEnd = view.getId();
        binding.bpView.getBinding().vPoint.setLayoutParams(layoutParams2);
        binding.bpView.getBinding().vPoint.setVisibility(View.VISIBLE);

        // The tag set in addPoint carries the reading, so any dot's view can show its own rate and
        // time.
        HartRateSingleData bloodOxygenDataNew = (HartRateSingleData) view.getTag();
        DateTime dateTime = new DateTime(bloodOxygenDataNew.getDayTimestamp() * 1000L);
        binding.tvHighValue.setText(bloodOxygenDataNew.getRate() + "");
        binding.ivTime.tvCurrentTime.setText(dateTime.toString("HH:mm"));
    }


    private void resetPoint() {
        for (View view : viewHashMap.values()) {
            binding.bpView.removeView(view);
        }

        viewHashMap.clear();
        // Hides the marker until showLastTip places it on a new dot.
        binding.bpView.getBinding().vPoint.setVisibility(View.GONE);
    }


    @Override
    public void selectCalendar(Calendar calendar) {
        // Changing now is what makes loadData query the newly chosen day.
        now = new DateTime(calendar.getTimeInMillis());
        binding.ivTime.tvSelectedDate.setText(now.toString(format));
        loadData();
    }


    public static void expendTouchArea(final View view, final int expendSize) {
        if (view != null) {
            final View parentView = (View) view.getParent();
            // Posted to the parent so the view's hit rectangle is measured after layout. A parent
            // holds a single TouchDelegate, so each call replaces the one set before.
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.getHitRect(bounds);
                    bounds.left -= expendSize;
                    bounds.top -= expendSize;
                    bounds.right += expendSize;
                    bounds.bottom += expendSize;

                    parentView.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        }
    }
}
