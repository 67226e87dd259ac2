/*
 * Binds each SleepRectRvItem to one chart column with separate deep, light and wake bars and a
 * date label. Column width is the parent width divided by the column count for the chart type. Bar
 * height is the stage value over MAX, scaled to the parent height minus 20dp. A SingleCheckHelper
 * keeps at most one column marked with vPoint: the item flagged last is added to it on bind, and
 * tapping any column with data selects it, each selection calling the listener's onShow.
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
import com.health.yanhenew.databinding.FamilySleepRvItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilySleepRvItemBinder extends ItemViewBinder<SleepRectRvItem, FamilySleepRvItemBinder.Holder> {

    /**
     * A stage worth MAX fills the full bar height; larger values give bars taller than that
     * height.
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
     * Columns per chart width for each type, shared by all binder instances. A type outside these
     * three keys makes the lookup return null, and unboxing it throws.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }

    /**
     * Selection shows the point and reports the item to the listener with isOpen true; unselecting
     * only hides the point. Cancelling is turned off on the helper.
     */
    public FamilySleepRvItemBinder(int type, ItemClickListener itemClickListener) {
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
        // Width and height are read from the parent each time a holder is created and kept in
        // fields for later binds; 20dp is held back from the height. Example: TYPE_WEEK on a
        // 1080px parent gives columns of round(1080 / 7) = 154px.
        width = viewGroup.getWidth();
        height = viewGroup.getHeight() - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 20);
        FamilySleepRvItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.family_sleep_rv_item, viewGroup, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.width = Math.round(width / hashMap.get(type));
        Holder holder = new Holder(binding);
        return holder;
    }

    SimpleDateFormat sdf = new SimpleDateFormat("M/dd");

    @Override
    protected void onBindViewHolder(Holder holder, @NonNull SleepRectRvItem item) {

        // The last item is added to the check helper on its first bind, which marks it and fires
        // onShow.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            // Holders are reused, so the point must be hidden explicitly for items that are not
            // the last.
            holder.binding.vPoint.setVisibility(View.GONE);
        }
        // Days with no sleep and no wake get their click listener cleared, so a recycled holder
        // cannot be selected for an empty day.
        if (item.getDayData().getTotal()==0&&item.getDayData().getWake()==0) {
            holder.itemView.setOnClickListener(null);
        } else {
            mCheckHelper.bind(item, holder, holder.itemView);
        }

        //深睡眠
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.vDeep.getLayoutParams();
        // Stage value over MAX times the available height. A small nonzero value that rounds to 0
        // is lifted to 4px so it stays visible, and a zero value is hidden below. Example: height
        // 400 and deep 240 give 100px; deep 1 gives 0.42, so 4.
        layoutParams.height = Math.round(item.dayData.getDeepSleep() / MAX * height) == 0 ? 4 : Math.round(item.dayData.getDeepSleep() / MAX * height);
        // Week columns get 10dp side margins, day and month columns 4dp.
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
        holder.binding.vWake.setVisibility(item.dayData.getWake() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.vWake.setLayoutParams(layoutParams2);

        // The timestamp is in seconds and is formatted as M/dd, e.g. 3/05; a zero timestamp hides
        // the label.
        holder.binding.tvTime.setVisibility(item.getDayData().getDayTimestamp() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.tvTime.setText(sdf.format(item.getDayData().getDayTimestamp() * 1000));
    }

    public interface ItemClickListener {
        void onShow(SleepRectRvItem sleepRvHomeIem, boolean isOpen);
    }

    static class Holder extends RecyclerView.ViewHolder {
        FamilySleepRvItemBinding binding;

        Holder(FamilySleepRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
