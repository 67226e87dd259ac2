/*
 * Maps the fragment_sport_day view tree onto the fields of FragmentSportDayBinding and tracks when
 * its two included bindings need rebinding. A static table assigns each of the 15 views a fixed
 * slot. Two layouts included under slot 1, the sport-day time selector and the sport-day empty
 * state, are built as child bindings. Change notices from those children set bits in mDirtyFlags.
 * invalidateAll marks everything and requests a rebind, and executeBindings clears the bits and
 * flushes the children, since the layout has no variables or expressions.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.BR;

public class FragmentSportDayBindingImpl extends FragmentSportDayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the scroll root, 1 the constraint layout holding the includes, 2–3
        // the included bindings, and 4–14 the eleven views with ids. The size must equal the 15
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 2 gets comm_sport_day_time_select and slot 3 gets layout_sport_day_empty. Both are
        // nested under the view in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"comm_sport_day_time_select", "layout_sport_day_empty"},
            new int[] {2, 3},
            new int[] {com.health.yanhenew.R.layout.comm_sport_day_time_select,
                com.health.yanhenew.R.layout.layout_sport_day_empty});
        // Id-to-slot mapping for views reached by id. A view type that does not match its cast in
        // the constructor fails at construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_total, 4);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_total_km, 5);
        sViewsWithIds.put(com.health.yanhenew.R.id.ll_sport, 6);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_sport_kcal, 7);
        sViewsWithIds.put(com.health.yanhenew.R.id.ll_total_km, 8);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_content_value, 9);
        sViewsWithIds.put(com.health.yanhenew.R.id.card_list, 10);
        sViewsWithIds.put(com.health.yanhenew.R.id.iv_list, 11);
        sViewsWithIds.put(com.health.yanhenew.R.id.tv_mg_title, 12);
        sViewsWithIds.put(com.health.yanhenew.R.id.rv_soprt_list, 13);
        sViewsWithIds.put(com.health.yanhenew.R.id.view, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Fills the slot array in a single walk of the inflated tree, then hands it to the private
     * constructor.
     */
    public FragmentSportDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSportDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: id 0 is ivTime and id 1 is idContent. Slots are
        // passed in parameter order, for example slot 10 as cardList and slot 13 as rvSoprtList.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[10]
            , (com.health.yanhenew.databinding.LayoutSportDayEmptyBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.health.yanhenew.databinding.CommSportDayTimeSelectBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag that mapBindings read to place this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call resets it to 0x4
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the "all" bit. The children are
                // invalidated next.
                mDirtyFlags = 0x4L;
        }
        // The time selector is invalidated before the empty-state binding, matching the order in
        // executeBindings.
        ivTime.invalidateAll();
        idContent.invalidateAll();
        // Defers executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the local bits under the lock. The children are queried after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ivTime.hasPendingBindings()) {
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
        ivTime.setLifecycleOwner(lifecycleOwner);
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observed field index to its child: 0 to ivTime, 1 to idContent, and anything
        // else to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIvTime((com.health.yanhenew.databinding.CommSportDayTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutSportDayEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvTime(com.health.yanhenew.databinding.CommSportDayTimeSelectBinding IvTime, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1 and returns true. Example: flags 0x4
        // become 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutSportDayEmptyBinding IdContent, int fieldId) {
        // Same rule for the empty-state child, using bit 0x2. From 0x5 the flags become 0x7.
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
            // Clearing before the children execute means a notice raised during their execution is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Flushes the included bindings in a fixed order, time selector first. Nothing else is
        // bound here.
        executeBindingsOn(ivTime);
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ivTime
        flag 1 (0x2L): idContent
        flag 2 (0x4L): all
    flag mapping end*/
}
