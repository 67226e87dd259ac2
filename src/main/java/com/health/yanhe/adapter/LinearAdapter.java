/*
 * Binds blood-pressure readings to RecyclerView rows. Each row shows the systolic, diastolic and
 * pulse values and a time label whose format depends on the list type set with setListType. The
 * list passed to the constructor is read directly: its size drives getItemCount, and each bind
 * indexes into it by position. A reading whose high pressure is -1 is shown as a row of caption
 * strings instead of numbers. When a click listener has been set before binding, each bound data
 * row forwards its position to it.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.utils.BPutil;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class LinearAdapter extends RecyclerView.Adapter<LinearAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private Context mContext;
    List<BloodPressure> bpList;
    /**
     * Picks the time format in onBindViewHolder. It stays 0 (DAY_TYPE) until setListType is
     * called, and any value other than the three constants falls through to the full "yyyy-MM-dd
     * HH:mm" pattern.
     */
    private int mListType;
    public static final int DAY_TYPE = 0;
    public static final int WEEK_TYPE = 1;
    public static final int MONTH_TYPE = 2;


    /**
     * Affects only rows bound afterwards; rows already on screen keep their old time text until
     * they are rebound.
     */
    public void setListType(int listType) {
        this.mListType = listType;
    }


    public LinearAdapter(Context context, List<BloodPressure> bpList) {
        mContext = context;
        this.bpList = bpList;
    }


    @NonNull
    @Override
    public LinearAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bp_itemdata, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        // A high pressure of -1 marks a caption row. It hides the divider and returns early, so no
        // numbers, time or click listener are set on it.
        if(bpList.get(position).getHighPressure() == -1){
            holder.highBP.setText(R.string.av_ssy);
            holder.lowBP.setText(R.string.av_szy);
            holder.pulse.setText(R.string.av_heart);
            holder.itemTime.setText(R.string.measure_time);
            holder.vLine.setVisibility(View.GONE);
            return;
        }
        // The divider is hidden on the first and last rows and shown on every row between them;
        // e.g. with 4 items, only positions 1 and 2 show it.
        if(position == 0){
            holder.vLine.setVisibility(View.GONE);
        }else {
            if(position == getItemCount()-1){
                holder.vLine.setVisibility(View.GONE);
            }else {
                holder.vLine.setVisibility(View.VISIBLE);
            }
        }


        holder.highBP.setText(bpList.get(position).getHighPressure()+"");
        holder.lowBP.setText(bpList.get(position).getLowPressure()+"");
        BPutil.isHighValueAbnormal(bpList.get(position).getHighPressure());
        BPutil.isLowValueAbnormal(bpList.get(position).getLowPressure());

        holder.pulse.setText(bpList.get(position).getPulse()+"");
        SimpleDateFormat simpleDateFormat;
        switch (mListType){
            case DAY_TYPE:
                simpleDateFormat=new SimpleDateFormat("HH:mm");
                break;

            case WEEK_TYPE:
                simpleDateFormat=new SimpleDateFormat("MM-dd");
                break;

            case MONTH_TYPE:
                simpleDateFormat=new SimpleDateFormat(mContext.getString(R.string.month_unit));
                break;

            default:
                simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;

        }
        // Timestamps are in seconds and are multiplied by 1000L to give the milliseconds
        // SimpleDateFormat expects; e.g. 3600 becomes 3600000. The long literal keeps the product
        // in long arithmetic.
        holder.itemTime.setText(simpleDateFormat.format(bpList.get(position).getDayTimestamp()*1000L)+"");
        // The listener is attached only if it was set before this bind, and the lambda keeps the
        // position value from this bind.
        if(itemClickListener != null) {
            //为子项设置点击监听器
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return bpList.size();
    }

    /**
     * Looks up the row's views once when the row is created, so each bind only sets text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView highBP;
        TextView lowBP;
        TextView pulse;
        TextView itemTime;
        View vLine;

        public ViewHolder(View view){
            super(view);
            highBP=(TextView)view.findViewById(R.id.tv_high_bp);
            lowBP=(TextView)view.findViewById(R.id.tv_low_bp);
            pulse=(TextView)view.findViewById(R.id.tv_pulse);
            itemTime=(TextView)view.findViewById(R.id.bp_item_time);
            vLine=(View)view.findViewById(R.id.v_line);
        }
    }

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    public void setOnItemClickLister(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    //通过接口的形式实现被点击子项的功能
    public interface ItemClickListener {
        void onItemClick(int position);

    }


}
