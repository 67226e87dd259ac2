/*
 * Binds a list of AlarmData entries to swipeable RecyclerView cards. Each card shows the alarm
 * time as HH:MM, a label chosen by a numeric title code, a repeat summary built from seven weekday
 * flags, and an on/off switch. The list given to the constructor is kept by reference and changed
 * in place by updateData and remove, which then notify the RecyclerView. Switch toggles and card
 * taps are passed to optional listeners with the holder's current adapter position.
 */
package com.health.yanhe.calendar.schedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.alvalin.protocal.model.health.AlarmData;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AalarmAdapter extends RecyclerView.Adapter<AalarmAdapter.MyViewHodler> {



    private Context context;

    /**
     * Shared with the caller: updateData and remove change this same list, so any outside change
     * to it also needs a matching notify call.
     */
    List<AlarmData> alarmListData;

    /**
     * Built once, with dp sizes converted to pixels for this context, and added to each holder in
     * onCreateViewHolder, so all rows share one delete swipe action.
     */
    private final QMUISwipeAction mDeleteAction;

    private ItemClickListener mItemClickListener;
    private SetOnClickSwichListener mSetOnClickSwichListener;
    private boolean mSwichEnable;

    public AalarmAdapter(Context context, List<AlarmData> alarmListData) {
        this.context = context;
        this.alarmListData = alarmListData;
        mDeleteAction = new QMUISwipeAction.ActionBuilder()
                .textSize(AutoSizeUtils.dp2px(context, 16))
                .textColor(Color.WHITE)
                .paddingStartEnd(AutoSizeUtils.dp2px(context, 16))
                .icon(context.getDrawable(R.drawable.icon_delete))
                .backgroundColor(0xFFFF6E6E)
                .build();
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, then redraws every
     * row; if alarmList is this same list object, clear empties it first and nothing is added
     * back.
     */
    public void updateData(List<AlarmData> alarmList) {
        alarmListData.clear();
        alarmListData.addAll(alarmList);
        notifyDataSetChanged();
    }


    /**
     * Removes one entry and animates only that row; position must be in 0..size-1 or List.remove
     * throws.
     */
    public void remove(int position) {
        alarmListData.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.alarm_layout, parent, false);
        QMUIConstraintLayout qmuiConstraintLayout = view.findViewById(R.id.v_card);
        ViewUtils.setShadow(qmuiConstraintLayout);
        MyViewHodler myViewHodler = new MyViewHodler(view);
        // Each new holder gets the shared delete action, so the row can be swiped to reveal it.
        myViewHodler.addSwipeAction(mDeleteAction);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(MyViewHodler holder, int position) {
        // Pads hour and minute to two digits, e.g. hour 7 and minute 5 give 07:05.
        String timeFormat = String.format("%02d", alarmListData.get(position).getHour()) + ":" + String.format("%02d", alarmListData.get(position).getMin());
        // The title is a code: 0 to 5 each pick a fixed label resource, and any other value leaves
        // the label empty.
        long title = alarmListData.get(position).getTitle();

        String titleFormat;
        if (title == 0) {
            titleFormat = context.getResources().getString(R.string.get_up);
        } else if (title == 1) {
            titleFormat = context.getResources().getString(R.string.working_day);
        } else if (title == 2) {
            titleFormat = context.getResources().getString(R.string.anniversary);
        } else if (title == 3) {
            titleFormat = context.getResources().getString(R.string.meeting);
        } else if (title == 4) {
            titleFormat = context.getResources().getString(R.string.take_medicine);
        } else if (title == 5) {
            titleFormat = context.getResources().getString(R.string.appointment);
        } else {
            titleFormat = "";
        }

        // Joins the short names of the set weekdays in Monday-to-Sunday order and counts them; a
        // flag counts only when it is exactly 1.
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        if (alarmListData.get(position).getOne() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_mon));
            count = 1;
        }
        if (alarmListData.get(position).getTwo() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_tue));
            count++;
        }
        if (alarmListData.get(position).getThree() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_wed));
            count++;
        }
        if (alarmListData.get(position).getFour() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_thu));
            count++;
        }
        if (alarmListData.get(position).getFive() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_fri));
            count++;
        }
        if (alarmListData.get(position).getSix() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_sat));
            count++;
        }
        if (alarmListData.get(position).getSeven() == 1) {
            stringBuilder.append(GlobalObj.g_appContext.getString(R.string.title_sun));
            count++;
        }
        // No weekday set means a one-time alarm; when all seven are set (count 7), the every-day
        // text replaces the seven names.
        if (TextUtils.isEmpty(stringBuilder)) {
            holder.mtvRepeat.setText(R.string.only_once);
        } else {
            holder.mtvRepeat.setText(stringBuilder);
            // all seven days selected
            if (count == 7) {
                holder.mtvRepeat.setText(GlobalObj.g_appContext.getResources().getString(R.string.repeat_everyday));
            } else {
                holder.mtvRepeat.setText(stringBuilder);
            }
        }

        holder.mEvent.setText(titleFormat);
        holder.mTime.setText(timeFormat);

        // The old listener is detached before setChecked, because a recycled holder would
        // otherwise fire its previous listener and report a toggle the user never made.
        holder.mSwitch.setOnCheckedChangeListener(null);

        // Any nonzero open value counts as on; on alarms get darker text and off alarms grey.
        boolean isOpen = alarmListData.get(position).getOpen() != 0;
        holder.mSwitch.setChecked(isOpen);
        holder.mTime.setTextColor(isOpen ? 0xFF444444 : 0xFF999999);
        holder.mEvent.setTextColor(isOpen ? 0xFF444444 : 0xFF999999);
        holder.mtvRepeat.setTextColor(isOpen ? 0xFF666666 : 0xFF999999);

        // Reads the position when the toggle happens instead of capturing position, since rows may
        // have moved or been removed after binding; NO_POSITION means the holder is detached, so
        // the event is dropped. Text colours change only when a listener is set.
        holder.mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSetOnClickSwichListener != null) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mSetOnClickSwichListener.onClickSwichListener(currentPosition, isChecked);
                holder.mTime.setTextColor(isChecked ? 0xFF444444 : 0xFF999999);
                holder.mEvent.setTextColor(isChecked ? 0xFF444444 : 0xFF999999);
                holder.mtvRepeat.setTextColor(isChecked ? 0xFF666666 : 0xFF999999);
            }
        });

        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener do not report taps until rebound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(currentPosition);
                }
            });
        }

    }

    /**
     * Replaces the switch listener; bound lambdas read this field when they fire, so the change
     * applies to rows already on screen.
     */
    public void SetOnClickSwichListener(SetOnClickSwichListener onClickSwichListener) {
        this.mSetOnClickSwichListener = onClickSwichListener;
    }

    /**
     * Receives the row's adapter position and the switch's new checked state.
     */
    public interface SetOnClickSwichListener {
        void onClickSwichListener(int position, boolean b);
    }

    public void setSwichEnable(boolean b) {
        this.mSwichEnable = b;
    }


    @Override
    public int getItemCount() {
        return alarmListData.size();
    }

    /**
     * Looks up the card's views once per inflated layout so each bind reuses them.
     */
    public class MyViewHodler extends QMUISwipeViewHolder {

        TextView mTime, mEvent;
        TextView mtvRepeat;

        SwitchCompat mSwitch;


        public MyViewHodler(View view) {
            super(view);
            mEvent = view.findViewById(R.id.tv_event);
            mTime = view.findViewById(R.id.tv_time);
            mSwitch = view.findViewById(R.id.switch_open);
            mtvRepeat = view.findViewById(R.id.tv_time_repeat);
        }
    }


    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
