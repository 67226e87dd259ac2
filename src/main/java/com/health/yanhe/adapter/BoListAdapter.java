/*
 * Lists blood-oxygen readings one per row: the time on the left and the value, e.g. 97%, on the
 * right. How the time shows depends on the list type set through setMlistType.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;

import org.joda.time.DateTime;

import java.util.List;

public class BoListAdapter extends RecyclerView.Adapter<BoListAdapter.ViewHolder> {
    public static final int DAY_TYPE = 0;
    public static final int WEEK_TYPE = 1;
    public static final int MONTH_TYPE = 2;

    private final Context mContext;
    private final List<BloodOxygenBean> mList;
    private int mListType;

    public BoListAdapter(Context context, List<BloodOxygenBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * DAY_TYPE shows the hour and minute, WEEK_TYPE the month and day, MONTH_TYPE the year and
     * month; other values show the full date and time. Call before the list is bound.
     */
    public void setMlistType(int listType) {
        mListType = listType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padH = dp(16);
        int padV = dp(12);
        row.setPadding(padH, padV, padH, padV);
        TextView time = new TextView(mContext);
        time.setTextColor(0xFF666666);
        TextView value = new TextView(mContext);
        value.setTextColor(0xFF333333);
        value.setGravity(Gravity.END);
        row.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(value, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row, time, value);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BloodOxygenBean bean = mList.get(position);
        String pattern;
        switch (mListType) {
            case DAY_TYPE:
                pattern = "HH:mm";
                break;
            case WEEK_TYPE:
                pattern = "MM-dd";
                break;
            case MONTH_TYPE:
                pattern = "yyyy-MM";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm";
                break;
        }
        // The timestamp is in seconds.
        holder.time.setText(new DateTime(bean.getDayTimestamp() * 1000L).toString(pattern));
        holder.value.setText(bean.getOxNum() + "%");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView value;

        ViewHolder(LinearLayout row, TextView time, TextView value) {
            super(row);
            this.time = time;
            this.value = value;
        }
    }
}
