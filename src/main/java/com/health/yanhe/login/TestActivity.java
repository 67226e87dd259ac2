/*
 * Shows a list of blood pressure readings built in memory. onCreate binds the RecyclerView and
 * calls getBpMonthData, which builds fixed readings and hands them to setListData. setListData
 * attaches a LinearAdapter and, on an item tap, opens BPDetailActivity with that reading's
 * pressures, pulse and timestamp as extras. setBloodPressureData separately turns a list of
 * readings into chart axis values.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.adapter.LinearAdapter;
import com.health.yanhe.bloodpressure.BPDetailActivity;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.views.data.BloodPressureData;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    @BindView(R.id.bp_month_list)
    RecyclerView bpMonthList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        getBpMonthData();
    }

    /**
     * The click lambda captures this same list, so the positions the adapter reports index into it
     * directly.
     */
    private void setListData(ArrayList<BloodPressure> bloodPressureList){
        LinearAdapter linearAdapter = new LinearAdapter(this, bloodPressureList);
        bpMonthList.setLayoutManager(new LinearLayoutManager(this));
        bpMonthList.setAdapter(linearAdapter);
        linearAdapter.setOnItemClickLister(position -> {
            int highPressure = bloodPressureList.get(position).getHighPressure();
            int lowPressure = bloodPressureList.get(position).getLowPressure();
            int heartRate = bloodPressureList.get(position).getPulse();
            long startTime = bloodPressureList.get(position).getDayTimestamp();
            Intent intent = new Intent(TestActivity.this, BPDetailActivity.class);
            intent.putExtra("highPressure",highPressure);
            intent.putExtra("lowPressure",lowPressure);
            intent.putExtra("hartRate",heartRate);
            intent.putExtra("time",startTime);
            startActivity(intent);
        });
    }

    /**
     * Builds one x label and one (diastolic, systolic) pair per reading, in list order, and an
     * empty list yields empty axes. Timestamps are formatted as hours and minutes in the device's
     * default time zone.
     */
    private BloodPressureData setBloodPressureData(List<BloodPressure> bloodPressureList) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        BloodPressureData bpData = new BloodPressureData();
        List<String> xValue = new ArrayList<>(bloodPressureList.size());
        List<Pair<Integer, Integer>> yValue = new ArrayList<>(bloodPressureList.size());
        for (BloodPressure bloodPressure : bloodPressureList) {
            int diastolic = bloodPressure.getLowPressure(); //舒张压
            int systolic = bloodPressure.getHighPressure(); //收缩压
            xValue.add(String.valueOf(format.format(bloodPressure.getDayTimestamp())));
            yValue.add(new Pair<Integer, Integer>(diastolic, systolic));
        }
        bpData.setXValue(xValue);
        bpData.setYValue(yValue);
        return bpData;
    }

    /**
     * The loop runs with i from 0 to 50 inclusive, so it adds 51 identical readings of 100/50 with
     * pulse 50 and the same timestamp.
     */
    private void getBpMonthData() {
        ArrayList<BloodPressure> bloodPressureList = new ArrayList<>();
        for (int i = 0;i <= 50;i++) {
            BloodPressure p = new BloodPressure();
            p.setHighPressure(100);
            p.setLowPressure(50);
            p.setPulse(50);
            p.setDayTimestamp(15000000L);
            bloodPressureList.add(p);
        }
        setListData(bloodPressureList);
    }

}
