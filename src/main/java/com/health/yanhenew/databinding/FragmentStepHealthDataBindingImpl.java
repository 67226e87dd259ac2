/*
 * Binds the step health data layout: mapBindings fills a 6-slot array, and the constructor casts
 * the slots into the base fields and requests a first bind. Only one include is tracked, so the
 * mask has two bits: 0x1 for idContent changes and 0x2 for a full invalidation. executeBindings
 * clears the mask and rebinds the include. No variables are bound.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class FragmentStepHealthDataBindingImpl extends FragmentStepHealthDataBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The layout_family_health_empty include is a child of the root at slot 0, and it fills
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_family_health_empty"},
            new int[] {1},
            new int[] {R.layout.layout_family_health_empty});
        // The calendar icon, time text, week view and content card take slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_calendar, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.data_view, 4);
        sViewsWithIds.put(R.id.card_content, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStepHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStepHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, idContent, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.health.yanhe.views.FamilyDoubleHealthContentView) bindings[5]
            , (com.health.yanhe.views.FamilyDataWeekView) bindings[4]
            , (com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared after capture, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with 0x2, a bit tied to no field, which keeps
                // a bind pending until executeBindings.
                mDirtyFlags = 0x2L;
        }
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock first, then the include.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing, and every id is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding IdContent, int fieldId) {
        // Only field id 0 sets 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the include binds, so a change reported meanwhile keeps
            // its new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
        flag 1 (0x2L): null
    flag mapping end*/
}
