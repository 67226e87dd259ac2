/*
 * Binds a BloodPressureListTitle into the same row layout used for blood pressure records, so
 * title rows and record rows share their high, low, pulse and time columns. The title's four
 * getters go to setText exactly as returned, with no formatting.
 */
package com.health.yanhe.bloodpressure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.fragments.DataBean.BloodPressureListTitle;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.LayoutBpDayItemdataBinding;

import me.drakeet.multitype.ItemViewBinder;

public class BpListITitleBinder extends ItemViewBinder<BloodPressureListTitle, BpListITitleBinder.Holder> {
    public static final int DAY_TYPE = 0;
    public static final int WEEK_TYPE = 1;
    public static final int MONTH_TYPE = 2;
    private Context mContext;
    private int mListType;

    public BpListITitleBinder(Context context, int type) {
        mContext = context;
        mListType = type;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each holder inflates a new row without attaching it to the parent; RecyclerView attaches
        // it later.
        LayoutBpDayItemdataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_bp_day_itemdata, parent, false);
        return new Holder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BloodPressureListTitle bloodPressure) {
        holder.binding.tvHighBp.setText(bloodPressure.getHigh());
        holder.binding.tvLowBp.setText(bloodPressure.getLow());
        holder.binding.tvPulse.setText(bloodPressure.getHeart());
        holder.binding.bpItemTime.setText(bloodPressure.getTime());
        // The divider line is always hidden on this row, whatever its position in the list.
        holder.binding.vLine.setVisibility(View.GONE);
    }

    public class Holder extends RecyclerView.ViewHolder {
        LayoutBpDayItemdataBinding binding;

        public Holder(LayoutBpDayItemdataBinding bindingTem) {
            super(bindingTem.getRoot());
            binding = bindingTem;
        }
    }
}
