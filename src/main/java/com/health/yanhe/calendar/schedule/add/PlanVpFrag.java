/*
 * Shows a month or week calendar with the selected day's schedules below it, both loaded from the
 * server. onCreateView binds the views, sets up the pager, list and layout manager, and then loads
 * the current month's day markers and today's schedules. The month and week pagers, and date
 * clicks, reload these for the new selection. selectTimeMill and selectMonthTimeMill carry the
 * selection to the add screen and to onActivityResult. listData holds the latest day list, which
 * item clicks and swipe deletion index into.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.health.yanhe.calendar.CalendarController;
import com.health.yanhe.calendar.bean.AlmanacPojo;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.month.MonthView;
import com.health.yanhe.calendar.month.OnCalendarClickListener;
import com.health.yanhe.calendar.schedule.ScheduleController;
import com.health.yanhe.calendar.utils.DateFormatter;
import com.health.yanhe.calendar.view.slidelayout.CalendarViewManager;
import com.health.yanhe.calendar.view.slidelayout.ScheduleLayout;
import com.health.yanhe.calendar.view.slidelayout.ScheduleRecyclerView;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhe.calendar.week.WeekView;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.ScheduleDel;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.ChartDateUtil;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class PlanVpFrag extends RxFragment
    implements OnCalendarClickListener

{

  private static final String TAG = PlanVpFrag.class.getSimpleName();

  private int mSelectYear;
  private int mSelectMonth;
  private int mSelectDay;
  private CalendarController mCalendarController;
  private ScheduleController mScheduleController;

  private AlmanacPojo almanacPojo;
  /**
   * Start of the selected day from DateFormatter.getTimeMill; it is sent as a decimal string and
   * compared with millisecond day starts in getSelectedSchedule.
   */
  private long selectTimeMill;
  /**
   * Month key: onCreateView builds it with getYearMonthTimeMill, while the pager listeners use
   * getTimeMill with day 1.
   */
  private long selectMonthTimeMill;
  /**
   * Month key of the last month request; deleteSchedule reuses it to reload the markers.
   */
  String currentShowTime;


  @BindView(R.id.week_title) LinearLayout weekTitle;
  @BindView(R.id.mcvCalendar) MonthCalendarView mcvCalendar;
  @BindView(R.id.wcvCalendar) WeekCalendarView wcvCalendar;
  @BindView(R.id.month_view) RelativeLayout monthView;
  @BindView(R.id.month_view_layout) LinearLayout monthViewLayout;
  @BindView(R.id.rvScheduleList) ScheduleRecyclerView rvScheduleList;
  @BindView(R.id.slSchedule) ScheduleLayout slSchedule;
  @BindView(R.id.rlScheduleList) RelativeLayout rlScheduleList;
  @BindView(R.id.current_time) TextView currentTime;
  @BindView(R.id.iv_no_schedule) ImageView ivNoSchedule;
  @BindView(R.id.tv_no_schedule) TextView tvNoSchedule;
  @BindView(R.id.tv_add_tip) TextView tvAddTip;

  private ScheduleListAdapter scheduleAdapter;
  private Unbinder unbinder;

  /**
   * Only the initial list given to the adapter; later data reaches the adapter through refresh.
   */
  private List<NewSchedule> scheduleList = new ArrayList<>();
  private CalendarViewManager mCalendarViewManager;
  private CalendarViewManager.ScheduleState mState;


  public static PlanVpFrag newInstance() {
    PlanVpFrag fragment = new PlanVpFrag();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }




  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_planvp, container, false);

    // Binding must come first because every init step below uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    initViews();

    bindEvents();
    initManager();

    Calendar mCalendar = Calendar.getInstance();
    Integer year = mCalendar.get(Calendar.YEAR);
    Integer month = mCalendar.get(Calendar.MONTH);
    Integer day = mCalendar.get(Calendar.DAY_OF_MONTH);
    // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
    selectTimeMill =  DateFormatter.getTimeMill(year, month, day);
    selectMonthTimeMill = DateFormatter.getYearMonthTimeMill(year, month);

    getMonthScheule(selectMonthTimeMill+"");
    getSelectedSchedule(selectTimeMill+"");

    initMonthTitle();

    // Both a full swipe and a tap on the revealed action delete the row; the schedule id is read
    // from listData at the holder's adapter position, so listData must be in the adapter's order.
    QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Skips the delete when the day list is missing or empty, so the index lookup never runs
        // on it.
        if (listData != null && !listData.isEmpty()) {
          deleteSchedule(listData.get(viewHolder.getAdapterPosition()).getScheduleId(),
              viewHolder.getAdapterPosition());
        }
      }

      @Override
      public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder selected, QMUISwipeAction swipeAction) {
        super.onClickAction(action, selected, swipeAction);
        if (listData != null && !listData.isEmpty()) {
          deleteSchedule(listData.get(selected.getAdapterPosition()).getScheduleId(),selected.getAdapterPosition());
        }
      }

      @Override
      public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only leftward swipes are enabled.
        return QMUIRVItemSwipeAction.SWIPE_LEFT;
      }
    });
    swipeAction.attachToRecyclerView(rvScheduleList);

    return view;
  }


  /**
   * Records the month key, clears the month markers and asks the server for the days that have
   * schedules. Each returned value is in seconds; times 1000 gives milliseconds, and its day of
   * month minus one gives the cell index, so a time on the 15th marks index 14.
   */
  private void getMonthScheule(String time) {
    currentShowTime = time;
    slSchedule.resetMonthViewTip();
    MonthSchedule monthSchedule = new MonthSchedule();
    monthSchedule.setMonthTime(time);
    RetrofitHelper.getApiService().selectMonthSchedule(monthSchedule)
        .compose(RxUtil.rxSchedulerHelper(this, false))
        .subscribe(new ResponseObserver<BasicResponse>() {
          @Override public void onSuccess(BasicResponse response) {
            boolean success = response.isSuccess();
            if (success) {
              // The response can arrive after onDestroy has unbound the views; returning here
              // avoids touching them.
              if (slSchedule == null) return;
              List<Long> listData = response.getListData(Long.class);
              for (int i = 0; i < listData.size(); i++) {
                int x =
                    ChartDateUtil.getDay(listData.get(i) * 1000L) -1;

                slSchedule.setMonthViewTip(x);
                long currentDayStart = new DateTime().withTimeAtStartOfDay().getMillis();
                long end = listData.get(i)*1000L;
                // Compares the returned time itself, not its day start, so a time earlier today is
                // not before today's midnight and keeps only the plain marker.
                if (end < currentDayStart) {
                  slSchedule.setMonthViewFinishTip(x);
                }
              }

            } else {
              // On failure a toast appears only when iserr reports an error; otherwise nothing is
              // shown.
              if (response.iserr()) {
                Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
  }

  private void initViews() {
    initMonthViewPager();
    initScheduleList();
  }

  /**
   * Reuses an existing manager when the view is recreated while the fragment instance survives.
   */
  private void initManager() {
    if (mCalendarViewManager == null) {
      mCalendarViewManager = new CalendarViewManager();
    }
    slSchedule.setCalendarViewManager(mCalendarViewManager);
  }

  private void initScheduleList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rvScheduleList.setLayoutManager(layoutManager);
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    // Turning off change animations stops rows from cross-fading when the list is refreshed.
    itemAnimator.setSupportsChangeAnimations(false);
    rvScheduleList.setItemAnimator(itemAnimator);
    scheduleAdapter = new ScheduleListAdapter(getContext(), scheduleList);
    rvScheduleList.setAdapter(scheduleAdapter);

    // Returning false leaves touch handling to the layout's own logic.
    slSchedule.setOnTouchListener((view, motionEvent) -> false);

    // Only clicks reported as selected open the editor, which gets the NewSchedule at that
    // position from listData and request code 4101.
    scheduleAdapter.setOnItemClickListener((position, selected) -> {
      if (!selected) return;
      Intent editInten = new Intent(getContext(), EditScheduleActivity.class);
      editInten.putExtra("scheduleData", listData.get(position));
      startActivityForResult(editInten,4101);
    });
  }

  private void initMonthViewPager() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    // The page index counts months since January 1970: one year past 1970 with month index 2 gives
    // 12 + 2 = 14. Passing false jumps there without scrolling.
    int positionMonth = (year-1970)*12+month;
    mcvCalendar.setCurrentItem(positionMonth,false);
  }


  private void bindEvents() {
    slSchedule.setOnCalendarClickListener(this);
    initMonthViewPagerListener();
  }
  @Override
  public void onClickDate(int year, int month, int day) {
    setClickDate(year, month, day);
    selectTimeMill = DateFormatter.getTimeMill(year, month, day);
    getSelectedSchedule(selectTimeMill + "");
  }
  /**
   * Replaced after each successful day query; null until the first one returns.
   */
  private List<NewSchedule> listData;

  /**
   * 查询选择的日程
   */
  private void getSelectedSchedule(String time) {
    // On success it switches between the list and the empty-state views and passes the data and
    // day key to the adapter.
    RetrofitHelper.getApiService().selectDaySchedule(time)
        .compose(RxUtil.rxSchedulerHelper(this, false))
        .subscribe(new ResponseObserver<BasicResponse>() {
          @Override public void onSuccess(BasicResponse response) {
            boolean success = response.isSuccess();
            if (success) {
              listData = response.getListData(NewSchedule.class);
              if (listData.isEmpty()) {
                rvScheduleList.setVisibility(View.GONE);
                ivNoSchedule.setVisibility(View.VISIBLE);
                tvNoSchedule.setVisibility(View.VISIBLE);
                tvAddTip.setVisibility(View.VISIBLE);
                scheduleAdapter.refresh(listData,time);
              } else {
                rvScheduleList.setVisibility(View.VISIBLE);
                ivNoSchedule.setVisibility(View.GONE);
                tvNoSchedule.setVisibility(View.GONE);
                tvAddTip.setVisibility(View.GONE);
                scheduleAdapter.refresh(listData,time);

                //当前日期小于今天的之前，不判断
                long  currentDayStart = new DateTime().withTimeAtStartOfDay().getMillis();
                // Only for today or a later day: if every schedule's end time (in seconds) is
                // before now, the day of the last item's end time gets the finish marker, using
                // the same minus-one index.
                if(Long.parseLong(time) >= currentDayStart) {
                  boolean allEarlyCurrentTime = true;
                  for (NewSchedule data : listData) {
                    if (data.getEndTime() >= System.currentTimeMillis()/1000L) {
                      allEarlyCurrentTime = false;
                      break;
                    }
                  }
                  if (allEarlyCurrentTime) {
                    int x = ChartDateUtil.getDay(listData.get(listData.size() - 1).getEndTime() * 1000L) -1;
                    slSchedule.setMonthViewFinishTip(x);
                  }
                }
              }
            } else {
              if (response.iserr()) {
                Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
  }

  private void setClickDate(int year, int month, int day) {
    mSelectYear = year;
    mSelectMonth = month;
    mSelectDay = day;
  }


  private void initMonthViewPagerListener() {
    mcvCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        Log.i("month position",i+"");
        // Reads the selected date from the month page now shown, through the adapter's view list
        // at position i.
        MonthView monthView = (MonthView) mcvCalendar.mMonthAdapter.getViews().get(i);
        slSchedule.onMonthClick(monthView.getSelectYear(),monthView.getSelectMonth(),monthView.getSelectDay());
        selectTimeMill = DateFormatter.getTimeMill(monthView.getSelectYear(), monthView.getSelectMonth(), monthView.getSelectDay());
        selectMonthTimeMill = DateFormatter.getTimeMill(monthView.getSelectYear(), monthView.getSelectMonth(), 1);
        // The day list, month markers and title are all reloaded so they follow the new page.
        getSelectedSchedule(selectTimeMill + "");
        getMonthScheule(selectMonthTimeMill + "");
        setMonthTitle(new Date(selectMonthTimeMill));
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    wcvCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        Log.i("week position",i+"");
        // Same steps as the month pager, but the month key comes from the week's selected day, so
        // a week that spans two months shows that day's month.
        WeekView weekView = (WeekView) wcvCalendar.getWeekAdapter().getViews().get(i);
        slSchedule.onMonthClick(weekView.getSelectYear(),weekView.getSelectMonth(),weekView.getSelectDay());
        selectTimeMill = DateFormatter.getTimeMill(weekView.getSelectYear(), weekView.getSelectMonth(), weekView.getSelectDay());
        selectMonthTimeMill = DateFormatter.getTimeMill(weekView.getSelectYear(), weekView.getSelectMonth(), 1);
        getSelectedSchedule(selectTimeMill + "");
        getMonthScheule(selectMonthTimeMill + "");
        setMonthTitle(new Date(selectMonthTimeMill));
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }


  /**
   * Formats the title as a four-digit year, a hyphen and a two-digit month, using the default
   * locale.
   */
  private void setMonthTitle(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    String format1 = format.format(date);
    currentTime.setText(format1);
  }

  private void initMonthTitle() {
    long timeMill = System.currentTimeMillis();
    setMonthTitle(new Date(timeMill));
  }



  /**
   * Reuses the caller's intent, adds the selected day under schedule_select_date_key and opens the
   * add screen with request code 4101.
   */
  public void scheduleAdd(Intent intent) {
    intent.putExtra("schedule_select_date_key", selectTimeMill);
    intent.setClass(getContext(), AddScheduleRemindActivity.class);
    startActivityForResult(intent,4101);
  }

  /**
   * Reloads only when the started screen finishes with result code 4101; requestCode is not
   * checked.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 4101) {
      getSelectedSchedule(selectTimeMill+"");
      getMonthScheule(selectMonthTimeMill+"");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  /**
   * After unbind, the bound view fields are null, which is why the month response checks
   * slSchedule before using it.
   */
  @Override public void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  /**
   * 删除日程
   */
  private void deleteSchedule(int scheduleId, int pos) {
    final ScheduleDel scheduleDel = new ScheduleDel();
    scheduleDel.setScheduleId(scheduleId+"");
    RetrofitHelper.getApiService().deleteSchedule(scheduleDel).compose(RxUtil.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<BasicResponse>() {
          @Override public void onSuccess(BasicResponse response) {
            if (response.isSuccess()) {
              getMonthScheule(currentShowTime);
              scheduleAdapter.remove(pos);
              if (scheduleAdapter.getItemCount() == 0) {
                rvScheduleList.setVisibility(View.GONE);
                ivNoSchedule.setVisibility(View.VISIBLE);
                tvNoSchedule.setVisibility(View.VISIBLE);
                tvAddTip.setVisibility(View.VISIBLE);
              }
            } else {
              if (response.iserr()) {
                // Uses the application context, so the toast does not depend on the fragment's own
                // context.
                Toast.makeText(GlobalObj.g_appContext, response.getMsg(), Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
  }

}
