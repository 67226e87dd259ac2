/*
 * Shows one day of sport records: totals for distance, calories and steps, plus a clickable list
 * that opens a detail screen. loadData queries the local store for the seconds range of the
 * inherited day now, sums the records into the shared total fields and fills the views.
 * selectCalendar changes now and calls loadData again. getSportDataServer fills the same views
 * from a server response instead, resetting the same totals first.
 */
package com.health.yanhe.sport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseLazyDayFragment;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.adapter.SportListAdapter;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSportDayBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SportDayFrag extends BaseLazyDayFragment<FragmentSportDayBinding> implements CalendarSelect {

    /**
     * Running totals shared by loadData and getSportDataServer; both reset them before summing, so
     * a new day does not add onto the previous one.
     */
    int totalKm = 0;
    int sportTimes = 0;
    int totalStep = 0;
    int totalHeat = 0;

    public static SportDayFrag newInstance() {
        SportDayFrag fragment = new SportDayFrag();
        // The arguments bundle is left empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_day, container, false);
        binding.ivList.setBackgroundResource(R.drawable.icon_record);
        initIdTime();

        ViewUtils.setCardShadow(binding.cardList);
        return binding.getRoot();
    }


    @Override
    protected void loadData() {
        // The bounds are in seconds to match the stored DayTimestamp: the start of the day and the
        // last millisecond of the same day, each divided by 1000. A 24-hour day that starts at
        // second S therefore ends at S + 86399.
        long startTime = now.withTimeAtStartOfDay().getMillis() / 1000;
        long endTime = now.millisOfDay().withMaximumValue().getMillis() / 1000;
        Log.d("getDayOxyGenData", "startTime" + startTime);
        Log.d("getDayOxyGenData", "endTime" + endTime);

        List<TodaySport> todaySports = DBManager.selectData(TodaySport.class, TodaySportDao.Properties.DayTimestamp
                , TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, startTime, endTime);

        // With no records the totals stay zero, and each text view below shows the default
        // placeholder.
        totalKm = 0;
        totalHeat = 0;
        totalStep = 0;
        // Distance is summed as stored and shown divided by 1000; for example, 1500 plus 1000
        // gives 2500, shown as Utils.getDoubleString(2.5). The content group is visible only when
        // the distance total is non-zero, so a day with steps but no distance shows the empty
        // group.
        if (!todaySports.isEmpty()) {
            for (TodaySport todaySport : todaySports) {
                totalKm += todaySport.getRunningDistance();
                totalHeat += todaySport.getHeat();
                totalStep += todaySport.getStepNum();
            }
        }

        ((FragmentSportDayBinding) binding).tvTotalKm.setText(totalKm / 1000.0 == 0 ? getResources().getString(R.string.health_default_value) : Utils.getDoubleString(totalKm / 1000.0));
        ((FragmentSportDayBinding) binding).tvSportKcal.setText(totalHeat == 0 ? getResources().getString(R.string.health_default_value) : "" + totalHeat);
        ((FragmentSportDayBinding) binding).tvContentValue.setText(totalStep == 0 ? getResources().getString(R.string.health_default_value) : "" + totalStep);

        ((FragmentSportDayBinding) binding).idContent.gpContent.setVisibility(totalKm == 0 ? View.GONE : View.VISIBLE);
        ((FragmentSportDayBinding) binding).idContent.gpEmpty.setVisibility(totalKm == 0 ? View.VISIBLE : View.GONE);

        // The list is rebuilt from the same records even when they are empty, which clears the
        // previous day's rows.
        setDataList(todaySports);
    }

    private void setDataList(List<TodaySport> todaySports) {
        ((FragmentSportDayBinding) binding).rvSoprtList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call sets a new layout manager and adapter, replacing the previous list.
        SportListAdapter adapter = new SportListAdapter(getContext(), todaySports);
        ((FragmentSportDayBinding) binding).rvSoprtList.setAdapter(adapter);
        adapter.setOnItemClickLister(position -> {
            Intent intent = new Intent(getContext(), SportDetailActivity.class);
            // The whole list is passed along with the clicked position so the detail screen can
            // pick the record. The cast needs the list to be an ArrayList at run time, and
            // TodaySport must be Parcelable.
            intent.putParcelableArrayListExtra("listData", (ArrayList<? extends Parcelable>) todaySports);
            intent.putExtra("position", position);
            startActivity(intent);
        });
    }


    //从服务器获取运动数据
    private void getSportDataServer(long startTime) {
        // Requests the records named "SportForm" for the day starting at startTime, scheduled
        // through RxUtil with this fragment.
        DayDataRequest request = new DayDataRequest();
        request.setName("SportForm");
        request.setDayTime(startTime);
        RetrofitHelper.getApiService().getAllDayData(request).compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            List<TodaySport> data = response.getListData(TodaySport.class);
                            // Totals are reset and summed as in loadData but shown without the
                            // placeholder. A distance of 2500 prints as 2.5, a zero distance
                            // prints as 0.0, and zero calories or steps print as 0.
                            totalKm = 0;
                            totalHeat = 0;
                            totalStep = 0;
                            if (!data.isEmpty()) {
                                for (TodaySport todaySport : data) {
                                    totalKm += todaySport.getRunningDistance();
                                    totalHeat += todaySport.getHeat();
                                    totalStep += todaySport.getStepNum();
                                }
                            }
                            ((FragmentSportDayBinding) binding).tvTotalKm.setText(totalKm / 1000f + "");
                            ((FragmentSportDayBinding) binding).tvSportKcal.setText(totalHeat + "");
                            ((FragmentSportDayBinding) binding).tvContentValue.setText(totalStep + "");
                            setDataList(data);
                        } else if (response.iserr()) {
                            // On an error response, the server's message is shown as a short
                            // toast.
                            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (response.getCode().equals("401")) {

                        }
                    }
                });
    }


    @Override
    public void selectCalendar(Calendar calendar) {
        // The selected day replaces now, which loadData reads for its range.
        now = new DateTime(calendar.getTimeInMillis());
        ((FragmentSportDayBinding) binding).ivTime.tvSelectedDate.setText(now.toString(format));
        List<TodaySport> oxyGenList = new ArrayList<>();
        // The list is cleared with an empty adapter before the query for the new day runs.
        setDataList(oxyGenList);
        loadData();
    }

}
