/*
 * Backs a list view of watch setting entries. updateData copies a caller's entries into the
 * adapter's own list and refreshes the view. getView builds a data-bound row showing the entry's
 * title and icon, and a row tap sends that entry's type to the registered ItemOnclick listener, if
 * one is set.
 */
package com.health.yanhe.mine.ota.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.MineWatchSettingItemBinding;

import java.util.ArrayList;
import java.util.List;

public class MineWatchSettingAdapter extends BaseAdapter {

    /**
     * The adapter owns this list; updateData replaces its contents rather than the reference, so
     * later changes to the caller's list do not show up here.
     */
    List<MineWatchSettingBean> mDataList = new ArrayList<>();

    public void updateData(List<MineWatchSettingBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    private ItemOnclick itemOnclick;

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across updateData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call inflates a new row.
        MineWatchSettingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.mine_watch_setting_item, viewGroup, false);
        binding.tvTitle.setText(mDataList.get(i).getTitle());
        binding.ivIcon.setBackgroundResource(mDataList.get(i).getResId());
        binding.getRoot().setOnClickListener(view1 -> {
            if (itemOnclick != null) {
                // The entry is read from the list when the row is tapped, not when it is bound.
                itemOnclick.click(mDataList.get(i).getType());
            }
        });
        return binding.getRoot();
    }

    /**
     * Receives the type value of the tapped entry.
     */
    public interface ItemOnclick {
        void click(int type);
    }

}
