/*
 * Shows a month calendar with schedule marks and the list of schedules for the selected day, and
 * lets the user add, edit or swipe-delete schedules. Each selection, month change, returned add or
 * edit, and successful delete goes through refreshData. refreshData cancels any earlier pair of
 * requests, clears the marks, and zips a month request with a day request. The month handler marks
 * each day that has schedules, colouring past and future days with two fixed colours and sending
 * today to getSelectedSchedule for a separate lookup. The day handler fills the list and its
 * empty-state views. The field listData holds the last day result, and the swipe, click and delete
 * handlers index it by adapter position, so it must match what the adapter shows.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.utils.DateFormatter;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.ScheduleDel;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentPlanvpnewBinding;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PlanVpFragNew extends RxFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnYearViewChangeListener
{

    private static final String TAG = PlanVpFragNew.class.getSimpleName();
    private ScheduleListAdapter scheduleAdapter;
    /**
     * Selected day in milliseconds; it is sent to the server as a decimal string and handed to the
     * add screen under schedule_select_date_key.
     */
    private long selectTimeMill;
    private FragmentPlanvpnewBinding binding;
    /**
     * Holds only the current zipped month/day request; refreshData disposes it before creating a
     * new one, so a slower earlier response cannot overwrite the newly selected day.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Last day schedule list from the server, null until the first successful day response; swipe,
     * click and delete handlers map adapter positions into it.
     */
    private List<NewSchedule> listData;
    /**
     * Empty starting list for the adapter; real rows arrive later through scheduleAdapter.refresh.
     */
    private List<NewSchedule> scheduleList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static PlanVpFragNew newInstance() {
        PlanVpFragNew pvfn =  new PlanVpFragNew();
        Bundle b=new Bundle();


        pvfn.setArguments(b);
        return pvfn;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding must exist before initViews, which creates the adapter that handleDayData
        // later refreshes.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_planvpnew,container,false);

        initViews();

        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnWeekChangeListener(this);

        binding.calendarView.setOnYearViewChangeListener(this);
        binding.calendarView.getMonthViewPager().setBackgroundResource(R.drawable.plan_calendar_bg);
        // Header text is the year, a dash and the unpadded month number, the same format the
        // select and month-change callbacks use.
        binding.currentTime.setText(binding.calendarView.getCurYear()+"-"+binding.calendarView.getCurMonth());
        // Starts on today, with the month passed as getCurMonth() minus one; this value drives the
        // first load and the add screen until the user picks another day.
        selectTimeMill = DateFormatter.getTimeMill(binding.calendarView.getCurYear(),binding.calendarView.getCurMonth()-1,binding.calendarView.getCurDay());
        refreshData(""+selectTimeMill);

        // A left swipe and a tap on its action button both delete the schedule at the row's
        // adapter position; the null and empty check avoids indexing a list that has not loaded
        // yet.
        QMUIRVItemSwipeAction mItemSwipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if(listData!=null&&!listData.isEmpty()){
                    deleteSchedule(listData.get(viewHolder.getAdapterPosition()).getScheduleId(), viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder selected, QMUISwipeAction swipeAction) {
                super.onClickAction(action, selected, swipeAction);
                if(listData!=null&&!listData.isEmpty()) {
                    deleteSchedule(listData.get(selected.getAdapterPosition()).getScheduleId(), selected.getAdapterPosition());
                }
            }
        });
        mItemSwipeAction.attachToRecyclerView(binding.rvScheduleList);

        return binding.getRoot();
    }

    /**
     * The parameter is the day in milliseconds as a string and shadows the field of the same name.
     */
    private void refreshData(String selectTimeMill) {
        // Disposing the earlier composite cancels its zipped request, so only the latest
        // selection's responses update the calendar and the list.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

        // Marks are cleared first; the zip result and getSelectedSchedule's later call add them
        // back.
        binding.calendarView.clearSchemeDate();

        mCompositeDisposable = new CompositeDisposable();
        MonthSchedule monthSchedule = new MonthSchedule();
        monthSchedule.setMonthTime(selectTimeMill);
        Observable<BasicResponse> monthScheduleOb = RetrofitHelper.getApiService().selectMonthSchedule(monthSchedule).compose(RxUtil.rxSchedulerHelper(this, false));
        Observable<BasicResponse> selectDayScheduleOb = RetrofitHelper.getApiService().selectDaySchedule(selectTimeMill).compose(RxUtil.rxSchedulerHelper(this, false));
        // One map instance is shared: handleMonthData fills it and sets it on the calendar, and
        // the subscriber sets the same map again.
        Map<String, Calendar> map = new HashMap<>();
        // zip waits for both responses, then runs the month handler before the day handler; if
        // either request fails, the error consumer runs and neither handler does.
        Disposable d = Observable.zip(monthScheduleOb, selectDayScheduleOb, new BiFunction<BasicResponse, BasicResponse, Map<String, Calendar>>() {
            @Override
            public Map<String, Calendar> apply(BasicResponse basicResponse, BasicResponse basicResponse2) throws Exception {

                handleMonthData(basicResponse, map);
                handleDayData(basicResponse2, selectTimeMill, map);
                return map;
            }
        }).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new Consumer<Map<String, Calendar>>() {
            @Override
            public void accept(Map<String, Calendar> stringCalendarMap) {
                binding.calendarView.setSchemeDate(map);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable is handed to a throwaway ResponseObserver so its onError handling
                // also covers this zipped request.
                new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object emptyEntity) {
                    }
                }.onError(throwable);
            }
        });
        mCompositeDisposable.add(d);
    }

    /**
     * On success this replaces listData, shows either the list or the three empty-state views, and
     * gives the list and day string to the adapter. On failure it shows the server message only
     * when iserr() is true.
     */
    private void handleDayData(BasicResponse basicResponse, String selectTimeMill, Map<String, Calendar> map) {
        if (basicResponse.isSuccess()) {
            listData = basicResponse.getListData(NewSchedule.class);
            binding.rvScheduleList.setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
            binding.ivNoSchedule.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvNoSchedule.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvAddTip.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            scheduleAdapter.refresh(listData,selectTimeMill);
        } else {
            if (basicResponse.iserr()) {
                Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The month response is a list of epoch seconds, one per day with schedules; each is
     * multiplied by 1000 before it is compared with today's bounds in the default time zone.
     */
    private void handleMonthData(BasicResponse basicResponse, Map<String, Calendar> map) {
        if (basicResponse.isSuccess()) {
            List<Long> listData = basicResponse.getListData(Long.class);
            //今天零点毫秒数
            long l = new DateTime().withTimeAtStartOfDay().getMillis();
            //今天最后一毫秒
            long l1 = new DateTime().millisOfDay().withMaximumValue().getMillis();
            for (int i = 0; i < listData.size(); i++) {
                DateTime dateTime1 = new DateTime(listData.get(i)*1000L);
                Log.d("devtest", "daytime="+listData.get(i)*1000L);
                Log.d("devtest", "getDayOfMonth="+dateTime1.getDayOfMonth());
                Log.d("devtest", "timezone="+dateTime1.getZone().getID());
                // Example: a timestamp from yesterday is below l and gets colour 0xffD8D8D8, one
                // from tomorrow is above l1 and gets 0xff5ce4af, and one inside today starts a day
                // lookup whose colour depends on whether any schedule is still running.
                if (listData.get(i) * 1000L < l) {
                    // The key is the toString() of a Calendar with the same year, month and day as
                    // the value, so a second timestamp on the same day replaces the first entry.
                    map.put(String.valueOf(getSchemeCalendar(dateTime1.getYear(), dateTime1.getMonthOfYear(), dateTime1.getDayOfMonth(), 0xffD8D8D8, "").toString()), getSchemeCalendar(dateTime1.getYear(), dateTime1.getMonthOfYear(), dateTime1.getDayOfMonth(), 0xffD8D8D8, ""));
                } else if (listData.get(i) * 1000L > l1) {
                    map.put(String.valueOf(getSchemeCalendar(dateTime1.getYear(), dateTime1.getMonthOfYear(), dateTime1.getDayOfMonth(), 0xff5ce4af, "").toString()), getSchemeCalendar(dateTime1.getYear(), dateTime1.getMonthOfYear(), dateTime1.getDayOfMonth(), 0xff5ce4af, ""));
                } else {
                    getSelectedSchedule(""+listData.get(i)*1000L);
                }
            }
            // Marks are applied here and again in the zip subscriber with the same map.
            binding.calendarView.setSchemeDate(map);
        } else {
            if (basicResponse.iserr()) {
                Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void initViews() {
        initScheduleList();
    }

    /**
     * Change animations are turned off so a refreshed row is redrawn in place instead of
     * cross-fading.
     */
    private void initScheduleList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvScheduleList.setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        binding.rvScheduleList.setItemAnimator(animator);
        scheduleAdapter = new ScheduleListAdapter(getContext(), scheduleList);
        binding.rvScheduleList.setAdapter(scheduleAdapter);
        // Rows reported as not enabled ignore taps; enabled ones open the edit screen with the
        // schedule from listData at that position, using request code 4101.
        scheduleAdapter.setOnItemClickListener((position, enabled) -> {
            if (!enabled) return;
            Intent intent = new Intent(getContext(), EditScheduleActivity.class);
            intent.putExtra("scheduleData", listData.get(position));
            startActivityForResult(intent, 4101);
        });
    }


    /**
     * Adds the selected day to the caller's intent, retargets it to the add screen and starts it
     * with request code 4101; a result code of 4101 on return triggers a refresh.
     */
    public void scheduleAdd(Intent intent){
        intent.putExtra("schedule_select_date_key", selectTimeMill);
        intent.setClass(getContext(), AddScheduleRemindActivity.class);
        startActivityForResult(intent, 4101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen that finishes with 4101 reloads the
        // current day and month.
        if (resultCode == 4101) {
            refreshData(""+selectTimeMill);
        }
    }

    /**
     * The id is sent as a string. On success the data is reloaded and the row at position is also
     * removed from the adapter at once. If that leaves the adapter empty, the empty-state views
     * are shown.
     */
    private void deleteSchedule(int scheduleId, int position) {
        ScheduleDel delete = new ScheduleDel();
        delete.setScheduleId(scheduleId + "");
        Observable<BasicResponse> ob = RetrofitHelper.getApiService().deleteSchedule(delete).compose(RxUtil.rxSchedulerHelper(this, true));
        ob.subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse basicResponse) {

                if (basicResponse.isSuccess()) {

                    refreshData(""+selectTimeMill);
                    scheduleAdapter.remove(position);
                    if (scheduleAdapter.getItemCount() == 0) {
                        binding.rvScheduleList.setVisibility(View.GONE);
                        binding.ivNoSchedule.setVisibility(View.VISIBLE);
                        binding.tvNoSchedule.setVisibility(View.VISIBLE);
                        binding.tvAddTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (basicResponse.iserr()) {
                        Toast.makeText(GlobalObj.g_appContext, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * A selection updates the header, stores the day's milliseconds from the library Calendar and
     * reloads both month marks and the day list.
     */
    @Override
    public void onCalendarSelect(Calendar calendar,  boolean isClick) {
        binding.currentTime.setText(calendar.getYear() + "-" + calendar.getMonth());
        selectTimeMill = calendar.getTimeInMillis();
        refreshData(""+selectTimeMill);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {

    }

    /**
     * The reload uses the calendar's currently selected day rather than the year and month
     * arguments.
     */
    @Override
    public void onMonthChange(int year, int month) {
        Calendar selectedCalendar = binding.calendarView.getSelectedCalendar();
        binding.currentTime.setText(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth());
        selectTimeMill = selectedCalendar.getTimeInMillis();
        refreshData(""+selectTimeMill);
    }

    @Override
    public void onWeekChange(@NonNull List<Calendar> weekCalendars) {

    }

    @Override
    public void onYearViewChange(boolean isClose) {
    }


    /**
     * Builds a library Calendar that carries only the date, the mark colour and the mark text;
     * month is 1-based, as Joda's getMonthOfYear returns it.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    /**
     * Looks up today's schedules on their own and adds one mark for the day; the argument is epoch
     * milliseconds as a string, while schedule end times are compared in seconds.
     */
    private void getSelectedSchedule(String selectTimeMill) {
        Observable<BasicResponse> daySchedule = RetrofitHelper.getApiService().selectDaySchedule(selectTimeMill).compose(RxUtil.rxSchedulerHelper(this, false));
        daySchedule.subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse basicResponse) {
                if (basicResponse.isSuccess()) {
                    Map<String, Calendar> map = new HashMap<>();
                    List<NewSchedule> listData = basicResponse.getListData(NewSchedule.class);
                    // A day with no schedules gets no mark.
                    if (listData.isEmpty()) return;




                    //今天零点毫秒数
                    long l = new DateTime().withTimeAtStartOfDay().getMillis();
                    // Only days from the start of today onward are marked here.
                    if(Long.parseLong(selectTimeMill)>=l) {
                        long currentTime = System.currentTimeMillis() / 1000L;
                        // flag stays true only when every schedule has already ended. Example:
                        // with end times 100 and 200 and now at 150, the loop stops at the second
                        // entry, flag becomes false and the day gets 0xff5ce4af.
                        boolean flag = true;
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).getEndTime() < currentTime) {
                                //  已结束，继续检查下一个
                                continue;
                            }
                            flag = false;
                            break;
                        }
                        DateTime dateTime = new DateTime(Long.parseLong(selectTimeMill));
                        map.put(String.valueOf(getSchemeCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), flag ? 0xffD8D8D8 : 0xff5ce4af, "").toString()), getSchemeCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), flag ? 0xffD8D8D8 : 0xff5ce4af, ""));

                        // addSchemeDate adds to the marks already set instead of replacing them.
                        binding.calendarView.addSchemeDate(map);
                    }
                } else {
                    if (basicResponse.iserr()) {
                        Toast.makeText(getContext(), basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
