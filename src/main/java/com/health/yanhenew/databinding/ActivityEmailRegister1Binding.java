/*
 * Declares the view handles and the view-model variable for the activity_email_register1 layout,
 * plus static factories that inflate it or bind to an existing copy. The overloads without a
 * component forward with DataBindingUtil.getDefaultComponent() to deprecated overloads. Those
 * overloads pass this layout id to ViewDataBinding.inflateInternal or bind. A subclass supplies
 * the views through the protected constructor and implements setViewModel, and getViewModel
 * returns whatever that setter stored in mViewModel.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityEmailRegister1Binding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton btCode;

    @NonNull
    public final AppCompatImageButton btnDelete;

    @NonNull
    public final QMUIRoundButton btnRegister;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final TextView tvAccontPasswordLogin;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMmsLogin;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final View vCode;

    @NonNull
    public final View vPhoneLine;

    /**
     * Null until setViewModel runs. The implementation reads it both when refreshing the edit
     * texts and when copying typed text back into the model.
     */
    @Bindable
    protected com.health.yanhe.login.viewmodel.EmailRegisterViewModel mViewModel;

    /**
     * Thirteen views must arrive in this parameter order, and the constructor only stores them.
     * _localFieldCount is passed on for the observables the subclass registers.
     */
    protected ActivityEmailRegister1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton btCode, AppCompatImageButton btnDelete, QMUIRoundButton btnRegister,
        EditText etCode, EditText etEmail, android.widget.ImageView ivBack,
        TextView tvAccontPasswordLogin, TextView tvCode, TextView tvEmail, TextView tvMmsLogin,
        TextView tvTypeName, View vCode, View vPhoneLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCode = btCode;
        this.btnDelete = btnDelete;
        this.btnRegister = btnRegister;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.tvAccontPasswordLogin = tvAccontPasswordLogin;
        this.tvCode = tvCode;
        this.tvEmail = tvEmail;
        this.tvMmsLogin = tvMmsLogin;
        this.tvTypeName = tvTypeName;
        this.vCode = vCode;
        this.vPhoneLine = vPhoneLine;
    }

    /**
     * The implementation stores the model and schedules a rebind that reads its email and mmsCode
     * fields; null clears both texts.
     */
    public abstract void setViewModel(@Nullable com.health.yanhe.login.viewmodel.EmailRegisterViewModel viewModel);

    @Nullable
    public com.health.yanhe.login.viewmodel.EmailRegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static ActivityEmailRegister1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps root and attachToRoot as given and adds only the default component.
     */
    @NonNull
    public static ActivityEmailRegister1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component through unchanged with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityEmailRegister1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEmailRegister1Binding>inflateInternal(inflater, R.layout.activity_email_register1, null, false, component);
    }

    /**
     * Every inflate path with a parent ends here; all arguments go to inflateInternal as given.
     */
    @NonNull
    @Deprecated
    public static ActivityEmailRegister1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEmailRegister1Binding>inflateInternal(inflater, R.layout.activity_email_register1, root, attachToRoot, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of creating new views.
     */
    @NonNull
    public static ActivityEmailRegister1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the base class bind yields a binding for the activity_email_register1
     * layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityEmailRegister1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEmailRegister1Binding)bind(component, view, R.layout.activity_email_register1);
    }
}
