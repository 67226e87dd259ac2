/*
 * FragmentHealthBindingImpl is the concrete binding for fragment_health that the inflate and bind
 * paths build. A static table gives each view id a slot number. The public constructor has
 * mapBindings walk the view tree into a 77-slot array, and the private constructor passes those
 * slots to the parent's fields in parameter order. The binding has no variables and observes no
 * fields. Its rebind cycle only tracks a dirty bit in mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class FragmentHealthBindingImpl extends FragmentHealthBinding  {

    /**
     * The null value means the layout has no included layouts for mapBindings to turn into nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This table maps each view id to the index where mapBindings stores that view in the bindings
     * array. It is filled once per class load and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.home_title is given slot 1, so the private constructor passes
        // bindings[1] as homeTitle.
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.home_iv_watch, 2);
        sViewsWithIds.put(R.id.state_group, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.home_battery, 5);
        sViewsWithIds.put(R.id.tv_batteryvalue, 6);
        sViewsWithIds.put(R.id.tv_connect_state, 7);
        sViewsWithIds.put(R.id.swiprefresh, 8);
        // Card containers such as cv_xy get their own slots, as well as the views inside them, so
        // each card can be reached directly.
        sViewsWithIds.put(R.id.cv_xy, 9);
        sViewsWithIds.put(R.id.tv_bp_title, 10);
        sViewsWithIds.put(R.id.icon_xueya, 11);
        sViewsWithIds.put(R.id.tv_high_bloodpressure, 12);
        sViewsWithIds.put(R.id.tv_split, 13);
        sViewsWithIds.put(R.id.tv_low_pressure, 14);
        sViewsWithIds.put(R.id.tv_bp_unit, 15);
        sViewsWithIds.put(R.id.bp_last_time, 16);
        sViewsWithIds.put(R.id.cv_hrv, 17);
        sViewsWithIds.put(R.id.tv_harv, 18);
        sViewsWithIds.put(R.id.iv_hrv, 19);
        sViewsWithIds.put(R.id.tv_hrv_value, 20);
        sViewsWithIds.put(R.id.tv_health, 21);
        sViewsWithIds.put(R.id.tv_hrv_time, 22);
        sViewsWithIds.put(R.id.tv_hrv_title, 23);
        sViewsWithIds.put(R.id.ll_hrv, 24);
        sViewsWithIds.put(R.id.v_point, 25);
        sViewsWithIds.put(R.id.tv_hrv_no_content, 26);
        sViewsWithIds.put(R.id.g_hrv, 27);
        sViewsWithIds.put(R.id.cv_bloodoxygen, 28);
        sViewsWithIds.put(R.id.textView2, 29);
        sViewsWithIds.put(R.id.imageView, 30);
        sViewsWithIds.put(R.id.tv_bo_no_content, 31);
        sViewsWithIds.put(R.id.bo_value, 32);
        sViewsWithIds.put(R.id.tv_bloodoxygen_time, 33);
        sViewsWithIds.put(R.id.ox_progress, 34);
        sViewsWithIds.put(R.id.cv_heartrate, 35);
        sViewsWithIds.put(R.id.tv_hart_rate_title, 36);
        sViewsWithIds.put(R.id.iv_image_hart, 37);
        sViewsWithIds.put(R.id.tv_heart_no_content, 38);
        sViewsWithIds.put(R.id.hart_value, 39);
        sViewsWithIds.put(R.id.tv_hart_time, 40);
        sViewsWithIds.put(R.id.xl_progress, 41);
        sViewsWithIds.put(R.id.cv_todaysport, 42);
        sViewsWithIds.put(R.id.tv_sport_title, 43);
        sViewsWithIds.put(R.id.iv_image_sport, 44);
        sViewsWithIds.put(R.id.tv_sport_no_content, 45);
        sViewsWithIds.put(R.id.tv_sport_value, 46);
        sViewsWithIds.put(R.id.tv_sport_time, 47);
        sViewsWithIds.put(R.id.cv_todaystep, 48);
        sViewsWithIds.put(R.id.tv_step_title, 49);
        sViewsWithIds.put(R.id.imageView3, 50);
        sViewsWithIds.put(R.id.walk_chart, 51);
        sViewsWithIds.put(R.id.tv_step_no_content, 52);
        sViewsWithIds.put(R.id.tv_targe_step, 53);
        sViewsWithIds.put(R.id.tv_targe_step_split, 54);
        sViewsWithIds.put(R.id.tv_targestep_num, 55);
        sViewsWithIds.put(R.id.tv_step_time, 56);
        sViewsWithIds.put(R.id.cv_todayheat, 57);
        sViewsWithIds.put(R.id.tv_heat_title, 58);
        sViewsWithIds.put(R.id.iv_image_heat, 59);
        sViewsWithIds.put(R.id.tv_heat_value, 60);
        sViewsWithIds.put(R.id.tv_heat_time, 61);
        sViewsWithIds.put(R.id.tv_heat_no_content, 62);
        sViewsWithIds.put(R.id.cv_sleep, 63);
        sViewsWithIds.put(R.id.tv_sleep, 64);
        sViewsWithIds.put(R.id.iv_sleep, 65);
        sViewsWithIds.put(R.id.tv_sleep_time_hour, 66);
        sViewsWithIds.put(R.id.tv_sleep_time_hour_unit, 67);
        sViewsWithIds.put(R.id.sleep_time_minute, 68);
        sViewsWithIds.put(R.id.sleep_time_minute_unit, 69);
        sViewsWithIds.put(R.id.cl_sleep_content, 70);
        sViewsWithIds.put(R.id.sleep_view, 71);
        sViewsWithIds.put(R.id.tv_sleep_start_time, 72);
        sViewsWithIds.put(R.id.tv_sleep_end_time, 73);
        sViewsWithIds.put(R.id.tv_sleep_no_content, 74);
        sViewsWithIds.put(R.id.tv_sleep_time, 75);
        // Slot 76 is the highest index in the table. That is why the public constructor asks
        // mapBindings for 77 entries, covering indices 0 through 76.
        sViewsWithIds.put(R.id.view, 76);
    }

    /**
     * This constructor builds the binding for a root that is already inflated. It maps the views
     * first and then delegates, because a constructor cannot run code before this(...).
     */
    public FragmentHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings takes the array size, 77, as its third argument. A size smaller than the
        // highest slot plus one would leave no room for the last views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * The private constructor receives the filled array and unpacks it into the parent's typed
     * fields.
     */
    private FragmentHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable fields are registered, which
        // is consistent with onFieldChange always returning false. Each cast's index must match
        // the slot given for that view's id in sViewsWithIds. For example, bo_value is slot 32, so
        // bindings[32] is the first view argument, boValue.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[28]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[35]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[17]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[63]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[57]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[42]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[48]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (com.health.yanhe.views.BatteryView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[65]
            , (android.view.View) bindings[24]
            , (com.health.yanhe.views.CircleProgress) bindings[34]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (com.health.yanhe.views.HealthScopeChartView) bindings[71]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[76]
            , (com.health.yanhe.views.CircleProgress) bindings[51]
            , (com.health.yanhe.views.CircleProgress) bindings[41]
            );
        // clContent comes from slot 0, which sViewsWithIds does not list. mapBindings fills that
        // slot through the view's tag, and the tag is then set to null.
        this.clContent.setTag(null);
        // setRootTag stores this binding on the root view, so later bind calls on that view can
        // find the existing binding.
        setRootTag(root);
        // The constructor ends by marking the binding dirty and scheduling a rebind, so the first
        // executeBindings pass runs after construction.
        invalidateAll();
    }

    /**
     * This override sets the single dirty bit 0x1 and schedules a rebind. Because there are no
     * variables, one bit is enough to record that a pass is owed.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write. A pass requested on one thread is then not lost to a clear happening on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind is called, so the scheduled pass always sees the
        // dirty state.
        requestRebind();
    }

    /**
     * This returns true while any dirty bit is set. mDirtyFlags starts as all ones, so the answer
     * is true from creation until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted and reported as set, and the value
     * is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a change notification never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass here only clears the dirty bits. It writes nothing to any view, so on-screen values
     * come entirely from the layout and from code using the public fields.
     */
    @Override
    protected void executeBindings() {
        // After the reset, hasPendingBindings returns false until invalidateAll marks the binding
        // dirty again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
