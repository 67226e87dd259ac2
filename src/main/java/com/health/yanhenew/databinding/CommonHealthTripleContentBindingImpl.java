/*
 * Binds a merge layout with several root views: the constructor maps nine views into a nine-slot
 * array, passes them to the superclass, clears their binding tags and schedules a first pass. No
 * variables or observed fields exist, so the dirty flag is the only state. invalidateAll sets the
 * flag, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * A merge layout: the constructor takes the array of its root views, each tagged by slot.
 */
public class CommonHealthTripleContentBindingImpl extends CommonHealthTripleContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six text views are found by resource id and fill slots 3 to 8. Slots 0 to 2 are
        // filled by tag, with the three LinearLayouts whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.tv_left_des, 4);
        sViewsWithIds.put(R.id.tv_middle, 5);
        sViewsWithIds.put(R.id.tv_middle_des, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
        sViewsWithIds.put(R.id.tv_right_des, 8);
    }
    // views

    public CommonHealthTripleContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array length 9 must cover the highest slot in use, 8. mapBindings walks every root
        // and puts each view it finds into the slot given by its tag or by this id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private CommonHealthTripleContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings used these tags to find the three layouts, and clearing them leaves no
        // binding tag on the views.
        this.llTodayHigh.setTag(null);
        this.llTodayMiddle.setTag(null);
        this.llTodayLow.setTag(null);
        // Ties every root in the array to this binding, while only roots[0] went to the superclass
        // as its root.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 alone makes the flags non-zero, which is all hasPendingBindings tests. Calling
        // this from the constructor replaces the all-ones start value with 0x1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value, stores neither, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable field is registered, so every change
        // report is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
