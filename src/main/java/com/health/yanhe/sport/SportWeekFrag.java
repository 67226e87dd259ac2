/*
 * Shows a seven-day running-distance bar chart for the week that begins at the inherited monday,
 * along with a total card, a highlighted day value and a list of the days that have distance.
 * onCreateView inflates the binding and prepares an empty chart. loadData reads each day's stored
 * record from the local database, fills missing days with zero, and hands the seven entries to
 * setData. setData scales the y-axis, builds the bars, picks the highlighted bar and refreshes the
 * list through setDataList. A server request path sends a week query's outcome through the same
 * setData.
 */
package com.health.yanhe.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.adapter.SportWeekListAdapter;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSportWeekBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class SportWeekFrag extends BaseLazyWeekFragment<FragmentSportWeekBinding> {

    /**
     * The fragment gets an empty argument Bundle, and the week it shows comes from the inherited
     * monday that loadData reads.
     */
    public static SportWeekFrag newInstance(String startTime, String endTime) {
        SportWeekFrag fragment = new SportWeekFrag();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initList reads binding.dataView, so the layout must be inflated before it runs.
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_sport_week, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<RectRvItem> rectRvItems = new ArrayList<>();
        // Unlike the month view, this listener updates the high value and time label only for the
        // bar flagged as last, so showing any other bar leaves them unchanged; the date uses
        // formatWeek.
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.SPORT,
                1, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem item, boolean isLast) {
                if (isLast) {
                    // Day timestamps are held in seconds, and multiplying by 1000L restores the
                    // long milliseconds that DateTime needs.
                    DateTime dateTime = new DateTime(item.getDayTimestamp() * 1000L);
                    binding.tvHighValue.setText("" + Utils.getDoubleString((item.getValue() / 1000D)));
                    binding.ivTime.tvCurrentTime.setText(dateTime.toString(formatWeek));
                }
            }
        }), rectRvItems);


    }

    @Override
    protected void loadData() {
        List<TodaySport> todaySports = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TodaySport todaySport;
            // Each day is queried from 00:00:00 to its last millisecond, both converted to
            // seconds, and only the first returned row's distance is used.
            List<TodaySport> result = DBManager.selectDayData(TodaySport.class,
                    TodaySportDao.Properties.DayTimestamp,
                    TodaySportDao.Properties.Type,
                    TodaySportDao.Properties.UserId,
                    monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000,
                    monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000);
            // A fresh entry is built for every day, so all seven days appear even without stored
            // rows; it carries the start-of-day timestamp and a distance of 0 when the result is
            // null or empty.
            todaySport = new TodaySport();
            todaySport.setDayTimestamp(monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000);
            todaySport.setRunningDistance(result == null || result.isEmpty() ? 0 : result.get(0).getRunningDistance());
            todaySports.add(todaySport);
        }
        setData(todaySports);
    }


    public void setData(List<TodaySport> dataList) {
        // count is the largest daily distance; a count of zero switches the views below to the
        // empty state.
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            count = Math.max(dataList.get(i).getRunningDistance(), count);
        }
        int sum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            sum += dataList.get(i).getRunningDistance();
        }

        binding.ivTime.tvCurrentTime.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.idContent.gpContent.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        binding.idContent.gpEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // The step always keeps count below the top label, yUnit * 3000. For example, an exact
        // multiple such as count 3000 gives 3000 / 3000 + 1 = 2, so the labels are 0, 2k, 4k, 6k.
        int yUnit = (int) (count / 3000 + 1);

        binding.dataView.setYunit(new String[]{"0", yUnit + "k", yUnit * 2 + "k", yUnit * 3 + "k"});
        List<RectRvItem> rectRvItems = new ArrayList<>(7);
        RectRvItem select = null;
        for (int i = 0; i < 7; i++) {
            // The loop reads exactly seven entries, as loadData builds them. Bars are scaled
            // against yUnit * 4 * 1000, one step above the top label, and select ends up as the
            // latest day with nonzero distance.
            RectRvItem rectRvItem = new RectRvItem(dataList.get(i).getRunningDistance(), yUnit * 4 * 1000, dataList.get(i).getDayTimestamp());
            rectRvItems.add(rectRvItem);
            if (dataList.get(i).getRunningDistance() != 0) {
                select = rectRvItem;
            }
        }

        // Only the latest day with distance is flagged as last, which matches the listener's
        // isLast check; the high-value text below reads from that same bar, or shows the default
        // string when there is none.
        if (select != null)
            select.setLast(true);

        // The total card shows the week's summed distance divided by 1000; for example, 1500 +
        // 4000 passes 5.5 to getDoubleString.
        binding.cardContent.setValue(Utils.getDoubleString(sum / 1000D));
        binding.tvHighValue.setText(select == null ?
                getResources().getString(R.string.health_default_value)
                : "" + Utils.getDoubleString(select.getValue() / 1000D));
        binding.dataView.setData(rectRvItems);
        setDataList(dataList);
    }

    /**
     * Days with positive distance are listed newest first by comparing timestamps in reverse, and
     * the adapter is given type 1 for the week view.
     */
    private void setDataList(List<TodaySport> dataList) {
        List<TodaySport> todaySportList = new ArrayList<>();
        for (TodaySport todaySport : dataList) {
            if (todaySport.getRunningDistance() > 0) {
                todaySportList.add(todaySport);
            }
        }
        Collections.sort(todaySportList, new Comparator<TodaySport>() {
            @Override
            public int compare(TodaySport o1, TodaySport o2) {
                return (int) (o2.getDayTimestamp() - o1.getDayTimestamp());
            }
        });

        SportWeekListAdapter sportWeekListAdapter = new SportWeekListAdapter(getContext(), todaySportList);
        sportWeekListAdapter.setType(1);
        binding.cardList.getBinding().rvList.setAdapter(sportWeekListAdapter);
        sportWeekListAdapter.setOnItemClickLister(position -> {

        });
    }

    /**
     * Requests the SportForm data between two time strings, with rxSchedulerHelper binding the
     * call to this fragment. A successful reply with rows goes to setData. A successful empty
     * reply first sets labels from work_col, but setData then replaces them through setYunit. An
     * error reply sends an empty list and shows its message in a toast, and code 401 takes no
     * action.
     */
    private void getSportWeekDataServer(String startTime, String endTime) {
        WeekDataRequest request = new WeekDataRequest();
        request.setName("SportForm");
        request.setStartDayTime(startTime);
        request.setEndDayTime(endTime);
        RetrofitHelper.getApiService().getAllWeekData(request).compose(RxUtil.rxSchedulerHelper(SportWeekFrag.this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse r) {
                        if (r.isSuccess()) {
                            List<TodaySport> dataList = r.getListData(TodaySport.class);
                            if (dataList != null && !dataList.isEmpty()) {
                                setData(dataList);
                            } else {
                                binding.dataView.setYunit(getResources().getStringArray(R.array.work_col));
                                setData(new ArrayList<>());
                            }
                        } else if (r.iserr()) {
                            setData(new ArrayList<>());
                            Toast.makeText(getContext(), r.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (r.getCode().equals("401")) {

                        }
                    }
                });
    }
}
