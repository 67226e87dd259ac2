/*
 * Base activity for screens that show data for a chosen day or month. Subclasses pick the view
 * binding and assign it. onCreate locks portrait, styles the status bar and sets monthNow. A
 * calendar dialog lets the user browse months: each month change rebuilds monthNow, asks the
 * subclass to refill map through initCalendarMonth, and paints map's marks on the calendar. The
 * day arrows move now by one day and call loadData. A date clicked in the dialog goes to the first
 * fragment in fragments, or to the activity itself when that list is empty.
 */
package com.health.yanhe;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.health.yanhe.calendar.utils.StatusBarUtil;
import com.health.yanhe.utils.StatusBarUtils;
import com.health.yanhenew.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

public abstract class BaseTimeActivity<V extends ViewBinding> extends RxAppCompatActivity {
    /**
     * Holds the subscriptions added through addSubscribe. It is created in onCreate, or earlier by
     * addSubscribe if that runs first.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * The subclass must assign this before initIdTime or operateDates run, because both look up
     * views through its root.
     */
    protected V binding;
   //  时间操作
   protected String format = "yyyy-MM-dd";
    /**
     * Selected day for the day-by-day view. It stays null until initIdTime or operateDates sets it
     * to the current time.
     */
    protected DateTime now;
   /**
    * Receivers of calendar selections: the first entry gets them, or the activity when the list is
    * empty. Whichever one is used must implement CalendarSelect.
    */
   protected ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Runs after initStatusBar. setSystemUiVisibility replaces flags rather than merging them,
        // so the flags set here are the ones that stay.
        setStatusBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//仅支持竖屏
        mCompositeDisposable = new CompositeDisposable();
        // Gives updateMonthTime a month to work from before any calendar dialog has been opened.
        monthNow = new DateTime();
    }

    public void addSubscribe(@NonNull Disposable disposable) {
        // Handles calls that arrive before onCreate has created the container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        }
    }

    protected void setStatusBar() {
        StatusBarUtil.setStatusBarTransparent(this);
        // Passing true selects the light-status-bar flag, which draws dark icons on the light bar.
        setAndroidNativeLightStatusBar(this, true);
    }

    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        final View decorView = activity.getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
   /* --------------------------------日历选择dialog--------------------------------*/


    //  月时间
    protected DateTime monthNow;
    /**
     * Bounds of monthNow's month in epoch seconds, not milliseconds, as set by updateMonthTime.
     */
    protected long startMonthTime, endMonthTime;
    /**
     * Assigned only when the calendar dialog is built, so showCalendarData and monthChange must
     * not run before ShowCalendarViewDialog.
     */
    public CalendarView calendarView;
    /**
     * Marks for the month on screen. The subclass fills it, showCalendarData hands it to the
     * calendar, and updateMonthTime empties it.
     */
    public Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

    protected void updateMonthTime() {
        map.clear();
        // Moves to the start of the day, then to day 1. For a 30-day month this gives day 1 at
        // 00:00:00, and dividing by 1000 turns milliseconds into seconds.
        startMonthTime = monthNow.withTimeAtStartOfDay().dayOfMonth().withMinimumValue().getMillis() / 1000;
        // Moves to the last day of the month, then to the last millisecond of that day. For a
        // 30-day month this is day 30 at 23:59:59.999, which the division truncates to a whole
        // second.
        endMonthTime = monthNow.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000;
    }


    /**
     * Called on every month change to load that month's marks into map.
     */
    protected abstract void initCalendarMonth();

    void monthChange(com.haibin.calendarview.Calendar calendar) {
        // 修改月时间日期，请求月数据，展示本月日历日期
        monthNow = new DateTime(calendar.getTimeInMillis());
        // Must run before showCalendarData so that map reflects the new month.
        initCalendarMonth();
        showCalendarData(map);
    }

    protected void initCalendar(ImageView iv) {
        iv.setOnClickListener(v -> {
            ShowCalendarViewDialog();
        });
    }

    protected void ShowCalendarViewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_calendar_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        dialog.show();
        // Sized to a 360 dp square after show(), because the dialog applies its own window layout
        // when shown and would override a size set earlier.
        window.setLayout(AutoSizeUtils.dp2px(this, 360), AutoSizeUtils.dp2px(this, 360));
        // Transparent window background, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //日历
        TextView tvCurrentMonth = view.findViewById(R.id.tv_current_month);
        calendarView = view.findViewById(R.id.bp_calendarView);
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        ImageView prv = view.findViewById(R.id.icon_calendar_chooes_left);
        ImageView nexIv = view.findViewById(R.id.icon_calendar_chooes_right);

        prv.setOnClickListener(v2 -> {
            calendarView.scrollToPre(true);
        });
        nexIv.setOnClickListener(v2 -> {
            calendarView.scrollToNext(true);
        });

        // Year and month joined by a dash with no zero padding, so month 3 shows as 3 rather than
        // 03.
        tvCurrentMonth.setText(curYear + "-" + curMonth);
        //月份切换
        calendarView.setOnMonthChangeListener((year, month1) -> {
            tvCurrentMonth.setText(year + "-" + month1);
            // Builds a Calendar that carries only a year and a month, which monthChange turns into
            // monthNow.
            com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
            calendar1.setYear(year);
            calendar1.setMonth(month1 + 1);
            monthChange(calendar1);
        });
        //日期点击
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

                // Selections reported with isClick false are ignored and leave the dialog open.
                if (isClick) {
                    ((CalendarSelect) (fragments.isEmpty() ? BaseTimeActivity.this : fragments.get(0))).selectCalendar(calendar);
                    dialog.dismiss();
                }
            }

        });
        // Loads marks for the month that is open when the dialog appears. It runs only after
        // calendarView and the listeners are in place.
        com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
        calendar1.setYear(curYear);
        calendar1.setMonth(curMonth + 1);
        monthChange(calendar1);
    }

    //  数据显示
    public void showEnsureDialog(String content) {}

    protected abstract void loadData();

    protected void openActivity(String cls) {}

    public void showCalendarData(Map<String, com.haibin.calendarview.Calendar> map) {
        // Clears first so marks from the previous month do not stay on screen.
        calendarView.clearSchemeDate();
        calendarView.setSchemeDate(map);
    }

    /**
     * Builds a calendar day tinted with color, for use as a value in map. It sets no scheme text.
     */
    public com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month,
                                                              int day, int color
    ) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    //  日期切换操作
    protected void initIdTime() {
        // Keeps a day the subclass set before this call, and otherwise defaults to the current
        // moment.
        if (now == null) {
            now = DateTime.now();
        }
        TextView tvTime = binding.getRoot().findViewById(R.id.tv_selected_date);
        // Uses format, so "yyyy-MM-dd" shows a four-digit year, a two-digit month and a two-digit
        // day.
        tvTime.setText(now.toString(format));

        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(view -> {
            operateDates(-1);
        });

        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(view -> {
            operateDates(1);
        });

        binding.getRoot().findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
    }

    protected void operateDates(int nextDay) {
        if (now == null) {
            now = DateTime.now();
        }
        // Joda arithmetic crosses month and year boundaries, so -1 on the first of a month gives
        // the last day of the previous month.
        now = now.plusDays(nextDay);
        TextView tvTime = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvTime.setText(now.toString(format));
        // The subclass reloads data for the new now after the label has been updated.
        loadData();
    }
}
