/*
 * Builds the concrete binding for layout_heart_empty from an array of root views and a four-slot
 * bindings array. It casts the slots into the parent's field order. Its bind step only clears a
 * dirty flag, because no view is written to.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHeartEmptyBindingImpl extends LayoutHeartEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id table means mapBindings relies on the binding tags on the views themselves.
        sViewsWithIds = null;
    }

    public LayoutHeartEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots[0] becomes the root, so an empty roots array throws before any field is set.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHeartEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 holds ivNoData and slot 1 tvEmptyTip, while the Groups sit in slots 2 and 3, so
        // the casts reorder them.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tag used to locate each view.
        this.gpContent.setTag(null);
        this.gpEmpty.setTag(null);
        this.ivNoData.setTag(null);
        this.tvEmptyTip.setTag(null);
        // Tags every root with this binding, not only roots[0].
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the flag goes from all ones to 0x1 here, then to 0 once executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing observed, so no field change is ever reported.
        return false;
    }
}
