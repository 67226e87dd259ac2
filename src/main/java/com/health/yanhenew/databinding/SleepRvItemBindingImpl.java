/*
 * Resolves the four views of sleep_rv_item into the parent class fields through a static
 * id-to-slot table. The layout binds no variables, so the class only tracks a pending-rebind flag.
 * Construction runs mapBindings, casts each slot into the parent, clears the root tag and then
 * invalidates.
 */
package com.health.yanhenew.databinding;

import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class SleepRvItemBindingImpl extends SleepRvItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here need not follow the parent argument order. v_point takes slot 1, but
        // vPoint is the third constructor argument.
        sViewsWithIds.put(R.id.v_point, 1);
        sViewsWithIds.put(R.id.v_deep, 2);
        sViewsWithIds.put(R.id.v_light, 3);
        sViewsWithIds.put(R.id.v_wake, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SleepRvItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SleepRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must use the slot from the table: v_deep is in slot 2 and goes first, v_light
        // in slot 3 second, v_point in slot 1 third, and v_wake in slot 4 last.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones flags are replaced here by 0x1, and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
