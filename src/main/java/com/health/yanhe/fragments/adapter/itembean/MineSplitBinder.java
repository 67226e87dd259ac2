/*
 * Supplies the divider row for MineSplit items: it inflates a fixed split layout and binds
 * nothing. The holder wraps the inflated view, and no click listener is attached, so taps on the
 * divider do nothing.
 */
package com.health.yanhe.fragments.adapter.itembean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhenew.R;

import me.drakeet.multitype.ItemViewBinder;

public class MineSplitBinder extends ItemViewBinder<MineSplit, MineSplitBinder.TextHolder> {
    public MineSplitBinder() {
    }

    @NonNull
    @Override
    protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.mine_fragment_split_item, parent, false);
        return new TextHolder(root);
    }

    /**
     * Left empty because the divider has no data to show.
     */
    @Override
    protected void onBindViewHolder(@NonNull TextHolder holder, @NonNull MineSplit textItem) {
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }
}
