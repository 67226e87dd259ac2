/*
 * Shows a family member's daily heart-rate range as a scrollable bar list with a summary card.
 * onCreateView reads the user id from the arguments and binds the `items` field to the list view.
 * loadData requests heart-rate records for the inherited time range from the shared health-data
 * endpoint. On success it turns each day into a min/max item, toggles the content and empty views,
 * and puts the last day's range on the card. The bar binder's listener writes the same range text
 * for whichever bar is shown.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.FamilyBaseLazyFragment;
import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.HeartRespond;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.heartrate.FamilyXlCharItemBinder;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentXlHealthDataBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class XLHealthDataFragment extends FamilyBaseLazyFragment<FragmentXlHealthDataBinding> {
    public XLHealthDataFragment() {
        // Required empty public constructor
    }

    /**
     * Handed to dataView once in initList and refilled in place by getData; replacing the instance
     * would detach it from the view.
     */
    List<BoCharItem> items;

    public static XLHealthDataFragment newInstance(int userId) {
        XLHealthDataFragment fragment = new XLHealthDataFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_xl_health_data, container, false);
        // Requires arguments set by newInstance; otherwise getArguments() returns null and this
        // throws.
        userId = getArguments().getInt("userId");
        initList();
        initIdTime();
        return binding.getRoot();
    }

    @Override
    protected void loadData() {
        // The module name sent to the server is looked up by the HartRateSingleData class.
        getData(HartRateSingleData.class, startMillis, endMillis);
    }

    private void initList() {
        items = new ArrayList<>();
        binding.dataView.initRV(BoCharItem.class, new FamilyXlCharItemBinder( 1, new FamilyXlCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BoCharItem item, boolean isTouch) {
                // Equal bounds collapse to one number: min 60, max 60 shows "60", while min 58,
                // max 92 shows "58-92".
                binding.cardContent.setLeftValue(item.getMin() == item.getMax() ? item.getMax() + "" : item.getMin() + "-" + item.getMax());
            }
        }), items);
    }

    private <T> void getData(Class<T> clazz, long startMillis, long endMillis) {
        // Clearing first removes the previous range's bars before the new request starts.
        items.clear();
        binding.dataView.setData(items);
        UserDataRequest requestBody = new UserDataRequest();
        requestBody.setUserId(userId);
        requestBody.setName(ModuleConst.sRequestModuleHashMap.get(clazz));
        requestBody.setStartDayTime(startMillis);
        requestBody.setEndDayTime(endMillis);
        RetrofitHelper.getApiService().getUserHealthData(requestBody)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        List<HeartRespond> heartRespondList = response.getListData(HeartRespond.class);
                        boolean hasData = false;
                        // hasData is keyed on a nonzero minimum, while the last-day marking below
                        // checks the maximum; BoCharItem takes the maximum as its first argument.
                        for (HeartRespond heartRespond : heartRespondList) {
                            if (heartRespond.getMinHr() != 0) {
                                hasData = true;
                            }
                            items.add(new BoCharItem(heartRespond.getMaxHr(), heartRespond.getMinHr(), heartRespond.getDayTimestamp()));
                        }
                        binding.idContent.gpContent.setVisibility(hasData ? View.VISIBLE : View.GONE);
                        binding.idContent.gpEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
                        // An empty response has no last day to mark.
                        if (!heartRespondList.isEmpty() && items.get(heartRespondList.size() - 1).getMax() != 0) {
                            items.get(heartRespondList.size() - 1).setLast(true);
                        }
                        if (!hasData){
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                        }else {
                            // hasData guarantees at least one record, so the last index is valid;
                            // a zero minimum on that day shows the default placeholder.
                            if (items.get(heartRespondList.size() - 1).getMin() == 0) {
                                binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                            } else {
                                binding.cardContent.setLeftValue(items.get(heartRespondList.size() - 1).getMin() == items.get(heartRespondList.size() - 1).getMax() ? items.get(heartRespondList.size() - 1).getMax() + "" : items.get(heartRespondList.size() - 1).getMin() + "-" + items.get(heartRespondList.size() - 1).getMax());
                            }
                        }
                        // Three empty bars follow the real days, leaving the last real day at
                        // heartRespondList.size()-1 for the scroll below.
                        for (int i = 0; i < 3; i++) {
                            items.add(new BoCharItem(0, 0, 0));
                        }
                        if (items != null) {
                            binding.dataView.setData(items);
                        }
                        binding.dataView.getBinding().rvContent.scrollToPosition(heartRespondList.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the empty state is shown and the card reset; the list keeps
                        // the cleared contents set at the start of getData.
                        binding.idContent.gpContent.setVisibility(View.GONE);
                        binding.idContent.gpEmpty.setVisibility(View.VISIBLE);
                        binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
