/*
 * Maps the fragment_sport_month views onto FragmentSportMonthBinding's fields and tracks rebinds
 * of its two included bindings. A static table gives each of 11 views a slot. The time selector
 * and the heat empty-state layout, included under slot 1, become child bindings. Change notices
 * from those children set bits in mDirtyFlags. invalidateAll sets the "all" bit and requests a
 * rebind, and executeBindings clears the flags and flushes both children, since the layout defines
 * no variables or expressions.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.BR;

public class FragmentSportMonthBindingImpl extends FragmentSportMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the scroll root, 1 the constraint layout with the includes, 2–3 the
        // included bindings, and 4–10 the seven views with ids. This must match the 11 given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Under slot 1, comm_time_select fills slot 2 and layout_heat_empty fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_heat_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_heat_empty});
        // Views located by id and their slots. A mismatch between a view's type and its cast in
        // the constructor fails at construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value_unit, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_day_time, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 9);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * One pass of mapBindings over the tree fills the slot array before the private constructor
     * runs.
     */
    public FragmentSportMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSportMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed field count. Here id 0 is idContent and id 1 is ivTime, the
        // reverse of the day layout. Slots are passed in parameter order, for example slot 8 as
        // cardContent and slot 7 as dataView.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentSingleView) bindings[8]
            , (com.health.yanhe.views.DetailListTitleView) bindings[9]
            , (com.health.yanhe.views.DataMonthView) bindings[7]
            , (com.health.yanhenew.databinding.LayoutHeatEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can be retrieved from it.
        setRootTag(root);
        // Replaces the all-ones start value from the field initializer with 0x4 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so only the "all" bit survives. The children are invalidated
                // separately below.
                mDirtyFlags = 0x4L;
        }
        ivTime.invalidateAll();
        idContent.invalidateAll();
        // Defers executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local bits are checked under the lock; the children are checked after it is
            // released.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit follows the field index, not the execution order. Index 0 is the empty-state
        // child and index 1 is the time selector.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeatEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeatEmptyBinding IdContent, int fieldId) {
        // Only BR._all sets bit 0x1, here for idContent. Example: from 0x4 the flags become 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommTimeSelectBinding IvTime, int fieldId) {
        // The time selector sets bit 0x2 under the same rule. From 0x5 the flags become 0x7.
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
            // Clearing happens first, so a notice raised while the children run is recorded for
            // another pass.
            mDirtyFlags = 0;
        }
        // The time selector is flushed before the empty-state include, regardless of their field
        // indices.
        executeBindingsOn(ivTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
        flag 1 (0x2L): ivTime
        flag 2 (0x4L): all
    flag mapping end*/
}
