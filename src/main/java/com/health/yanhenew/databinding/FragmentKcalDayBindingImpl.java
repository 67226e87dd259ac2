/*
 * Connects an inflated view tree to typed fields and forwards data-binding lifecycle calls to the
 * two included layout bindings. The public constructor has mapBindings fill an 11-slot array. The
 * private constructor passes slots 2 through 10 to the parent type, keeps the containers at slots
 * 0 and 1, tags the root, and then invalidates. The mDirtyFlags bit set is guarded by this
 * object's monitor. It is written by invalidateAll and the change callbacks, read by
 * hasPendingBindings, and cleared by executeBindings, which only runs the included bindings'
 * pending work.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.BR;
import com.health.yanhenew.R;

public class FragmentKcalDayBindingImpl extends FragmentKcalDayBinding {

    /**
     * Places both includes inside the view at slot 1. The comm_time_select binding goes to slot 2
     * and layout_heat_empty goes to slot 3, out of 11 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 through 10, so mapBindings can place views it finds by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_heat_empty"},
            new int[] {2, 3},
            new int[] {R.layout.comm_time_select,
                R.layout.layout_heat_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_high_value, 4);
        sViewsWithIds.put(R.id.tv_high_value_unit, 5);
        sViewsWithIds.put(R.id.tv_day_time, 6);
        sViewsWithIds.put(R.id.data_view, 7);
        sViewsWithIds.put(R.id.card_content, 8);
        sViewsWithIds.put(R.id.card_list, 9);
        sViewsWithIds.put(R.id.view, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * The slot numbers in the array mapBindings returns match sIncludes and sViewsWithIds, and the
     * private constructor reads the array by those fixed indexes.
     */
    public FragmentKcalDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentKcalDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange. Each
        // cast must match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentSingleView) bindings[8]
            , (com.health.yanhe.views.DetailListView) bindings[9]
            , (com.health.yanhe.views.DataDayView) bindings[7]
            , (com.health.yanhenew.databinding.LayoutHeatEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate this view once the lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later lookup on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x4 instead of OR-ing, before requestRebind schedules the
        // pass, so hasPendingBindings already reports work.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children must be invalidated too, because executeBindings only delegates to them;
        // without this their views would keep old values.
        ivTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of this binding's own flags is locked. For example, after onChangeIvTime
        // sets 0x2 this returns true without asking either child.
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
        // Returns true for every variableId and stores nothing, since this binding has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings receive the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is idContent and 1 is ivTime. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeatEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeatEmptyBinding IdContent, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to any
        // single field of the include returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommTimeSelectBinding IvTime, int fieldId) {
        // Same rule for bit 0x2. Right after invalidateAll the flags become 0x4 | 0x2 = 0x6.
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
        // Clearing first means a change arriving while the children run sets a fresh bit that
        // survives for the next pass.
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
