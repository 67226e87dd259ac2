/*
 * Binds a day's sport sessions to a timeline-style RecyclerView, one row per session. Each row
 * shows an icon and name chosen by sport type, the distance, a readable duration from changeTime
 * and an HH:mm start time. Connector lines above and below each row are switched by position, so
 * the timeline starts at the first row and ends at the last. The list given to the constructor is
 * read directly on every bind. A click listener set before binding receives the row position.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class SportListAdapter extends RecyclerView.Adapter<SportListAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private Context mContext;
    List<TodaySport> mList;
    public SportListAdapter(Context context, List<TodaySport> mList) {
        mContext = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sport_itemdata, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        // A lone row shows neither connector.
        if(getItemCount()==1){
            holder.viewBottom.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
        }else {

            // Middle rows show both connector lines.
            holder.viewBottom.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
            // The first row drops its top line and the last row drops its bottom line; e.g. with 3
            // items, row 0 shows only the bottom line and row 2 only the top. Both checks run
            // after the defaults above, so every recycled row is fully reset.
            if(position == 0){
                holder.viewBottom.setVisibility(View.VISIBLE);
                holder.viewTop.setVisibility(View.GONE);
            }
            if(position==getItemCount()-1){
                holder.viewBottom.setVisibility(View.GONE);
                holder.viewTop.setVisibility(View.VISIBLE);
            }

        }
        // Only types 0, 1 and 2 set an icon and name. Any other value sets neither, so a recycled
        // row keeps whatever the previous bind left in those views.
        int type=mList.get(position).getSportType();
        if(type==0){
            holder.mImgType.setImageResource(R.drawable.icon_outdoorwalk);
            holder.mTvSportTypeName.setText(mContext.getResources().getString(R.string.outdoor_walk));
        }else if(type==1){
            holder.mImgType.setImageResource(R.drawable.icon_indoorrunning);
            holder.mTvSportTypeName.setText(mContext.getResources().getString(R.string.indoor_running));
        }else if(type==2){
            holder.mImgType.setImageResource(R.drawable.icon_outdoorrunning);
            holder.mTvSportTypeName.setText(mContext.getResources().getString(R.string.outdoor_running));
        }
        // The raw distance is divided by 1000.0 before Utils.getDoubleString formats it, and the
        // unit string is then appended; e.g. 2500 is formatted from 2.5.
        holder.mTvDistance.setText(Utils.getDoubleString(mList.get(position).getRunningDistance()/1000.0)+mContext.getResources().getString(R.string.def_unit_text_work_col));
        holder.mTvInterval.setText(changeTime(mList.get(position).getDuration()));
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        // The stored timestamp is in seconds and is scaled to milliseconds for SimpleDateFormat.
        holder.mSportTime.setText(simpleDateFormat.format(mList.get(position).getDayTimestamp()*1000L));
        if(itemClickListener != null) {
            //为子项设置点击监听器
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the row's views once, at creation, for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgType;
        TextView mTvSportTypeName;
        TextView mTvDistance;
        TextView mTvInterval;
        TextView mTvKacl;
        TextView mSportTime;
        View viewTop;
        View viewBottom;
        public ViewHolder(View view){
            super(view);
            mImgType=(ImageView)view.findViewById(R.id.iv_sport_type);
            mTvDistance=(TextView)view.findViewById(R.id.tv_distance);
            mTvInterval=(TextView)view.findViewById(R.id.tv_sport_interval);
            mSportTime=(TextView)view.findViewById(R.id.tv_sport_time);
            mTvSportTypeName=(TextView)view.findViewById(R.id.tv_sporttype_name);
            viewTop=(View)view.findViewById(R.id.v_top);
            viewBottom=(View)view.findViewById(R.id.v_bottom);
        }
    }
    public void setOnItemClickLister(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    //通过接口的形式实现被点击子项的功能
    public interface ItemClickListener {
        void onItemClick(int position);

    }
    /**
     * Turns a duration in seconds into unit-labelled text. An hour or more shows hours and minutes
     * and drops the seconds; under an hour shows minutes and seconds. E.g. 3725 gives 1 hour and 2
     * minutes, and 125 gives 2 minutes and 5 seconds. Numbers are not padded.
     */
    public String changeTime(int time){
        StringBuffer stringBuffer = new StringBuffer();
        int hour=time/60/60;
        if(hour>0){
            stringBuffer.append(hour+ mContext.getString(R.string.unit_hour));
            // Takes the remainder within the current hour, then whole minutes; e.g. 3725 % 3600 =
            // 125, and 125 / 60 = 2.
            int min=time%(60*60)/60;
            stringBuffer.append(min+mContext.getString(R.string.unit_min));
        }else {
            int min=time%(60*60)/60;
            stringBuffer.append(min+mContext.getString(R.string.unit_min));
            int second=time%(60*60)%60;
            stringBuffer.append(second+ mContext.getString(R.string.unit_second));
        }
        return stringBuffer.toString();
    }
}
