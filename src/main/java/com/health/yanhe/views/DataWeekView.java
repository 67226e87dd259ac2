/*
 * A chart card that inflates a week-data layout, fills its y-axis labels and unit from XML
 * attributes, and shows items in an embedded RecyclerView through a MultiTypeAdapter. The
 * attribute constructor inflates the binding and labels the axes. initRV must then run once to
 * create and register the adapter before setData can replace the items. Callers reach other parts
 * of the layout through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.DataWeekViewBinding;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.joda.time.DateTime;

public class DataWeekView extends ConstraintLayout {

    /**
     * Created only in initRV and null until then, so calling setData first fails.
     */
    private MultiTypeAdapter adapter;

    DataWeekViewBinding binding;
    int type;
    String unit;
    /**
     * Y-axis labels loaded from the string-array resource at index 1 of the DataView styleable;
     * setYunit reads its first four entries.
     */
    private String[] mFenceEntries;

    public DataWeekView(Context context) {
        super(context);
    }

    public DataWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DataView);
        type = a.getInt(0, 0);
        unit = a.getString(2);
        mFenceEntries = getResources().getStringArray(a.getResourceId(
                1, 0));
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.data_week_view, this, true);
        a.recycle();

        initView();
    }

    private void initView() {
        binding.tvY4.setText(unit);
        if (mFenceEntries != null) {
            setYunit(mFenceEntries);
        }
    }

    public void initXTime(DateTime dateTime) {
        binding.tvXTime.setText(dateTime.toString("MM/dd"));
    }


    /**
     * Needs at least four entries, from index 0 for tvY0 through index 3 for tvY3; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setYunit(String[] list) {
        binding.tvY0.setText(list[0]);
        binding.tvY1.setText(list[1]);
        binding.tvY2.setText(list[2]);
        binding.tvY3.setText(list[3]);
    }

    /**
     * Gives the list straight to the adapter and redraws every row; the adapter must already exist
     * from initRV.
     */
    public <T> void setData(List<T> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh adapter that registers one item type, so each call drops any earlier binder.
     * The list is copied into a new Items collection before it is shown.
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


    public DataWeekViewBinding getBinding() {
        return binding;
    }

}
