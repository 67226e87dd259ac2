/*
 * Lays out one column of a blood-oxygen bar chart for each BoCharItem in a MultiType RecyclerView
 * list. Each column's width is the parent width divided by the column count for the chart type,
 * and its max and min dots are raised by a bottom margin scaled from the 70–110 range onto the
 * parent height. A SingleCheckHelper keeps one column selected at a time. Selecting a column shows
 * its vPoint marker and reports the item through ItemClickListener. The item flagged as last is
 * added to the helper as the initial selection.
 */
package com.health.yanhe.bloodoxygen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FamilyBoCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilyBoCharItemBinder extends ItemViewBinder<BoCharItem, FamilyBoCharItemBinder.Holder> {

    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;

    /**
     * MIN and SPAN map a reading onto the column height; SPAN equals MAX minus MIN.
     */
    private static final float MIN = 70;
    private static final float MAX = 110;
    private static final float SPAN = 40;

    // Number of columns shown per chart type
    public static HashMap<Integer, Float> hashMap;
    static {
        // The type passed to the constructor must be one of these keys, or get returns null and
        // unboxing it in onCreateViewHolder throws.
        hashMap = new HashMap<>(3);
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }

    /**
     * Radius in pixels, subtracted from each dot's bottom margin.
     */
    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);
    /**
     * Both are read from the parent each time a holder is created and are then used by
     * setCircleLayout; before the parent is laid out they are zero.
     */
    private int width;
    private int height;
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();
    /**
     * Remembers the last item added to the helper, so rebinding the same instance does not add it
     * again.
     */
    private BoCharItem lastAddedItem;
    SimpleDateFormat sdf = new SimpleDateFormat("M/dd");

    private int type;

    /**
     * The checker shows the marker and notifies the listener on selection, and hides the marker on
     * deselection; setCanCancel(false) turns off cancelling a selection.
     */
    public FamilyBoCharItemBinder(int type, ItemClickListener itemClickListener) {
        mCheckHelper.register(BoCharItem.class, new CheckHelper.Checker<BoCharItem, FamilyBoCharItemBinder.Holder>() {
            @Override
            public void check(BoCharItem item, FamilyBoCharItemBinder.Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(item, true);
            }

            @Override
            public void unCheck(BoCharItem item, FamilyBoCharItemBinder.Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        width = parent.getWidth();
        // Reserves 20dp of the parent height, so a reading of MAX sits 20dp below the top.
        height = parent.getHeight() - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 20);

        FamilyBoCharItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.family_bo_char_item, parent, false);

        ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams()).width = Math.round(width / hashMap.get(type));

        return new Holder(binding);
    }

    private void setCircleLayout(View view, int bo) {
        view.setVisibility(bo == 0 ? View.GONE : View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // With height 400, bo 90 and radius 8, the margin is round(400 * (20 / 40) - 8) = 192.
        layoutParams.bottomMargin = Math.round(height * ((bo - MIN) / SPAN) - radius);
    }

    @Override
    protected void onBindViewHolder(Holder holder, BoCharItem item) {
        // Only a new last-item instance is added to the helper; any other item has its marker
        // hidden, because the recycled view may still show one.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        // Columns whose max is zero get no click listener, and a listener left over from recycling
        // is removed.
        if (item.getMax() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);
        } else {
            holder.itemView.setOnClickListener(null);
        }

        // max - min != max means min is non-zero, so the connector shows only when both ends exist
        // and differ.
        holder.binding.vHighConnect.setVisibility(item.getMax() - item.getMin() != item.getMax() && item.getMax() - item.getMin() != 0 ? View.VISIBLE : View.GONE);
        setCircleLayout(holder.binding.vMaxHigh, item.getMax());
        setCircleLayout(holder.binding.vMinHigh, item.getMin());

        // The text is still set when the timestamp is zero; only its visibility changes.
        holder.binding.tvTime.setVisibility(item.getDayTimestamp() == 0 ? View.GONE : View.VISIBLE);

        // The timestamp is in seconds, so it is multiplied by 1000 for the formatter; "M/dd"
        // gives, for example, 3/07.
        holder.binding.tvTime.setText(sdf.format(item.getDayTimestamp() * 1000));
    }


    /**
     * In the code shown, onShow is only called with true, from the checker.
     */
    public interface ItemClickListener {

        void onShow(BoCharItem item, boolean isShow);
    }


    /**
     * Keeps the data binding so onBindViewHolder can reach the column's views.
     */
    static class Holder extends RecyclerView.ViewHolder {
        FamilyBoCharItemBinding binding;

        Holder(FamilyBoCharItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
