/*
 * Binds BoDayCharItem slots into a RecyclerView chart. Each reading becomes one small dot inside
 * the slot's clPoint layout, at a height set by its value on a fixed scale from 70 to 110 percent.
 * Slot width is the parent's width divided by 24, 7 or 12 for the given type. A SingleCheckHelper
 * shows the checked slot's marker dot and hides it on uncheck, and only the constructor that takes
 * a listener also reports the item through onShow.
 */
package com.health.yanhe.bloodoxygen.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.BoDayCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

@Keep
public class BoDayCharItemBinder extends ItemViewBinder<BoDayCharItem, BoDayCharItemBinder.Holder> {

    public static final int TYPE_DAY = 0;

    public static final int TYPE_WEEK = 1;

    public static final int TYPE_MONTH = 2;

    private static final float MIN = 70;
    private static final float MAX = 110;
    private static final float SPAN = (MAX - MIN);

    /**
     * These are read from the parent when each holder is created, and height scales every dot
     * placed afterwards.
     */
    private int width;
    private int height;

    SingleCheckHelper mCheckHelper;

    private int type;

    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        width = parent.getWidth();
        height = parent.getHeight();
        BoDayCharItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.bo_day_char_item, parent, false);
        ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams()).width = Math.round(width / hashMap.get(type));
        return new Holder(binding);
    }

    public static HashMap<Integer, Float> hashMap = new HashMap<>(3);

    static {
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);
    }


    public interface ItemClickListener {
        public void onShow(BoDayCharItem bean, boolean isSelect);
    }

    /**
     * Without a listener, checking a slot only shows its marker dot.
     */
    public BoDayCharItemBinder(int type) {
        mCheckHelper = new SingleCheckHelper();
        mCheckHelper.register(BoDayCharItem.class, new CheckHelper.Checker<BoDayCharItem, Holder>() {

            @Override
            public void check(BoDayCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
            }

            @Override
            public void unCheck(BoDayCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }

    /**
     * Checking a slot shows its dot and passes the item to the listener with isSelect set to true.
     */
    public BoDayCharItemBinder(int type, ItemClickListener itemClickListener) {
        mCheckHelper = new SingleCheckHelper();
        mCheckHelper.register(BoDayCharItem.class, new CheckHelper.Checker<BoDayCharItem, Holder>() {

            @Override
            public void check(BoDayCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(item, true);
            }

            @Override
            public void unCheck(BoDayCharItem item, Holder holder) {
                holder.binding.vPoint.setVisibility(View.GONE);
            }
        });
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }

    private void addCircleLayout(Holder holder, BoDayCharItem item) {
        // Holders are reused, so dots added by an earlier bind are removed first. The child at
        // index 0 is kept, and nothing is removed when it is the only child.
        if (holder.binding.clPoint.getChildCount() > 1) {
            holder.binding.clPoint.removeViews(1, holder.binding.clPoint.getChildCount() - 1);
        }

        // With a null or empty list, the slot stays without dots after the clearing above.
        if (item.getBoList() == null || item.getBoList().isEmpty()) return;
        for (BloodOxygenBean bean : item.getBoList()) {
            View view = new View(holder.binding.getRoot().getContext());
            // Each added dot gets its own generated id within clPoint.
            view.setId(View.generateViewId());
            // Dots are 6 dp square, converted to pixels.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6), AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6));
            view.setLayoutParams(layoutParams);
            // Readings below 90 use the other drawable.
            view.setBackgroundResource(bean.getOxNum() < 90 ? R.drawable.shape_circle_ox_nonor : R.drawable.shape_circle_ox_nor);

            // The dot is constrained to clPoint's bottom, start and end, so it is centred
            // horizontally and only its bottom margin sets its height.
            layoutParams.bottomToBottom = holder.binding.clPoint.getId();
            layoutParams.startToStart = holder.binding.clPoint.getId();
            layoutParams.endToEnd = holder.binding.clPoint.getId();
            // For example, OxNum 80 with height 200 gives (80 - 70) / 40 * 200 = 50 px, less
            // radius.
            layoutParams.bottomMargin = Math.round((bean.getOxNum() - MIN) / SPAN * height - radius);
            holder.binding.clPoint.addView(view);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BoDayCharItem item) {
        if (item.isLast()) {
            // The slot flagged last goes to the check helper. Every other slot has its marker dot
            // hidden, as holders are reused.
            mCheckHelper.add(item);
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        if (item.getBoList() == null || item.getBoList().isEmpty()) {
            // This clears any listener a reused view kept, so an empty slot cannot be checked.
            holder.itemView.setOnClickListener(null);
        } else {
            mCheckHelper.bind(item, holder, holder.itemView);
        }

        // Dots are rebuilt on every bind from the item's current list.
        addCircleLayout(holder, item);
    }

    static class Holder extends RecyclerView.ViewHolder {

        BoDayCharItemBinding binding;

        Holder(BoDayCharItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
