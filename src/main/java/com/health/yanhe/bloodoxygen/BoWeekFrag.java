/*
 * Builds a week view of blood oxygen readings from the local database. It shows a chart with one
 * column per day from Monday to Sunday, a card with the week's lowest and highest values, and a
 * list of the week's readings with the newest day first. The binding, monday, sunday and
 * formatWeek come from the base class, and loadData uses them to build day ranges in epoch
 * seconds. Selecting a chart column calls onShow, which rewrites the range text and the date
 * header for that day.
 */
package com.health.yanhe.bloodoxygen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.adapter.BoListAdapter;
import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.bloodoxygen.adapter.BoCharItemBinder;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentBoweekBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.joda.time.DateTime;

public class BoWeekFrag extends BaseLazyWeekFragment<FragmentBoweekBinding> {

    public static BoWeekFrag newInstance() {
        BoWeekFrag boWeekFrag = new BoWeekFrag();
        Bundle bundle = new Bundle();
        boWeekFrag.setArguments(bundle);
        return boWeekFrag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before initList runs, because initList works through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boweek, container, false);
        initList();
        initIdTime();
        return binding.getRoot();
    }

    private void initList() {
        // The chart starts empty; loadData later replaces its rows through setData.
        List<BoCharItem> items = new ArrayList<>();
        binding.dataView.initRV(BoCharItem.class, new BoCharItemBinder(BoCharItemBinder.TYPE_WEEK, new BoCharItemBinder.ItemClickListener() {
            @Override
            public void onShow(BoCharItem bean, boolean isSelect) {
                // A day whose lowest and highest values match shows one figure, for example 97%.
                // Otherwise it shows a range such as 94%-98%.
                binding.tvHighValue.setText((bean.getMin() == bean.getMax()) ? (bean.getMin() + "%") : (bean.getMin() + "%-" + bean.getMax() + "%"));
                // dayTimestamp is in seconds, so it is scaled to milliseconds for Joda's DateTime.
                DateTime dateTime = new DateTime(bean.getDayTimestamp() * 1000);
                binding.idTime.tvCurrentTime.setText(dateTime.toString(formatWeek));

            }
        }), items);
    }


    @Override
    protected void loadData() {

        // The week runs from Monday 00:00:00.000 to the last millisecond of Sunday. Both bounds
        // are divided down to whole seconds, so Sunday ends at 23:59:59.
        long startTime = monday.withTimeAtStartOfDay().getMillis() / 1000;
        long endTime = sunday.millisOfDay().withMaximumValue().getMillis() / 1000;


        // The first row is read as the week's minimum and the last row as its maximum, here and in
        // updateCardToday. This relies on the query returning rows ordered by OxNum ascending.
        List<BloodOxygenBean> lastDaybos = DBManager.quireDataOrderValue(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, startTime, endTime);

        updateCardToday(lastDaybos);

        List<BoCharItem> items = new ArrayList<>();
        BoCharItem tempBo = null;
        // With no readings for the week, the per-day queries are skipped and the chart gets an
        // empty list rather than seven zero columns.
        if (!lastDaybos.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                // These are the same bounds as above, but for day i; for example, i = 2 gives
                // Wednesday.
                long startTimei = monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000;
                long endTimei = monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000;


                List<BloodOxygenBean> bos = DBManager.quireDataOrderValue(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.OxNum,
                        BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, startTimei, endTimei);

                if (bos.isEmpty()) {
                    // An empty day becomes a zero column. The binder hides its circles and clears
                    // its click handler because max is 0.
                    items.add(new BoCharItem(0, 0, 0));
                } else {

                    int minBo = bos.get(0).getOxNum();
                    int maxBo = bos.get(bos.size() - 1).getOxNum();
                    // The constructor order is (max, min, timestamp). After the loop, tempBo is
                    // the last day of the week that has readings.
                    tempBo = new BoCharItem(maxBo, minBo, startTimei);
                    items.add(tempBo);

                }
            }
        }

        if (null != tempBo) {
            // Only that last day with data is flagged, so the binder hands it to its check helper
            // when binding, and its values fill the header below.
            tempBo.setLast(true);
        }
        // A single value is shown with a "%" sign here, as onShow does. With no data,
        // the default placeholder string is shown.
        binding.tvHighValue.setText((null != tempBo) ? ((tempBo.getMin() == tempBo.getMax()) ? (tempBo.getMax() + "%") : (tempBo.getMin() + "%-" + tempBo.getMax() + "%")) : getResources().getString(R.string.health_default_value));
        binding.dataView.setData(items);


        // The list under the chart comes from separate per-day queries. An empty day gets a bean
        // with OxNum 0 and that day's start time, and setListData then drops it because it keeps
        // only positive values.
        List<BloodOxygenBean> listData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long startTimei = monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000;
            long endTimei = monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000;
            Log.d("getBoWeekData", "startTime" + startTimei);
            Log.d("getBoWeekData", "endTime" + endTimei);
            List<BloodOxygenBean> results = DBManager.selectDayData(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, startTimei, endTimei);
            if (results.isEmpty()) {
                BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                bloodOxygenBean.setDayTimestamp(startTimei);
                bloodOxygenBean.setOxNum(0);
                listData.add(bloodOxygenBean);
            } else {
                listData.addAll(results);
            }
        }

        setListData(listData);

    }

    private void setListData(List<BloodOxygenBean> listData) {
        // Sorts the newest day first. Timestamps are in seconds, so within one week the difference
        // is at most 604799, and the cast to int keeps its sign.
        Collections.sort(listData, new Comparator<BloodOxygenBean>() {
            @Override
            public int compare(BloodOxygenBean o1, BloodOxygenBean o2) {
                return (int) (o2.getDayTimestamp() - o1.getDayTimestamp());
            }
        });

        // Collections2.filter returns a live filtered view, so it is copied into a new ArrayList
        // before it goes to the adapter.
        Collection<BloodOxygenBean> NoEmpList = Collections2.filter(listData, new Predicate<BloodOxygenBean>() {
            @Override
            public boolean apply(@NullableDecl BloodOxygenBean input) {
                return input.getOxNum() > 0;
            }
        });

        List<BloodOxygenBean> list = new ArrayList(NoEmpList);
        BoListAdapter adapter = new BoListAdapter(getContext(), list);
        adapter.setMlistType(1);
        binding.cardList.getBinding().rvList.setAdapter(adapter);
    }

    /**
     * Requests readings between the start and end day strings from the server. On success, it
     * shows the rows with OxNum above zero in the list and leaves the chart and card untouched.
     */
    private void getBoWeekDataServer(String start, String end) {
        WeekDataRequest weekRequest = new WeekDataRequest();
        weekRequest.setName("BloodOxForm");
        weekRequest.setStartDayTime(start);
        weekRequest.setEndDayTime(end);
        RetrofitHelper.getApiService().getAllWeekData(weekRequest).compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {

                        if (response.isSuccess()) {

                            List<BloodOxygenBean> listData = response.getListData(BloodOxygenBean.class);
                            if (!listData.isEmpty()) {
                                Collection<BloodOxygenBean> NoEmpList = Collections2.filter(listData, new Predicate<BloodOxygenBean>() {
                                    @Override
                                    public boolean apply(@NullableDecl BloodOxygenBean input) {
                                        return input.getOxNum() > 0;
                                    }
                                });
                                // setListData filters again, so this first filter only narrows the
                                // list before it is copied and sorted.
                                setListData(new ArrayList(NoEmpList));

                            } else {
                                setListData(listData);
                            }

                        } else if (response.iserr()) {
                            // An error response shows the server's message as a short toast.
                            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (response.getCode().equals("401")) {

                        }

                    }


                });
    }


    /**
     * Switches between the content and empty groups, and fills the card with the lowest and
     * highest values of every row passed in; loadData passes the whole week's rows. With no rows,
     * both sides show the default placeholder string.
     */
    private void updateCardToday(List<BloodOxygenBean> lastDaybos) {
        binding.idTime.tvCurrentTime.setVisibility(lastDaybos.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(lastDaybos.isEmpty() ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(lastDaybos.isEmpty() ? View.VISIBLE : View.GONE);
        if (lastDaybos.isEmpty()) {
            binding.cardContent.setLeftValue(getResources().getString(R.string.health_default_value));
            binding.cardContent.setRightValue(getResources().getString(R.string.health_default_value));
        } else {
            int min = lastDaybos.get(0).getOxNum();
            int max = lastDaybos.get(lastDaybos.size() - 1).getOxNum();
            binding.cardContent.setLeftValue(min + "%");
            binding.cardContent.setRightValue(max + "%");
        }
    }


}
