/*
 * Exposes the views of the activity_login1 layout as final fields and holds the LoginViewModel
 * variable that the layout binds to. Callers get an instance through the static inflate or bind
 * methods. All of these pass R.layout.activity_login1 to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the layout's binding implementation. The constructor receives
 * every view already looked up and only stores it. setLoginViewModel is left to the subclass,
 * which also schedules the rebinding that pushes model values into the views.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.login.viewmodel.LoginViewModel;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityLogin1Binding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, and the constructor assigns each one once from the
   * resolved view tree, so callers can use them without null checks after inflate or bind returns.
   */
  @NonNull
  public final QMUIRoundButton btCode;

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvAccontPasswordLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmailRegister;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final View vCode;

  @NonNull
  public final View vPhoneLine;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks listeners for; the
   * subclass passes 3, for mmsCode, phone and checkBox.
   */
  protected ActivityLogin1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btCode, AppCompatImageButton btnDelete, QMUIRoundButton btnLogin,
      CheckBox checkbox, EditText etCode, EditText etPhone, AppCompatImageView ivCountry,
      TextView tvAccontPasswordLogin, TextView tvAgree, TextView tvCode, TextView tvCompany,
      TextView tvCountry, TextView tvEmailRegister, TextView tvLogin, TextView tvPhone,
      TextView tvProtocol, View vCode, View vPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCode = btCode;
    this.btnDelete = btnDelete;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCountry = ivCountry;
    this.tvAccontPasswordLogin = tvAccontPasswordLogin;
    this.tvAgree = tvAgree;
    this.tvCode = tvCode;
    this.tvCompany = tvCompany;
    this.tvCountry = tvCountry;
    this.tvEmailRegister = tvEmailRegister;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
    this.vCode = vCode;
    this.vPhoneLine = vPhoneLine;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views pick up its
   * values on the next binding pass rather than immediately.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * Uses the default component held by DataBindingUtil; with attachToRoot true the inflated tree
   * is added to root, with false root only supplies layout params.
   */
  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin1Binding>inflateInternal(inflater, R.layout.activity_login1, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated tree is neither attached nor given parent layout params; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin1Binding>inflateInternal(inflater, R.layout.activity_login1, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login1 instead of inflating a new one.
   */
  public static ActivityLogin1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogin1Binding)bind(component, view, R.layout.activity_login1);
  }
}
