/*
 * Builds the concrete binding for layout_fragment by finding its views through an id table and
 * handing them to the abstract parent. The static table maps each view id to a slot in a 26-entry
 * array. mapBindings fills that array from the inflated tree, with slot 0 being the root
 * CoordinatorLayout, and the private constructor casts each slot to its field's type. Because
 * executeBindings writes nothing to any view, the rebind cycle only moves a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutFragmentBindingImpl extends LayoutFragmentBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 25, leaving slot 0 for the root. For example,
     * R.id.bv_battery maps to slot 17, which the private constructor casts to BatteryView for
     * bvBattery.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.health.yanhenew.R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(com.health.yanhenew.R.id.cl_big_header, 3);
        sViewsWithIds.put(com.health.yanhenew.R.id.rl_header, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_header, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_name, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.toolbar, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_header_toolbar, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_name_toolbar, 9);
        sViewsWithIds.put(com.health.yanhenew.R.id.sv_view, 10);
        sViewsWithIds.put(com.health.yanhenew.R.id.cl_content, 11);
        sViewsWithIds.put(com.health.yanhenew.R.id.cl_watch_dail, 12);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_watch_icon, 13);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_watch_title, 14);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_connect_state, 15);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_connect_split, 16);
        sViewsWithIds.put(com.health.yanhenew.R.id.bv_battery, 17);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_battery_value, 18);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_refresh, 19);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_watch, 20);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_title, 21);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_content, 22);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_watch_dial, 23);
        sViewsWithIds.put(com.health.yanhenew.R.id.gp_watch, 24);
        sViewsWithIds.put(com.health.yanhenew.R.id.rv_list, 25);
    }
    /**
     * The root CoordinatorLayout taken from slot 0; the parent class has no field for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;

    /**
     * The size 26 must stay one more than the highest slot in sViewsWithIds, or a newly added
     * view's slot would fall outside the array.
     */
    public LayoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index here must agree with sViewsWithIds and with the parent's argument order. A
        // wrong index gives a ClassCastException, or, between two TextViews, a silent swap. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.health.yanhe.views.BatteryView) bindings[17]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            );
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used on the root. setRootTag then stores this binding on
        // the root so it can be looked up from the view later.
        this.rootCoordinator.setTag(null);
        setRootTag(root);
        // The flag field's all-ones initializer has already run here, and this call replaces it
        // with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the read in hasPendingBindings and the clear in
        // executeBindings. Trace: the flag starts at 0xffffffffffffffff, becomes 0x1 here, and
        // becomes 0 once executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the time invalidateAll sets the flag until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, ignores the value, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view, so running a bind only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable registered, this returns false for every call.
        return false;
    }

}
