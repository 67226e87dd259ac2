/*
 * Binds the step month layout: mapBindings fills a 9-slot array, and the constructor casts the
 * slots into the FragmentStepMonthBinding fields and requests the first bind. A mask guarded by
 * this object's lock records include changes, 0x1 for idContent and 0x2 for ivTime.
 * hasPendingBindings reads the mask, and executeBindings clears it before rebinding ivTime and
 * then idContent. No variables are bound, so rebinding only forwards to the includes.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class FragmentStepMonthBindingImpl extends FragmentStepMonthBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The root at slot 0 holds both includes: comm_time_select in slot 1 and layout_heat_empty
        // in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"comm_time_select", "layout_heat_empty"},
            new int[] {1, 2},
            new int[] {R.layout.comm_time_select,
                R.layout.layout_heat_empty});
        // Views matched by id take slots 3 to 8, and the constructor reads them back by these
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_high_value, 3);
        sViewsWithIds.put(R.id.tv_high_value_unit, 4);
        sViewsWithIds.put(R.id.tv_day_time, 5);
        sViewsWithIds.put(R.id.data_view, 6);
        sViewsWithIds.put(R.id.card_content, 7);
        sViewsWithIds.put(R.id.view, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStepMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStepMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two fields are observed, numbered 0 for idContent and 1 for ivTime.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentSingleView) bindings[7]
            , (com.health.yanhe.views.DataMonthView) bindings[6]
            , (com.health.yanhenew.databinding.LayoutHeatEmptyBinding) bindings[2]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        // Only the root is kept here; its tag is cleared after capture, and setRootTag records
        // this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 2, which is tied to no field, so a
                // bind stays pending until executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well so they rebind along with this one.
        ivTime.invalidateAll();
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
        if (ivTime.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing, and any id is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both includes.
        super.setLifecycleOwner(lifecycleOwner);
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeatEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeatEmptyBinding IdContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommTimeSelectBinding IvTime, int fieldId) {
        // Only field id 0 sets bit 0x2; other ids leave the mask alone.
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
            // Clearing before the includes run keeps bits set during their bind from being erased.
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
