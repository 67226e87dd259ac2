/*
 * Shows one week of calorie data as seven bars plus weekly totals. loadData reads one local row
 * per day starting from monday and uses zeros for days with no row. It hands that list to setData,
 * which scales the y axis, fills the summary cards and draws the bars. getWeekDataServer feeds a
 * server response into the same setData path. Tapping a bar, wired in initList, replaces the
 * headline value and date with that bar's.
 */
package com.health.yanhe.heat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.BaseLazyWeekFragment;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhe.step.adapter.RvItemBinder;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentKcalWeekBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KcalWeekFrag extends BaseLazyWeekFragment<FragmentKcalWeekBinding> {
  
  public static final int COLOR_HEAT_BOTTOM = 0xFF0094FF;
  public static final int COLOR_HEAT_MIDDLE = 0xFF38DFB2;
  public static final int COLOR_HEAT_TOP = 0xFFF1F3F8;
  
  public static KcalWeekFrag newInstance() {
    Bundle args = new Bundle();
    KcalWeekFrag fragment = new KcalWeekFrag();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kcal_week, container, false);
    initList();
    initIdTime();
    return binding.getRoot();
  }
  
  private void initList() {
    
    List<RectRvItem> data = new ArrayList<>();
    // Starts the chart with an empty list, and setData supplies the bars later. The listener
    // writes the shown bar's value and its day, formatted with formatWeek, over the headline.
    binding.dataView.initRV(RectRvItem.class,
        new RvItemBinder(RvItemBinder.Type.HEAT, 1, new RvItemBinder.ItemClickListener() {
          @Override
          public void onShow(RectRvItem data, boolean isShow) {
            binding.tvHighValue.setText(data.getValue() + "");
            // Day timestamps are stored in seconds, so they are scaled to milliseconds for
            // DateTime.
            DateTime weekDay = new DateTime(data.getDayTimestamp() * 1000L);
            binding.ivTime.tvCurrentTime.setText(weekDay.toString(formatWeek));
          }
        }),
        data);
    
  }
  
  @Override
  protected void loadData() {
    List<SingleHeatData> dataEntities = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      // Queries rows whose day timestamp falls between this day's midnight and 23:59:59.999, both
      // truncated to epoch seconds; only the first match is used.
      List<SingleHeatData> selectData = DBManager.selectDayData(SingleHeatData.class,
          SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type,
          SingleHeatDataDao.Properties.UserId,
          monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000L,
          monday.plusDays(i).millisOfDay().withMaximumValue().getMillis() / 1000L);
      
      int totalHeat = 0;
      int walk = 0;
      int sport = 0;
      int base = 0;
      // A day with no row keeps all four values at zero, so the list always has seven entries, one
      // per day from monday.
      if (!selectData.isEmpty()) {
        totalHeat = selectData.get(0).getTotalHeat();
        walk = selectData.get(0).getWalk();
        sport = selectData.get(0).getSport();
        base = selectData.get(0).getBase();
      }
      SingleHeatData dayData = new SingleHeatData();
      dayData.setBase(base);
      dayData.setTotalHeat(totalHeat);
      dayData.setSport(sport);
      dayData.setDayTimestamp(monday.plusDays(i).withTimeAtStartOfDay().getMillis() / 1000L);
      dayData.setWalk(walk);
      dataEntities.add(dayData);
    }
    setData(dataEntities);
    
  }
  
  private void setData(List<SingleHeatData> dataEntities) {
    int count = 0;
    int totalHeat = 0;
    int walk = 0;
    int sport = 0;
    int base = 0;
    // count sums the daily totals for the week, while totalHeat keeps the largest single day,
    // which sets the axis scale.
    for (int i = 0; i < dataEntities.size(); i++) {
      count += dataEntities.get(i).getTotalHeat();
      walk += dataEntities.get(i).getWalk();
      sport += dataEntities.get(i).getSport();
      base += dataEntities.get(i).getBase();
      totalHeat = Math.max(dataEntities.get(i).getTotalHeat(), totalHeat);
    }
    // Axis step in thousands: a peak of 7500 gives 7500 / 3000 + 1 = 3, so the labels are 0, 3k,
    // 6k and 9k, and a week of zeros gives step 1. Integer division plus one keeps the peak below
    // three steps.
    int yValue = totalHeat / 3000 + 1;
    binding.dataView.setYunit(new String[] {
        "0", yValue + "k", 2 * yValue + "k", 3 * yValue + "k"
    });
    setListData(count, walk, sport, base);
    List<RectRvItem> data = new ArrayList<>(7);
    RectRvItem last = null;
    for (int i = 0; i < 7; i++) {
      // Each bar's full scale is four steps, so 12000 for a step of 3, one step above the top
      // label.
      RectRvItem item =
          new RectRvItem(dataEntities.get(i).getTotalHeat(), 4 * yValue * 1000,
              dataEntities.get(i).getDayTimestamp());
      data.add(item);
      // Ends on the last day with a nonzero total. That item is flagged as last and its value
      // becomes the headline, or the default text when every day is zero.
      if (dataEntities.get(i).getTotalHeat() != 0) last = item;
    }
    
    if (last != null) last.setLast(true);
    binding.tvHighValue.setText(
        last == null ? this.getResources().getString(R.string.health_default_value) : last.getValue() + "");
    binding.dataView.setData(data);
  }
  
  private void setListData(int count, int walk, int sport, int base) {
    // A zero weekly total hides the time label and the content group and shows the empty group
    // instead.
    binding.ivTime.tvCurrentTime.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    binding.idContent.gpContent.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    binding.idContent.gpEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    
    // The card shows the weekly total, and the three rows show the summed walk, sport and base
    // values with the kcals suffix.
    binding.cardContent.setValue(count + "");
    binding.cardList.getBinding()
        .tvFirst
        .setText(walk+getString(R.string.kcals));
    binding.cardList.getBinding()
        .tvSecond
        .setText(sport+getString(R.string.kcals));
    binding.cardList.getBinding()
        .tvThird
        .setText(base+getString(R.string.kcals));
    
  }
  
  /**
   * Requests the HeatForm data between the given start and end day strings and passes the result
   * to setData.
   */
  private void getWeekDataServer(String start, String end) {
    WeekDataRequest request = new WeekDataRequest();
    request.setName("HeatForm");
    request.setStartDayTime(start);
    request.setEndDayTime(end);
    RetrofitHelper.getApiService()
                  .getAllWeekData(request)
                  .compose(RxUtil.rxSchedulerHelper(this, true))
                  .subscribe(new ResponseObserver<BasicResponse>() {
      @Override
      public void onSuccess(BasicResponse basicResponse) {
        // A successful response with data is parsed into SingleHeatData rows. An error response
        // clears the view with an empty list and shows the server's message.
        if (basicResponse.isSuccess() && basicResponse.getData() != null) {
          List<SingleHeatData> list = basicResponse.getListData(SingleHeatData.class);
          setData(list);
        } else if (basicResponse.iserr()) {
          setData(new ArrayList<>());
          Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (basicResponse.getCode().equals("401")) {
          // unauthorized responses are not handled here
        }
      }
    });
  }
}
