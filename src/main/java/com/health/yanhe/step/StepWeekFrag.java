/*
 * Shows a seven-day step chart starting at the inherited monday. For each day it takes the count
 * from the first record the local database returns for that day and draws one bar per day. The
 * headline card shows the average over the days with nonzero steps, and empty-state views replace
 * the content when the week totals zero. Tapping a bar updates the value label and a
 * week-formatted date label through the item binder's callback.
 */
package com.health.yanhe.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentStepWeekBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StepWeekFrag extends BaseLazyWeekFragment<FragmentStepWeekBinding> {


    public static StepWeekFrag newInstance(String param1, String param2) {
        StepWeekFrag fragment = new StepWeekFrag();
        // The parameters are not stored; the arguments bundle stays empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_week, container, false);
        // initIdTime is inherited; initList then attaches the chart with an empty list, and
        // loadData fills it in later.
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<RectRvItem> list = new ArrayList<>();
        // The argument 1 is passed to RvItemBinder as is, while the month page passes 2 in the
        // same position.
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.STEP, 1, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem data, boolean toLast) {
                binding.tvHighValue.setText(data.getValue() + "");
                // Stored timestamps are in seconds; the label uses the inherited formatWeek
                // pattern.
                DateTime dateTime = new DateTime(data.getDayTimestamp() * 1000L);
                binding.ivTime.tvCurrentTime.setText(dateTime.toString(formatWeek));
            }
        }), list);
    }

    @Override
    protected void loadData() {
        List<SingleStep> mSingleSteps = new ArrayList<>();
        //为一周图表封装数据
        for (int i = 0; i < 7; i++) {
            // The day runs from midnight to its last millisecond, both truncated to seconds for
            // the query.
            long startTime = monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000;
            long endTime = monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000;
            List<SingleStep> daydatas = DBManager.selectLastDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, startTime, endTime);
            SingleStep singleStep = new SingleStep();
            if (!daydatas.isEmpty()) {
                // Only the first returned row's count is used; a day with no rows gets no count
                // set.
                singleStep.setCurrentStep(daydatas.get(0).getCurrentStep());
            }
            // The timestamp is set for empty days too, so every bar carries its date.
            singleStep.setDayTimestamp(startTime);
            mSingleSteps.add(singleStep);
        }
        //生成图表数据
        generateData(mSingleSteps);
        float atcount = 0;
        int totleStep = 0;
        // For example, 8000 and 4000 with five empty days give atcount 2 and a total of 12000, so
        // the card shows 6000.
        for (int i = 0; i < mSingleSteps.size(); i++) {
            if (mSingleSteps.get(i).getCurrentStep() != 0) {
                atcount++;
            }
            totleStep += mSingleSteps.get(i).getCurrentStep();
        }
        binding.ivTime.tvCurrentTime.setVisibility(totleStep == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(totleStep == 0 ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(totleStep == 0 ? View.VISIBLE : View.GONE);
        //为平均值赋值

        binding.cardContent.setValue((totleStep == 0 ? 0 : Math.round(totleStep / atcount)) + "");


    }


    public void generateData(List<SingleStep> mSingledatas) {
        int max = 0;
        for (int i = 0; i < mSingledatas.size(); i++) {
            max = Math.max(mSingledatas.get(i).getCurrentStep(), max);
        }
        // The y-axis step is max / 3000 + 1 thousand steps. For example, max 7500 gives labels 0,
        // 3k, 6k, 9k and a bar full scale of 12000; with no data the labels reach 3k.
        int yUnit = max / 3000 + 1; //竖坐标单位步数
        String[] yUnitText = {"0", yUnit + "k", 2 * yUnit + "k", 3 * yUnit + "k"};
        binding.dataView.setYunit(yUnitText);

        List<RectRvItem> mRectRvItems = new ArrayList<>();
        RectRvItem last = null;
        // Reads exactly seven entries, which loadData always supplies.
        for (int i = 0; i < 7; i++) {
            RectRvItem rectRvItem = new RectRvItem(mSingledatas.get(i).getCurrentStep(), yUnit * 4 * 1000, mSingledatas.get(i).getDayTimestamp());
            mRectRvItems.add(rectRvItem);
            if (mSingledatas.get(i).getCurrentStep() != 0) {
                // Ends as the latest day with nonzero steps; that bar is flagged and its value
                // shown, otherwise the default text appears.
                last = rectRvItem;
            }
        }
        if (last != null) {
            last.setLast(true);
            binding.tvHighValue.setText(last.getValue() + "");
        } else
            binding.tvHighValue.setText(getResources().getString(R.string.health_default_value));
        binding.dataView.setData(mRectRvItems);
    }

    private void getStepWeekDataServer(String startTime, String endTime) {

        // Requests StepForm data for the given range through the remote API, composed with
        // RxUtil's scheduler helper bound to this fragment.
        WeekDataRequest weekDataRequest = new WeekDataRequest();

        weekDataRequest.setName("StepForm");
        weekDataRequest.setStartDayTime(startTime);
        weekDataRequest.setEndDayTime(endTime);
        RetrofitHelper.getApiService().getAllWeekData(weekDataRequest).compose(RxUtil.rxSchedulerHelper(this, true)).
                subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {

                        if (basicResponse.isSuccess()) {
                            List<SingleStep> mSingleSteps = basicResponse.getListData(SingleStep.class);
                            // A nonempty list sets the card to its total divided by the number of
                            // days with nonzero steps, or to 0; an empty list resets the y-axis
                            // labels to the work_col array and shows 0.
                            if (!mSingleSteps.isEmpty()) {
                                float atcount = 0;
                                int totleStep = 0;

                                for (int i = 0; i < mSingleSteps.size(); i++) {
                                    if (mSingleSteps.get(i).getCurrentStep() != 0) atcount++;
                                    totleStep += mSingleSteps.get(i).getCurrentStep();
                                }
                                if (totleStep == 0) {
                                    binding.cardContent.setValue(totleStep + "");
                                } else
                                    binding.cardContent.setValue(Math.round(totleStep / atcount) + "");

                            } else {
                                binding.dataView.setYunit(getResources().getStringArray(R.array.work_col));

                                binding.cardContent.setValue("0");

                            }

                        } else {//其他错误（接口返回的错误信息）
                            // An error flagged by iserr shows the server's message in a short
                            // toast.
                            if (basicResponse.iserr()) {
                                Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            } else if (basicResponse.getCode().equals("401")) {

                            }
                        }
                    }

                });


    }


}
