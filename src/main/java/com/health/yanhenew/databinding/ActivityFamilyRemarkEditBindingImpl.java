/*
 * Two-way binds the remark EditText to RemarkEditViewModel.remark and drives the included title
 * bar binding. In the forward direction, setViewmodel sets dirty bit 0x4. executeBindings then
 * reads viewmodel.remark, registers it as observed field 1 and writes its value into etRemark, and
 * a later set on that field arrives through onFieldChange as bit 0x2. In the backward direction,
 * the first pass (bit 0x8) installs a text watcher whose listener copies typed text back into
 * remark. Invalidation, pending checks, the lifecycle owner and every pass are also forwarded to
 * the title bar binding.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.BR;
import com.health.yanhenew.R;

public class ActivityFamilyRemarkEditBindingImpl extends ActivityFamilyRemarkEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in total. The root, slot 0, holds the include of
        // include_titlebar_common, whose binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar_common"},
            new int[] {2},
            new int[] {com.health.yanhenew.R.layout.include_titlebar_common});
        // The ids fill slots 3 to 7. Slot 1 (the EditText) and slot 2 (the title bar) have no
        // entry here; mapBindings fills them from the layout's tags and sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.v_line, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.bt_confirm, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRemarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            // viewmodel.remark != null
            boolean viewmodelRemarkJavaLangObjectNull = false;
            // viewmodel
            com.health.yanhe.family.viewmodel.RemarkEditViewModel viewmodel = mViewmodel;
            // viewmodel.remark
            androidx.databinding.ObservableField<java.lang.String> viewmodelRemark = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
    
    
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
    
    
    
    
                viewmodelRemark = viewmodel.remark;
    
                viewmodelRemarkJavaLangObjectNull = (viewmodelRemark) != (null);
                if (viewmodelRemarkJavaLangObjectNull) {
    
    
                    // Setting the field notifies this binding, which sets bit 0x2 and writes the
                    // same text back. TextViewBindingAdapter.setText leaves the EditText untouched
                    // when its content already matches, so the cursor is not reset while typing.
                    viewmodelRemark.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x8 before any
     * pass can run.
     */
    private long mDirtyFlags = -1L;

    public ActivityFamilyRemarkEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers root slot 0, the EditText in slot 1, the title bar in slot 2 and the id-tagged
        // views in slots 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyRemarkEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are 0 for the title bar and 1 for viewmodel.remark, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.health.yanhenew.databinding.IncludeTitlebarCommonBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tag used to find the EditText so that the tag is free for other use.
        this.etRemark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. It lies inside mask 0xe, so the first pass both reads remark
                // and installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        // The title bar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An outstanding pass in the title bar counts as pending here too, because this binding's
        // pass is what runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the same property id that setViewmodel reports through notifyPropertyChanged.
        // Any other id leaves state unchanged and returns false.
        if (5 == variableId) {
            setViewmodel((com.health.yanhe.family.viewmodel.RemarkEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.health.yanhe.family.viewmodel.RemarkEditViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xe, so the next pass reads remark from the new model and moves
            // the observation to that model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        // Schedules the pass; the model's value is not applied to the views until executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the title bar so that both bindings follow one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the field was registered under; id 1 is the registration made
        // by updateRegistration(1, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.health.yanhenew.databinding.IncludeTitlebarCommonBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.health.yanhenew.databinding.IncludeTitlebarCommonBinding TitleBar, int fieldId) {
        // Only a BR._all notification marks the title bar as changed; any other field id returns
        // false and triggers no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRemark(androidx.databinding.ObservableField<java.lang.String> Viewmodel_remark, int fieldId) {
        // ObservableField.set notifies with BR._all, so every set on remark arrives here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies inside mask 0xe, so the next pass re-reads the remark and
                    // writes it into the EditText.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive during this
            // pass set fresh bits and get a pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelRemarkGet = null;
        // variables
        com.health.yanhe.family.viewmodel.RemarkEditViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelRemark = null;

        // read viewmodel.remark.get()
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewmodel != null) {
                // read viewmodel.remark
                viewmodelRemark = viewmodel.remark;
            }
            // Registering null when there is no model drops the previous observation, so a
            // replaced model's field stops triggering passes.
            updateRegistration(1, viewmodelRemark);


            if (viewmodelRemark != null) {
                // read viewmodel.remark.get()
                viewmodelRemarkGet = viewmodelRemark.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The value written is null when the model or its remark field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, viewmodelRemarkGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This is installed only on a full invalidate, so the EditText gets one watcher. Only
            // the after-change listener is supplied; the before, on and after text callbacks are
            // passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
        }
        // Runs the title bar's pending bindings within the same pass, after this binding's own
        // views are updated.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewmodel.remark
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
