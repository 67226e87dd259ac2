/*
 * Builds the concrete binding for layout_heat_empty from an array of root views and four
 * tag-located slots. It casts them into the order the parent constructor expects. Its rebind step
 * only clears a dirty flag, since executeBindings writes no view.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHeatEmptyBindingImpl extends LayoutHeatEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Without an id table, mapBindings uses only the binding tags on the views.
        sViewsWithIds = null;
    }

    public LayoutHeatEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // An empty roots array fails at roots[0] in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHeatEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The casts map slot 0 to ivNoData, 1 to tvEmptyTip, 2 to gpContent and 3 to gpEmpty.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Drops each view's lookup tag once the view is held in a field.
        this.gpContent.setTag(null);
        this.gpEmpty.setTag(null);
        this.ivNoData.setTag(null);
        this.tvEmptyTip.setTag(null);
        // Stores this binding on each root view, not only on the first.
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting flag with 0x1; executeBindings resets it to 0.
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
        // No observable fields exist, so false is returned every time.
        return false;
    }
}
