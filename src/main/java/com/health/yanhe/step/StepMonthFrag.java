/*
 * Shows a twelve-month step chart. For each month, starting at the inherited start month, it reads
 * daily step records from the local database, averages them over the days with nonzero steps, and
 * draws one bar per month. The headline card shows the average of those monthly values over the
 * months that have data, and empty-state views replace the content when all twelve are zero.
 * Tapping a bar updates the value and date labels through the item binder's callback.
 */
package com.health.yanhe.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentStepMonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StepMonthFrag extends BaseLazyMonthFragment<FragmentStepMonthBinding> {

    public static StepMonthFrag newInstance(String param1, String param2) {
        StepMonthFrag fragment = new StepMonthFrag();
        // The parameters are not stored; the arguments bundle stays empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_month, container, false);
        // initIdTime is inherited; initList then attaches the chart with an empty list, and
        // loadData fills it in later.
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<RectRvItem> list = new ArrayList<>();
        // The argument 2 is passed to RvItemBinder as is, while the week page passes 1 in the same
        // position.
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.STEP, 2, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem data, boolean toLast) {
                binding.tvHighValue.setText(data.getValue() + "");
                // Stored timestamps are in seconds; the label uses the inherited format pattern.
                DateTime dateTime = new DateTime(data.getDayTimestamp() * 1000L);
                binding.ivTime.tvCurrentTime.setText(dateTime.toString(format));
            }
        }), list);
    }

    @Override
    protected void loadData() {
        //step
        DateTime start = new DateTime(startMillis);
        // min and max are the first and last day of the start month, with the time of day kept
        // from startMillis.
        DateTime min = start.dayOfMonth().withMinimumValue(); // 当前月 1号
        DateTime max = start.dayOfMonth().withMaximumValue(); // 当前月 最后一天
        int totleStep = 0;
        float atcount = 0;
        List<SingleStep> mSingleSteps = new ArrayList<>();

        //为12个月的图表封装数据（每月的日平均步数）
        for (int i = 0; i < 12; i++) {
            atcount = 0;
            int sumstep = 0;
            // The range start is midnight of min shifted by i months, converted to seconds.
            long startTime = min.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000;
            // The range end is the last millisecond of max shifted by i months, truncated to
            // seconds.
            long endTime = max.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000;
            List<SingleStep> daydatas = DBManager.selectDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, startTime, endTime);
            for (SingleStep step : daydatas) {
                // atcount counts only active days, so idle days don't lower the average; for
                // example days of 3000, 0 and 6000 give 9000 / 2 = 4500.
                if (step.getCurrentStep() != 0) atcount++;
                sumstep += step.getCurrentStep();
            }

            SingleStep singleStep = new SingleStep();
            singleStep.setDayTimestamp(startTime);
            // A zero sum stores 0 and skips the division, since the count is then 0; the bar's
            // timestamp is the month's start.
            singleStep.setCurrentStep(sumstep == 0 ? sumstep : Math.round(sumstep / atcount));
            mSingleSteps.add(singleStep);
        }


        //生成图表数据
        generateData(mSingleSteps);
        //为平均值赋值
        atcount = 0;
        // Both totals are reset and reused for the card: for example, months of 4500 and 1500 plus
        // ten empty months average to 6000 / 2 = 3000.
        totleStep = 0;
        for (SingleStep step : mSingleSteps) {
            totleStep += step.getCurrentStep();
            if (step.getCurrentStep() != 0) atcount++;
        }
        if (totleStep == 0) {

            binding.cardContent.setValue(totleStep + "");
        } else binding.cardContent.setValue(Math.round(totleStep / atcount) + "");
        // All three visibilities key on the same zero total, so the content and the empty view
        // never show together.
        binding.ivTime.tvCurrentTime.setVisibility(totleStep == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(totleStep == 0 ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(totleStep == 0 ? View.VISIBLE : View.GONE);
    }

    public void generateData(List<SingleStep> mSingledatas) {
        int max = 0;
        for (int i = 0; i < mSingledatas.size(); i++) {
            max = Math.max(mSingledatas.get(i).getCurrentStep(), max);
        }
        // The y-axis step is max / 3000 + 1 thousand steps. For example, max 7500 gives 3, labels
        // 0, 3k, 6k, 9k, and each bar's full scale of 3 * 4 * 1000 = 12000. With no data, max 0
        // gives labels up to 3k.
        int yUnit = max / 3000 + 1; //竖坐标单位步数
        String[] yUnitText = {"0", yUnit + "k", 2 * yUnit + "k", 3 * yUnit + "k"};
        binding.dataView.setYunit(yUnitText);

        List<RectRvItem> mRectRvItems = new ArrayList<>();
        RectRvItem last = null;
        // Reads exactly twelve entries, which loadData always supplies.
        for (int i = 0; i < 12; i++) {
            RectRvItem rectRvItem = new RectRvItem(mSingledatas.get(i).getCurrentStep(), yUnit * 4 * 1000, mSingledatas.get(i).getDayTimestamp());
            mRectRvItems.add(rectRvItem);
            if (mSingledatas.get(i).getCurrentStep() != 0) {
                // Ends as the latest month with nonzero steps; that bar is flagged and its value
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


    private void getStepYearDataServer(String startTime, String endTime) {

        // Requests StepForm data for the given range through the remote API, composed with
        // RxUtil's scheduler helper bound to this fragment.
        MonthDataRequest monthDataRequest = new MonthDataRequest();
        monthDataRequest.setName("StepForm");
        monthDataRequest.setStartDayTime(startTime);
        monthDataRequest.setEndDayTime(endTime);
        RetrofitHelper.getApiService().getAllMonthData(monthDataRequest).compose(RxUtil.rxSchedulerHelper(this, true)).
                subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {

                        if (basicResponse.isSuccess()) {
                            List<SingleStep> mSingleSteps = basicResponse.getListData(SingleStep.class);
                            // A nonempty list sets the card to its total divided by the number of
                            // days with nonzero steps, or to 0; an empty list resets the y-axis
                            // labels to the work_col array and shows 0.
                            if (!mSingleSteps.isEmpty()) {
                                int totleStep1 = 0;
                                int manyDay = 0;
                                for (SingleStep step : mSingleSteps) {
                                    totleStep1 += step.getCurrentStep();
                                    if (step.getCurrentStep() != 0) manyDay++;
                                }
                                if (totleStep1 == 0) {
                                    binding.cardContent.setValue(totleStep1 +"");
                                }else binding.cardContent.setValue(Math.round(totleStep1 / manyDay) + "");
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
