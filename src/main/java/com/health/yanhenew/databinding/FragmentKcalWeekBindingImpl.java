/*
 * Maps an inflated fragment_kcal_week tree into typed fields and drives rebinding of its two
 * included layouts. The constructor gets 11 slots from mapBindings, passes slots 2 through 10 to
 * the parent type (slot 7 is a DataWeekView), clears the container tags, tags the root, and
 * invalidates. A single dirty-bit long locked on this object is raised by invalidateAll or a
 * whole-object change in either include. It is cleared first thing in executeBindings, whose only
 * work is running each include's pending bindings.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.BR;

public class FragmentKcalWeekBindingImpl extends FragmentKcalWeekBinding {

    /**
     * Both includes live inside slot 1: comm_time_select fills slot 2 and layout_heat_empty fills
     * slot 3, out of 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for slots 4 through 10, used while mapBindings walks the tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_heat_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_heat_empty});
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
     * The private constructor indexes the returned array by the slot numbers from the two static
     * tables.
     */
    public FragmentKcalWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentKcalWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 pairs with ids 0 and 1 in onFieldChange. Every cast must match the
        // mapped view, or a ClassCastException is thrown.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentSingleView) bindings[8]
            , (com.health.yanhe.views.DetailListView) bindings[9]
            , (com.health.yanhe.views.DataWeekView) bindings[7]
            , (com.health.yanhenew.databinding.LayoutHeatEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the mapping tag from this container now that it has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root so the same view yields it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment to 0x4 replaces older bits, because a full rebind covers them.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Without invalidating the includes, executeBindings would have nothing to refresh in
        // them.
        ivTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this read is locked. For example, flags of 0x2 return true before either include is
        // consulted.
        synchronized(this) {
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
        // Any id returns true and no value is kept; the class declares no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps the included bindings on the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 maps to idContent and 1 to ivTime; other ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeatEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeatEmptyBinding IdContent, int fieldId) {
        // Only BR._all sets 0x1. A specific field id falls through to false with the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommTimeSelectBinding IvTime, int fieldId) {
        // Bit 0x2 under the same rule. After invalidateAll and this call the flags equal 0x6.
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
        // Resetting first keeps any change raised during the child passes for the next round.
        synchronized(this) {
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
