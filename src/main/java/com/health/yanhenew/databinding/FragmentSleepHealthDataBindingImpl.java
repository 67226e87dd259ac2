/*
 * Builds the sleep health data binding from one scan of the view tree, with the root
 * ConstraintLayout itself hosting two included layouts. The static tables place each view in a
 * slot of a six-entry array, and the constructor casts the slots into the parent fields. Changes
 * are tracked in one dirty-flag word: invalidateAll and the change callbacks set bits, and
 * executeBindings clears them and runs cardContent and then idContent.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSleepHealthDataBindingImpl extends FragmentSleepHealthDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root here, so the includes sit directly under it in slots 1 and 2; slots
        // 3 to 5 come from the id table below.
        sIncludes.setIncludes(0, 
            new String[] {"common_health_triple_content", "layout_health_empty"},
            new int[] {1, 2},
            new int[] {com.health.yanhenew.R.layout.common_health_triple_content,
                com.health.yanhenew.R.layout.layout_health_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_calendar, 3);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_time, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSleepHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the highest being data_view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSleepHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed children, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.health.yanhenew.databinding.CommonHealthTripleContentBinding) bindings[1]
            , (com.health.yanhe.views.FamilyDataWeekView) bindings[5]
            , (com.health.yanhenew.databinding.LayoutHealthEmptyBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on this root return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the unmapped 0x4 bit, dropping any child bits, since the children are
                // invalidated next anyway.
                mDirtyFlags = 0x4L;
        }
        cardContent.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags, or pending work in either child, mean a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardContent.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardContent.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The order differs from the day binding: local id 0 is idContent and 1 is cardContent.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHealthEmptyBinding) object, fieldId);
            case 1 :
                return onChangeCardContent((com.health.yanhenew.databinding.CommonHealthTripleContentBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHealthEmptyBinding IdContent, int fieldId) {
        // Only a whole-object change dirties the parent; any single property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardContent(com.health.yanhenew.databinding.CommonHealthTripleContentBinding CardContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // With idContent already marked, this yields 0x1 | 0x2 = 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset first so changes raised while the children bind set fresh bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardContent);
        executeBindingsOn(idContent);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
        flag 1 (0x2L): cardContent
        flag 2 (0x4L): null
    flag mapping end*/
}
