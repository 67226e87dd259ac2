/*
 * Splits a day's schedules into pending ones followed by finished ones and shows them in a
 * swipeable list with a delete action. refresh() marks each schedule, reorders the list and
 * rebinds all rows. onBindViewHolder() reads that order: one header row with the finished count
 * sits above the first finished item. Row clicks go to the listener given through
 * setOnItemClickListener(), which must be set before any row is tapped.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {
    private Context mContext;
    private List<NewSchedule> list;
    /**
     * Holds finished schedules during refresh() only; they are appended after the pending ones in
     * sortList.
     */
    public List<NewSchedule> sortListGray = new ArrayList<>();
    private List<NewSchedule> sortList = new ArrayList<>();
    private final QMUISwipeAction mDeleteAction;
    private ItemClickListener mItemClickListener;
    /**
     * Start and end times are epoch seconds, multiplied by 1000 before formatting in the default
     * time zone, e.g. "03/05 09:30".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
    SimpleDateFormat simpleDateFormatAllday = new SimpleDateFormat("MM/dd");

    private String mTime;
    DateTime todayStart;

    /**
     * time must be a decimal string of epoch milliseconds for the shown day, or parseLong throws.
     * The caller's list is cleared and refilled in the new order, while the adapter keeps sortList
     * itself.
     */
    public void refresh(List<NewSchedule> list, String time) {
        mTime = time;
        sortListGray.clear();
        sortList.clear();
        long currentTime = System.currentTimeMillis();
        DateTime dateTime = new DateTime(currentTime);
        todayStart = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), 0, 0, 0);
        // Schedules of past days or already ended ones are marked finished and placed after the pending ones
        if (!list.isEmpty()) {
            for (NewSchedule newSchedule : list) {
                // A day before today's midnight makes every schedule finished, whatever its end
                // time.
                if (Long.parseLong(mTime) < todayStart.getMillis()) {
                    newSchedule.setFinish(true);
                    sortListGray.add(newSchedule);
                } else {
                    // Compares in seconds, so a schedule ending at 1700000000 is finished once the
                    // current millis pass 1700000000999.
                    if (newSchedule.getEndTime() < System.currentTimeMillis() / 1000) {
                        newSchedule.setFinish(true);
                        sortListGray.add(newSchedule);
                    } else {
                        newSchedule.setFinish(false);
                        sortList.add(newSchedule);
                    }
                }
            }
        }
        // Pending first, then finished: the header logic in onBindViewHolder relies on this
        // grouping.
        sortList.addAll(sortListGray);
        this.list = sortList;
        list.clear();
        list.addAll(sortList);
        notifyDataSetChanged();
    }

    public ScheduleListAdapter(Context context, List<NewSchedule> list) {
        this.mContext = context;
        this.list = list;
        mDeleteAction = new QMUISwipeAction.ActionBuilder()
                .textSize(AutoSizeUtils.dp2px(context, 16))
                .textColor(Color.WHITE)
                .paddingStartEnd(AutoSizeUtils.dp2px(context, 16))
                .icon(context.getDrawable(R.drawable.icon_delete))
                .backgroundColor(0xFFFF6E6E)
                .build();
    }

    /**
     * Rebinds every row, so the positions captured by click lambdas stay current after removal.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull View itemView = LayoutInflater.from(mContext).inflate(R.layout.schedule_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        // The same action object is added to every holder.
        myViewHolder.addSwipeAction(mDeleteAction);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Shows the header only on the first finished row. For [pending A, finished B, finished C]
        // it appears on B (position 1), hidden on C.
        if (list.get(position).isFinish() && (position == 0 || !list.get(position - 1).isFinish())) {
            holder.tvFinish.setVisibility(View.VISIBLE);
        } else {
            holder.tvFinish.setVisibility(View.GONE);
        }
        // Counts finished items on each bind, giving 2 in the example above.
        int i = 0;
        for (NewSchedule newSchedule : list) {
            if (newSchedule.isFinish()) {
                i = i + 1;
            }
        }
        holder.tvFinish.setText(mContext.getString(R.string.plan_finish, i + ""));
        holder.ivFinish.setImageResource(list.get(position).isFinish() ? R.drawable.icon_rb_sel : R.drawable.icon_rb_nor);
        if (list.get(position).isFinish()) {
            holder.tvScheduleTime.setTextColor(0xFF999999);
            holder.tvScheduleTitle.setTextColor(0xFF999999);
            // setFlags replaces all paint flags, so the finished style keeps anti-aliasing
            // alongside the strike-through.
            holder.tvScheduleTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tvScheduleTime.setTextColor(Color.DKGRAY);
            holder.tvScheduleTitle.setTextColor(Color.DKGRAY);
            // Clearing the flags is needed because holders are recycled and may still carry the
            // strike-through.
            holder.tvScheduleTitle.getPaint().setFlags(0);
        }
        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(position, true));
        if (list.get(position).getAllDay() == 1) {
            holder.tvScheduleTitle.setText(list.get(position).getTitle());
            // The cast to long comes before the multiply, so seconds become milliseconds in long
            // arithmetic.
            holder.tvScheduleTime.setText(simpleDateFormatAllday.format((long) list.get(position).getStartTime() * 1000) + " - " + simpleDateFormatAllday.format((long) list.get(position).getEndTime() * 1000));
        } else {
            holder.tvScheduleTitle.setText(list.get(position).getTitle());
            holder.tvScheduleTime.setText(simpleDateFormat.format((long) list.get(position).getStartTime() * 1000) + " - " + simpleDateFormat.format((long) list.get(position).getEndTime() * 1000));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends QMUISwipeViewHolder {

        TextView tvScheduleTitle;
        TextView tvScheduleTime;
        ImageView ivFinish;
        TextView tvFinish;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvScheduleTitle = itemView.findViewById(R.id.tv_schedule_title);
            tvScheduleTime = itemView.findViewById(R.id.tv_schedule_time);
            ivFinish = itemView.findViewById(R.id.iv_finish);
            tvFinish = itemView.findViewById(R.id.tv_finish);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, boolean isChecked);
    }
}
