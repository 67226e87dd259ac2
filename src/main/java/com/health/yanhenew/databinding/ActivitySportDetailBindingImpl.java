/*
 * Concrete binding for the sport detail screen. mapBindings sorts the inflated view tree into a
 * 13-slot array, the parent constructor receives those entries as typed fields, and lifecycle,
 * invalidation and pending-binding checks are forwarded to the five included item bindings.
 * mDirtyFlags is a bit set shared by the change handlers and executeBindings, with one bit per
 * included binding plus 0x20 for a full rebind. The layout declares no variables. setVariable
 * stores nothing, so executeBindings only clears the flags and runs each child's pending bindings.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.BR;
import com.health.yanhenew.R;

public class ActivitySportDetailBindingImpl extends ActivitySportDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all 13 binding slots, although only the root (slot 0) hosts
        // includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Registers the five include tags under the root, with their target slots 1 to 5 and the
        // layout each one inflates. All five reuse common_sport_detail_item.
        sIncludes.setIncludes(0, 
            new String[] {"common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.common_sport_detail_item, R.layout.common_sport_detail_item,
                        R.layout.common_sport_detail_item, R.layout.common_sport_detail_item,
                        R.layout.common_sport_detail_item});
        // Maps the view ids to slots 6 to 12, after the include slots, so mapBindings can place
        // the plain views that have ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_run, 7);
        sViewsWithIds.put(R.id.sport_type, 8);
        sViewsWithIds.put(R.id.sport_distance, 9);
        sViewsWithIds.put(R.id.tv_unit, 10);
        sViewsWithIds.put(R.id.sport_head, 11);
        sViewsWithIds.put(R.id.sport_time, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivitySportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 entries: slot 0 is the root layout, slots 1 to 5 are
        // the included bindings, and slots 6 to 12 are the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observed slots, one per include. The included bindings map as follows:
        // totalTime is bindings[1], steps [2], speeds [3], kcal [4] and heart [5].
        super(bindingComponent, root, 5
            , (com.health.yanhenew.databinding.CommonSportDetailItemBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.health.yanhenew.databinding.CommonSportDetailItemBinding) bindings[4]
            , (com.health.yanhenew.databinding.CommonSportDetailItemBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.health.yanhenew.databinding.CommonSportDetailItemBinding) bindings[2]
            , (com.health.yanhenew.databinding.CommonSportDetailItemBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this object.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit just above the five per-child bits (0x1 to 0x10) and marks a
                // full rebind. Any non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated as well. Because they are contained, their rebind requests
        // go through this parent.
        totalTime.invalidateAll();
        steps.invalidateAll();
        speeds.invalidateAll();
        kcal.invalidateAll();
        heart.invalidateAll();
        // Schedules an executeBindings pass instead of running one immediately, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first. The children are then polled outside the
            // lock, in the same order invalidateAll uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (totalTime.hasPendingBindings()) {
            return true;
        }
        if (steps.hasPendingBindings()) {
            return true;
        }
        if (speeds.hasPendingBindings()) {
            return true;
        }
        if (kcal.hasPendingBindings()) {
            return true;
        }
        if (heart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any lifecycle-aware observation inside the included
        // items follows this screen's owner.
        super.setLifecycleOwner(lifecycleOwner);
        totalTime.setLifecycleOwner(lifecycleOwner);
        steps.setLifecycleOwner(lifecycleOwner);
        speeds.setLifecycleOwner(lifecycleOwner);
        kcal.setLifecycleOwner(lifecycleOwner);
        heart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; any id returns true, so a caller cannot detect an unknown
        // variable id here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The dirty bit is 1 shifted left by localFieldId: steps is 0 (0x1), speeds 1 (0x2), kcal
        // 2 (0x4), totalTime 3 (0x8) and heart 4 (0x10). This order differs from the
        // bindings-array order.
        switch (localFieldId) {
            case 0 :
                return onChangeSteps((com.health.yanhenew.databinding.CommonSportDetailItemBinding) object, fieldId);
            case 1 :
                return onChangeSpeeds((com.health.yanhenew.databinding.CommonSportDetailItemBinding) object, fieldId);
            case 2 :
                return onChangeKcal((com.health.yanhenew.databinding.CommonSportDetailItemBinding) object, fieldId);
            case 3 :
                return onChangeTotalTime((com.health.yanhenew.databinding.CommonSportDetailItemBinding) object, fieldId);
            case 4 :
                return onChangeHeart((com.health.yanhenew.databinding.CommonSportDetailItemBinding) object, fieldId);
        }
        // An unknown slot reports no change and leaves the flags untouched.
        return false;
    }
    private boolean onChangeSteps(com.health.yanhenew.databinding.CommonSportDetailItemBinding Steps, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty. A change to a single field of
        // the child returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, flags at 0 become 0x1, which is enough for hasPendingBindings
                    // to return true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeeds(com.health.yanhenew.databinding.CommonSportDetailItemBinding Speeds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKcal(com.health.yanhenew.databinding.CommonSportDetailItemBinding Kcal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalTime(com.health.yanhenew.databinding.CommonSportDetailItemBinding TotalTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeart(com.health.yanhenew.databinding.CommonSportDetailItemBinding Heart, int fieldId) {
        // The same pattern as the other handlers applies; heart owns bit 0x10, the highest
        // per-child bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run. A change arriving during the pass
            // sets a fresh bit, which leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in the same order invalidateAll and
        // hasPendingBindings use.
        executeBindingsOn(totalTime);
        executeBindingsOn(steps);
        executeBindingsOn(speeds);
        executeBindingsOn(kcal);
        executeBindingsOn(heart);
    }
}
