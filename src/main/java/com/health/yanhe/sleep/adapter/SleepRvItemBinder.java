/*
 * Draws the sleep chart's columns for SleepRectRvItem data, each with deep, light and wake bars
 * sized against MAX and the full parent height. Column width is the parent width split by the
 * count for the chart type. One SingleCheckHelper per binder tracks the selected column: the item
 * flagged last is added on its first bind and so becomes selected, and taps on columns with data
 * move the selection. Each selection marks vPoint and calls the listener's onShow.
 */
package com.health.yanhe.sleep.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.SleepRvItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class SleepRvItemBinder extends ItemViewBinder<SleepRectRvItem, SleepRvItemBinder.Holder> {

    /**
     * A stage value equal to MAX fills the whole parent height.
     */
    public static final float MAX = 960;
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    private int type;
    private int height;
    private int width;
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();
    private SleepRectRvItem lastAddedItem;

    /**
     * Column count per type, static and shared across instances. Only the three TYPE_ keys are
     * present; any other type makes onCreateViewHolder throw when it unboxes null.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }

    /**
     * The listener is only told about selections; deselection just hides the point. Cancelling is
     * switched off on the helper.
     */
    public SleepRvItemBinder(int type, ItemClickListener itemClickListener) {
        mCheckHelper.register(SleepRectRvItem.class, new CheckHelper.Checker<SleepRectRvItem, Holder>() {
            @Override
            public void check(SleepRectRvItem sleepRectRvItem, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(sleepRectRvItem, true);
            }

            @Override
            public void unCheck(SleepRectRvItem sleepRectRvItem, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);

        this.type = type;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Sizes are read from the parent at holder creation and reused by every later bind.
        // Example: a 1080px parent with TYPE_WEEK gives 154px columns.
        width = viewGroup.getWidth();
        height = viewGroup.getHeight();
        SleepRvItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.sleep_rv_item, viewGroup, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.width = Math.round(width / hashMap.get(type));
        Holder holder = new Holder(binding);
        return holder;
    }

    @Override
    protected void onBindViewHolder(Holder holder, @NonNull SleepRectRvItem item) {

        // Comparing with lastAddedItem keeps a rebind of the same item from adding it to the
        // helper again. Other items have the point on their reused holder hidden.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        // An empty day, with zero total and zero wake, loses its click listener so it cannot be
        // selected.
        if (item.getDayData().getTotal()==0&&item.getDayData().getWake()==0) {
            holder.itemView.setOnClickListener(null);
        } else {
            mCheckHelper.bind(item, holder, holder.itemView);
        }

        //深睡眠
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.vDeep.getLayoutParams();
        // Height is value / MAX * parent height, rounded. A result of 0 becomes 4px, and a zero
        // value is set to GONE a few lines down. Example: parent 480 and light 480 give 240px.
        layoutParams.height = Math.round(item.dayData.getDeepSleep() / MAX * height) == 0 ? 4 : Math.round(item.dayData.getDeepSleep() / MAX * height);
        // 10dp side margins for week columns, 4dp for day and month.
        layoutParams.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        layoutParams.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        holder.binding.vDeep.setLayoutParams(layoutParams);
        holder.binding.vDeep.setVisibility(item.dayData.getDeepSleep() == 0 ? View.GONE : View.VISIBLE);

        //浅睡眠
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.binding.vLight.getLayoutParams();
        layoutParams1.height = Math.round(item.dayData.getLightSleep() / MAX * height) == 0 ? 4 : Math.round(item.dayData.getLightSleep() / MAX * height);
        layoutParams1.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        layoutParams1.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        holder.binding.vLight.setLayoutParams(layoutParams1);
        holder.binding.vLight.setVisibility(item.dayData.getLightSleep() == 0 ? View.GONE : View.VISIBLE);
        //清醒
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) holder.binding.vWake.getLayoutParams();
        layoutParams2.height = Math.round(item.dayData.getWake() / MAX * height) == 0 ? 4 : Math.round(item.dayData.getWake() / MAX * height);
        layoutParams2.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        layoutParams2.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, type == TYPE_WEEK ? 10 : 4);
        holder.binding.vWake.setLayoutParams(layoutParams2);
        holder.binding.vWake.setVisibility(item.dayData.getWake() == 0 ? View.GONE : View.VISIBLE);
    }

    public interface ItemClickListener {
        void onShow(SleepRectRvItem sleepRvHomeIem, boolean isOpen);
    }

    static class Holder extends RecyclerView.ViewHolder {
        SleepRvItemBinding binding;

        Holder(SleepRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
