/*
 * Binds blood pressure records into list rows with a single selection. The selected row gets a
 * light grey background and a visible more icon, the previously selected row turns back to white,
 * and an optional listener hears both changes through onShow. The row at position 1 is
 * pre-selected on bind. Tapping the more icon opens the detail screen with the record's values,
 * and the row's time text uses a pattern chosen by the list type.
 */
package com.health.yanhe.bloodpressure.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodpressure.BPDetailActivity;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.LayoutBpDayItemdataBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class BpListItemBinder extends ItemViewBinder<BloodPressure, BpListItemBinder.Holder> {
    public static final int DAY_TYPE = 0;
    public static final int WEEK_TYPE = 1;
    public static final int MONTH_TYPE = 2;
    private Context mContext;
    private int mListType;

    public SingleCheckHelper getCheckHelper() {
        return mCheckHelper;
    }

    SingleCheckHelper mCheckHelper = new SingleCheckHelper();

    public interface ItemClickListener {
        void onShow(BloodPressure t, boolean isShow);
    }

    /**
     * itemClickListener may be null; both callbacks check for it before calling onShow.
     */
    public BpListItemBinder(Context context, int type, ItemClickListener itemClickListener) {
        mContext = context;
        mListType = type;
        mCheckHelper.register(BloodPressure.class, new CheckHelper.Checker<BloodPressure, Holder>() {
            @Override
            public void check(BloodPressure model, Holder holder) {
                holder.binding.ivMore.setVisibility(View.VISIBLE);
                // 0xFFFAFAFA is an opaque light grey; unCheck restores opaque white, 0xFFFFFFFF.
                holder.binding.clItem.setBackgroundColor(0xFFFAFAFA);
                if (itemClickListener != null)
                    itemClickListener.onShow(model, true);
            }

            @Override
            public void unCheck(BloodPressure model, Holder holder) {
                holder.binding.ivMore.setVisibility(View.GONE);
                holder.binding.clItem.setBackgroundColor(0xFFFFFFFF);
                if (itemClickListener != null)
                    itemClickListener.onShow(model, false);
            }
        });
        mCheckHelper.setCanCancel(false);
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutBpDayItemdataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_bp_day_itemdata, parent, false);
        return new Holder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BloodPressure bloodPressure) {
        // Position 1 is added to the check helper and, like the final row, is drawn without a
        // divider. Every row in between shows one.
        if (getPosition(holder) == 1) {
            mCheckHelper.add(bloodPressure);
            holder.binding.vLine.setVisibility(View.GONE);
        } else if (getPosition(holder) == getAdapter().getItemCount() - 1) {
            holder.binding.vLine.setVisibility(View.GONE);
        } else {
            holder.binding.vLine.setVisibility(View.VISIBLE);
        }
        mCheckHelper.bind(bloodPressure, holder, holder.itemView);
        holder.binding.tvHighBp.setText(bloodPressure.getHighPressure() + "");
        holder.binding.tvLowBp.setText(bloodPressure.getLowPressure() + "");
        holder.binding.tvPulse.setText(bloodPressure.getPulse() + "");
        SimpleDateFormat simpleDateFormat;
        // Pattern by list type: DAY_TYPE shows hour and minute, WEEK_TYPE the full date,
        // MONTH_TYPE year and month, and any other value date and time. A new formatter is built
        // on every bind.
        switch (mListType) {
            case DAY_TYPE:
                simpleDateFormat = new SimpleDateFormat("HH:mm");
                break;
            case WEEK_TYPE:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case MONTH_TYPE:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                break;
            default:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }
        // dayTimestamp is in seconds; multiplying by 1000 gives the milliseconds that
        // SimpleDateFormat formats.
        holder.binding.bpItemTime.setText(simpleDateFormat.format(bloodPressure.getDayTimestamp() * 1000) + "");
        // Values are read at tap time from the record bound to this row. Extras use the keys
        // highPressure, lowPressure, hartRate and time, with time still in seconds.
        holder.binding.ivMore.setOnClickListener(view -> {
            int high = bloodPressure.getHighPressure();
            int low = bloodPressure.getLowPressure();
            int pulse = bloodPressure.getPulse();
            long time = bloodPressure.getDayTimestamp();
            Intent intent = new Intent(mContext, BPDetailActivity.class);
            intent.putExtra("highPressure", high);
            intent.putExtra("lowPressure", low);
            intent.putExtra("hartRate", pulse);
            intent.putExtra("time", time);
            mContext.startActivity(intent);
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        LayoutBpDayItemdataBinding binding;

        public Holder(LayoutBpDayItemdataBinding bindingTem) {
            super(bindingTem.getRoot());
            binding = bindingTem;
        }
    }
}
