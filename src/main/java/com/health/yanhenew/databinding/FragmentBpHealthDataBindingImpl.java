/*
 * Maps a six-slot view tree, whose root ConstraintLayout contains a single include, onto
 * FragmentBpHealthDataBinding's fields. The static tables place that include and four id-bearing
 * views. The private constructor then clears the root tag and calls invalidateAll. A whole-object
 * change on idContent sets bit 0x1, and invalidateAll sets 0x2. hasPendingBindings checks those
 * bits and the include, while executeBindings clears them and runs the include's pending bindings.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBpHealthDataBindingImpl extends FragmentBpHealthDataBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; unlike the other bindings here the include hangs directly off slot 0, the
        // root, and fills slot 1 as idContent.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_health_empty"},
            new int[] {1},
            new int[] {com.health.yanhenew.R.layout.layout_health_empty});
        // Id-to-slot table; iv_calendar takes slot 2 and card_content slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_calendar, 2);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_time, 3);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBpHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBpHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for idContent; arguments follow superclass parameter order, so
        // cardContent is bindings[5] and dataView bindings[4].
        super(bindingComponent, root, 1
            , (com.health.yanhe.views.FamilyDoubleHealthContentView) bindings[5]
            , (com.health.yanhe.views.FamilyDataWeekView) bindings[4]
            , (com.health.yanhenew.databinding.LayoutHealthEmptyBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 has no superclass field; its binding tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after idContent is assigned, since it invalidates that include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit here, as there is only one include bit below it.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include also counts as pending for this binding.
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, idContent, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHealthEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHealthEmptyBinding IdContent, int fieldId) {
        // Field id 0, a change to the whole include, sets bit 0x1; other field ids are ignored.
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
        // All bits are cleared before the include runs, so a change during its binding sets a
        // fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(idContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
        flag 1 (0x2L): null
    flag mapping end*/
}
