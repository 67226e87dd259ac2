/*
 * Binds the family health screen: a MotionLayout root and thirteen id-tagged child views are found
 * once and handed to the fields of ActivityFamilyHealthBinding. No data variables are bound. The
 * public constructor passes the root to mapBindings, which fills a 14-slot array using
 * sViewsWithIds. The private constructor casts those slots into the superclass fields and then
 * calls invalidateAll. A single dirty flag drives the rebind cycle, and executeBindings only
 * clears it because there is nothing to write to the views.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public class ActivityFamilyHealthBindingImpl extends ActivityFamilyHealthBinding {

    /**
     * This layout includes no other layouts, so mapBindings gets null for the included-layout
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a fixed slot in the bindings array. Slot 0 is taken by the root, so
        // the ids use slots 1 to 13; for example kcal_vp is slot 13.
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

    public ActivityFamilyHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen mapped ids; a smaller count would leave the
        // highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so nothing registers for change callbacks.
        // Arguments follow the superclass field order rather than slot order, so bindings[7]
        // (cl_sub_view) is passed first and bindings[1] (iv_back) second.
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
        // Clears the tag the root carried for mapping before setRootTag stores this binding
        // against the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so the value 1 means everything must be rebound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; once executeBindings clears the flags this
            // returns false.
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
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass consists only of resetting the flags under
            // the same lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
