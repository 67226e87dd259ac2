/*
 * Builds the sleep day binding from one scan of the view tree and keeps its two included layouts
 * in step with it. The static tables tell mapBindings which array slot each view goes to, and the
 * constructor casts those slots into the parent's fields. One dirty-flag word records pending
 * work: invalidateAll and the child change callbacks set bits, and executeBindings clears the word
 * and runs the two children, as this class binds nothing of its own.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSleepDayBindingImpl extends FragmentSleepDayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the inner ConstraintLayout, hosts both includes; their bindings land in slots 2
        // and 3 in the order of the name array.
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_sleep_day_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_sleep_day_empty});
        // Id-carrying views fill slots 4 to 12; for example tv_high_value goes to slot 4, which
        // the constructor casts to TextView for tvHighValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_pie, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_pie, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_pie_title, 9);
        sViewsWithIds.put(com.health.yanhenew.R.id.pc_pie, 10);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 11);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSleepDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers slots 0 to 12, so the cast of bindings[12] below stays inside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSleepDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed children, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[6]
            , (com.health.yanhe.views.DetailListView) bindings[11]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[7]
            , (com.health.yanhe.views.ScopeChartView) bindings[5]
            , (com.health.yanhenew.databinding.LayoutSleepDayEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.github.mikephil.charting.charts.PieChart) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 maps to no child and only marks a full rebind.
                mDirtyFlags = 0x4L;
        }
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
        // Accepts any variable id and stores nothing, so no call here changes the views.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutSleepDayEmptyBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeIdTime(com.health.yanhenew.databinding.CommTimeSelectBinding IdTime, int fieldId) {
        // A change to one named property returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // If both includes report, the word becomes 0x1 | 0x2 = 0x3 until
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutSleepDayEmptyBinding IdContent, int fieldId) {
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
            // Cleared before the children run, so a change raised during their binding sets a new
            // bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }
    /**
     * All bits start set, so the binding reports pending work before invalidateAll has run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): null
    flag mapping end*/
}
