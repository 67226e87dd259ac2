/*
 * Shows one day of calorie data as a summary card and a 24-bar hourly chart. `loadData` reads the
 * selected day's hourly rows and the latest whole-day summary from the local database. When the
 * day is today and the summary runs ahead of the hourly rows, it appends one row holding the
 * difference. `setChartData` fills the card from the sums, and `generateData` builds the hourly
 * bars. The summary fields are shared with the server callback, so `loadData` must set them before
 * that callback can use them.
 */
package com.health.yanhe.heat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseLazyDayFragment;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentKcalDayBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class KcalDayFrag extends BaseLazyDayFragment<FragmentKcalDayBinding> implements CalendarSelect {

    /**
     * Totals from the latest whole-day summary row for the selected day, or zero when there is
     * none. They are set in `loadData` and read when building the synthetic "not yet in any hour"
     * row, both there and in the server callback.
     */
    private float mHeatTotal;
    private int mHeatBase, mHeatSport, mHeatWalk;

    /**
     * Creates the fragment with an empty arguments bundle, so nothing is passed in through
     * arguments.
     */
    public static KcalDayFrag newInstance() {
        KcalDayFrag fragment = new KcalDayFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `binding` must be assigned before `initIdTime` and `initList`, since both reach views
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kcal_day, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    /**
     * Sets up the chart with an empty list; `generateData` supplies the real bars later.
     */
    private void initList() {
        List<RectRvItem> mList1 = new ArrayList<>();
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.HEAT, 0, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem item, boolean isFirst) {
                binding.tvHighValue.setText(item.getValue()+"");
                DateTime dateTime = new DateTime(item.getDayTimestamp() * 1000L);
                binding.ivTime.tvCurrentTime.setText(dateTime.toString(formatHour));
            }
        }), mList1);
    }

    @Override
    protected void loadData() {
        long dayTimestamp;
        // Bounds of the selected day in epoch seconds: start of day, and the last millisecond of
        // the same day (not the next day's start). Both come from `now`, which `selectCalendar`
        // sets.
        dayTimestamp = now.withTimeAtStartOfDay().getMillis() / 1000;
        long dayTimestampNextDay = now.millisOfDay().withMaximumValue().getMillis() / 1000;

        //首先查询最后一条数据
        List<SingleHeatData> singleHeatData = DBManager.selectLastDayLatestData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.Latest, SingleHeatDataDao.Properties.UserId, dayTimestamp, dayTimestampNextDay);
        // With no summary row, all four fields reset to zero, so values left from a previously
        // selected day cannot carry over.
        if (singleHeatData.isEmpty()) {
            mHeatTotal = 0;
            mHeatBase = 0;
            mHeatSport = 0;
            mHeatWalk = 0;
        } else {
            mHeatTotal = singleHeatData.get(0).getTotalHeat();
            mHeatBase = singleHeatData.get(0).getBase();
            mHeatSport = singleHeatData.get(0).getSport();
            mHeatWalk = singleHeatData.get(0).getWalk();
        }

        List<HistoryHeatData> allData = DBManager.selectAData(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp, HistoryHeatDataDao.Properties.UserId, dayTimestamp, dayTimestampNextDay);
        // No hourly rows. A synthetic row is shown only for today with a positive summary; past
        // days and empty summaries give an all-zero card and the empty-state chart.
        if (allData.isEmpty()) {
            if (TimeUtils.isSameDay(now.getMillis(), System.currentTimeMillis())) {
                if (mHeatTotal > 0) {
                    HistoryHeatData historyHeatData = new HistoryHeatData();
                    historyHeatData.setTotalHeat((int) mHeatTotal);
                    historyHeatData.setBase(mHeatBase);
                    historyHeatData.setWalk(mHeatWalk);
                    historyHeatData.setSport(mHeatSport);
                    // The synthetic row is stamped with the current time, so it lands in the
                    // current hour's bar. If an hourly row for this hour already exists,
                    // generateData sums both rows into that hour's bar.
                    historyHeatData.setDayTimestamp(System.currentTimeMillis() / 1000);
                    allData.add(historyHeatData);
                    setChartData(allData);
                    generateData(allData);
                } else {
                    setEmptyData();
                    generateData(new ArrayList<>());
                }
            } else {
                setEmptyData();
                generateData(new ArrayList<>());
            }
        } else {
            // Sums the stored hourly rows so they can be compared with the whole-day summary.
            int heatTotal = 0;
            int heatWalk = 0;
            int heatSport = 0;
            int heatBase = 0;
            for (HistoryHeatData historyHeatData : allData) {
                heatTotal += historyHeatData.getTotalHeat();
                heatWalk += historyHeatData.getWalk();
                heatSport += historyHeatData.getSport();
                heatBase += historyHeatData.getBase();
            }
            if (TimeUtils.isSameDay(now.getMillis(), System.currentTimeMillis())) {
                // For today only, any part of the summary not yet covered by hourly rows becomes
                // one extra row. Example: summary total 500, hourly sum 420 gives a row of 80 in
                // the current hour. Each component gets its own difference, which can be negative.
                if (mHeatTotal>heatTotal){
                    HistoryHeatData historyHeatData = new HistoryHeatData();
                    historyHeatData.setTotalHeat((int) (mHeatTotal-heatTotal));
                    historyHeatData.setBase(mHeatBase-heatBase);
                    historyHeatData.setWalk(mHeatWalk-heatWalk);
                    historyHeatData.setSport(mHeatSport-heatSport);
                    historyHeatData.setDayTimestamp(System.currentTimeMillis() / 1000);
                    allData.add(historyHeatData);
                }
            }
            setChartData(allData);
            generateData(allData);
        }
    }


    /**
     * Clears the card to all zeros without touching the chart.
     */
    private void setEmptyData() {
        setListData("0", "0", "0", "0");
    }

    /**
     * Puts the total on the card and the walk, sport and base parts in the three list rows, each
     * followed by the kcal unit string.
     */
    private void setListData(String total, String walk, String sport, String base) {
        binding.cardContent.setValue(total);
        binding.cardList.getBinding().tvFirst.setText(walk + getString(R.string.kcals));
        binding.cardList.getBinding().tvSecond.setText(sport + getString(R.string.kcals));
        binding.cardList.getBinding().tvThird.setText(base + getString(R.string.kcals));
    }

    /**
     * The card totals are the sums over the given rows, so they include any synthetic row appended
     * by the caller.
     */
    private void setChartData(List<HistoryHeatData> listData) {
        int total = 0;
        int walk = 0;
        int sport = 0;
        int base = 0;

        for (HistoryHeatData data : listData) {
            total += data.getTotalHeat();
            walk += data.getWalk();
            sport += data.getSport();
            base += data.getBase();
        }

        setListData(total + "", walk + "", sport + "", base + "");

    }


    /**
     * Splits the list into chunks of `size` elements, keyed by each chunk's starting index.
     * Example: size 3 over 6 items gives keys 0 and 3. Each chunk is a `subList` view backed by
     * the original list.
     */
    public Map<Integer, List<Integer>> groupData(int size, List<Integer> list) {
        Map<Integer, List<Integer>> map = new HashMap<>();
        for (int index = 0; index < list.size(); index += size) {
            List<Integer> list2 = list.subList(index, index + size);
            map.put(index, list2);
        }
        return map;
    }

    /**
     * Cuts the value to one decimal by dropping the digits after the point in its tenfold string.
     * Example: 2.37 becomes "23.7…", then "23", then 2.3. The result is cut short, not rounded.
     */
    public double oneAfterPoint(double a) {
        String b = String.valueOf(a * 10);
        b = b.split("\\.")[0];
        return Double.parseDouble(b) / 10;
    }

    /**
     * The cast binds before the multiply, so the integer part times 1000 is compared with the
     * thousandths. Example: 3.0 gives 3000 == 3000 and returns "3". 3.25 gives 3000 vs 3250 and
     * returns "3.25".
     */
    public static String getDoubleString(double a) {
        if ((int) a * 1000 == (int) (1000 * a)) {
            return String.valueOf((int) a);
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            return df.format(a) + "";
        }
    }

    /**
     * Fetches the day's hourly rows from the server instead of the database. Its success path
     * merges them with the summary fields just as `loadData` does.
     */
    private void getDayKcalDataServer(long dayTimestamp) {
        DayDataRequest request = new DayDataRequest();
        request.setName("HeatForm");
        request.setDayTime(dayTimestamp);
        RetrofitHelper.getApiService().getAllDayData(request).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                if (response.isSuccess()) {
                    List<HistoryHeatData> allData = response.getListData(HistoryHeatData.class);
                    if (allData.isEmpty()) {
                        // The today check uses the `dayTimestamp` argument with
                        // `TimeUtils.isSameDay`, like the local path does with `now`.
                        if (TimeUtils.isSameDay(dayTimestamp, System.currentTimeMillis())) {
                            if (mHeatTotal > 0) {
                                HistoryHeatData historyHeatData = new HistoryHeatData();
                                historyHeatData.setTotalHeat((int) mHeatTotal);
                                historyHeatData.setBase(mHeatBase);
                                historyHeatData.setWalk(mHeatWalk);
                                historyHeatData.setSport(mHeatSport);
                                historyHeatData.setDayTimestamp(System.currentTimeMillis() / 1000);
                                allData.add(historyHeatData);
                                setChartData(allData);
                                generateData(allData);
                            } else {
                                setEmptyData();
                                generateData(new ArrayList<>());
                            }
                        } else {
                            setEmptyData();
                            generateData(new ArrayList<>());
                        }
                    } else {
                        int heatTotal = 0;
                        int heatWalk = 0;
                        int heatSport = 0;
                        int heatBase = 0;
                        for (HistoryHeatData historyHeatData : allData) {
                            heatTotal += historyHeatData.getTotalHeat();
                            heatWalk += historyHeatData.getWalk();
                            heatSport += historyHeatData.getSport();
                            heatBase += historyHeatData.getBase();
                        }
                        if (TimeUtils.isSameDay(dayTimestamp, System.currentTimeMillis())) {
                            if (mHeatTotal>heatTotal){
                                HistoryHeatData historyHeatData = new HistoryHeatData();
                                historyHeatData.setTotalHeat((int) (mHeatTotal-heatTotal));
                                historyHeatData.setBase(mHeatBase-heatBase);
                                historyHeatData.setWalk(mHeatWalk-heatWalk);
                                historyHeatData.setSport(mHeatSport-heatSport);
                                historyHeatData.setDayTimestamp(System.currentTimeMillis() / 1000);
                                allData.add(historyHeatData);
                            }
                        }
                        setChartData(allData);
                        generateData(allData);
                    }
                } else if (response.iserr()) {
                    // On an error response the server message is shown as a toast, and the chart
                    // stays unchanged.
                    Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (response.getCode().equals("401")) {

                }
            }
        });
    }

    /**
     * Builds 24 hourly bars. Hours with no row get a zero-calorie placeholder. Rows that fall in
     * the same hour are summed into one bar.
     */
    public void generateData(List<HistoryHeatData> listData) {
        // An empty list hides the time label and chart group and shows the empty-state group
        // instead.
        binding.ivTime.tvCurrentTime.setVisibility(listData.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        HashMap<Integer, HistoryHeatData> hourMap = new HashMap<>(24);
        int max = 0, step;
        HistoryHeatData lastHotData = null;
        // Scans the whole list once for each hour, so each row is placed in the hour `TimeUtils`
        // reports for its millisecond timestamp.
        for (int h = 0; h < 24; h++) {
            boolean exist = false;
            for (HistoryHeatData bloodOxygenData : listData) {
                int hour = TimeUtils.getInstance().getHour(bloodOxygenData.getDayTimestamp() * 1000);
                if (hour == h) {
                    HistoryHeatData hourData = bloodOxygenData;
                    // The first match is stored as is. Later matches build a new merged row that
                    // keeps the first row's timestamp, so rows in the list are never changed.
                    if (exist) {
                        HistoryHeatData first = hourMap.get(h);
                        hourData = new HistoryHeatData();
                        hourData.setTotalHeat(first.getTotalHeat() + bloodOxygenData.getTotalHeat());
                        hourData.setBase(first.getBase() + bloodOxygenData.getBase());
                        hourData.setWalk(first.getWalk() + bloodOxygenData.getWalk());
                        hourData.setSport(first.getSport() + bloodOxygenData.getSport());
                        hourData.setDayTimestamp(first.getDayTimestamp());
                    }
                    hourMap.put(h, hourData);
                    // `max` follows the running sum of each hour, so it ends as the largest hourly
                    // total. `lastHotData` ends as the latest hour that has data.
                    max = Math.max(max, hourData.getTotalHeat());
                    lastHotData = hourData;
                    exist = true;
                }
            }
            if (!exist) {
                // Hours with no data get a row with only a zero total set, so every bar index
                // 0..23 has an entry.
                HistoryHeatData historyHeatData = new HistoryHeatData();
                historyHeatData.setTotalHeat(0);
                hourMap.put(h, historyHeatData);
            }
        }

        // Chooses the axis step in hundreds of kcal, with labels at multiples of step/10 k.
        // Example: max 650 gives step 3 and labels 0, 0.3k, 0.6k, 0.9k. Each bar's full scale is
        // 4*step*100 = 1200.
        step = max / 300 + 1;
        binding.dataView.setYunit(new String[]{"0", step / 10F + "k", 2 * step / 10F + "k", 3 * step / 10F + "k"});
        List<RectRvItem> mList = new ArrayList<>(24);
        RectRvItem lastHalfViewObj = null;
        for (int i = 0; i < 24; i++) {
            RectRvItem stepBean = new RectRvItem(hourMap.get(i).getTotalHeat(), 4F * step * 100,hourMap.get(i).getDayTimestamp());
            // The last non-zero bar is marked with `setLast`. With no data, no bar is marked.
            if (stepBean.getValue() != 0) {
                lastHalfViewObj = stepBean;
            }
            mList.add(stepBean);
        }
        if (lastHalfViewObj != null) lastHalfViewObj.setLast(true);
        binding.dataView.setData(mList);
        // The headline shows the latest hour that has data, or the default placeholder string when
        // there is none.
        binding.tvHighValue.setText(lastHotData == null ? getResources().getString(R.string.health_default_value):lastHotData.getTotalHeat()+"");
    }

    @Override
    public void selectCalendar(Calendar date) {
        // Moves `now` to the picked date, updates the date label, and reloads, since `loadData`
        // reads `now`.
        now = new DateTime(date.getTimeInMillis());
        binding.ivTime.tvSelectedDate.setText(now.toString(format));
        loadData();
    }
}
