/*
 * Binds the fragment_boday layout. Slot 0 holds the root NestedScrollView and slot 1 an inner
 * ConstraintLayout that contains both includes. The includes take slots 2 (comm_time_select) and 3
 * (layout_empty), and six views with ids take slots 4 to 9. The mDirtyFlags bits are 0x1 for
 * idTime, 0x2 for idContent and 0x4 for a full invalidate. Each lifecycle method acts on this
 * binding and then on idTime and idContent in that order, so the included layouts are invalidated,
 * checked, given an owner and executed together with this binding.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class FragmentBodayBindingImpl extends FragmentBodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the total slot count. setIncludes(1, ...) puts the includes under the view in slot
        // 1, the inner ConstraintLayout, rather than under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three arrays line up by position: comm_time_select goes to slot 2 and layout_empty
        // to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select, com.health.yanhenew.R.layout.layout_empty});
        // The id'd views start at slot 4, after the root, the inner layout and the two included
        // bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_high_value, 4);
        sViewsWithIds.put(R.id.tv_high_name, 5);
        sViewsWithIds.put(R.id.data_view, 6);
        sViewsWithIds.put(R.id.card_content, 7);
        sViewsWithIds.put(R.id.card_list, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = root + inner ConstraintLayout + two included bindings + six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields. The casts reorder slots into the parent's parameter order; for
        // example, cardContent is slot 7 and view is slot 9.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[7]
            , (com.health.yanhe.views.DetailListTitleView) bindings[8]
            , (com.health.yanhe.views.DataDayView) bindings[6]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both container views lose their marker tags after mapping. Neither is exposed, so they
        // stay private fields.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4L is the full-invalidate bit, above the per-include bits 0x1L (idTime) and 0x2L
            // (idContent).
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included bindings too, so a full refresh reaches their views.
        idTime.invalidateAll();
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
        // Pending work in either included binding counts as pending work here, even with this
        // binding's flags at 0.
        if (idTime.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any variableId and stores nothing; the layout declares no variables.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings receive the same owner, so their observers share this binding's
        // lifecycle.
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is idTime and index 1 is idContent, matching the order of the flag bits; other
        // indices return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets idTime's bit; returning true asks for a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutEmptyBinding IdContent, int fieldId) {
        // As with idTime, only fieldId 0 (the whole included binding) is handled; this sets bit
        // 0x2L.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included bindings run, so a change that arrives
            // during their pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        // idTime is executed before idContent, the same order used in invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
    flag mapping end*/
}
