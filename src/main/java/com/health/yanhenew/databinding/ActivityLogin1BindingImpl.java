/*
 * Connects the login view model's three observable fields to the phone and code inputs and the
 * agreement checkbox, in both directions. A long bit mask records which sources changed:
 * field-change callbacks and setLoginViewModel set bits, requestRebind schedules executeBindings,
 * and executeBindings takes and clears the mask under the lock. It then re-registers listeners on
 * the current fields and pushes their values into the views. In the other direction, three
 * InverseBindingListener objects, installed on a full rebind, copy user edits and checkbox toggles
 * back into the same ObservableField instances. Every access to the mask is synchronized on the
 * binding.
 */
package com.health.yanhenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class ActivityLogin1BindingImpl extends ActivityLogin1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to a fixed slot in the array returned by mapBindings. Slots 0 to 3
     * are not listed: the constructor reads the root and the bound views etPhone, etCode and
     * checkbox from slots 0, 1, 2 and 3 and clears their tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.tv_company, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_country, 7);
        sViewsWithIds.put(R.id.iv_country, 8);
        sViewsWithIds.put(R.id.btn_delete, 9);
        sViewsWithIds.put(R.id.v_phone_line, 10);
        sViewsWithIds.put(R.id.tv_code, 11);
        sViewsWithIds.put(R.id.v_code, 12);
        sViewsWithIds.put(R.id.bt_code, 13);
        sViewsWithIds.put(R.id.btn_login, 14);
        sViewsWithIds.put(R.id.tv_accont_password_login, 15);
        sViewsWithIds.put(R.id.tv_email_register, 16);
        sViewsWithIds.put(R.id.tv_agree, 17);
        sViewsWithIds.put(R.id.tv_protocol, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The 19 given to mapBindings is the array size, one slot for each index 0 to 18 used below.
     */
    public ActivityLogin1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type in the order the superclass constructor declares its
     * parameters; the 3 is the number of observable fields tracked, local ids 0 to 2 in
     * onFieldChange.
     */
    private ActivityLogin1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            );
        // The bound views and the root are tagged so mapBindings can find them; clearing the tags
        // after lookup means getTag on these views returns null later.
        this.checkbox.setTag(null);
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it,
        // and invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10). Every mask test in executeBindings includes it, so the
                // next pass rereads all three fields. This flag alone also installs the inverse
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id also passed to notifyPropertyChanged in setLoginViewModel; any
        // other id is rejected by returning false.
        if (3 == variableId) {
            setLoginViewModel((com.health.yanhe.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.health.yanhe.login.viewmodel.LoginViewModel LoginViewModel) {
        // Replacing the model sets flag 3 (0x8), which is part of all three field masks 0x19, 0x1a
        // and 0x1c, so the next pass re-reads and re-registers every field from the new model; the
        // text watchers and checkbox listener are not reinstalled.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of the bindable property are notified at once, but the views change only
        // later, when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelMmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginViewModelCheckBox((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelMmsCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelMmsCode, int fieldId) {
        // fieldId 0 means the field's whole value changed, as ObservableField.set reports, and any
        // other id is ignored. Flag 0 (0x1) falls only inside the 0x19 mask, so only etCode is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPhone(androidx.databinding.ObservableField<java.lang.String> LoginViewModelPhone, int fieldId) {
        // Same test for phone; flag 1 (0x2) falls only inside the 0x1a mask, so only etPhone is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelCheckBox(androidx.databinding.ObservableField<java.lang.Boolean> LoginViewModelCheckBox, int fieldId) {
        // Flag 2 (0x4) falls only inside the 0x1c mask, so only the checkbox's checked state is
        // reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelMmsCodeGet = null;
        boolean loginViewModelCheckBoxGet = false;
        java.lang.String loginViewModelPhoneGet = null;
        com.health.yanhe.login.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelMmsCode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> loginViewModelCheckBox = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelPhone = null;

        // 0x1f is the union of all five flags. For example, after mmsCode.set the mask is 0x1, so
        // only the 0x19 block runs and phone and checkBox are not read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers flags 0, 3 and 4: mmsCode changed, the model was replaced, or a full
            // rebind was requested.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.mmsCode
                        loginViewModelMmsCode = loginViewModel.mmsCode;
                    }
                    // Points listener slot 0 at the current field, or clears it when the model or
                    // field is null, so the field of a replaced model stops triggering this
                    // binding.
                    updateRegistration(0, loginViewModelMmsCode);


                    // With no model or no field, loginViewModelMmsCodeGet stays null and that null
                    // is what setText receives.
                    if (loginViewModelMmsCode != null) {
                        // read LoginViewModel.mmsCode.get()
                        loginViewModelMmsCodeGet = loginViewModelMmsCode.get();
                    }
            }
            // 0x1a covers flags 1, 3 and 4, the phone equivalent of the block above, using
            // listener slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.phone
                        loginViewModelPhone = loginViewModel.phone;
                    }
                    updateRegistration(1, loginViewModelPhone);


                    if (loginViewModelPhone != null) {
                        // read LoginViewModel.phone.get()
                        loginViewModelPhoneGet = loginViewModelPhone.get();
                    }
            }
            // 0x1c covers flags 2, 3 and 4. If the model or field is missing the value stays
            // false, so the box is shown unchecked.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.checkBox
                        loginViewModelCheckBox = loginViewModel.checkBox;
                    }
                    updateRegistration(2, loginViewModelCheckBox);


                    if (loginViewModelCheckBox != null) {
                        // read LoginViewModel.checkBox.get(), a null value counts as unchecked
                        loginViewModelCheckBoxGet = safeUnbox(loginViewModelCheckBox.get());
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The library adapter only calls setChecked when the state differs, so a toggle the
            // user just made is not written back in a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, loginViewModelCheckBoxGet);
        }
        // Runs only on a full rebind (flag 4), that is the first pass after construction or
        // invalidateAll; these listeners drive the inverse callbacks below and stay installed
        // through later passes.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The library setText leaves the view alone when the text already matches, so text
            // that came from the user's own typing is not written back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, loginViewModelMmsCodeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, loginViewModelPhoneGet);
        }
    }
    /**
     * Runs when the checkbox changes and writes the new state into the model's checkBox field,
     * which in turn sets flag 2 through onFieldChange; with no model or no field the toggle stays
     * in the view only.
     */
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LoginViewModel.checkBox.get()
            //         is LoginViewModel.checkBox.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkbox.isChecked();
            // localize variables for thread safety
            // LoginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // LoginViewModel
            com.health.yanhe.login.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
            // LoginViewModel.checkBox
            androidx.databinding.ObservableField<java.lang.Boolean> loginViewModelCheckBox = null;
            // LoginViewModel.checkBox != null
            boolean loginViewModelCheckBoxJavaLangObjectNull = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelCheckBox = loginViewModel.checkBox;

                loginViewModelCheckBoxJavaLangObjectNull = (loginViewModelCheckBox) != (null);
                if (loginViewModelCheckBoxJavaLangObjectNull) {




                    loginViewModelCheckBox.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs after etCode's text changes and copies it into mmsCode only when the model and the
     * field both exist; otherwise the edit is not stored anywhere.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LoginViewModel.mmsCode.get()
            //         is LoginViewModel.mmsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // LoginViewModel
            com.health.yanhe.login.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
            // LoginViewModel.mmsCode
            androidx.databinding.ObservableField<java.lang.String> loginViewModelMmsCode = null;
            // LoginViewModel.mmsCode != null
            boolean loginViewModelMmsCodeJavaLangObjectNull1 = false;
            // LoginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelMmsCode = loginViewModel.mmsCode;

                loginViewModelMmsCodeJavaLangObjectNull1 = (loginViewModelMmsCode) != (null);
                if (loginViewModelMmsCodeJavaLangObjectNull1) {




                    loginViewModelMmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as for etCode, copying etPhone's text into the phone field, with the same null checks
     * on the model and the field.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LoginViewModel.phone.get()
            //         is LoginViewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // LoginViewModel
            com.health.yanhe.login.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
            // LoginViewModel.phone
            androidx.databinding.ObservableField<java.lang.String> loginViewModelPhone = null;
            // LoginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // LoginViewModel.phone != null
            boolean loginViewModelPhoneJavaLangObjectNull1 = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelPhone = loginViewModel.phone;

                loginViewModelPhoneJavaLangObjectNull1 = (loginViewModelPhone) != (null);
                if (loginViewModelPhoneJavaLangObjectNull1) {




                    loginViewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LoginViewModel.mmsCode
        flag 1 (0x2L): LoginViewModel.phone
        flag 2 (0x4L): LoginViewModel.checkBox
        flag 3 (0x8L): LoginViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
