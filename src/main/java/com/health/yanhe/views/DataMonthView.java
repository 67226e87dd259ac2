/*
 * Builds the month version of the data panel: it inflates data_month_view, labels the y axis from
 * the DataView styled attributes, and lists rows through a MultiTypeAdapter that initRV creates
 * and setData refreshes.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.DataMonthViewBinding;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DataMonthView extends ConstraintLayout {
    private MultiTypeAdapter adapter;
    int type;
    String unit;
    DataMonthViewBinding binding;
    private String[] mFenceEntries;

    /**
     * Only the AttributeSet constructor inflates the layout; here binding stays null.
     */
    public DataMonthView(Context context) {
        super(context);
    }

    public DataMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DataView);
        type = ta.getInt(0, 0);
        unit = ta.getString(2);
        // Throws if attribute index 1 is absent, since resource id 0 names no string array.
        mFenceEntries = getResources().getStringArray(ta.getResourceId(1, 0));
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.data_month_view, this, true);
        ta.recycle();
        initView();
    }

    private void initView() {
        // tvY4 shows the unit string, while the four fence entries fill tvY0 to tvY3.
        binding.tvY4.setText(unit);
        if (mFenceEntries != null) {
            setYunit(mFenceEntries);
        }
    }



    public void setYunit(String[] fenceEntries) {
        binding.tvY0.setText(fenceEntries[0]);
        binding.tvY1.setText(fenceEntries[1]);
        binding.tvY2.setText(fenceEntries[2]);
        binding.tvY3.setText(fenceEntries[3]);
    }

    public <T> void setData(List<T> data) {
        // initRV must run first; before it, adapter is null.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public <T> void initRV(Class<T> clz, ItemViewBinder<T, ?> binder, List<T> list) {
        adapter = new MultiTypeAdapter();
        // Only clz is registered, so the list is expected to hold items of that class.
        adapter.register(clz, binder);
        binding.rvContent.setAdapter(adapter);
        Items items = new Items();
        items.addAll(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }


}
