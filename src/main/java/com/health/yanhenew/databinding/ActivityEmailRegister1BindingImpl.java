/*
 * Binding for the email registration screen that keeps two edit texts in step with the view
 * model's email and mmsCode observable fields in both directions. From model to view, setViewModel
 * or a change in either field sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then re-reads the fields, re-registers observers on them and sets the text. From view to model,
 * text watchers installed on the all-dirty pass call the two inverse listeners, which copy the
 * current text back into the matching field.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class ActivityEmailRegister1BindingImpl extends ActivityEmailRegister1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 13 come from view ids. Slot 0 is the scroll root, slot 1 the email edit text
        // and slot 2 the code edit text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_type_name, 4);
        sViewsWithIds.put(R.id.tv_email, 5);
        sViewsWithIds.put(R.id.btn_delete, 6);
        sViewsWithIds.put(R.id.v_phone_line, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.v_code, 9);
        sViewsWithIds.put(R.id.bt_code, 10);
        sViewsWithIds.put(R.id.btn_register, 11);
        sViewsWithIds.put(R.id.tv_accont_password_login, 12);
        sViewsWithIds.put(R.id.tv_mms_login, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etCode and stores the current text in viewModel.mmsCode. It
        // does nothing if the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mmsCode.get()
            //         is viewModel.mmsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mmsCode
            androidx.databinding.ObservableField<java.lang.String> viewModelMmsCode = null;
            // viewModel
            com.health.yanhe.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;
            // viewModel.mmsCode != null
            boolean viewModelMmsCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMmsCode = viewModel.mmsCode;
                viewModelMmsCodeJavaLangObjectNull = (viewModelMmsCode) != (null);
                if (viewModelMmsCodeJavaLangObjectNull) {

                    // When the value differs, setting the field notifies its registered observer,
                    // so onChangeViewModelMmsCode marks bit 0x2 and a rebind follows.
                    viewModelMmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the code listener, but copies etEmail text into viewModel.email under the same
        // null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.health.yanhe.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.email;
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityEmailRegister1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEmailRegister1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for viewModel.email and id 1 for viewModel.mmsCode, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Clears the tags that the layout set on the two edit texts and the root.
        this.etCode.setTag(null);
        this.etEmail.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass installs the watchers and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-dirty bit, and it is the only bit that installs the text
                // watchers.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only id 4 sets the view model; other ids return false.
        if (4 == variableId) {
            setViewModel((com.health.yanhe.login.viewmodel.EmailRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.health.yanhe.login.viewmodel.EmailRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both 0xd and 0xe, so a new model makes both fields be re-read
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is the email field and 1 is the
        // code field. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so the base class requests a rebind; other
        // ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMmsCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMmsCode, int fieldId) {
        // Same rule as for email, but sets bit 0x2 for the code field.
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
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives mid-pass sets
        // bits again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelMmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMmsCode = null;
        com.health.yanhe.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;

        // 0xf is any of the four bits; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers email changed, model changed or all dirty. Example: setViewModel sets
            // 0x4, and 0x4 & 0xd is 0x4, so email is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Called even when the field is null, so registration slot 0 always follows
                    // whichever email field the current model has.
                    updateRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // 0xe covers code changed, model changed or all dirty. An email-only change (0x1)
            // gives 0x1 & 0xe = 0 and skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mmsCode
                        viewModelMmsCode = viewModel.mmsCode;
                    }
                    updateRegistration(1, viewModelMmsCode);

                if (viewModelMmsCode != null) {
                    // read viewModel.mmsCode.get()
                    viewModelMmsCodeGet = viewModelMmsCode.get();
                }
            }
        }
        // etCode is written only on the code path, so an email edit does not reset the code text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelMmsCodeGet);
        }
        // Watchers go on only when the all-dirty bit is set, which invalidateAll does starting
        // from the constructor. Later model or field changes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null before, on and after callbacks leave only the inverse listener, so typed
            // text reaches the model only through it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on 0xd, so a code-only change leaves etEmail untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.mmsCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
