/*
 * Maps the inflated view tree into ten numbered slots, passes them to the superclass fields, and
 * keeps two included bindings, idTime and idContent, in step with this one. The static tables tell
 * mapBindings which slots the includes and the id-bearing views occupy. The private constructor
 * casts each slot into place and then calls invalidateAll. Change callbacks from the includes set
 * one bit each in mDirtyFlags, and hasPendingBindings reads those bits along with the children's
 * own state. executeBindings clears the bits and runs the children's pending bindings, as this
 * class binds no expressions of its own.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBomonthBindingImpl extends FragmentBomonthBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 is the slot count and must equal the size passed to mapBindings. Slot 1, the
        // ConstraintLayout, holds both includes: comm_time_select in slot 2 and layout_empty in
        // slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_empty});
        // Views found by id, each with its slot; for example tv_high_value goes to slot 4, so
        // bindings[4] becomes tvHighValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_name, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 9);
    }
    /**
     * Slots 0 and 1 have no field in the superclass; they are kept here only so their tags can be
     * cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBomonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBomonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slot 0 for idTime and slot 1 for idContent, the numbering
        // onFieldChange switches on. Arguments follow the superclass parameter order, not slot
        // order, so cardContent takes slot 7 while dataView takes slot 6.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[7]
            , (com.health.yanhe.views.DetailListTitleView) bindings[8]
            , (com.health.yanhe.views.DataMonthView) bindings[6]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last because it reaches into idTime and idContent, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x4 stands for a full rebind, so any per-include
                // bits are dropped.
                mDirtyFlags = 0x4L;
        }
        idTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idTime.hasPendingBindings()) {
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
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
        // Only field id 0, the change to the whole object, sets the bit and reports that a rebind
        // is needed; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutEmptyBinding IdContent, int fieldId) {
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): null
    flag mapping end*/
}
