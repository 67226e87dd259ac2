/*
 * Two-way binding between the login screen and an AccountPasswordViewModel. The model's account,
 * password and checkBox ObservableFields flow into etAccount, etPassword and checkbox, and three
 * InverseBindingListeners write user edits back. Setting the model, a field change or
 * invalidateAll only raises bits in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots those bits, re-registers observers on the current fields and updates only the views
 * whose bits are set. Bits 0–2 track the three fields, bit 3 the model itself, and bit 4 a full
 * refresh that also installs the listeners.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.health.yanhe.login.viewmodel.AccountPasswordViewModel;
import com.health.yanhenew.BR;
import com.health.yanhenew.R;

public class ActivityAccountPassordLogin1BindingImpl extends ActivityAccountPassordLogin1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without expressions to fixed indexes 4–15 of the bindings array.
        // Indexes 0–3 (root, etAccount, etPassword, checkbox) are found through their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_type_name, 5);
        sViewsWithIds.put(R.id.tv_login_tip, 6);
        sViewsWithIds.put(R.id.v_line_account, 7);
        sViewsWithIds.put(R.id.tv_password_tip, 8);
        sViewsWithIds.put(R.id.v_line_password, 9);
        sViewsWithIds.put(R.id.showPassword, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
        sViewsWithIds.put(R.id.tv_mms_login, 12);
        sViewsWithIds.put(R.id.tv_forget_password, 13);
        sViewsWithIds.put(R.id.tv_agree, 14);
        sViewsWithIds.put(R.id.tv_protocol, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checked state changes. The write into checkBox raises bit 0x2, and the
        // rebind hands the same value back to setChecked, which leaves an unchanged checkbox
        // alone.
        @Override
        public void onChange() {
            // push the checkbox state back into accountPasswordViewModel.checkBox
            boolean checked = checkbox.isChecked();
            // Copies the model reference once so the null check and the write use the same object.
            // With no model or no field, the change is dropped.
            AccountPasswordViewModel viewModel = mAccountPasswordViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> checkBoxField = viewModel.checkBox;
                if (checkBoxField != null) {
                    checkBoxField.set(checked);
                }
            }
        }
    };
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Fires after each text change in etAccount; getTextString turns the current text into a
        // String for the model.
        @Override
        public void onChange() {
            // push the entered text back into accountPasswordViewModel.account
            String text = TextViewBindingAdapter.getTextString(etAccount);
            AccountPasswordViewModel viewModel = mAccountPasswordViewModel;
            if (viewModel != null) {
                ObservableField<String> accountField = viewModel.account;
                if (accountField != null) {
                    accountField.set(text);
                }
            }
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // The same write-back for etPassword. The resulting field change raises bit 0x4, and
        // setText skips the view when the text is unchanged, so typing does not loop.
        @Override
        public void onChange() {
            // push the entered text back into accountPasswordViewModel.password
            String text = TextViewBindingAdapter.getTextString(etPassword);
            AccountPasswordViewModel viewModel = mAccountPasswordViewModel;
            if (viewModel != null) {
                ObservableField<String> passwordField = viewModel.password;
                if (passwordField != null) {
                    passwordField.set(text);
                }
            }
        }
    };

    public ActivityAccountPassordLogin1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the total number of views indexed in the bindings array, 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAccountPassordLogin1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for account, 1 for checkBox and 2 for password,
        // as used by updateRegistration and onFieldChange. Each bindings index picks one view; for
        // example, index 11 is btnLogin.
        super(bindingComponent, root, 3
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tags that were used to locate the bound views.
        this.checkbox.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later bind call on the same view can find it.
        setRootTag(root);
        // Forces a first full pass that reads every field and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x10 falls inside every mask (0x19, 0x1a,
                // 0x1c, 0x10), all view updates still run on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.accountPasswordViewModel is accepted; any other id returns false and leaves the
        // binding untouched.
        boolean variableSet = true;
        if (BR.accountPasswordViewModel == variableId) {
            setAccountPasswordViewModel((com.health.yanhe.login.viewmodel.AccountPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountPasswordViewModel(@Nullable com.health.yanhe.login.viewmodel.AccountPasswordViewModel AccountPasswordViewModel) {
        this.mAccountPasswordViewModel = AccountPasswordViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three fields of the new model and move the
            // observer registrations to them.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property observers of this binding, then schedules the rebind.
        notifyPropertyChanged(BR.accountPasswordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountPasswordViewModelAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAccountPasswordViewModelCheckBox((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAccountPasswordViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountPasswordViewModelAccount(androidx.databinding.ObservableField<java.lang.String> AccountPasswordViewModelAccount, int fieldId) {
        // Only a whole-field change (BR._all, which ObservableField.set raises) marks account
        // dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountPasswordViewModelCheckBox(androidx.databinding.ObservableField<java.lang.Boolean> AccountPasswordViewModelCheckBox, int fieldId) {
        // The same rule applies to checkBox, raising bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountPasswordViewModelPassword(androidx.databinding.ObservableField<java.lang.String> AccountPasswordViewModelPassword, int fieldId) {
        // The same rule applies to password, raising bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountPasswordViewModelAccountGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> accountPasswordViewModelCheckBox = null;
        java.lang.String accountPasswordViewModelPasswordGet = null;
        boolean accountPasswordViewModelCheckBoxGet = false;
        // The model is read once here. A null model leaves every value at its default: null text
        // and unchecked.
        com.health.yanhe.login.viewmodel.AccountPasswordViewModel accountPasswordViewModel = mAccountPasswordViewModel;
        androidx.databinding.ObservableField<java.lang.String> accountPasswordViewModelAccount = null;
        androidx.databinding.ObservableField<java.lang.String> accountPasswordViewModelPassword = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers the account bit 0x1, the model bit 0x8 and the refresh bit 0x10. For
            // example, after setAccountPasswordViewModel alone, 0x8 & 0x19 = 0x8, so this block
            // runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (accountPasswordViewModel != null) {
                        // read accountPasswordViewModel.account
                        accountPasswordViewModelAccount = accountPasswordViewModel.account;
                    }
                    // Moves slot 0's observer to the current account field, or drops it when the
                    // field is null, so edits to an old model's field no longer reach this
                    // binding.
                    updateRegistration(0, accountPasswordViewModelAccount);


                    if (accountPasswordViewModelAccount != null) {
                        // read accountPasswordViewModel.account.get()
                        accountPasswordViewModelAccountGet = accountPasswordViewModelAccount.get();
                    }
            }
            // 0x1a covers the checkBox bit 0x2, the model bit 0x8 and the refresh bit 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (accountPasswordViewModel != null) {
                        // read accountPasswordViewModel.checkBox
                        accountPasswordViewModelCheckBox = accountPasswordViewModel.checkBox;
                    }
                    updateRegistration(1, accountPasswordViewModelCheckBox);


                    if (accountPasswordViewModelCheckBox != null) {
                        // read accountPasswordViewModel.checkBox.get()
                        accountPasswordViewModelCheckBoxGet = androidx.databinding.ViewDataBinding.safeUnbox(accountPasswordViewModelCheckBox.get());
                    }
            }
            // 0x1c covers the password bit 0x4, the model bit 0x8 and the refresh bit 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (accountPasswordViewModel != null) {
                        // read accountPasswordViewModel.password
                        accountPasswordViewModelPassword = accountPasswordViewModel.password;
                    }
                    updateRegistration(2, accountPasswordViewModelPassword);


                    if (accountPasswordViewModelPassword != null) {
                        // read accountPasswordViewModel.password.get()
                        accountPasswordViewModelPasswordGet = accountPasswordViewModelPassword.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask as the read above, so the value set here is always the one just
            // read.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, accountPasswordViewModelCheckBoxGet);
        }
        // Listeners are installed only on a full refresh (bit 0x10), not when the model is
        // swapped, because they read mAccountPasswordViewModel when each event fires.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for the account bit, a model swap or a refresh; a null model or field yields
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountPasswordViewModelAccountGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, accountPasswordViewModelPasswordGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountPasswordViewModel.account
        flag 1 (0x2L): accountPasswordViewModel.checkBox
        flag 2 (0x4L): accountPasswordViewModel.password
        flag 3 (0x8L): accountPasswordViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
