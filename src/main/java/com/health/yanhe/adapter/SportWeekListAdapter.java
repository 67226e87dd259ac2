/*
 * Binds sport sessions to a week or month summary RecyclerView, with each row showing only the
 * distance and a date label. setType picks the date pattern: M_TYPE, which is also the default 0,
 * uses the month pattern from resources, and any other value uses MM-dd. Rows read the
 * constructor's list directly, and a click listener set before binding receives the row position.
 * changeTime formats a count of seconds as a zero-padded hours:minutes:seconds string.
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

public class SportWeekListAdapter extends RecyclerView.Adapter<SportWeekListAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private Context mContext;
    List<TodaySport> mList;
    /**
     * Defaults to 0, which is M_TYPE, so rows use the month pattern unless setType is called.
     */
    private int type;
    public static final int M_TYPE = 0;
    public static final int W_TYPE = 1;

    public void setType(int type) {
        this.type = type;
    }

    public SportWeekListAdapter(Context context, List<TodaySport> datas) {
        mContext = context;
        this.mList = datas;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sport_week_itemdata, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        // The distance is divided by 1000.0 before formatting, and the unit string is appended
        // after it.
        holder.mTvDistance.setText(Utils.getDoubleString(mList.get(position).getRunningDistance()/1000.0)+mContext.getResources().getString(R.string.def_unit_text_work_col));
        SimpleDateFormat simpleDateFormat;
        // Only M_TYPE is tested; W_TYPE and any other value fall through to MM-dd.
        if(type==M_TYPE){
            simpleDateFormat=new SimpleDateFormat(mContext.getString(R.string.month_unit));
        }else {
            simpleDateFormat=new SimpleDateFormat("MM-dd");
        }
        // The seconds timestamp is multiplied by 1000L to give milliseconds.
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


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgType;
        TextView mTvSportTypeName;
        TextView mTvDistance;
        TextView mTvInterval;
        TextView mTvKacl;
        TextView mSportTime;
        /**
         * Only the distance and time views are looked up; the other fields stay null, and
         * onBindViewHolder touches only these two.
         */
        public ViewHolder(View view){
            super(view);
            mTvDistance=(TextView)view.findViewById(R.id.tv_distance);
            mSportTime=(TextView)view.findViewById(R.id.tv_sport_time);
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
     * Parses the string as whole seconds, so a non-numeric value throws NumberFormatException.
     * Each part is zero-padded to two digits; e.g. "3725" gives 01:02:05, while 360000 gives
     * 100:00:00.
     */
    public String changeTime(String time){
        int times = Integer.parseInt(time);
        StringBuffer sb = new StringBuffer();
        int hours = times /3600;
        sb.append(hours<10 ? "0" + hours : "" + hours).append(":");
        times = times % 3600;
        int minutes = times / 60;
        sb.append(minutes<10 ? "0" + minutes : "" + minutes).append(":");
        times = times % 60;
        sb.append(times<10 ? "0" + times : "" + times);
        return sb.toString();
    }
}
