/*
 * Fills the four fields of its parent from the inflated comm_no_tablayout_time_select tree and
 * keeps one dirty flag. The layout has no variables, expressions, includes or observed fields, so
 * a rebind only resets that flag, and setVariable stores nothing.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommNoTablayoutTimeSelectBindingImpl extends CommNoTablayoutTimeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CommNoTablayoutTimeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are 4 slots, one per tagged view; no include table and no views looked up by id
        // alone are needed.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private CommNoTablayoutTimeSelectBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // With 0 observed fields, onFieldChange never has a case to handle.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[0]
            );
        // Removes the tags that carried the binding indices once the views are mapped.
        this.iconCalendarChooesLeft.setTag(null);
        this.iconCalendarChooesRight.setTag(null);
        this.tvCurrentTime.setTag(null);
        this.tvSelectedDate.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any non-zero value makes hasPendingBindings return true.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * All bits are set at first; the constructor's call to invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
