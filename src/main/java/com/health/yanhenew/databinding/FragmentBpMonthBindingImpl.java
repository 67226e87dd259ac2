/*
 * Concrete binding for fragment_bp_month. It locates every view once, hands the views to
 * FragmentBpMonthBinding, and keeps a dirty-flag word that decides whether a rebind is pending.
 * This layout has no variables and no expressions of its own, so all rebinding work is forwarded
 * to the two included bindings, idTime and idContent: invalidation, the lifecycle owner and
 * executeBindings. Changes reported by those includes arrive through onFieldChange, which sets the
 * matching bit in mDirtyFlags; executeBindings clears that word before it rebinds the includes.
 */
package com.health.yanhenew.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.BR;
import com.health.yanhenew.R;

@SuppressWarnings("unchecked")
public class FragmentBpMonthBindingImpl extends FragmentBpMonthBinding {

    /**
     * Sized 13, the total number of binding slots. Slot 1 is the container that holds
     * comm_time_select in slot 2 and layout_empty in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"comm_time_select", "layout_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_time_select,
                com.health.yanhenew.R.layout.layout_empty});
        // Maps view ids to binding slots. Slots 0 to 3 are already taken by the root, its
        // container and the two includes, so this table starts at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_line, 4);
        sViewsWithIds.put(R.id.tv_high_value, 5);
        sViewsWithIds.put(R.id.tv_high_name, 6);
        sViewsWithIds.put(R.id.tv_low_value, 7);
        sViewsWithIds.put(R.id.tv_low_name, 8);
        sViewsWithIds.put(R.id.data_view, 9);
        sViewsWithIds.put(R.id.card_content, 10);
        sViewsWithIds.put(R.id.card_list, 11);
        sViewsWithIds.put(R.id.view, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 1 is the ConstraintLayout that contains both included layouts; this binding uses it
     * only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Walks the root view tree once with mapBindings, using the two tables above, to fill a
     * 13-slot array, then hands that array to the private constructor.
     */
    public FragmentBpMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots in the order of the field names, which is alphabetical, not in slot order.
     * For example, tvHighName takes slot 6 and tvHighValue takes slot 5, matching the
     * tv_high_name→6 and tv_high_value→5 entries above. The 2 means two observed fields: idTime is
     * field 0 and idContent is field 1.
     */
    private FragmentBpMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.health.yanhe.views.DetailContentView) bindings[10]
            , (com.health.yanhe.views.DetailListBPTitleView) bindings[11]
            , (com.health.yanhe.views.DataMonthView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.health.yanhenew.databinding.LayoutEmptyBinding) bindings[3]
            , (com.health.yanhenew.databinding.CommTimeSelectBinding) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Once mapBindings has found this view, its tag is no longer needed, so the tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later;
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial value with flag 2 (0x4), a bit not tied to either include, so
     * hasPendingBindings reports true until executeBindings runs. It then invalidates both
     * includes and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        idTime.invalidateAll();
        idContent.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any of this binding's own flags is set, otherwise if idTime, then idContent,
     * still has work. The lock covers only the read of mDirtyFlags.
     */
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

    /**
     * No variable fields exist here, so nothing is stored and the method returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Gives both includes the same owner, so their observers follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is idTime and 1 is idContent; any other id marks nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdTime((com.health.yanhenew.databinding.CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any single-field id
     * returns false. Example: flags are 0 after executeBindings, an _all change makes them 0x1,
     * and hasPendingBindings then returns true.
     */
    private boolean onChangeIdTime(CommTimeSelectBinding IdTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeIdTime, but sets bit 0x2 for idContent.
     */
    private boolean onChangeIdContent(LayoutEmptyBinding IdContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before rebinding, so a change reported while the includes
     * rebind sets a fresh bit instead of being wiped. It then runs idTime's pending bindings
     * before idContent's.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(idTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): null
    flag mapping end*/
}
