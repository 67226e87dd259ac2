/*
 * Maps the inflated comm_time_select tree onto its parent's four fields and keeps one dirty flag.
 * No variables, expressions, includes or observed fields exist, so invalidateAll sets the flag and
 * requests a rebind, and the rebind only clears the flag again.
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

public class CommTimeSelectBindingImpl extends CommTimeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CommTimeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are 4 slots, filled by mapBindings from each view's tag index.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private CommTimeSelectBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 holds tvSelectedDate and slot 3 holds tvCurrentTime, so the slot order differs
        // from the parameter order.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[0]
            );
        // Removes the index tags once each view has been assigned to its field.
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
                // 0x1 is the only flag and stands for the whole layout.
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
        // Has no cases: nothing is observed, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view content is set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * All bits are set until the constructor's call to invalidateAll sets this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
