/*
 * Draws each RectRvItem as a bar sized to the parent RecyclerView, without a date label.
 * onCreateViewHolder stores the parent's width and full height and gives each item one slot of the
 * width. onBindViewHolder scales the bar by value over maxValue, sets margins per chart kind and
 * wires selection through a SingleCheckHelper. In that helper, a check shows the marker point and
 * notifies the ItemClickListener. The stored size fields are shared by all holders this binder
 * creates.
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
import com.health.yanhenew.databinding.SportRvItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class RvItemBinder extends ItemViewBinder<RectRvItem, RvItemBinder.Holder> {

    /**
     * Chart kinds, used as hashMap keys and as margin cases.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    SingleCheckHelper mCheckHelper;
    /**
     * Slots across the parent width per chart kind: 24, 7 and 12.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);
    Type moduleType;

    private int width;
    private int height;
    private int type;

    /**
     * Bar background drawable per module.
     */
    public static enum Type {
        SPORT(R.drawable.shape_rect_sport), HEAT(R.drawable.shape_rect_heat), STEP(R.drawable.shape_rect_step);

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
     * what must be one of the TYPE_ constants, since for any other value the hashMap lookup in
     * onCreateViewHolder gives null and unboxing it throws. The checker shows vPoint and calls
     * onShow with true; unCheck only hides the point.
     */
    public RvItemBinder(Type type, int what, ItemClickListener itemClickListener) {
        mCheckHelper = new SingleCheckHelper();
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

        // A checked bar is not cancelled by tapping it again.
        mCheckHelper.setCanCancel(false);

        this.type = what;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        width = parent.getWidth();
        // Here the whole parent height is the bar scale, with no space held back.
        height = parent.getHeight();
        SportRvItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.sport_rv_item, parent, false);
        binding.vStep.setBackgroundResource(moduleType.getType());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Example: a 720px parent on TYPE_DAY gives 720 / 24 = 30px per item.
        layoutParams.width = Math.round(width / hashMap.get(type));
        return new Holder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RectRvItem item) {
        // Every bind of an item flagged last passes it to the helper's add. Items that are not
        // last reset the marker left on a recycled view.
        if (item.isLast()) {
            mCheckHelper.add(item);
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        // Zero-value bars are left unclickable, clearing any handler kept from a recycled view.
        if (item.getValue() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);
        } else {
            holder.itemView.setOnClickListener(null);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.vStep.getLayoutParams();
        holder.binding.vStep.setVisibility(item.value == 0 ? View.GONE : View.VISIBLE);
        // The height ratio is computed in float: value 30, maxValue 120 and height 400 give 100px.
        // Anything that rounds to 0 is shown as 4px.
        layoutParams.height = Math.round(item.value / item.maxValue * height) == 0 ? 4 : Math.round(item.value / item.maxValue * height);
        holder.binding.vStep.setLayoutParams(layoutParams);

        // Horizontal spacing in dp per chart kind: 2 for day, 10 for week, 4 for month. Any other
        // type keeps the layout's own margins.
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
    }

    public interface ItemClickListener {
        void onShow(RectRvItem item, boolean isShow);
    }

    /**
     * Holds the generated binding for vStep and vPoint access during binding.
     */
    static class Holder extends RecyclerView.ViewHolder {
        SportRvItemBinding binding;

        Holder(SportRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
