/*
 * Declares typed handles for the views of the common_current_list layout: three ConstraintLayouts,
 * an image view and ten text views. It also declares the static inflate and bind factories that
 * produce them. Every factory without a component passes DataBindingUtil's default on to the
 * overload that takes one. A subclass finds the views and hands them to the protected constructor,
 * which only stores them; this class writes no content to any of them.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonCurrentListBinding extends ViewDataBinding {
  /**
   * The three ConstraintLayout fields are distinguished only by the numbers 4 to 6 in their names.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final AppCompatImageView ivList;

  /**
   * Each value view is paired by name with a unit view: tvFirst with tvFirstUnit, tvSecond with
   * tvSecondUnit, and tvThird with tvThirdUnit.
   */
  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstUnit;

  @NonNull
  public final TextView tvMgTitle;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondUnit;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvThirdUnit;

  /**
   * tvTitle0 to tvTitle2 are numbered from zero, unlike the First, Second and Third value views.
   */
  @NonNull
  public final TextView tvTitle0;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Takes all fourteen views already resolved from the inflated tree, in the order they are
   * declared; no nested binding is linked.
   */
  protected CommonCurrentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, AppCompatImageView ivList, TextView tvFirst,
      TextView tvFirstUnit, TextView tvMgTitle, TextView tvSecond, TextView tvSecondUnit,
      TextView tvThird, TextView tvThirdUnit, TextView tvTitle0, TextView tvTitle1,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.ivList = ivList;
    this.tvFirst = tvFirst;
    this.tvFirstUnit = tvFirstUnit;
    this.tvMgTitle = tvMgTitle;
    this.tvSecond = tvSecond;
    this.tvSecondUnit = tvSecondUnit;
    this.tvThird = tvThird;
    this.tvThirdUnit = tvThirdUnit;
    this.tvTitle0 = tvTitle0;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static CommonCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates common_current_list and returns the binding built for its root
    // view.
    return ViewDataBinding.<CommonCurrentListBinding>inflateInternal(inflater, R.layout.common_current_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonCurrentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root view detached, so the caller must add it to a
    // container.
    return ViewDataBinding.<CommonCurrentListBinding>inflateInternal(inflater, R.layout.common_current_list, null, false, component);
  }

  public static CommonCurrentListBinding bind(@NonNull View view) {
    // Wraps a common_current_list tree that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonCurrentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to create for view, and the result is
    // cast to this abstract type.
    return (CommonCurrentListBinding)bind(component, view, R.layout.common_current_list);
  }
}
