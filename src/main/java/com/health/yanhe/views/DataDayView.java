/*
 * Builds a day-chart panel: it inflates data_day_view with a RecyclerView and five axis labels,
 * fills the labels from styled attributes, and shows caller-supplied rows through a
 * MultiTypeAdapter. initRV must run before setData, because the adapter is created only there.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.DataDayViewBinding;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DataDayView extends ConstraintLayout {
    private MultiTypeAdapter adapter;
    int type;
    String unit;
    DataDayViewBinding binding;
    private String[] mFenceEntries;

    /**
     * Inflates nothing, so binding stays null and the label and list methods cannot be used on
     * views built this way.
     */
    public DataDayView(Context context) {
        super(context);
    }

    public DataDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DataView);
        type = ta.getInt(0, 0);
        unit = ta.getString(2);
        // Attribute index 1 must name a string array; if it is missing, getResourceId returns 0
        // and getStringArray throws.
        mFenceEntries = getResources().getStringArray(ta.getResourceId(1, 0));
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.data_day_view, this, true);
        ta.recycle();
        initView();
    }

    private void initView() {
        binding.tvY4.setText(unit);
        if (mFenceEntries != null) {
            setYunit(mFenceEntries);
        }
    }

    public DataDayViewBinding getBinding() {
        return binding;

    }

    /**
     * Needs at least four entries, set in order on tvY0 through tvY3; tvY4 holds the unit.
     */
    public void setYunit(String[] fenceEntries) {
        binding.tvY0.setText(fenceEntries[0]);
        binding.tvY1.setText(fenceEntries[1]);
        binding.tvY2.setText(fenceEntries[2]);
        binding.tvY3.setText(fenceEntries[3]);
    }

    public <T> void setData(List<T> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public <T> void initRV(Class<T> clz, ItemViewBinder<T, ?> binder, List<T> list) {
        adapter = new MultiTypeAdapter();
        adapter.register(clz, binder);
        binding.rvContent.setAdapter(adapter);
        Items items = new Items();
        // The list is copied into a new Items; setData later hands its list to the adapter
        // unchanged.
        items.addAll(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }


}
