/*
 * Maps the inflated comm_bp_current_list tree onto its parent's fields and keeps a dirty-flag word
 * that decides whether a rebind is pending. The layout has no variables or expressions, so a
 * rebind only clears the flags and runs the included bp_data_show_view binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to that included binding, which keeps the
 * two in step.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.health.yanhe.views.DetailRecylerView;
import com.health.yanhenew.R;

public class CommBpCurrentListBindingImpl extends CommBpCurrentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 2 holds one include of bp_data_show_view, and that include's binding is
        // placed in slot 8 of the 9-slot array.
        sIncludes.setIncludes(2, 
            new String[] {"bp_data_show_view"},
            new int[] {8},
            new int[] {R.layout.bp_data_show_view});
        sViewsWithIds = null;
    }

    public CommBpCurrentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the roots and fills 9 slots by each view's tag index; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private CommBpCurrentListBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // There is 1 observed local field, with id 0, which is the included binding; its changes
        // arrive in onFieldChange.
        super(bindingComponent, roots[0], 1
            , (BpDataShowViewBinding) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (AppCompatImageView) bindings[0]
            , (DetailRecylerView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings read, so the views keep no binding markers.
        this.dataShow.setTag(null);
        this.ivList.setTag(null);
        this.rvList.setTag(null);
        this.tvHeart.setTag(null);
        this.tvMgTime.setTag(null);
        this.tvMgTitle.setTag(null);
        this.tvSs.setTag(null);
        this.tvSz.setTag(null);
        // Stores this binding as the roots' tag, which is how DataBindingUtil.getBinding finds it
        // from a view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-layout flag; the included binding keeps its own flags
                // and is invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        clDataShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending in the included binding counts as pending here too, because this
        // binding's rebind runs the included one.
        if (clDataShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clDataShow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClDataShow((BpDataShowViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClDataShow(BpDataShowViewBinding ClDataShow, int fieldId) {
        // Only field id 0, which signals a change to the whole object, sets flag 0; any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the included binding runs, so a change raised while it runs
        // marks this binding dirty again.
        executeBindingsOn(clDataShow);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * All bits are set at first; the constructor's call to invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clDataShow
        flag 1 (0x2L): null
    flag mapping end*/
}
