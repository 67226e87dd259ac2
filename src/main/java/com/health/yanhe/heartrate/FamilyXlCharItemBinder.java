/*
 * Renders one column of a multitype chart for each BoCharItem: a max circle and a min circle
 * placed vertically within a fixed 60–140 band, a connector between them, and a date label. Column
 * width divides the parent width by the number of slots for the day, week or month type. Width and
 * height are captured from the parent in onCreateViewHolder and read later by setCircleLayout
 * during binding. A SingleCheckHelper keeps one column selected; the registered checker shows that
 * column's point and reports the item to the listener.
 */
package com.health.yanhe.heartrate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodoxygen.adapter.BoCharItem;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FamilyXlCharItemBinding;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.SingleCheckHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilyXlCharItemBinder extends ItemViewBinder<BoCharItem, FamilyXlCharItemBinder.Holder> {

    /**
     * Maps each chart type to its slot count: 24 for day, 7 for week, 12 for month. A type that is
     * not one of these keys makes hashMap.get return null, and the width division then throws when
     * it unboxes.
     */
    public static HashMap<Integer, Float> hashMap;
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    private int radius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 4);
    private static final float MAX = 140;
    private static final float MIN = 60;
    /**
     * The band is 80 units wide; values are placed as a fraction of it above MIN.
     */
    private static final float SPAN = MAX - MIN;
    private int width;
    private int height;
    private int type = 0;
    SingleCheckHelper mCheckHelper = new SingleCheckHelper();
    /**
     * Remembers the last item handed to the check helper, so rebinding the same item does not add
     * it again.
     */
    private BoCharItem lastAddedItem;

    static {
        hashMap = new HashMap(3);
        hashMap.put(TYPE_DAY, 24f);
        hashMap.put(TYPE_WEEK, 7f);
        hashMap.put(TYPE_MONTH, 12f);

    }

    SimpleDateFormat sdf = new SimpleDateFormat("M/dd");

    public interface ItemClickListener {
        void onShow(BoCharItem item, boolean isLast);
    }

    public FamilyXlCharItemBinder(int type, final FamilyXlCharItemBinder.ItemClickListener itemClickListener) {
        // The checker is what selection drives. Check shows the point and calls onShow with isLast
        // true, and unCheck hides the point.
        mCheckHelper.register(BoCharItem.class, new CheckHelper.Checker<BoCharItem, Holder>() {
            @Override
            public void check(BoCharItem t, Holder v) {
                v.binding.vPoint.setVisibility(View.VISIBLE);
                itemClickListener.onShow(t, true);
            }

            @Override
            public void unCheck(BoCharItem t, Holder v) {
                v.binding.vPoint.setVisibility(View.GONE);
            }
        });
        // With cancelling disabled, tapping the selected column keeps it selected.
        mCheckHelper.setCanCancel(false);
        this.type = type;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Height is the parent height minus 20dp, reserving room below the circles. Both values
        // are read by setCircleLayout for every later bind.
        width = parent.getWidth();
        height = parent.getHeight() - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 20);

        FamilyXlCharItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.family_xl_char_item, parent, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // For example, a 700px parent with TYPE_WEEK gives 700 / 7 = 100px per column.
        layoutParams.width = Math.round(width / hashMap.get(type));

        return new Holder(binding);
    }

    private void setCircleLayout(View view, int item) {
        // A value of 0 hides the circle; its margin is still computed.
        view.setVisibility(item == 0 ? View.GONE : View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float span = item - MIN;
        span = span > 0 ? span : 0;
        // Values below MIN are clamped to 0, so they sit at the bottom. For a 400px height, a
        // value of 100 gives (100−60)/80 × 400 = 200px, minus the radius so the circle is centred
        // on that height. A value of 50 clamps to span 0, giving −radius.
        layoutParams.bottomMargin = Math.round(span / SPAN * height - radius);
    }

    @Override
    protected void onBindViewHolder(final Holder holder, final BoCharItem item) {
        // Only the item flagged as last is handed to the check helper; other items have their
        // point hidden here, since holders are reused.
        if (item.isLast()) {
            if (item != lastAddedItem) {
                lastAddedItem = item;
                mCheckHelper.add(item);
            }
        } else {
            holder.binding.vPoint.setVisibility(View.GONE);
        }

        // Columns with no max value get no click listener, so they cannot be selected.
        if (item.getMax() != 0) {
            mCheckHelper.bind(item, holder, holder.itemView);

        } else {
            holder.itemView.setOnClickListener(null);
        }
        // The connector is hidden when min is 0 (max − min equals max) or when max equals min,
        // since there is then no second circle to join.
        holder.binding.vHighConnect.setVisibility(item.getMax() - item.getMin() == item.getMax() || item.getMax() - item.getMin() == 0 ? View.GONE : View.VISIBLE);
        setCircleLayout(holder.binding.vMaxHigh, item.getMax());
        setCircleLayout(holder.binding.vMinHigh, item.getMin());
        holder.binding.tvTime.setVisibility(item.getDayTimestamp() != 0 ? View.VISIBLE : View.GONE);
        // Seconds are scaled to milliseconds and shown as "M/dd", for example "3/05"; a zero
        // timestamp hides the label.
        holder.binding.tvTime.setText(sdf.format(item.getDayTimestamp() * 1000L));

    }


    static class Holder extends RecyclerView.ViewHolder {
        FamilyXlCharItemBinding binding;

        Holder(FamilyXlCharItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
