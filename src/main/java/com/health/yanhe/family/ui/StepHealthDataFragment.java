/*
 * Shows a family member's daily step history as a scrollable bar list with a summary card on top.
 * onCreateView reads the user id and height from the arguments and binds the list to the `items`
 * field. loadData then asks the shared health-data endpoint for step records in the inherited
 * startMillis/endMillis range. On success it refills `items`, scales the y axis from the largest
 * daily count, and fills the card with the last day's steps and a height-based figure. The bar
 * binder's listener applies the same height formula when a bar is shown, so the two formulas must
 * be changed together.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.FamilyBaseLazyFragment;
import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.StepRespond;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.FamilyRvItemBinder;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentStepHealthDataBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class StepHealthDataFragment extends FamilyBaseLazyFragment<FragmentStepHealthDataBinding> {

    public static final String KEY_HEIGHT = "height";
    /**
     * Read from the arguments in onCreateView; heights above 140 switch the right-hand card value
     * to a height-dependent formula.
     */
    private float height;
    /**
     * One list instance is handed to dataView in initList and then cleared and refilled in place
     * by getData, so initList must run before any load.
     */
    List<RectRvItem> items;
    public StepHealthDataFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the argument Bundle rather than fields, so they survive the fragment
     * being recreated; onCreateView reads them back under the same keys.
     */
    public static StepHealthDataFragment newInstance(int userId,float height) {
        StepHealthDataFragment fragment = new StepHealthDataFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putFloat(KEY_HEIGHT, height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_health_data, container, false);
        // Assumes the fragment was built through newInstance; with no arguments getArguments()
        // returns null and this line throws.
        userId = getArguments().getInt("userId");
        height = getArguments().getFloat(KEY_HEIGHT);
        initList();
        initIdTime();
        return binding.getRoot();
    }

    @Override
    protected void loadData() {
        // The request module name is looked up from the StepHistory class, so the same getData
        // shape can serve other record types.
        getData(StepHistory.class,startMillis,endMillis);
    }

    private void initList() {
        items = new ArrayList<>();
        // The listener fires for the bar being shown: the left card value becomes its step count
        // and the right value is derived from it.
        binding.dataView.initRV(RectRvItem.class,new FamilyRvItemBinder(FamilyRvItemBinder.Type.STEP, 1, new FamilyRvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem item, boolean isLast) {
                binding.cardContent.setLeftValue("" + item.getValue());
                float value;
                // Example: height 170 and 10000 steps gives (170-132)*0.54*10000/100000 = 2.052;
                // at height 140 or below the same steps give 10000*4.32/100000 = 0.432.
                if (height>140){
                    value = (height - 132.0F) * 0.54F * item.getValue() / 100000.0F;
                }else {
                    value = item.getValue() * 4.32F / 100000.0F;
                }
                binding.cardContent.setRightValue(Utils.getDoubleString(value));
            }
        }),items);
    }

    private <T> void getData(Class<T> clazz,long startMillis,long endMillis) {
        // Empties the bars immediately so the previous range's data is not shown while the request
        // is in flight.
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
                        List<StepRespond> respondList = response.getListData(StepRespond.class);
                        int max = 0;
                        boolean hasData = false;
                        // hasData becomes true if any day has a nonzero count, and max ends as the
                        // largest daily count (0 for an empty response).
                        for (StepRespond respond : respondList) {
                            if (respond.getStep() != 0){
                                hasData = true;
                            }
                            max = Math.max(respond.getStep(),max);
                        }
                        // Integer division rounds the step up to the next thousand band: max 7500
                        // gives 7500/3000+1 = 3, labels 0, 3k, 6k, 9k; max 0 gives unit 1.
                        int unit = max / 3000 + 1;
                        binding.dataView.setYunit(new String[]{"0", unit + "k", unit*2 + "k", unit*3+ "k"});
                        for (StepRespond respond : respondList) {
                            // Each bar's full scale is unit*4000, one label band above the top
                            // label (12000 when the top label is 9k).
                            items.add(new RectRvItem(respond.getStep(),unit*4*1000,respond.getDayTimestamp()));
                        }
                        // The last real day is only marked when the response is not empty.
                        if (!respondList.isEmpty() && items.get(respondList.size() - 1).getValue() != 0) {
                            items.get(respondList.size() - 1).setLast(true);
                        }
                        binding.idContent.gpContent.setVisibility(hasData?View.VISIBLE:View.GONE);
                        binding.idContent.gpEmpty.setVisibility(hasData?View.GONE:View.VISIBLE);

                        // hasData implies a non-empty response, so indexing the last real day is
                        // valid here; a zero count on that day shows the default placeholder
                        // instead of a number.
                        if (hasData){
                            binding.cardContent.setLeftValue((items.get(respondList.size() - 1).getValue() == 0) ? getString(R.string.health_default_value) : "" + items.get(respondList.size() - 1).getValue());
                            if ((items.get(respondList.size() - 1).getValue() == 0)) {
                                binding.cardContent.setRightValue(getString(R.string.health_default_value));
                            } else {
                                float value;
                                // Same height formula as in the listener, applied to the last real
                                // day.
                                if (height>140){
                                    value = (height - 132.0F) * 0.54F * items.get(respondList.size() - 1).getValue() / 100000.0F;
                                }else {
                                    value = items.get(respondList.size() - 1).getValue() * 4.32F / 100000.0F;
                                }
                                binding.cardContent.setRightValue(Utils.getDoubleString(value));
                            }
                        }else {
                            binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                            binding.cardContent.setRightValue(getString(R.string.health_default_value));
                        }
                        // Three empty bars are appended after the real days, so the last real day
                        // sits at index respondList.size()-1, which the scroll below targets.
                        for (int i = 0;i<3;i++){
                            items.add(new RectRvItem(0,0,0));
                        }
                        if (items != null) {
                            binding.dataView.setData(items);
                        }
                        binding.dataView.getBinding().rvContent.scrollToPosition(respondList.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the empty state and resets both card values, but
                        // the cleared list from the start of getData stays in place.
                        binding.idContent.gpContent.setVisibility(View.GONE);
                        binding.idContent.gpEmpty.setVisibility(View.VISIBLE);
                        binding.cardContent.setLeftValue(getString(R.string.health_default_value));
                        binding.cardContent.setRightValue(getString(R.string.health_default_value));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
