/*
 * Shows a twelve-month running-distance bar chart that starts at the month holding startMillis,
 * along with a total card, a highlighted value and a list of the months that have distance.
 * onCreateView inflates the binding and sets up an empty chart. loadData then asks
 * SportHistoryTask for one average per month and passes the twelve results to setData. setData
 * scales the y-axis, builds the bars, picks the highlighted bar and fills the list through
 * setDataList. A server request path sends each reply outcome through the same setData.
 */
package com.health.yanhe.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyMonthFragment;
import com.health.yanhe.adapter.SportWeekListAdapter;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhe.task.SportHistoryTask;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSportMonthBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class SportMonthFrag extends BaseLazyMonthFragment<FragmentSportMonthBinding> {

    /**
     * The fragment gets an empty argument Bundle, and the time range it shows comes from the
     * inherited startMillis that loadData reads.
     */
    public static SportMonthFrag newInstance(String startTime, String endTime) {
        SportMonthFrag fragment = new SportMonthFrag();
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
                DataBindingUtil.inflate(inflater, R.layout.fragment_sport_month, container, false);
        initIdTime();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        List<RectRvItem> rectRvItems = new ArrayList<>();
        // The chart starts with an empty item list that setData replaces later. Each time a bar is
        // shown, the listener copies that bar's value, divided by 1000, into the high-value text
        // and writes its date, formatted with format, into the time label.
        binding.dataView.initRV(RectRvItem.class, new RvItemBinder(RvItemBinder.Type.SPORT,
                2, new RvItemBinder.ItemClickListener() {
            @Override
            public void onShow(RectRvItem item, boolean isLast) {
                // Day timestamps are held in seconds, and multiplying by 1000L gives the long
                // milliseconds that DateTime expects.
                DateTime dateTime = new DateTime(item.getDayTimestamp() * 1000L);
                binding.tvHighValue.setText("" + Utils.getDoubleString(item.getValue() / 1000D));
                binding.ivTime.tvCurrentTime.setText(dateTime.toString(format));
            }
        }), rectRvItems);


    }

    @Override
    protected void loadData() {
        // These are the first and last calendar days of the month that contains startMillis; the
        // loop below resets their time of day.
        DateTime startTime = new DateTime(startMillis).dayOfMonth().withMinimumValue();
        DateTime endTime = new DateTime(startMillis).dayOfMonth().withMaximumValue();
        List<TodaySport> todaySportList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            DateTime plusStartTime = startTime.plusMonths(i);
            DateTime plusEndTime = endTime.plusMonths(i);
            // Each month's range runs from 00:00:00 on the start date to the last millisecond of
            // the end date, and both ends become seconds by integer division.
            TodaySport todaySport = SportHistoryTask.getTodaySportAVG(plusStartTime.withTimeAtStartOfDay().getMillis() / 1000, plusEndTime.millisOfDay().withMaximumValue().getMillis() / 1000);
            todaySportList.add(todaySport);
        }
        setData(todaySportList);
    }

    public void setData(List<TodaySport> dataList) {
        // count is the largest distance in the list; a count of zero means no entry has distance
        // and switches the views below to the empty state.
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

        // Integer division picks a step whose three-step top label always lies above count. For
        // example, count 7500 gives 7500 / 3000 = 2, so yUnit is 3 and the labels are 0, 3k, 6k,
        // 9k.
        int yUnit = (int) (count / 3000 + 1);

        binding.dataView.setYunit(new String[]{"0", yUnit + "k", yUnit * 2 + "k", yUnit * 3 + "k"});
        List<RectRvItem> rectRvItems = new ArrayList<>(7);
        RectRvItem select = null;
        for (int i = 0; i < 12; i++) {
            // The loop reads exactly the first twelve entries, as loadData supplies them. Each bar
            // is scaled against yUnit * 4 * 1000, one step above the top label (12000 for yUnit
            // 3), and select ends up as the last bar with nonzero distance.
            RectRvItem rectRvItem = new RectRvItem(dataList.get(i).getRunningDistance(), yUnit * 4 * 1000, dataList.get(i).getDayTimestamp());
            rectRvItems.add(rectRvItem);
            if (dataList.get(i).getRunningDistance() != 0) {
                select = rectRvItem;
            }
        }
        // The last bar with nonzero distance is flagged with setLast, and the high-value text
        // below reads from the same bar; when there is no such bar, the default string is shown.
        if (select != null) {
            select.setLast(true);
        }
        // The total card shows the summed distance divided by 1000; for example, 2500 + 1200
        // passes 3.7 to getDoubleString.
        binding.cardContent.setValue(Utils.getDoubleString(sum / 1000D));
        binding.tvHighValue.setText(select == null ? getResources().getString(R.string.health_default_value)
                : "" + Utils.getDoubleString(select.getValue() / 1000D));

        binding.dataView.setData(rectRvItems);
        setDataList(dataList);
    }


    /**
     * Only entries with positive distance are listed, ordered newest first by comparing timestamps
     * in reverse; this view passes type 0 to the adapter, while the week view passes 1.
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
        sportWeekListAdapter.setType(0);
        binding.cardList.getBinding().rvList.setAdapter(sportWeekListAdapter);
        sportWeekListAdapter.setOnItemClickLister(position -> {

        });
    }

    /**
     * Requests the SportForm data between two time strings, with rxSchedulerHelper binding the
     * call to this fragment. A successful reply with rows goes straight to setData, while a
     * successful empty reply or an error reply sends an empty list; an error reply also shows its
     * message in a toast, and code 401 takes no action.
     */
    private void getSportYearDataServer(String startTime, String endTime) {
        MonthDataRequest request = new MonthDataRequest();
        request.setName("SportForm");
        request.setStartDayTime(startTime);
        request.setEndDayTime(endTime);
        RetrofitHelper.getApiService().getAllMonthData(request).compose(RxUtil.rxSchedulerHelper(SportMonthFrag.this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse r) {
                        if (r.isSuccess()) {
                            List<TodaySport> dataList = r.getListData(TodaySport.class);
                            if (dataList != null && !dataList.isEmpty()) {
                                setData(dataList);
                            } else {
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
