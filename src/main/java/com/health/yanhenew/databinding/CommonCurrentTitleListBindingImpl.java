/*
 * Binds common_current_title_list. mapBindings finds all five views by tag and puts them in a
 * five-slot array. The constructor hands them to CommonCurrentTitleListBinding, clears their tags,
 * and calls invalidateAll to schedule a first pass. With no variables, that pass only resets
 * mDirtyFlags, which hasPendingBindings checks.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommonCurrentTitleListBindingImpl extends CommonCurrentTitleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so every view in the array is found by its tag alone.
        sViewsWithIds = null;
    }

    public CommonCurrentTitleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Five slots, one per tagged view.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
    }
    private CommonCurrentTitleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 becomes rvList, slot 1 becomes tvMgTitle
        // and slot 0 becomes ivList.
        super(bindingComponent, views[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (com.health.yanhe.views.DetailRecylerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // All five views were found by tag, so all five tags are cleared.
        this.ivList.setTag(null);
        this.rvList.setTag(null);
        this.tvKey.setTag(null);
        this.tvMgTitle.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(views);
        // Runs last so that the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, and this call lowers it to a single bit;
                // either way a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock because a long is not guaranteed to be written in one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, since no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
