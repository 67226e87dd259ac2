/*
 * Draws each BpCharItem as one chart column in a RecyclerView. A column's width is the parent
 * width divided by the slots per screen for the chart type. Each pressure value becomes a point
 * raised from the bottom in proportion to its place between 50 and 250. A single-check helper
 * tracks the selected column and shows its marker; with a listener it also reports the column
 * through onShow. width and height are taken from the parent when a holder is created and reused
 * for every later bind.
 */
package com.health.yanhe.bloodpressure.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.BpCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class BpCharItemBinder extends ItemViewBinder<BpCharItem, BpCharItemBinder.Holder> {
    /**
     * Slots per screen by chart type: 24 for day, 7 for week and 12 for month. type must be one of
     * these keys, or unboxing the missing value throws in onCreateViewHolder.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(BpCharItemBinder.TYPE_DAY, 24f);
        hashMap.put(BpCharItemBinder.TYPE_WEEK, 7f);
        hashMap.put(BpCharItemBinder.TYPE_MONTH, 12f);
    }

    /**
     * 当前窗口页面宽度
     */
    private int width;
    /**
     * 图表类型，决定一屏显示的item数量
     */
    private int type;
    private int height;
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    private static final float SPAN = 200f;
    private static final float MIN = 50f;
    private static final float MAX = 250f;
    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();

    public interface ItemClickListener {
        void onShow(BpCharItem t, boolean isShow);
    }

    public BpCharItemBinder(int t) {
        mCheckHelper.register(BpCharItem.class, new CheckHelper.Checker<BpCharItem, Holder>() {
            @Override
            public void check(BpCharItem model, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
            }

            @Override
            public void unCheck(BpCharItem model, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        type = t;
    }


    /**
     * Same as the one-argument constructor, except that checking an item also calls onShow with it
     * and true. Unchecking doesn't notify the listener.
     */
    public BpCharItemBinder(int t, ItemClickListener itemClickListener) {
        mCheckHelper.register(BpCharItem.class, new CheckHelper.Checker<BpCharItem, Holder>() {
            @Override
            public void check(BpCharItem model, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(model, true);
            }

            @Override
            public void unCheck(BpCharItem model, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        type = t;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        width = parent.getWidth();
        height = parent.getHeight();
        BpCharItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bp_char_item, parent, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Example: a 1080px parent in week mode gives columns of round(1080 / 7) = 154px.
        layoutParams.width = Math.round(width / hashMap.get(type));
        return new Holder(binding);
    }

    /**
     * Zero means no reading, so the point is hidden. Otherwise, e.g. value 150, height 400 and an
     * 8px radius give (150 - 50) / 200 * 400 - 8 = 192px of bottom margin. Values below 50 give a
     * negative margin.
     */
    private void setCircleLayout(View view, int value) {
        view.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = Math.round((value - MIN) / SPAN * (height) - radius);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BpCharItem item) {
        // Only the item flagged last is added to the helper. Other items have their point hidden
        // here; the check callback shows it again once one is selected.
        if (item.isLast()) {
            mCheckHelper.add(item);
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }
        // Columns with a zero maxHigh get no click handling, so placeholder days can't be
        // selected. The listener is cleared because a recycled holder may still carry one.
        if (item.getMaxHigh() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);
        } else {
            holder.itemView.setOnClickListener(null);
        }
        //配置高压连线
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) holder.binding.vHighConnect.getLayoutParams();
        // Bar height is the bound difference scaled the same way, e.g. 140 and 120 at height 400
        // give round(20 / 200 * 400) = 40px. The bar is hidden when minHigh is 0 or both bounds
        // are equal.
        layoutParams2.height = Math.round((item.maxHigh - item.minHigh) / SPAN * (height));
        holder.binding.vHighConnect.setVisibility(((item.maxHigh - item.minHigh == item.maxHigh) || (item.maxHigh - item.minHigh == 0)) ? View.GONE : View.VISIBLE);
        //配置高压位置
        setCircleLayout(holder.binding.vMaxHigh, item.maxHigh);
        setCircleLayout(holder.binding.vMinHigh, item.minHigh);
        //配置低压位置
        setCircleLayout(holder.binding.vMaxLow, item.maxLow);
        setCircleLayout(holder.binding.vMinLow, item.minLow);
        //配置低压连线
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.vLowConnect.getLayoutParams();
        layoutParams.height = Math.round((item.maxLow - item.minLow) / SPAN * (height));
        holder.binding.vLowConnect.setVisibility(((item.maxLow - item.minLow == item.maxLow) || (item.maxLow - item.minLow == 0)) ? View.GONE : View.VISIBLE);
    }


    static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull BpCharItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        BpCharItemBinding binding;

    }

}
