/*
 * Concrete binding for activity_family_health_end. It locates a MotionLayout root and thirteen
 * id-tagged views, passes them to ActivityFamilyHealthEndBinding, and keeps one dirty flag. No
 * variables or observables are involved. A rebind started by invalidateAll therefore does nothing
 * in executeBindings except clear that flag, and hasPendingBindings reports whether such a pass is
 * still outstanding.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class ActivityFamilyHealthEndBindingImpl extends ActivityFamilyHealthEndBinding {

    /**
     * No included layouts exist here, so null is given to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is the root. kcal_vp holds the highest slot, 13,
        // which fixes the array size at 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_kcal_more, 2);
        sViewsWithIds.put(R.id.iv_message_tip, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.sv_view, 6);
        sViewsWithIds.put(R.id.cl_sub_view, 7);
        sViewsWithIds.put(R.id.tv_height, 8);
        sViewsWithIds.put(R.id.tv_weight, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tab_card, 11);
        sViewsWithIds.put(R.id.kcal_tab, 12);
        sViewsWithIds.put(R.id.kcal_vp, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;

    public ActivityFamilyHealthEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must cover slot 13; mapBindings returns the array the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyHealthEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared. Each cast's index must match the slot in
        // sViewsWithIds; for example kcal_tab is slot 12 and arrives as the TabLayout argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (com.health.yanhe.views.NoScrollViewPager) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only flag so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only one in use, so 1 stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means requestRebind has been called but the pass has not run yet.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports that nothing changed.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Because no expressions are bound, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
