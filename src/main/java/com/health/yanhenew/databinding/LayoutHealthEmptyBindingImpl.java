/*
 * Builds the concrete binding for layout_health_empty from an array of root views, finding its
 * four views without an id table. mapBindings fills a four-slot array, and the private constructor
 * casts the slots in the order the parent expects. executeBindings writes nothing to the views, so
 * the rebind cycle only sets and clears a dirty flag.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHealthEmptyBindingImpl extends LayoutHealthEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings fills the slots only from the binding tags set on the
        // views themselves.
        sViewsWithIds = null;
    }

    /**
     * roots must hold at least one view, because roots[0] becomes the binding's root; an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public LayoutHealthEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHealthEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots are not in field order: slot 0 is ivNoData, 1 is tvEmptyTip, 2 is gpContent
        // and 3 is gpEmpty, so these casts reorder them.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag each view was found by, now that each is held in a field.
        this.gpContent.setTag(null);
        this.gpEmpty.setTag(null);
        this.ivNoData.setTag(null);
        this.tvEmptyTip.setTag(null);
        // Stores this binding on every root view, not only on roots[0].
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Takes the flag from its all-ones initial value to 0x1; executeBindings later
                // drops it to 0.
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
        // No observable fields are tracked, so this reports no change.
        return false;
    }
}
