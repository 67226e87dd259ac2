/*
 * Shows one followed user's blood-pressure history as a chart with a two-value summary card.
 * newInstance puts the user id into the arguments; onCreateView reads it, prepares the chart over
 * the shared items list and sets up the time range. loadData requests the base class's startMillis
 * to endMillis range. The response rebuilds items, picks chart or empty view, and fills the card's
 * left value with average high over average low and its right value with the heart value.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.health.yanhe.FamilyBaseLazyFragment;
import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.bloodpressure.adapter.FamilyBpCharItemBinder;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.BpRespond;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBpHealthDataBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压数据展示
 */
public class BPHealthDataFragment extends FamilyBaseLazyFragment<FragmentBpHealthDataBinding> {

     /**
      * List shared with the chart through initRV; getData clears and refills this same instance.
      */
     List<BpCharItem> items;


    /**
     * The user id goes into the arguments under "userId", which onCreateView reads back.
     */
    public static BPHealthDataFragment newInstance(int userId) {
        
        Bundle args = new Bundle();
        BPHealthDataFragment fragment = new BPHealthDataFragment();
        args.putInt("userId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bp_health_data, container, false);
        // Only valid for instances built by newInstance; otherwise getArguments() is null.
        userId = getArguments().getInt("userId");
        // Must precede any getData call, which clears items.
        initList();
        initIdTime();
        return binding.getRoot();
    }

    @Override
    protected void loadData() {
        getData(BloodPressure.class,startMillis,endMillis);
    }

    //初始化数据
    private void initList() {
        items = new ArrayList<>();
        binding.dataView.initRV(BpCharItem.class, new FamilyBpCharItemBinder(1, new FamilyBpCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BpCharItem itme,boolean isScroll) {
                // Example: averages 120 and 80 with heart 72 give a left value of "120/80" and a
                // right value of "72".
                binding.cardContent.setLeftValue(itme.getAvHigh()+"/"+itme.getAvLow());
                binding.cardContent.setRightValue(itme.getHeart()+"");
            }
        }),items);
    }



    private <T>void getData(Class<T> clazz, long startTime, long endTime) {
        // Clears the chart right away, so the old range is not shown while the new request runs.
        items.clear();
        binding.dataView.setData(items);
        UserDataRequest request = new UserDataRequest();
        request.setUserId(userId);
        // The module name comes from ModuleConst's map keyed by the BloodPressure class.
        request.setName(ModuleConst.sRequestModuleHashMap.get(clazz));
        request.setStartDayTime(startTime);
        request.setEndDayTime(endTime);
        RetrofitHelper.getApiService()
                .getUserHealthData(request)
                .compose(RxUtil.rxSchedulerHelper(this,true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the chart and empty views switch here; the card keeps whatever text
                        // it already had.
                        binding.idContent.gpContent.setVisibility(View.GONE);
                        binding.idContent.gpEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {

                        List<BpRespond> listData = basicResponse.getListData(BpRespond.class);
                        boolean hasData = false;
                        for (BpRespond bpRespond : listData) {

                            // A day counts as data only when maxHigh is non-zero, yet every day is
                            // still added, keeping items aligned with listData by index.
                            if (bpRespond.getMaxHigh() != 0) {
                                hasData = true;
                            }
                            // Argument order: maxHigh, minHigh, maxLow, minLow, hr, higth, low,
                            // then the day timestamp.
                            items.add(new BpCharItem(bpRespond.getMaxHigh(), bpRespond.getMinHigh(), bpRespond.getMaxLow(), bpRespond.getMinLow(), bpRespond.getHr(), bpRespond.getHigth(), bpRespond.getLow(), bpRespond.getDayTimestamp()));
                        }

                        //有数据显示图表，无数据显示文本
                        binding.idContent.gpContent.setVisibility(hasData ? View.VISIBLE : View.GONE);
                        binding.idContent.gpEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);

                        // Only the newest day of a non-empty listData is marked as last.
                        if (!listData.isEmpty() && items.get(listData.size()-1).getMaxHigh()!=0){
                            items.get(listData.size()-1).setLast(true);
                        }

                        // The card describes the newest day: default text on both sides if no day
                        // had data or that day's average high is 0.
                        if (!hasData) {
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                            binding.cardContent.setRightValue(getString(R.string.health_default_value));
                        } else if (items.get(listData.size()-1).getAvHigh() != 0) {
                            binding.cardContent.setLeftValue(items.get(listData.size()-1).getAvHigh() + "/" + items.get(listData.size()-1).getAvLow());
                            binding.cardContent.setRightValue(items.get(listData.size()-1).getHeart() + "");
                        } else {
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                            binding.cardContent.setRightValue(getString(R.string.health_default_value));
                        }

                        // Three zeroed items follow the real days, leaving listData.size() - 1
                        // pointing at the newest real day.
                        for (int i = 0;i<3;i++){
                            items.add(new BpCharItem(0,0,0,0));
                        }

                        if(null != items) {
                            binding.dataView.setData(items);
                        }
                        // Scrolls the newest real day into view.
                        binding.dataView.getBinding().rvContent.scrollToPosition(listData.size()-1);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }



}
