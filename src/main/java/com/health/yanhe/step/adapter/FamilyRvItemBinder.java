/*
 * Renders each RectRvItem as one vertical bar in a RecyclerView chart, with a date label under it.
 * onCreateViewHolder reads the parent size each time a holder is created and sizes the item to one
 * slot of the parent width. onBindViewHolder scales the bar height by value over maxValue and sets
 * margins from the chart kind. A SingleCheckHelper keeps one bar selected: checking shows its
 * marker point and reports the item to the ItemClickListener, and the last item is handed to the
 * helper when first bound. The width, height and type fields are shared by every holder of this
 * binder.
 */
package com.health.yanhe.step.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FamilySportRvItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilyRvItemBinder extends ItemViewBinder<RectRvItem, FamilyRvItemBinder.Holder> {

    /**
     * Chart kinds passed as the constructor's what argument; each is a key into hashMap and a case
     * in the margin switch of onBindViewHolder.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * Number of bars that share the parent width per chart kind: 24 for a day, 7 for a week, 12
     * for a month. It is static, so one map serves every binder instance.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);
    Type moduleType;
    /**
     * Selection state for the bars; one item at a time is checked.
     */
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();
    /**
     * The item instance last passed to mCheckHelper.add, so a rebind of that same object does not
     * add it again.
     */
    private RectRvItem lastAddedItem;
    /**
     * Label pattern: month without padding, a slash, then a two-digit day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("M/dd");

    private int width;
    private int height;
    private int type;

    /**
     * Bar colour per module; each constant carries the drawable resource set as the bar
     * background.
     */
    public static enum Type {
        SPORT(R.drawable.shape_rect_sport),
        HEAT(R.drawable.shape_rect_heat),
        STEP(R.drawable.shape_rect_step);

        Type(int type) {
            this.type = type;
        }

        int type;

        public int getType() {
            return type;
        }
    }

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }


    /**
     * type picks the bar drawable. what must be TYPE_DAY, TYPE_WEEK or TYPE_MONTH, because any
     * other value has no entry in hashMap and unboxing the null in onCreateViewHolder throws. The
     * listener is called only on check, always with isShow true.
     */
    public FamilyRvItemBinder(Type type, int what, ItemClickListener itemClickListener) {
        moduleType = type;
        mCheckHelper.register(RectRvItem.class, new CheckHelper.Checker<RectRvItem, Holder>() {

            @Override
            public void check(RectRvItem model, Holder viewHolder) {
                viewHolder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(model, true);
            }

            @Override
            public void unCheck(RectRvItem model, Holder viewHolder) {
                viewHolder.binding.vPoint.setVisibility(View.GONE);
            }
        });

        // Turns cancelling off in the helper, so a checked bar is not unchecked by tapping it
        // again.
        mCheckHelper.setCanCancel(false);

        this.type = what;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The bar height scale is the parent height less 20dp converted to pixels.
        width = parent.getWidth();
        height = parent.getHeight() - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 20);
        FamilySportRvItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.family_sport_rv_item, parent, false);
        binding.vStep.setBackgroundResource(moduleType.getType());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Float division by the slot count: a 1080px parent on TYPE_WEEK gives 1080 / 7 = 154.29,
        // rounded to 154px per item.
        layoutParams.width = Math.round(width / hashMap.get(type));
        return new Holder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RectRvItem item) {
        // Only the item flagged last goes to the helper; other items hide the marker so a recycled
        // view does not keep a stale point.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        // Bars with a zero value get no click handler, and clearing it stops a recycled view from
        // keeping the previous item's handler.
        if (item.getValue() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);
        } else {
            holder.itemView.setOnClickListener(null);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.vStep.getLayoutParams();
        holder.binding.vStep.setVisibility(item.value == 0 ? View.GONE : View.VISIBLE);
        // int divided by float gives a float ratio: value 500, maxValue 1000 and height 300 give
        // 150px. A result that rounds to 0 is raised to 4px so a small value still shows.
        layoutParams.height = Math.round(item.value / item.maxValue * height) == 0 ? 4 : Math.round(item.value / item.maxValue * height);
        holder.binding.vStep.setLayoutParams(layoutParams);

        // Margins in dp per chart kind: 2 for day, 10 for week, 4 for month. They change the same
        // params object already set on vStep.
        switch (type) {
            case TYPE_DAY:
                layoutParams.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 2);
                layoutParams.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 2);
                break;
            case TYPE_WEEK:
                layoutParams.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10);
                layoutParams.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10);
                break;
            case TYPE_MONTH:
                layoutParams.leftMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);
                layoutParams.rightMargin = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);
                break;
        }

        holder.binding.tvTime.setVisibility(item.getDayTimestamp() != 0 ? View.VISIBLE : View.GONE);
        // dayTimestamp is in seconds and is multiplied by 1000 for the millisecond time
        // SimpleDateFormat expects; a zero timestamp hides the label.
        holder.binding.tvTime.setText(sdf.format(item.getDayTimestamp() * 1000L));
    }

    /**
     * Callback for a bar becoming selected.
     */
    public interface ItemClickListener {
        void onShow(RectRvItem item, boolean isShow);
    }

    /**
     * Keeps the generated binding so bind code can reach vStep, vPoint and tvTime.
     */
    static class Holder extends RecyclerView.ViewHolder {
        FamilySportRvItemBinding binding;

        Holder(FamilySportRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
