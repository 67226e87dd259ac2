/*
 * Maps a thirteen-slot view tree onto FragmentBpDayBinding's fields and drives the two included
 * bindings. sIncludes and sViewsWithIds tell mapBindings where each view lands, and the private
 * constructor unpacks that array, clears the spare tags and calls invalidateAll. Include change
 * callbacks record a bit each in mDirtyFlags, which hasPendingBindings combines with the
 * children's state. executeBindings clears all bits, then runs pending bindings on idTime and
 * idContent in that order.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBpDayBindingImpl extends FragmentBpDayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: slot 0 is the scroll root, slot 1 the ConstraintLayout holding the
        // includes, slots 2 and 3 the includes, and slots 4 to 12 the id-bearing views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_empty});
        // Id-to-slot table; for example gl_line takes slot 4 and tv_low_value slot 7, so
        // bindings[7] becomes tvLowValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.gl_line, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_name, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_low_value, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_low_name, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 9);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 10);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 11);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBpDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 passed here must match the IncludedLayouts size above, or slot lookups would not
        // line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBpDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for idTime and 1 for idContent. Arguments follow the superclass
        // parameter order, so glLine is bindings[4] while tvHighName is bindings[6].
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[10]
            , (com.health.yanhe.views.DetailListBPTitleView) bindings[11]
            , (com.health.yanhe.views.DataDayView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        // Slots 0 and 1 have no superclass field; they are held here and their tags cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root so it can be found again from the view.
        setRootTag(root);
        // Last step, after every field is set, because it touches both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; assigning it replaces any single-include bits.
                mDirtyFlags = 0x4L;
        }
        idTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set, else if either include has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Forwarded so each include observes with the same lifecycle as this binding.
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to idTime and slot 1 to idContent; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
        // Only field id 0, a change to the whole include, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutEmptyBinding IdContent, int fieldId) {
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
            // Every bit leads to the same work, so all are cleared together before the includes
            // execute.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): null
    flag mapping end*/
}
