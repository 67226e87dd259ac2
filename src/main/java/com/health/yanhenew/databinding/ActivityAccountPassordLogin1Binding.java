/*
 * Typed data-binding base for the account-and-password login layout. The subclass constructor
 * hands it every view as a final field, and the subclass supplies setAccountPasswordViewModel. The
 * static inflate and bind factories all go through ViewDataBinding with
 * R.layout.activity_account_passord_login1 and, unless one is passed in, DataBindingUtil's default
 * component.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.login.viewmodel.AccountPasswordViewModel;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityAccountPassordLogin1Binding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor from the view the subclass found
   * at its binding index.
   */
  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ToggleButton showPassword;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvMmsLogin;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vLineAccount;

  @NonNull
  public final View vLinePassword;

  @Bindable
  protected AccountPasswordViewModel mAccountPasswordViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable registration slots to allocate; the
   * subclass passes 3.
   */
  protected ActivityAccountPassordLogin1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnLogin, CheckBox checkbox, EditText etAccount,
      EditText etPassword, ImageView ivBack, ToggleButton showPassword, TextView tvAgree,
      TextView tvForgetPassword, TextView tvLoginTip, TextView tvMmsLogin, TextView tvPasswordTip,
      TextView tvProtocol, TextView tvTypeName, View vLineAccount, View vLinePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.showPassword = showPassword;
    this.tvAgree = tvAgree;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginTip = tvLoginTip;
    this.tvMmsLogin = tvMmsLogin;
    this.tvPasswordTip = tvPasswordTip;
    this.tvProtocol = tvProtocol;
    this.tvTypeName = tvTypeName;
    this.vLineAccount = vLineAccount;
    this.vLinePassword = vLinePassword;
  }

  /**
   * The subclass stores the model, marks the bindings dirty and requests a rebind instead of
   * updating the views at once.
   */
  public abstract void setAccountPasswordViewModel(@Nullable AccountPasswordViewModel accountPasswordViewModel);

  /**
   * Returns whatever was last set, or null before the first call.
   */
  @Nullable
  public AccountPasswordViewModel getAccountPasswordViewModel() {
    return mAccountPasswordViewModel;
  }

  @NonNull
  public static ActivityAccountPassordLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountPassordLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding; passing a specific component is marked
    // deprecated.
    return ViewDataBinding.<ActivityAccountPassordLogin1Binding>inflateInternal(inflater, R.layout.activity_account_passord_login1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountPassordLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountPassordLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityAccountPassordLogin1Binding>inflateInternal(inflater, R.layout.activity_account_passord_login1, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ActivityAccountPassordLogin1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountPassordLogin1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountPassordLogin1Binding)bind(component, view, R.layout.activity_account_passord_login1);
  }
}
