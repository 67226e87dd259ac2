/*
 * Binds the fragment_bo_health_data layout. A static include table places
 * layout_family_health_empty under the root at slot 1, and an id table maps four more views to
 * slots 2 to 5. The constructor has mapBindings build a six-slot array, passes the typed entries
 * to the parent, and keeps slot 0 as the root ConstraintLayout. The mDirtyFlags bits are 0x1 for a
 * change to idContent and 0x2 for a full invalidate. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on idContent, so the
 * included layout stays in step.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class FragmentBoHealthDataBindingImpl extends FragmentBoHealthDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the number of view slots. setIncludes(0, ...) attaches the include to the view in
        // slot 0, the root; the included binding goes in slot 1 and is created from
        // layout_family_health_empty.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_family_health_empty"},
            new int[] {1},
            new int[] {com.health.yanhenew.R.layout.layout_family_health_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id'd views take slots 2 to 5, after the root (0) and the included binding (1).
        sViewsWithIds.put(R.id.iv_calendar, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.data_view, 4);
        sViewsWithIds.put(R.id.card_content, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBoHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is 6 long: the root, the included binding and four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBoHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: index 0 is idContent, which onFieldChange routes to
        // onChangeIdContent.
        super(bindingComponent, root, 1
            , (com.health.yanhe.views.FamilySingleHealthContentView) bindings[5]
            , (com.health.yanhe.views.FamilyDataWeekView) bindings[4]
            , (com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit at construction, so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the full-invalidate bit, one position above idContent's 0x1L.
            mDirtyFlags = 0x2L;
        }
        // Cascades to the included binding, so its views are rebound too.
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
        // Reports pending work if the included binding has any, even when this binding's flags are
        // 0.
        if (idContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variableId is accepted and nothing is stored; the layout declares no variables.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to idContent as well, so its LiveData observers follow the same
        // lifecycle.
        idContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is idContent; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdContent((com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdContent(com.health.yanhenew.databinding.LayoutFamilyHealthEmptyBinding IdContent, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            // Records the change in bit 0x1. Returning true tells the caller that a rebind is
            // needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a specific property of idContent is not tracked here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding runs its own pending bindings after this binding's flags are
        // cleared.
        executeBindingsOn(idContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idContent
    flag mapping end*/
}
