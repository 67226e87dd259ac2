/*
 * Shows one user's sleep history as a scrollable bar chart with a summary card. The user id is
 * passed through the fragment arguments, and the time range comes from the inherited startMillis
 * and endMillis. getData clears the chart and requests the records. It converts each record into a
 * SleepDayData item and fills the card from the last real day. It then appends three blank items
 * and scrolls to that last day. Selecting a bar refills the card through the binder callback,
 * using the same formatting as getData.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.FamilyBaseLazyFragment;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.SleepRespond;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.sleep.adapter.FamilySleepRvItemBinder;
import com.health.yanhe.sleep.adapter.SleepRectRvItem;
import com.health.yanhe.utils.TimeUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepHealthDataBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SleepHealthDataFragment extends FamilyBaseLazyFragment<FragmentSleepHealthDataBinding> {
    /**
     * Shared between the chart and getData: getData clears and refills this same list, and the
     * list is handed to the chart in initList.
     */
    List<SleepRectRvItem> items;
    /**
     * Formats times as 24-hour hour:minute in the device's default time zone.
     */
    protected SimpleDateFormat df = new SimpleDateFormat("HH:mm");

    /**
     * Passing userId through the arguments Bundle lets it survive fragment recreation, since
     * onCreateView reads it back from there.
     */
    public static SleepHealthDataFragment newInstance(int userId) {
        SleepHealthDataFragment sleepHealthDataFragment = new SleepHealthDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        sleepHealthDataFragment.setArguments(bundle);
        return sleepHealthDataFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_health_data, container, false);
        userId = getArguments().getInt("userId");
        // initList has to run before the first loadData, because getData clears and fills items.
        initList();
        initIdTime();
        return binding.getRoot();
    }

    @Override
    protected void loadData() {
        // The class key selects the module name sent with the request, looked up in ModuleConst's
        // map.
        getData(SleepDataBean.class, startMillis, endMillis);
    }

    private void initList() {
        items = new ArrayList<>();
        binding.dataView.initRV(SleepRectRvItem.class, new FamilySleepRvItemBinder(1, new FamilySleepRvItemBinder.ItemClickListener() {
            @Override
            public void onShow(SleepRectRvItem item, boolean selected) {
                TextView tvLeft = binding.cardContent.tvLeft;
                // Start and end times are in seconds and are multiplied by 1000L for the
                // formatter; a value of 0 means no time and shows the default placeholder text.
                tvLeft.setText(item.getDayData().getStartTime() == 0 ? getString(R.string.health_default_value) : df.format(item.getDayData().getStartTime() * 1000L));
                TextView tvRight = binding.cardContent.tvRight;
                tvRight.setText(item.getDayData().getEndTime() == 0 ? getString(R.string.health_default_value) : df.format(item.getDayData().getEndTime() * 1000L));
                int data = item.getDayData().getTotal();
                binding.cardContent.tvMiddle.setText(data == 0 ? getString(R.string.health_default_value) : TimeUtils.formatDateTimeToHM(getContext(), data));
            }
        }), items);
    }

    private <T> void getData(Class<T> cls, long startDayTime, long endDayTime) {
        items.clear();
        // Pushing the empty list before the request clears the old bars while the new data loads.
        binding.dataView.setData(items);
        UserDataRequest userDataRequest = new UserDataRequest();
        userDataRequest.setUserId(userId);
        userDataRequest.setName(ModuleConst.sRequestModuleHashMap.get(cls));
        userDataRequest.setStartDayTime(startDayTime);
        userDataRequest.setEndDayTime(endDayTime);
        RetrofitHelper.getApiService().getUserHealthData(userDataRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        List<SleepRespond> datas = basicResponse.getListData(SleepRespond.class);
                        boolean isEmpty = true;
                        for (SleepRespond data : datas) {
                            SleepDayData d = new SleepDayData();
                            d.setWake(data.getWake());
                            d.setLightSleep(data.getLightSleep());
                            d.setDeepSleep(data.getDeepSleep());
                            // Total counts deep plus light sleep and leaves out wake; for example,
                            // deep 120, light 200 and wake 30 give 320.
                            d.setTotal(data.getDeepSleep() + data.getLightSleep());
                            d.setStartTime(data.getStartTime());
                            d.setEndTime(data.getEndTime());
                            d.setDayTimestamp(data.getDayTimestamp());
                            // A day whose total is 0 does not count as data, so a response made up
                            // only of zero-sleep days still shows the empty state.
                            if (d.getTotal() != 0) {
                                isEmpty = false;
                            }
                            items.add(new SleepRectRvItem(d));
                        }
                        // datas.size() - 1 indexes the last real day, which works because items
                        // was cleared before the request. An empty response has no last day
                        // and is skipped.
                        if (!datas.isEmpty() && items.get(datas.size() - 1).getDayData().getTotal() != 0) {
                            // The last-day flag is set only when that day actually has sleep.
                            items.get(datas.size() - 1).setLast(true);
                        }
                        binding.idContent.gpContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        binding.idContent.gpEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        if (!isEmpty) {
                            // The card starts out showing the last real day, with the same
                            // placeholder rules as the selection callback.
                            binding.cardContent.tvLeft.setText(items.get(datas.size() - 1).getDayData().getStartTime() == 0 ? getString(R.string.health_default_value) : df.format(items.get(datas.size() - 1).getDayData().getStartTime() * 1000L));
                            binding.cardContent.tvRight.setText(items.get(datas.size() - 1).getDayData().getEndTime() == 0 ? getString(R.string.health_default_value) : df.format(items.get(datas.size() - 1).getDayData().getEndTime() * 1000L));
                            int data = items.get(datas.size() - 1).getDayData().getTotal();
                            binding.cardContent.tvMiddle.setText(data == 0 ? getString(R.string.health_default_value) : TimeUtils.formatDateTimeToHM(getContext(), data));
                        }
                        // three blank placeholder days after the real data
                        for (int i = 0; i < 3; i++) {
                            SleepDayData d = new SleepDayData();
                            d.setDayTimestamp(0);
                            items.add(new SleepRectRvItem(d));
                        }
                        if (items != null) {
                            binding.dataView.setData(items);
                        }
                        // Scrolls to the last real day, which leaves the three placeholders after
                        // it.
                        binding.dataView.getBinding().rvContent.scrollToPosition(datas.size() - 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the items stay cleared from the start of getData, and only
                        // the empty state is shown.
                        binding.idContent.gpContent.setVisibility(View.GONE);
                        binding.idContent.gpEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
