/*
 * Shows the country list in a RecyclerView, one row per CountrySelectItem with its index letter,
 * localized name and phone code. Rows are grouped by alphName: onBindViewHolder compares each item
 * with its neighbours, so a letter header appears only at the start of a group and a divider only
 * between rows of the same group. For this to work the list must be ordered by alphName. Tapping a
 * row passes its item to the OnClickListener given to setOnClickListener.
 */
package com.health.yanhe.countryselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.countryselect.model.CountrySelectItem;
import com.health.yanhenew.R;

import java.util.List;

public class CountrySelectAdapter extends RecyclerView.Adapter<CountrySelectAdapter.CounterViewHolder> {

    /**
     * Held as given, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    private List<CountrySelectItem> mData;
    private OnClickListener onClickListener;

    public CountrySelectAdapter(List<CountrySelectItem> data) {
        mData = data;
    }


    @Override
    public CounterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country_select, parent, false);
        return new CounterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CounterViewHolder holder, int position) {
        final String alphName = mData.get(position).getAlphName();
        holder.itemTvTitle.setText(alphName);
        holder.itemTvContent.setText(mData.get(position).getName());
        holder.itemTvCode.setText(mData.get(position).getCode());
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still receives clicks.
        holder.itemLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onSelectItem(mData.get(position));
            }
        });
        //添加头部
        if (position == 0) {
            //第一条直接添加
            holder.itemTvTitle.setVisibility(View.VISIBLE);
        } else {//不是第一条的时候，判断当前条的alphName和上一条的alphName是不是一样的
            // For items with letters A, A, B the header shows at positions 0 and 2 and is hidden
            // at 1, because position 1 repeats the letter of position 0.
            if (alphName.equals(mData.get(position - 1).getAlphName()))
                holder.itemTvTitle.setVisibility(View.GONE);//相同时隐藏标签栏，不同则可见
            else
                holder.itemTvTitle.setVisibility(View.VISIBLE);
        }
        //添加底部
        if (position != getItemCount() - 1) { //最后一个不添加下划线
            // The divider is drawn only when the next row is in the same group, so for A, A, B it
            // shows under position 0 only. INVISIBLE rather than GONE keeps the row height the
            // same either way.
            holder.itemViewLine.setVisibility(alphName.equals(mData.get(position + 1).getAlphName()) ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.itemViewLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns the top pixel of the row at position, relative to the RecyclerView. The row must be
     * laid out at the time of the call, since findViewByPosition returns null for positions not on
     * screen.
     */
    public int getTopOfPosition(LinearLayoutManager layoutManager, int position) {
        View view = layoutManager.findViewByPosition(position);
        return view.getTop();
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Fills its annotated fields from the row view through ButterKnife when created, so each
     * holder keeps the views of one inflated row.
     */
    public  static class CounterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_title)
        public TextView itemTvTitle;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_tv_code)
        TextView itemTvCode;
        @BindView(R.id.item_layout_content)
        RelativeLayout itemLayoutContent;
        @BindView(R.id.item_view_line)
        View itemViewLine;

        CounterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface OnClickListener {
        void onSelectItem(CountrySelectItem item);
    }
}
