/*
 * Concrete binding for fragment_step_week. It locates nine slots of the view tree once, hands them
 * to the parent's fields, and then tracks pending work in a bit mask. The static tables tell
 * mapBindings which slots come from included layouts and which come from view ids, and the private
 * constructor casts each slot to its field type. Bits 0x1 and 0x2 record changes reported by the
 * two includes, and 0x4 marks a full invalidation. executeBindings clears the mask and forwards
 * the pass to both includes, since nothing else is bound here.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStepWeekBindingImpl extends FragmentStepWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots. Index 0 is the root, 1 and 2 are the includes, and 3 to 8 are the
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit directly under slot 0. comm_time_select lands in slot 1 and
        // layout_heat_empty in slot 2, which matches the casts in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"comm_time_select", "layout_heat_empty"},
            new int[] {1, 2},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_heat_empty});
        // Maps view ids to slots so mapBindings can place views that carry only an id. For
        // example, tv_high_value goes to slot 3, which the constructor passes on as tvHighValue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value, 3);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_high_value_unit, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_day_time, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.data_view, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_content, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The mask starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
     * Either way, the first hasPendingBindings call returns true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStepWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns an array of nine entries indexed by
        // the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStepWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include. onFieldChange handles
        // them as ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentSingleView) bindings[7]
            , (com.health.yanhe.views.DataWeekView) bindings[6]
            , (com.health.yanhenew.databinding.LayoutHeatEmptyBinding) bindings[2]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root during mapping, then registers this binding on
        // the root so a later bind on the same view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so the includes are bound even if nothing changes afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x4 alone means everything is stale, and
                // it sits above the two include bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, because hasPendingBindings checks their pending
        // state separately from this mask.
        ivTime.invalidateAll();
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
        // Checks this binding's own flags first and then each include; any single pending one is
        // enough to return true.
        if (ivTime.hasPendingBindings()) {
            return true;
        }
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and nothing is stored, because this binding keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same lifecycle owner as this binding.
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the observed includes: 0 is idContent and 1 is ivTime.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutHeatEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutHeatEmptyBinding IdContent, int fieldId) {
        // fieldId 0 is the catch-all id meaning the whole include changed, and only that id sets
        // bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommTimeSelectBinding IvTime, int fieldId) {
        // Same rule as for idContent, except that this include sets bit 0x2.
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
            // The flags are cleared under the lock before any work starts. A change reported
            // during the pass therefore sets a fresh bit and leads to another rebind.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings as part of this pass, ivTime first and then
        // idContent.
        executeBindingsOn(ivTime);
        executeBindingsOn(idContent);
    }
}
