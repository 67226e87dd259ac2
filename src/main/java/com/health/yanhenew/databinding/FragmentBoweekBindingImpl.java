/*
 * Connects a ten-slot view tree to the typed fields of FragmentBoweekBinding and forwards binding
 * work to its two includes. The static include and id tables drive mapBindings, whose array the
 * private constructor unpacks before it calls invalidateAll. Changes reported by idTime or
 * idContent set their own bit in mDirtyFlags. hasPendingBindings checks those bits and then each
 * child. executeBindings resets the bits and lets each include execute its own pending bindings.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBoweekBindingImpl extends FragmentBoweekBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; the includes sit inside slot 1, with comm_time_select filling slot 2
        // and layout_empty slot 3, which the constructor reads as idTime and idContent.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_empty});
        // Id-to-slot table for views that are not includes; data_view maps to slot 6, the
        // DataWeekView cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_name, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBoweekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array that the private constructor consumes; its length
        // 10 matches the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBoweekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes idTime and slot 1 idContent, the same numbering
        // onFieldChange uses.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[7]
            , (com.health.yanhe.views.DetailListTitleView) bindings[8]
            , (com.health.yanhe.views.DataWeekView) bindings[6]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The binding tags served only mapBindings, so they are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        idTime.invalidateAll();
        idContent.invalidateAll();
        // Comes after both children are invalidated, so the scheduled pass finds them dirty and
        // rebinds them through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this object's bits are set or either include still has work; its own bits are
        // read under the lock that writers use.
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
        // An unknown local slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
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
            // Cleared before the children run, so a bit set by a change during their binding
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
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
