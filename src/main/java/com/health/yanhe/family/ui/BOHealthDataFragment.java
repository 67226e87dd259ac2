/*
 * Shows one followed user's blood-oxygen history as a chart with a summary card. newInstance
 * stores the user id in the arguments, and onCreateView reads it back and sets up the chart over
 * the shared items list. loadData fetches the base class's startMillis to endMillis range. Each
 * response rebuilds items from the server rows, switches between chart and empty view, and fills
 * the card with the newest day's oxygen range.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.health.yanhe.FamilyBaseLazyFragment;
import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.bloodoxygen.adapter.FamilyBoCharItemBinder;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.BoRespond;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBoHealthDataBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧数据展示
 */
public class BOHealthDataFragment extends FamilyBaseLazyFragment<FragmentBoHealthDataBinding> {

    /**
     * Same list instance that initRV receives; getData clears and refills it in place on every
     * load.
     */
    List<BoCharItem> items;


    /**
     * The id travels in the arguments under "userId", the same key onCreateView reads back.
     */
    public static BOHealthDataFragment newInstance(int userId) {
        
        Bundle args = new Bundle();
        BOHealthDataFragment fragment = new BOHealthDataFragment();
        args.putInt("userId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bo_health_data, container, false);
        // Requires creation through newInstance; otherwise getArguments() returns null here.
        userId = getArguments().getInt("userId");
        // initList must run before any load, because getData clears items and needs it to exist.
        initList();
        initIdTime();
        return binding.getRoot();
    }


    @Override
    protected void loadData() {
        getData(BloodOxygenBean.class, startMillis, endMillis);
    }

    //初始化数据
    private void initList() {
        items = new ArrayList<>();
        binding.dataView.initRV(BoCharItem.class, new FamilyBoCharItemBinder(1, new FamilyBoCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BoCharItem itme,boolean isScroll) {
                // Example: min 95 and max 98 give "95%-98%"; min equal to max, such as 97, gives
                // just "97%".
                binding.cardContent.setLeftValue((itme.getMin() == itme.getMax() ? "" : itme.getMin() + "%-") + itme.getMax() + "%");
            }
        }),items);
    }

    private <T>void getData(Class<T> clazz, long startTime, long endTime) {
        // Empties the chart before the request, so bars from the previous range do not stay
        // visible while it is pending.
        items.clear();
        binding.dataView.setData(items);
        UserDataRequest request = new UserDataRequest();
        request.setUserId(userId);
        // The module name sent to the server is looked up by bean class in ModuleConst's map.
        request.setName(ModuleConst.sRequestModuleHashMap.get(clazz));
        request.setStartDayTime(startTime);
        request.setEndDayTime(endTime);
        RetrofitHelper.getApiService()
                .getUserHealthData(request)
                .compose(RxUtil.rxSchedulerHelper(this,true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the empty view replaces the chart and the card falls back to
                        // the default text.
                        binding.idContent.gpContent.setVisibility(View.GONE);
                        binding.idContent.gpEmpty.setVisibility(View.VISIBLE);
                        binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {

                        List<BoRespond> listData = basicResponse.getListData(BoRespond.class);
                        boolean hasData = false;
                        for (BoRespond boRespond : listData) {

                            // Only a non-zero minimum marks real data, but every day still gets an
                            // item, so items index i matches listData index i.
                            if (boRespond.getMinBo() != 0) {
                                hasData = true;
                            }
                            items.add(new BoCharItem(boRespond.getMaxBo(), boRespond.getMinBo(), boRespond.getDayTimestamp()));
                        }

                        binding.idContent.gpContent.setVisibility(hasData ? View.VISIBLE : View.GONE);
                        binding.idContent.gpEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);

                        // Indexes the last server item, skipped when listData is empty.
                        if (!listData.isEmpty() && items.get(listData.size() - 1).getMax() != 0) {
                            items.get(listData.size() - 1).setLast(true);
                        }
                        // The card shows the newest day: default text if no day had data or that
                        // day's minimum is 0, otherwise the onShow range format, e.g. "95%-98%".
                        if (!hasData) {
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                        } else if (items.get(listData.size() - 1).getMin() == 0) {
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                        } else {
                            binding.cardContent.setLeftValue((items.get(listData.size() - 1).getMin() == items
                                    .get(listData.size() - 1).getMax() ? "" : items
                                    .get(listData.size() - 1).getMin() + "%-") + items
                                    .get(listData.size() - 1).getMax() + "%");
                        }
                        // Three zeroed items go after the real days, so listData.size() - 1 still
                        // indexes the newest real day.
                        for (int i = 0;i<3;i++){
                            items.add(new BoCharItem(0,0,0));
                        }
                        if(null != items) {
                            binding.dataView.setData(items);
                        }

                        // Scrolls so the newest real day is in view.
                        binding.dataView.getBinding().rvContent.scrollToPosition(listData.size()-1);

                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }
}
