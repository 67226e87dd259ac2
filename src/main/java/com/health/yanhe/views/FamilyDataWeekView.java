/*
 * A week chart card for family data that inflates its own layout, labels the y-axis and unit from
 * XML attributes, and lists items in an embedded RecyclerView through a MultiTypeAdapter. initRV
 * must run before setData, because it creates the adapter that setData fills. Other parts of the
 * layout are reached through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FamilyDataWeekViewBinding;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.joda.time.DateTime;

public class FamilyDataWeekView extends ConstraintLayout {

    private MultiTypeAdapter adapter;

    FamilyDataWeekViewBinding binding;
    int type;
    String unit;
    /**
     * Y-axis labels from the string-array resource at index 1 of the DataView styleable; only the
     * first four entries are shown.
     */
    private String[] mFenceEntries;

    public FamilyDataWeekView(Context context) {
        super(context);
    }

    public FamilyDataWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DataView);
        type = a.getInt(0, 0);
        unit = a.getString(2);
        mFenceEntries = getResources().getStringArray(a.getResourceId(
                1, 0));
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.family_data_week_view, this, true);
        a.recycle();

        initView();
    }

    private void initView() {
        binding.tvY4.setText(unit);
        if (mFenceEntries != null) {
            setYunit(mFenceEntries);
        }
    }

    /**
     * Leaves the layout unchanged, so this card shows no date for the given time.
     */
    public void initXTime(DateTime dateTime) {
    }


    /**
     * Needs four or more entries; index 0 to 3 go to tvY0 to tvY3, and fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setYunit(String[] list) {
        binding.tvY0.setText(list[0]);
        binding.tvY1.setText(list[1]);
        binding.tvY2.setText(list[2]);
        binding.tvY3.setText(list[3]);
    }

    /**
     * Replaces the adapter's items with the given list and redraws all rows; it needs the adapter
     * created by initRV.
     */
    public <T> void setData(List<T> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call creates a new adapter with a single registered type and copies the list into a
     * fresh Items collection.
     */
    public <T> void initRV(Class<T> clazz, ItemViewBinder<T, ?> binder, List<T> list) {
        adapter = new MultiTypeAdapter();
        adapter.register(clazz, binder);
        binding.rvContent.setAdapter(adapter);
        Items items = new Items();
        items.addAll(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }


    public FamilyDataWeekViewBinding getBinding() {
        return binding;
    }

}
