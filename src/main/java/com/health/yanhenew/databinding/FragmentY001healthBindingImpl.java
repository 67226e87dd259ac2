/*
 * Binds a layout of fifty-three id-tagged views, grouped into cards by their ids (step, heat,
 * sport, sleep, heart, bo, bp, hrv) below a header with battery and connection views. The
 * constructor walks the inflated tree once through mapBindings into a fifty-four-slot array and
 * passes every view, cast to its concrete type, to the base class; the root ConstraintLayout at
 * slot 0 goes to the base field clContent. The layout declares no variables or observable fields,
 * so the rebind cycle only sets, clears and tests one dirty bit.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class FragmentY001healthBindingImpl extends FragmentY001healthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.home_iv_watch, 2);
        sViewsWithIds.put(R.id.home_battery, 3);
        sViewsWithIds.put(R.id.tv_batteryvalue, 4);
        sViewsWithIds.put(R.id.tv_connect_state, 5);
        sViewsWithIds.put(R.id.v_top, 6);
        sViewsWithIds.put(R.id.swiprefresh, 7);
        sViewsWithIds.put(R.id.cl_step, 8);
        sViewsWithIds.put(R.id.iv_step, 9);
        sViewsWithIds.put(R.id.tv_step_title, 10);
        sViewsWithIds.put(R.id.walk_chart, 11);
        sViewsWithIds.put(R.id.cl_heat, 12);
        sViewsWithIds.put(R.id.iv_heat, 13);
        sViewsWithIds.put(R.id.tv_heat_title, 14);
        sViewsWithIds.put(R.id.tv_heat_value, 15);
        sViewsWithIds.put(R.id.tv_heat_time, 16);
        sViewsWithIds.put(R.id.cl_sport, 17);
        sViewsWithIds.put(R.id.iv_sport, 18);
        sViewsWithIds.put(R.id.tv_sport_title, 19);
        sViewsWithIds.put(R.id.tv_sport_type, 20);
        sViewsWithIds.put(R.id.tv_sport_value, 21);
        sViewsWithIds.put(R.id.tv_sport_time, 22);
        sViewsWithIds.put(R.id.cl_sleep, 23);
        sViewsWithIds.put(R.id.iv_sleep, 24);
        sViewsWithIds.put(R.id.tv_sleep_title, 25);
        sViewsWithIds.put(R.id.tv_sleep_time, 26);
        sViewsWithIds.put(R.id.sleep_view, 27);
        sViewsWithIds.put(R.id.tv_sleep_start_time, 28);
        sViewsWithIds.put(R.id.tv_sleep_end_time, 29);
        sViewsWithIds.put(R.id.cl_heart, 30);
        sViewsWithIds.put(R.id.iv_heart, 31);
        sViewsWithIds.put(R.id.tv_heart_title, 32);
        sViewsWithIds.put(R.id.tv_heart_value, 33);
        sViewsWithIds.put(R.id.tv_heart_time, 34);
        sViewsWithIds.put(R.id.cl_bo, 35);
        sViewsWithIds.put(R.id.iv_bo, 36);
        sViewsWithIds.put(R.id.tv_bo_title, 37);
        sViewsWithIds.put(R.id.tv_bo_value, 38);
        sViewsWithIds.put(R.id.tv_bo_time, 39);
        sViewsWithIds.put(R.id.cl_bp, 40);
        sViewsWithIds.put(R.id.iv_bp, 41);
        sViewsWithIds.put(R.id.tv_bp_title, 42);
        sViewsWithIds.put(R.id.tv_high_bp, 43);
        sViewsWithIds.put(R.id.tv_low_bp, 44);
        sViewsWithIds.put(R.id.tv_bp_time, 45);
        // This card's container is cv_hrv rather than a cl_ id, but it is still cast to
        // ConstraintLayout from slot 46.
        sViewsWithIds.put(R.id.cv_hrv, 46);
        sViewsWithIds.put(R.id.iv_hrv, 47);
        sViewsWithIds.put(R.id.tv_hrv_title, 48);
        sViewsWithIds.put(R.id.tv_hrv_value, 49);
        sViewsWithIds.put(R.id.tv_hrv_time, 50);
        // ll_hrv, v_point and g_hrv take the last three slots, 51 to 53; g_hrv is cast to a
        // ConstraintLayout Group.
        sViewsWithIds.put(R.id.ll_hrv, 51);
        sViewsWithIds.put(R.id.v_point, 52);
        sViewsWithIds.put(R.id.g_hrv, 53);
    }
    // views

    public FragmentY001healthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifty-four slots: index 0 for the root plus the fifty-three ids, the highest being g_hrv
        // at 53.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentY001healthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 35 (cl_bo)
        // comes first, the root from slot 0 third, and slot 11 (walk_chart) last as a
        // HeatlhCircleProgress. A cast that disagrees with the layout's view class throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[53]
            , (com.health.yanhe.views.BatteryView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[51]
            , (com.health.yanhe.views.HealthScopeChartView) bindings[27]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[6]
            , (com.health.yanhe.views.HeatlhCircleProgress) bindings[11]
            );
        // The root reaches this class only through clContent, so its tag is cleared there before
        // setRootTag records this binding on it.
        this.clContent.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so a first pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags are made under the object's lock, matching the read in
        // hasPendingBindings and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later executeBindings rather than running it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last pass; there are no included
            // bindings to ask.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
