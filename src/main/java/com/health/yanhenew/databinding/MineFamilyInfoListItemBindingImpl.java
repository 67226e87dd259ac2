/*
 * Resolves the views of mine_family_info_list_item into the parent class fields. There are no
 * variables or expressions, so the class only tracks whether a rebind is pending. The static table
 * maps each view id to a slot in the array that mapBindings fills. The private constructor then
 * casts each slot to the field type and passes it to the parent.
 */
package com.health.yanhenew.databinding;

import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class MineFamilyInfoListItemBindingImpl extends MineFamilyInfoListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 belong to the ten listed ids; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.v_line, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_bp, 5);
        sViewsWithIds.put(R.id.tv_heart, 6);
        sViewsWithIds.put(R.id.tv_bo, 7);
        sViewsWithIds.put(R.id.tv_bp_value, 8);
        sViewsWithIds.put(R.id.tv_heart_value, 9);
        sViewsWithIds.put(R.id.tv_bo_value, 10);
    }

    private final com.qmuiteam.qmui.layout.QMUIConstraintLayout mboundView0;

    public MineFamilyInfoListItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The size 11 equals the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MineFamilyInfoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order follows the parent constructor rather than the slot numbers. For
        // example, tv_bo is mapped to 7 above, so bindings[7] goes into tvBo, and v_line at 1 goes
        // into vLine last. A slot changed in the table must also change here, or a view lands in
        // the wrong field or the cast fails.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queuing the rebind here replaces the all-ones initial flags with 0x1, so a new binding
        // reports a pending binding until it first executes.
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
        // No variables are declared, so nothing is stored and true is returned for every id.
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
            // Clearing the flags is the whole work, because no values are bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
