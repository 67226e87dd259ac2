/*
 * Shows the heart rate variability record of one selected day. loadData queries the local rows for
 * the day held in now, and handleHrvUI renders the first one. getRateData turns its interval
 * values into a rate line for hrView, consecutive values become scatter points, and the grade
 * positions a marker along a bar. selectCalendar moves now and reloads, initCalendarMonth marks
 * the days of the shown month that have records, and HeartView reports touched values back through
 * tipChange to the headline. A horizontal list of info cards opens a dialog for the tapped card.
 */
package com.health.yanhe.hrv;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.CalendarSelect;
import com.health.yanhe.adapter.HrvImageAdapter;
import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.HrvEntry;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhe.views.HeartView;
import com.health.yanhe.views.ScatterAlertDialog;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityHrvBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HrvActivity extends BaseTimeActivity<ActivityHrvBinding> implements CalendarSelect
    , HeartView.TipListen {
  
  
  /**
   * Upper bound on plotted rate points; longer series are sampled down to about this many.
   */
  private static final float BASE_DATA_COUNT = 200.0f;
  public static final int BASE_HEART_RATE = 35;
  ScatterAlertDialog mDialog;
  /**
   * Pattern for the start and end times shown on the chart and in the time label.
   */
  String fomat = "HH:mm";
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityHrvBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    
    initIdTime();
    binding.hrView.setVisibility(View.VISIBLE);
    binding.hrView.setTipListen(this);
    ViewUtils.setCardShadow(binding.hrvCard);
    
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);     //这里可以设置是横向还是竖向
    binding.recyelerview.setLayoutManager(linearLayoutManager);
    HrvImageAdapter adapter = new HrvImageAdapter(this);
    // The tapped position indexes the adapter's parallel title, image and content arrays to build
    // the dialog.
    adapter.setOnItemClickListener(position -> {
      mDialog = new ScatterAlertDialog(HrvActivity.this, HrvImageAdapter.mTitleArray[position]
          , HrvImageAdapter.mImageArrayDes[position]
          , HrvImageAdapter.mContentArray[position]).builder();
      mDialog.show();
    });
    binding.recyelerview.setAdapter(adapter);
    
    initCalendar(binding.ivKcalMore);
    loadData();
    
  }
  
  @Override
  protected void initCalendarMonth() {
    updateMonthTime();
    // Reads rows between startMonthTime and endMonthTime after updateMonthTime runs. Each row's
    // day of month is combined with monthNow's year and month into a marker keyed by its own
    // string, so several rows on one day leave a single entry.
    List<HrvDataEntity> list =
        DBManager.selectData(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
            HrvDataEntityDao.Properties.UserId, startMonthTime, endMonthTime);
    if (!list.isEmpty()) {
      for (HrvDataEntity data : list) {
        DateTime time = new DateTime(data.getDayTimestamp()*1000L);
        map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), time.getDayOfMonth(),
            0xFFE2EAFF).toString(),
            getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), time.getDayOfMonth(),
                0xFFE2EAFF));
      }
    }
    
  }
  
  public List<HeartEntry> getRateData(HrvDataEntity datas) {
    // A null record returns an empty list before the headline is touched, so the caller sets the
    // default text itself.
    if (datas == null) return new ArrayList<>();
    List<HeartEntry> heartEntries = new ArrayList<>();
    String[] xArrys = datas.getTimesArray();
    
    List<Integer> xIn = new ArrayList<>(xArrys.length);
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    if (xArrys.length <= BASE_DATA_COUNT) {
      for (int i = 0; i < xArrys.length; i++) {
        xIn.add(i);
      }
    } else {
      // keep at most about BASE_DATA_COUNT points by sampling every slice-th entry
      int slice = (int) Math.ceil(xArrys.length / BASE_DATA_COUNT);
      // x values are sample positions, not source indexes. With 450 times, slice is ceil(2.25) =
      // 3, so i visits 0, 3, ..., 447 and x runs from 0 to 149.
      int index = 0;
      for (int i = 0; i < xArrys.length; i += slice, index++) {
        xIn.add(index);
      }
    }
    String[] yArrys = datas.getHrvsArray();
    List<Integer> yIn = new ArrayList<>();
    // Values use the same slice as the times so both lists line up point for point. Each value is
    // an interval in milliseconds turned into a rate per minute, so 800 gives 60000 / 800 = 75. A
    // zero value ends the series, which also keeps the division away from zero.
    if (yArrys.length <= BASE_DATA_COUNT) {
      for (int i = 0; i < yArrys.length; i++) {
        if (Integer.parseInt(yArrys[i].trim())==0)
          break;
        yIn.add(60000 / Integer.parseInt(yArrys[i].trim()));
      }
    } else {
      int slice = (int) Math.ceil(yArrys.length / BASE_DATA_COUNT);
      for (int i = 0; i < yArrys.length; i = i + slice) {
        if (Integer.parseInt(yArrys[i].trim())==0)
          break;
        yIn.add(60000 / Integer.parseInt(yArrys[i].trim()));
      }
    }
    
    // An early zero break leaves yIn shorter than xIn: the series ends there.
    int slice = Math.min(xIn.size(), yIn.size());
    for (int i = 0; i < slice; i++) {
      
      int x = xIn.get(i);
      int y = yIn.get(i);
      heartEntries.add(new HeartEntry(x, y));
    }
    // The headline shows the last rate, or the default when the series is empty.
    binding.tvHighValue.setText(heartEntries.isEmpty() ? getString(R.string.health_default_value)
        : heartEntries.get(heartEntries.size() - 1).getOy() + "");
    return heartEntries;
  }
  
  @Override
  protected void loadData() {
    long start = now.withTimeAtStartOfDay().getMillis() / 1000L;
    long end = now.millisOfDay().withMaximumValue().getMillis() / 1000L;
    List<HrvDataEntity> list =
        DBManager.selectData(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
            HrvDataEntityDao.Properties.UserId, start, end);
    handleHrvUI(list);
  }
  
  private void handleHrvUI(List<HrvDataEntity> list) {
    binding.ivTime.tvCurrentTime.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    
    if (!list.isEmpty()) {
      // Only the first row of the day is rendered.
      final HrvDataEntity hrvDataEntity = list.get(0);
      String[] scDatas = hrvDataEntity.getHrvsArray();
      int lenth = scDatas.length;
      
      // getRateData also writes the last rate into the headline.
      binding.hrView.setData(getRateData(hrvDataEntity));
      
      ArrayList<HrvEntry> data = new ArrayList<HrvEntry>();
      // Pairs each value with the next one as an x/y point, so n values give n - 1 points and a
      // single value gives none.
      for (int i = 0; i < lenth - 1; i++) {
        data.add(new HrvEntry(Float.parseFloat(scDatas[i]), Float.parseFloat(scDatas[i + 1])));
      }
      binding.scChart.hrvView.setData(data);
      // Only grades from 1 to 100 are shown; any other grade hides the marker and shows the
      // default text.
      if (hrvDataEntity.getGrade() > 0 && hrvDataEntity.getGrade() <= 100) {
        binding.tvHrvValue.setText(hrvDataEntity.getGrade() + "");
        // Posted so it runs after layout, when llHrv has a width. The left margin centres the
        // marker at grade percent of that width: width 600, grade 50 and marker width 20 give 300
        // - 10 = 290.
        binding.vPoint.post(new Runnable() {
          @Override
          public void run() {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) binding.vPoint.getLayoutParams();
            marginLayoutParams.leftMargin = (int) (binding.llHrv.getWidth() *
                (hrvDataEntity.getGrade() / 100f)) - binding.vPoint.getLayoutParams().width / 2;
            binding.vPoint.setLayoutParams(marginLayoutParams);
            binding.vPoint.setVisibility(View.VISIBLE);
          }
        });
      } else {
        
        binding.vPoint.setVisibility(View.GONE);
        binding.tvHrvValue.setText(R.string.health_default_value);
      }
      
      // Start and end are stored in epoch seconds.
      DateTime startTime = new DateTime(hrvDataEntity.getStartTime() * 1000L);
      DateTime endTime = new DateTime(hrvDataEntity.getEndTime() * 1000L);
      binding.hrView.setEndTime(endTime.toString(fomat));
      binding.hrView.setStartTime(startTime.toString(fomat));
      binding.ivTime.tvCurrentTime.setText(startTime.toString(fomat) + "-" + endTime.toString(fomat));
      Log.e("guowtest", "end hrv");
    } else {
      // With no record every value falls back to the default text and both charts are cleared.
      binding.tvHighValue.setText(R.string.health_default_value);
      binding.tvHrvValue.setText(R.string.health_default_value);
      binding.vPoint.setVisibility(View.GONE);
      binding.hrView.setData(getRateData(null));
      binding.hrView.setEndTime("");
      binding.hrView.setStartTime("");
      binding.scChart.hrvView.setData(new ArrayList<>());
    }
  }
  
  @Override
  public void selectCalendar(Calendar calendar) {
    // Moving now changes the day bounds that loadData queries.
    now = new DateTime(calendar.getTimeInMillis());
    binding.ivTime.tvSelectedDate.setText(now.toString(format));
    loadData();
  }
  
  @Override
  public void tipChange(String content, int time) {
    // Shows the value HeartView reports, replacing the last rate set by getRateData.
    binding.tvHighValue.setText(content);
  }
}
