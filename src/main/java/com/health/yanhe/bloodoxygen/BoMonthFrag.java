/*
 * Shows a year of monthly blood-oxygen data starting from the month of startMillis. The screen has
 * a list of twelve monthly averages, a summary card from the OxNum-ordered readings over the whole
 * span, and a twelve-bar chart of each month's range. loadData does its database work on an io
 * thread inside a Single, posts view updates to the main thread through the activity, and delivers
 * the averages to setListData on the main thread. getBoMonthDataServer requests month data named
 * BloodOxForm from the server and feeds the same setListData. All bounds are seconds, matching the
 * stored DayTimestamp values.
 */
package com.health.yanhe.bloodoxygen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.adapter.BoListAdapter;
import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.bloodoxygen.adapter.BoCharItemBinder;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.BoTask;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBomonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.joda.time.DateTime;

public class BoMonthFrag extends BaseLazyMonthFragment<FragmentBomonthBinding> {

    public static BoMonthFrag newInstance(String starDayTime, String endDayTime) {
        Bundle args = new Bundle();

        BoMonthFrag fragment = new BoMonthFrag();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned first because initList reaches into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bomonth, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<BoCharItem> items = new ArrayList<>();
        // The labels are updated whether isShow is true or false. For example, min 94 and max 99
        // give "94%-99%", and the label also gets the item's start day formatted with format.
        binding.dataView.initRV(BoCharItem.class, new BoCharItemBinder(2, new BoCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BoCharItem boHomeCharItem, boolean isShow) {
                binding.tvHighValue.setText(boHomeCharItem.getMin() == boHomeCharItem.getMax() ? boHomeCharItem.getMin() + "%" : boHomeCharItem.getMin() + "%-" + boHomeCharItem.getMax() + "%");
                DateTime currentItem = new DateTime(boHomeCharItem.getDayTimestamp() * 1000);
                binding.idTime.tvCurrentTime.setText(currentItem.toString(format));
            }
        }), items);
    }

    @Override
    protected void loadData() {
        // Everything in this block runs on an io thread (see subscribeOn below), so each view
        // change is posted with runOnUiThread.
        Single.create((SingleOnSubscribe<List<BloodOxygenBean>>) emitter -> {
            // starDayTime and endDayTime are the first and last day of startMillis's month;
            // endTime is the last day of endMillis's month. Only their dates matter, because each
            // is snapped to the start or end of its day before use.
            DateTime starDayTime = new DateTime(startMillis)
                    .dayOfMonth().withMinimumValue();
            DateTime endDayTime = new DateTime(startMillis)
                    .dayOfMonth().withMaximumValue();
            DateTime endTime = new DateTime(endMillis)
                    .dayOfMonth().withMaximumValue();
            // The overall span runs from 00:00:00 on the first day to 23:59:59 on the last day of
            // endMillis's month.
            long startTime = starDayTime.withTimeAtStartOfDay().getMillis() / 1000;
            long endTimeStamp = endTime.millisOfDay().withMaximumValue().getMillis() / 1000;
            List<BloodOxygenBean> listLineTableData = new ArrayList<>();
            // Twelve monthly averages in month order, one per month from the start month on.
            // BoTask computes each one from that month's range in seconds.
            for (int i = 0; i < 12; i++) {
                // With March as the start month, i = 1 gives April 1 00:00:00 here, and the end
                // bound below gives April 30 23:59:59.
                long starDayTimeStamp = starDayTime.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000;
                // The month end is endDayTime, January 31, plus i months: plusMonths clamps the
                // day to the month's length, so each range ends on that month's last day.
                long endDayTimeStamp = endDayTime.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000;
                Log.d("getBoMonthData", "startTime" + starDayTimeStamp);
                Log.d("getBoMonthData", "endTime" + endDayTimeStamp);
                BloodOxygenBean bloodOxygenBeanAVG = BoTask.getBloodOxygenBeanAVG(starDayTimeStamp, endDayTimeStamp);
                listLineTableData.add(bloodOxygenBeanAVG);
            }

            // The whole span, ordered by OxNum, feeds the summary card. Whether it is empty also
            // decides if the chart loop runs.
            List<BloodOxygenBean> listData = DBManager.quireDataOrderValue(BloodOxygenBean.class,
                    BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, startTime, endTimeStamp);
            // updateCardToday changes views, so it is posted to the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCardToday(listData);
                }
            });
            BoCharItem lastData = null;
            List<BoCharItem> boCharItems = new ArrayList<>();
            // Uses the same twelve month ranges as above, queried again but ordered by OxNum. When
            // the whole span is empty, the chart gets no items.
            if (!listData.isEmpty()) {
                for (int i = 0; i < 12; i++) {
                    long starDayTimeStamp = starDayTime.plusMonths(i).withTimeAtStartOfDay().getMillis() / 1000;
                    long endDayTimeStamp = endDayTime.plusMonths(i).millisOfDay().withMaximumValue().getMillis() / 1000;
                    List<BloodOxygenBean> weedListData = DBManager.quireDataOrderValue(BloodOxygenBean.class,
                            BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                            BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, starDayTimeStamp, endDayTimeStamp);
                    // A month without readings gets a zero item so each bar stays at its month
                    // index.
                    if (weedListData.isEmpty()) {
                        boCharItems.add(new BoCharItem(0, 0, 0));
                    } else {
                        // The first and last entries of the OxNum-ordered list give min and max.
                        // The constructor takes max before min.
                        int min = weedListData.get(0).getOxNum();
                        int max = weedListData.get(weedListData.size() - 1).getOxNum();
                        lastData = new BoCharItem(max, min, starDayTimeStamp);
                        boCharItems.add(lastData);
                    }
                }
            }
            // The latest month with readings is flagged as last, and its start day fills the time
            // label.
            if (lastData != null) {
                lastData.setLast(true);
            }
            if (lastData != null) {
                DateTime currentItem = new DateTime(lastData.getDayTimestamp() * 1000);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.idTime.tvCurrentTime.setText(currentItem.toString(format));
                    }
                });
            }
            // Copied into an effectively final local so the Runnable below can capture it.
            BoCharItem finalLastData = lastData;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no month data, the range label shows the default placeholder. Equal
                    // extremes show a single value, such as "97%".
                    binding.tvHighValue.setText(finalLastData != null ? (finalLastData.getMin() == finalLastData.getMax() ? finalLastData.getMax() + "%" : finalLastData.getMin() + "%-" + finalLastData.getMax() + "%") : getResources().getString(R.string.health_default_value));
                    binding.dataView.setData(boCharItems);
                }
            });
            // Completes the Single; observeOn hands the averages to setListData on the main
            // thread.
            emitter.onSuccess(listLineTableData);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BloodOxygenBean>>() {
                    @Override
                    public void accept(List<BloodOxygenBean> bloodOxygenBeans) throws Exception {
                        setListData(bloodOxygenBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception thrown inside the Single, including one from the queries,
                        // ends up here and is only logged, so the views keep their last state.
                        Log.e("getBoMonthData", "load failed", throwable);
                    }
                });
    }

    /**
     * Sorts the caller's list in place, newest DayTimestamp first. It then keeps only entries with
     * a positive OxNum, so an entry with OxNum 0 is left out. The filtered view is copied into a
     * new list and handed to a fresh adapter with list type 2.
     */
    private void setListData(List<BloodOxygenBean> bloodOxygenBeans) {
        Collections.sort(bloodOxygenBeans, new Comparator<BloodOxygenBean>() {
            @Override
            public int compare(BloodOxygenBean o1, BloodOxygenBean o2) {
                return (int) (o2.getDayTimestamp() - o1.getDayTimestamp());
            }
        });
        Collection<BloodOxygenBean> bloodOxygenBean = Collections2.filter(bloodOxygenBeans, new Predicate<BloodOxygenBean>() {
            @Override
            public boolean apply(@NullableDecl BloodOxygenBean bloodOxygenBean) {
                return bloodOxygenBean.getOxNum() > 0;
            }
        });
        List<BloodOxygenBean> bloodOxygenBeans1 = new ArrayList<>(bloodOxygenBean);
        BoListAdapter boListAdapter = new BoListAdapter(getContext(), bloodOxygenBeans1);
        boListAdapter.setMlistType(2);
        binding.cardList.getBinding().rvList.setAdapter(boListAdapter);
    }

    /**
     * Asks the server for month data named BloodOxForm between the two given day strings, and
     * shows the result through setListData.
     */
    private void getBoMonthDataServer(String starDayTime, String endDayTime) {
        MonthDataRequest monthDataRequest = new MonthDataRequest();
        monthDataRequest.setName("BloodOxForm");
        monthDataRequest.setStartDayTime(starDayTime);
        monthDataRequest.setEndDayTime(endDayTime);
        RetrofitHelper.getApiService()
                .getAllMonthData(monthDataRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // On success, readings with a positive OxNum are kept. An empty list is
                        // passed straight through, which empties the shown list.
                        if (basicResponse.isSuccess()) {
                            List<BloodOxygenBean> listData = basicResponse.getListData(BloodOxygenBean.class);
                            if (!listData.isEmpty()) {
                                Collection<BloodOxygenBean> bloodOxygenBean = Collections2.filter(listData, new Predicate<BloodOxygenBean>() {
                                    @Override
                                    public boolean apply(@NullableDecl BloodOxygenBean bloodOxygenBean) {
                                        return bloodOxygenBean.getOxNum() > 0;
                                    }
                                });
                                List<BloodOxygenBean> bloodOxygenBeans = new ArrayList<>(bloodOxygenBean);
                                setListData(bloodOxygenBeans);
                            } else {
                                setListData(listData);
                            }

                        } else {
                            // When a failed response is flagged as an error, the server's message
                            // is shown as a toast.
                            if (basicResponse.iserr()) {
                                Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (basicResponse.getCode().equals("401")) {
                                }
                            }
                        }
                    }
                });
    }

    /**
     * First and last entries of the OxNum-ordered span fill the left and right card values. An
     * empty span shows placeholders, hides the time label and shows the empty group.
     */
    private void updateCardToday(List<BloodOxygenBean> listData) {
        binding.idTime.tvCurrentTime.setVisibility(listData.isEmpty() ? View.INVISIBLE:View.VISIBLE);
        binding.idContent.gpContent.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        if (listData.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
        } else {
            int oxNum = listData.get(0).getOxNum();
            int oxNum1 = listData.get(listData.size() - 1).getOxNum();
            binding.cardContent.setLeftValue(oxNum + "%");
            binding.cardContent.setRightValue(oxNum1 + "%");
        }
    }

}
