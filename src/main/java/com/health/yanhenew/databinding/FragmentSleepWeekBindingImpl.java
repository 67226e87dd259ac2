/*
 * Binds the sleep week layout's views to typed fields, with no variables or expressions of its
 * own. A static table assigns each view a slot in a nine-entry array, and the two included layouts
 * (comm_time_select and layout_empty) become child bindings. The constructor hands the slots to
 * the parent class as fields. The only state is mDirtyFlags: one bit per child plus an "all" bit.
 * Child change notices set a bit, invalidateAll sets the "all" bit and requests a rebind, and
 * executeBindings clears the bits and flushes both children.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.BR;

public class FragmentSleepWeekBindingImpl extends FragmentSleepWeekBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has nine slots. Slot 0 is the scroll root, slot 1 the constraint layout that
        // holds the includes, slots 2–3 the included bindings, and slots 4–8 the views with ids.
        // This size must match the 9 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Both includes sit under slot 1. comm_time_select fills slot 2 and layout_empty fills
        // slot 3, each built as its own binding from the given layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_empty});
        // These views are found by resource id rather than by binding tag, each put in its array
        // slot. The constructor casts every slot to a fixed type, so changing an id or view type
        // in the layout makes construction fail with a cast error.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Walks the inflated tree once with mapBindings to fill the nine slots, then hands the array
     * to the private constructor.
     */
    public FragmentSleepWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSleepWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange maps to
        // idTime and idContent. The slots are reordered here to follow the parent constructor's
        // parameter order; for example, slot 6 becomes cardContent.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[6]
            , (com.health.yanhe.views.DetailListView) bindings[7]
            , (com.health.yanhe.views.DataWeekView) bindings[5]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Instance field initializers run before this body, so mDirtyFlags is all ones at this
        // point. This call replaces that with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending child bits are dropped. The
                // children are invalidated themselves just below.
                mDirtyFlags = 0x4L;
        }
        idTime.invalidateAll();
        idContent.invalidateAll();
        // Schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the own bits are read under the lock. The children are asked outside it, and a
        // pending child also counts as pending here.
        if (idTime.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout keeps no variables, so any variableId is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the child was observed under: 0 is idTime and 1 is idContent.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets bit 0x1; other field ids return
        // false and request nothing. Example: right after invalidateAll (0x4) this leaves 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutEmptyBinding IdContent, int fieldId) {
        // Same rule for idContent, using bit 0x2.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the children run. A change notice that arrives while they
            // run therefore sets a fresh bit for a later pass rather than being wiped.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, binding only flushes the included bindings, the time
        // selector before the empty-state view.
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): all
    flag mapping end*/
}
