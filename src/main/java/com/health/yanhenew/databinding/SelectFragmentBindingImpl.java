/*
 * Applies the click-listener variable of select_fragment to the add-device button. It tracks what
 * is dirty with two flag bits. Bit 0x1 is set when the listener changes, and bit 0x2 is set by
 * invalidateAll. setClickListener or invalidateAll sets a bit and queues a rebind; executeBindings
 * then takes and clears the flags under the lock. It reapplies the listener whenever either bit
 * was set.
 */
package com.health.yanhenew.databinding;

import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class SelectFragmentBindingImpl extends SelectFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id. The button in slot 1 and the root container in slot 0 are
        // found through their layout tags, which is why their tags are cleared below.
        sViewsWithIds.put(R.id.home_title, 2);
    }


    public SelectFragmentBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // clContent gets bindings[0], the root, so it and the root passed to setRootTag refer to
        // the same view.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.btnAddDevice.setTag(null);
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the refresh-everything bit. For example, after construction the flags are
            // 0x2; a later setClickListener makes them 0x3.
            mDirtyFlags = 0x2L;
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
        // 2 is the binding id of the clickListener variable
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is not part of this layout, so false tells the caller the variable was
            // not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x1 marks the listener as changed; the OR keeps any other bit that is already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id used in setVariable, so observers of this binding see the
        // change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset in one locked step. A change that arrives during the
            // pass then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // The mask 0x3 covers both bits, so either a new listener or a full invalidate reapplies
        // it. Example: flags 0x2 after construction still set the listener, which is null until
        // one is given.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAddDevice.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
