/*
 * Fills ActivityHrBinding from an inflated view tree and keeps its two included bindings, ivTime
 * and idContent, in step with it. mapBindings gathers the views into 13 slots, and the private
 * constructor hands them to the base class, clears their tags and calls invalidateAll. From then
 * on, invalidation, pending checks, executeBindings and the lifecycle owner are all passed down to
 * both includes. mDirtyFlags, read and written under this object's lock, records what still needs
 * binding.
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
public class ActivityHrBindingImpl extends ActivityHrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the NestedScrollView root, 1 is the ConstraintLayout that holds both
        // includes in slots 2 and 3, and 4 to 12 are the views listed by id below, so the array
        // needs 13 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"comm_no_tablayout_time_select", "layout_heart_empty"},
            new int[] {2, 3},
            new int[] {R.layout.comm_no_tablayout_time_select,
                R.layout.layout_heart_empty});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; for example, iv_back goes to slot 4, which the constructor
        // casts to ImageView for the base class.
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_hartrate_name, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.tv_high_value, 7);
        sViewsWithIds.put(R.id.tv_high_value_unit, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.bp_view, 10);
        sViewsWithIds.put(R.id.card_today, 11);
        sViewsWithIds.put(R.id.card_list, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityHrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local fields that can report changes, one per include, matching
        // cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DataDayView) bindings[10]
            , (com.health.yanhe.views.DetailListTitleView) bindings[12]
            , (com.health.yanhe.views.DetailContentView) bindings[11]
            , (com.health.yanhenew.databinding.LayoutHeartEmptyBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with bit 2 alone, then
                // invalidates both includes so they refresh too.
                mDirtyFlags = 0x4L;
        }
        ivTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock; the includes are asked
            // afterwards, outside it, through their own methods.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ivTime.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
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
        // The base class gets the owner first, then each include, so all three observe with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is idContent and slot 1 is ivTime; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeartEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeartEmptyBinding IdContent, int fieldId) {
        // Only a change to the whole include (BR._all) marks it; any other field id returns false
        // and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding IvTime, int fieldId) {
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
            // The flags are cleared before the includes run, so a change that arrives while they
            // execute sets its bit again and is bound on a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ivTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
        flag 1 (0x2L): ivTime
        flag 2 (0x4L): null
    flag mapping end*/
}
