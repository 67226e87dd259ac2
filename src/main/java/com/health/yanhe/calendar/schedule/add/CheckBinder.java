/*
 * Binds each String item to a repeat_item row, setting its label and registering the row with a
 * CheckHelper supplied by the caller, which tracks the check state.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.yanhenew.R;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.recyclerview.adapter.extension.LwItemBinder;
import com.luwei.recyclerview.adapter.extension.LwViewHolder;

public class CheckBinder extends LwItemBinder<String> {
    public CheckBinder(CheckHelper helper) {
        this.mHelper = helper;
    }

    CheckHelper mHelper;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.repeat_item, parent, false);
    }

    @Override
    protected void onBind(LwViewHolder holder, String data) {
        holder.setText(R.id.tv_repeat_item, data);
        // The helper receives the data item and the row view on each bind, so recycled rows are
        // registered again.
        mHelper.bind(data, holder, holder.itemView);
    }

}
