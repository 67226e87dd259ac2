/*
 * Fills ActivityHrvBinding from an inflated tree of 14 slots and keeps the included ivTime and
 * scChart bindings in step with it. Construction maps the slots, casts them into the base class,
 * strips the tags from the root scroll view and its ConstraintLayout, then invalidates everything
 * so a first pass is scheduled. mDirtyFlags holds the pending work under this object's lock; here
 * the local fields are ordered with ivTime first and scChart second.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.BR;
import com.health.yanhenew.R;

/**
 * No variables; the binding only forwards rebinds and the lifecycle owner to its includes.
 */
public class ActivityHrvBindingImpl extends ActivityHrvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots: 0 is the root, 1 is the ConstraintLayout containing the includes at
        // 2 and 3, and ten views by id follow at 4 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"comm_no_tablayout_time_select", "hrv_view"},
            new int[] {2, 3},
            new int[] {R.layout.comm_no_tablayout_time_select,
                R.layout.hrv_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_kcal_more, 5);
        sViewsWithIds.put(R.id.tv_high_value, 6);
        sViewsWithIds.put(R.id.tv_high_value_unit, 7);
        sViewsWithIds.put(R.id.hr_view, 8);
        // hrv_card lands in slot 9 and is cast to QMUIConstraintLayout; recyelerview, the last id,
        // takes slot 13.
        sViewsWithIds.put(R.id.hrv_card, 9);
        sViewsWithIds.put(R.id.tv_hrv_value, 10);
        sViewsWithIds.put(R.id.ll_hrv, 11);
        sViewsWithIds.put(R.id.v_point, 12);
        sViewsWithIds.put(R.id.recyelerview, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityHrvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityHrvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order: hrView
        // (slot 8) comes first and ivBack (slot 4) third.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.HeartView) bindings[8]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.health.yanhenew.databinding.HrvViewBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Both containers are held only here, because the base class has no field for them.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 and drops any others, then invalidates ivTime and scChart before
                // asking for one rebind.
                mDirtyFlags = 0x4L;
        }
        ivTime.invalidateAll();
        scChart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or if either include reports pending work;
            // the includes are checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ivTime.hasPendingBindings()) {
            return true;
        }
        if (scChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner reaches this binding first, then ivTime, then scChart.
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        scChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here slot 0 is ivTime and slot 1 is scChart, the reverse of the two HR bindings, which
        // put idContent first.
        switch (localFieldId) {
            case 0 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeScChart((com.health.yanhenew.databinding.HrvViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding IvTime, int fieldId) {
        // A BR._all change from ivTime ORs 0x1 into the flags and returns true; a single-field
        // change returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScChart(com.health.yanhenew.databinding.HrvViewBinding ScChart, int fieldId) {
        // The same rule applies to scChart, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes execute, so bits set while they run are
            // kept for the next pass rather than wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ivTime);
        executeBindingsOn(scChart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ivTime
        flag 1 (0x2L): scChart
        flag 2 (0x4L): null
    flag mapping end*/
}
