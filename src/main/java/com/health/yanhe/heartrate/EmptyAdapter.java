/*
 * Feeds a RecyclerView with heart-rate readings, one row per reading showing its rate and its
 * clock time. When the list is empty, getItemCount and getItemViewType together report a single
 * empty-type row, which onCreateViewHolder inflates as a placeholder. onBindViewHolder fills only
 * real rows. The list is held by reference, so its size is read again on each call.
 */
package com.health.yanhe.heartrate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The list is never null-checked; a null list makes the size checks throw.
 */
public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private List<HartRateSingleData> hrList;

    public EmptyAdapter(Context context, List<HartRateSingleData> mlist) {
        this.context = context;
        this.hrList = mlist;
    }

    /**
     * 创建View
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reached with VIEW_TYPE_EMPTY only when the list is empty, because getItemViewType
        // returns it in no other case.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_item, parent, false);
            return new EmptyHolder(emptyView);

        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_hr_itemdata, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type: either the whole adapter is the single empty row, or
        // every row is a reading.
        if (hrList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }

        return VIEW_TYPE_ITEM;
    }

    /**
     * 绑定View
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Appending "" turns the int rate into text, so setText takes the CharSequence
            // overload rather than treating the int as a resource id.
            viewHolder.tvHr.setText(hrList.get(position).getRate() + "");
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The stored timestamp is in seconds and is scaled to milliseconds. For example, 1,000
            // seconds becomes 1,000,000 ms, which formats as the HH:mm of that instant in the
            // device's default time zone.
            viewHolder.hrItemTime.setText(format.format(hrList.get(position).getDayTimestamp() * 1000L) + "");
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 so the placeholder row exists; it pairs with VIEW_TYPE_EMPTY
        // from getItemViewType.
        if (hrList.size() == 0) {
            return 1; // Empty View仅有一项
        }

        return hrList.size();
    }

    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hr)
        TextView tvHr;
        @BindView(R.id.hr_item_time)
        TextView hrItemTime;

        public MyViewHolder(View view) {
            super(view);
            // Fills tvHr and hrItemTime through the binding class for this holder, so the fields
            // are set before any bind call uses them.
            ButterKnife.bind(this,view);
        }
    }
}
