/*
 * Concrete binding for fragment_xl_health_data. It maps six slots of the view tree once, passes
 * them to the parent's fields, and tracks pending work in a two-bit mask. Bit 0x1 is set when the
 * single include reports a change, and 0x2 marks a full invalidation. hasPendingBindings checks
 * both the mask and the include, while executeBindings clears the mask and runs the include's
 * pass. Nothing else is bound here, so every pass reduces to the include.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentXlHealthDataBindingImpl extends FragmentXlHealthDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 is the include, and 2 to 5 are the views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // layout_family_health_empty is included under the root and lands in slot 1. The
        // constructor casts that slot to idContent.
        sIncludes.setIncludes(0, 
            new String[] {"layout_family_health_empty"},
            new int[] {1},
            new int[] {com.health.yanhenew.R.layout.layout_family_health_empty});
        // For example, iv_calendar maps to slot 2, which the constructor passes as ivCalendar, and
        // tv_time maps to slot 3, passed as tvTime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_calendar, 2);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_time, 3);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Every bit starts set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentXlHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentXlHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include, which onFieldChange handles as id
        // 0.
        super(bindingComponent, root, 1
            , (com.health.yanhe.views.FamilySingleHealthContentView) bindings[5]
            , (com.health.yanhe.views.FamilyDataWeekView) bindings[4]
            , (com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag used during mapping and registers this binding on the root, so bind on the
        // same view returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed, so an earlier include bit is dropped; 0x2 alone
                // already means everything is stale.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, since hasPendingBindings asks it separately.
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 exists here, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding IdContent, int fieldId) {
        // Only fieldId 0, the change to the whole include, marks bit 0x1.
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
            // Clearing the mask before the include runs lets a change raised mid-pass set a fresh
            // bit for the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idContent);
    }
}
