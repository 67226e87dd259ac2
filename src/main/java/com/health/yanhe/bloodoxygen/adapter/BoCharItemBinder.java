/*
 * Binds BoCharItem columns into a RecyclerView chart. Each column shows a high circle and a low
 * circle joined by a bar, placed on a fixed vertical scale from 70 to 110 percent. Column width is
 * the parent's width divided by 24, 7 or 12, depending on the type given at construction. A
 * SingleCheckHelper, set with setCanCancel(false), tracks the checked column: checking shows its
 * marker dot and reports the item to the listener, and unchecking hides the dot.
 */
package com.health.yanhe.bloodoxygen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.BoCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class BoCharItemBinder extends ItemViewBinder<BoCharItem, BoCharItemBinder.Holder> {

    public static final int TYPE_DAY = 0;

    public static final int TYPE_WEEK = 1;

    public static final int TYPE_MONTH = 2;

    /**
     * Values from MIN to MAX map linearly onto the parent's height, so SPAN is 40 points.
     */
    private static final float MIN = 70;
    private static final float MAX = 110;
    private static final float SPAN = (MAX - MIN);

    /**
     * These are read from the parent each time a holder is created, and later bindings use them,
     * so they reflect the parent's size at that moment.
     */
    private int width;
    private int height;

    SingleCheckHelper mCheckHelper;

    private int type;

    /**
     * This is subtracted from each circle's bottom margin in setCircleLayout.
     */
    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        width = parent.getWidth();
        height = parent.getHeight();
        BoCharItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bo_char_item, parent, false);
        ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams()).width = Math.round(width / hashMap.get(type));
        return new Holder(binding);
    }

    /**
     * Maps each type to the number of columns that share the parent's width.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }

    public interface ItemClickListener {
        public void onShow(BoCharItem bean, boolean isSelect);
    }

    public BoCharItemBinder(int type, ItemClickListener itemClickListener) {
        mCheckHelper = new SingleCheckHelper();
        mCheckHelper.register(BoCharItem.class, new CheckHelper.Checker<BoCharItem, Holder>() {

            @Override
            public void check(BoCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(item, true);
            }

            @Override
            public void unCheck(BoCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }


    /**
     * Hides the circle for a zero value and uses the other drawable below 90. Otherwise it lifts
     * the circle by its share of the scale: for num 95 and height 200, (95 - 70) / 40 * 200 = 125
     * px, less radius.
     */
    private void setCircleLayout(View view, int num) {
        view.setBackgroundResource(num < 90 ? R.drawable.shape_circle_ox_nonor : R.drawable.shape_circle_ox_nor);
        view.setVisibility((num == 0) ? View.GONE : View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = Math.round((num - MIN) / SPAN * height - radius);
    }


    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BoCharItem item) {
        if (item.isLast()) {
            // The column flagged last goes to the check helper. Every other column has its marker
            // dot hidden, since holders are reused.
            mCheckHelper.add(item);
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        if (item.getMax() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);
        } else {
            // A column with max 0 loses any click handler left on a reused view, so it cannot be
            // checked.
            holder.itemView.setOnClickListener(null);
        }

        ((ViewGroup.MarginLayoutParams) holder.binding.vHighConnect.getLayoutParams()).height = Math.round((item.max - item.min) / SPAN * height);
        // The bar is hidden when min is 0 (the difference equals max) or when min equals max.
        holder.binding.vHighConnect.setVisibility((item.max - item.min == item.max) || (item.max - item.min == 0) ? View.GONE : View.VISIBLE);
        setCircleLayout(holder.binding.vMaxHigh, item.max);
        setCircleLayout(holder.binding.vMinHigh, item.min);
    }

    static class Holder extends RecyclerView.ViewHolder {

        BoCharItemBinding binding;

        Holder(BoCharItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
