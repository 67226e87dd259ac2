/*
 * Shows calorie data over twelve months, one bar per month, using daily rows from the local
 * database. `loadData` adds up each month's daily rows and counts the days with non-zero calories.
 * `setData` then fills the summary card with the twelve-month totals. Each bar shows the month's
 * average per active day. The same `setData` handles the server's month list.
 */
package com.health.yanhe.heat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.fragments.DataBean.HeatMonthData;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentKcalMonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KcalMonthFrag extends BaseLazyMonthFragment<FragmentKcalMonthBinding> {

    public static final int COLOR_HEAT_TOP = 0xfff1f3f8;
    public static final int COLOR_HEAT_MIDDLE = 0xff38dfb2;
    public static final int COLOR_HEAT_BOTTOM = 0xff0094ff;

    /**
     * The arguments bundle is left empty; neither parameter is stored.
     */
    public static KcalMonthFrag newInstance(String userId, String mDeviceAddress) {
        KcalMonthFrag fragment = new KcalMonthFrag();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kcal_month, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<RectRvItem> mList = new ArrayList<>();
        // The month chart's show callback puts the bar's value in the headline and its timestamp,
        // shown as a date, in the time label.
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.HEAT, 2, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem item, boolean last) {
                binding.tvHighValue.setText(item.getValue() + "");
                DateTime dateTime = new DateTime(item.getDayTimestamp() * 1000L);
                binding.ivTime.tvCurrentTime.setText(dateTime.toString(format));
            }
        }), mList);
    }

    @Override
    protected void loadData() {
        // 查询起止时间
        DateTime startTime = new DateTime(startMillis).dayOfMonth().withMinimumValue();
        // Window bounds come from `startMillis`, set by the base class. Month `i` runs from the
        // start of its first day to the last millisecond of its end day, in epoch seconds.
        DateTime endTime = new DateTime(startMillis).dayOfMonth().withMaximumValue();
        List<HeatMonthData> heatMonthList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            long startTimestamp = startTime.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000;
            long endTimestamp = endTime.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000;
            List<SingleHeatData> allData = DBManager.selectDayData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, startTimestamp, endTimestamp);
            int total = 0, walk = 0, sport = 0, base = 0, day = 0;
            for (SingleHeatData data : allData) {
                // Only days with a non-zero total count toward `day`, so days with zero calories
                // do not lower the monthly average.
                if (data.getTotalHeat()!=0){
                    day++;
                }
                total += data.getTotalHeat();
                walk += data.getWalk();
                sport += data.getSport();
                base += data.getBase();
            }
            HeatMonthData heatData = new HeatMonthData();
            heatData.setTotalHeat(total);
            heatData.setWalk(walk);
            heatData.setSport(sport);
            heatData.setBase(base);
            heatData.setDay(day);
            // The month is stamped with its start second, narrowed to `int` to fit the bean.
            heatData.setDayTimestamp((int) startTimestamp);
            heatMonthList.add(heatData);
        }
        setData(heatMonthList);
    }

    private void setData(List<HeatMonthData> heatMonthList) {
        // The card shows totals over all months in the list, not the per-day averages drawn as
        // bars.
        int total = 0, walk = 0, sport = 0, base = 0;
        for (int i = 0; i < heatMonthList.size(); i++) {
            total += heatMonthList.get(i).getTotalHeat();
            walk += heatMonthList.get(i).getWalk();
            sport += heatMonthList.get(i).getSport();
            base += heatMonthList.get(i).getBase();
        }
        setListData(total, walk, sport, base);
        // A zero grand total switches the chart to its empty state.
        binding.ivTime.tvCurrentTime.setVisibility(total == 0 ? View.INVISIBLE:View.VISIBLE);
        binding.idContent.gpContent.setVisibility(total == 0 ? View.GONE:View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(total == 0 ? View.VISIBLE:View.GONE);
        int size1 = heatMonthList.size(), max1 = 0;
        for (int i = 0; i < size1; i++) {
            // Finds the highest per-active-day average. Months with no active days count as 0,
            // which avoids dividing by zero.
            max1 = Math.max(max1, heatMonthList.get(i).getDay() == 0?0:Math.round((float) heatMonthList.get(i).getTotalHeat() / (float) heatMonthList.get(i).getDay()));
        }
        // The axis step is in thousands of kcal. Example: a top average of 2500 gives step 1,
        // labels 0, 1k, 2k, 3k, and a full scale of 4000.
        int step1 = max1 / 3000 + 1;
        binding.dataView.setYunit(new String[]{"0", step1 + "k", step1 * 2 + "k", step1 * 3 + "k"});
        List<RectRvItem> mList1 = new ArrayList<>(12);
        RectRvItem lastHalfViewObj = null;
        for (int i = 0; i < Math.min(12, size1); i++) {
            // Each bar is the rounded average per active day. Example: 45000 kcal over 20 days
            // gives 2250. At most 12 bars are built, even if the server returns more months.
            RectRvItem stepBean = new RectRvItem(heatMonthList.get(i).getDay() == 0?0:Math.round((float) heatMonthList.get(i).getTotalHeat() / (float) heatMonthList.get(i).getDay()), step1 * 4 * 1000, heatMonthList.get(i).getDayTimestamp());
            mList1.add(stepBean);
            if (heatMonthList.get(i).getTotalHeat()!=0){
                lastHalfViewObj = stepBean;
            }
        }
        if (lastHalfViewObj != null)
            lastHalfViewObj.setLast(true);

        // The headline shows the average of the last month with any calories, or the placeholder
        // string when every month is zero.
        binding.tvHighValue.setText(lastHalfViewObj == null ? getResources().getString(R.string.health_default_value):lastHalfViewObj.getValue()+"");
        binding.dataView.setData(mList1);
    }


    private void setListData(int total, int walk, int sport, int base) {
        binding.cardContent.setValue(total + "");
        binding.cardList.getBinding().tvFirst.setText(walk + getString(R.string.kcals));
        binding.cardList.getBinding().tvSecond.setText(sport + getString(R.string.kcals));
        binding.cardList.getBinding().tvThird.setText(base + getString(R.string.kcals));
    }

    private void getMonthDataServer(String startTime, String endTime) {
        MonthDataRequest request = new MonthDataRequest();
        request.setName("HeatForm");
        request.setStartDayTime(startTime);
        request.setEndDayTime(endTime);
        RetrofitHelper.getApiService().getAllMonthData(request).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                if (response.isSuccess()) {
                    List<HeatMonthData> heatMonthList = response.getListData(HeatMonthData.class);
                    setData(heatMonthList);
                } else if (response.iserr()) {
                    // An error response clears the card and chart to the empty state before the
                    // message toast.
                    setData(new ArrayList<>());
                    Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (response.getCode().equals("401")) {

                }
            }
        });
    }
}
