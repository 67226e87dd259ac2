/*
 * Draws one blood-pressure chart column per BpCharItem in a RecyclerView. Each column's width is a
 * fraction of the parent width, and four value markers plus two connecting bars are placed by
 * vertical offset. onCreateViewHolder records the parent's width and height, which
 * onBindViewHolder and setCircleLayout then use to map values onto pixels. A single-selection
 * helper shows a point on the chosen column, and the constructor that takes a listener also
 * reports each selection through onShow.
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
import com.health.yanhenew.databinding.FamilyBpCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilyBpCharItemBinder extends ItemViewBinder<BpCharItem, FamilyBpCharItemBinder.Holder> {
    public interface ItemClickListener {
        void onShow(BpCharItem item,boolean isCheck);
    }
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * Columns per parent width for each chart type. For example, a 720px parent in week mode gives
     * columns of round(720 / 7) = 103px.
     */
    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }

    /**
     * SPAN equals MAX minus MIN, so a value's height fraction is (v - MIN) / SPAN. For example, a
     * value of 150 sits halfway up.
     */
    private static final float SPAN = 200f;
    private static final float MIN = 50f;
    private static final float MAX = 250f;
    /**
     * Subtracted from every marker's bottom margin in setCircleLayout.
     */
    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext,4f);
    private int width;
    private int height;
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();
    /**
     * Remembers the item last passed to mCheckHelper.add, so rebinding the same object does not
     * add it again.
     */
    private BpCharItem lastAddedItem;
    private int type = TYPE_DAY;

    public FamilyBpCharItemBinder(int type) {
        mCheckHelper.register(BpCharItem.class, new CheckHelper.Checker<BpCharItem, Holder>() {
            @Override
            public void check(BpCharItem bean, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
            }

            @Override
            public void unCheck(BpCharItem bean, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }
    /**
     * With this constructor, only a check notifies the listener; an uncheck just hides the point.
     */
    public FamilyBpCharItemBinder(int type,ItemClickListener itemClickListener) {
        mCheckHelper.register(BpCharItem.class, new CheckHelper.Checker<BpCharItem, Holder>() {
            @Override
            public void check(BpCharItem bean, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(bean,true);
            }

            @Override
            public void unCheck(BpCharItem bean, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }
    @NonNull
    @Override
    protected FamilyBpCharItemBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Both sizes are shared fields overwritten on each holder creation, and every later bind
        // uses them. The chart height is the parent height minus 20dp.
        width = parent.getWidth();
        height = parent.getHeight() - AutoSizeUtils.dp2px(GlobalObj.g_appContext,20);
        FamilyBpCharItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.family_bp_char_item
                        , parent, false);
        ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams()).width = Math.round(width / hashMap.get(type));
        return new FamilyBpCharItemBinder.Holder(binding);
    }

    static class Holder extends RecyclerView.ViewHolder {
        FamilyBpCharItemBinding binding;

        Holder(FamilyBpCharItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * A zero value hides the marker. For example, with height 400, radius 8 and a value of 150:
     * (150 - 50) / 200 * 400 - 8 = 192px bottom margin.
     */
    private void setCircleLayout(View view,int litV){
        view.setVisibility(litV==0?View.GONE:View.VISIBLE);
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin = Math.round((litV - MIN)/SPAN*height-radius);
    }
    @Override
    protected void onBindViewHolder(@NonNull FamilyBpCharItemBinder.Holder holder, @NonNull BpCharItem item) {
        // The same object is added only once, even though its view may be rebound many times.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            // Non-last rows are reset explicitly because recycled holders may still show the
            // point.
            holder.binding.vPoint.setVisibility(View.GONE);
        }
        // Columns with no high reading get their click listener cleared, since a recycled view may
        // carry one from an earlier bind.
        if(item.getMaxHigh() != 0)
            mCheckHelper.bind(item, holder, holder.itemView);
        else
            holder.itemView.setOnClickListener(null);
        ((ViewGroup.MarginLayoutParams) holder.binding.vHighConnect.getLayoutParams()).height =
                Math.round((item.maxHigh-item.minHigh)/SPAN*height);
        // The bar is hidden when minHigh is 0 (the difference equals maxHigh) or when min equals
        // max. For example, max 140 and min 120 at height 400 give a 40px bar.
        holder.binding.vHighConnect.setVisibility(item.maxHigh-item.minHigh==item.maxHigh||item.maxHigh-item.minHigh==0?View.GONE:View.VISIBLE);
        setCircleLayout(holder.binding.vMaxHigh,item.maxHigh);
        setCircleLayout(holder.binding.vMinHigh,item.minHigh);
        setCircleLayout(holder.binding.vMaxLow,item.maxLow);
        setCircleLayout(holder.binding.vMinLow,item.minLow);
        ((ViewGroup.MarginLayoutParams)holder.binding.vLowConnect.getLayoutParams()).height =
            Math.round((item.maxLow-item.minLow)/SPAN*height);
        holder.binding.vLowConnect.setVisibility(item.maxLow-item.minLow==item.maxLow||item.maxLow-item.minLow==0?View.GONE:View.VISIBLE);
        // dayTimestamp is in seconds and is scaled to milliseconds before formatting; the text is
        // still set when the label is hidden.
        holder.binding.tvTime.setVisibility(item.dayTimestamp == 0L?View.GONE:View.VISIBLE);
        holder.binding.tvTime.setText(sdf.format(item.dayTimestamp * 1000L));
    }
    /**
     * Formats month without padding and day with two digits, in the default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("M/dd");
}
