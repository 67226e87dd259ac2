/*
 * Declares typed view handles for the fragment_bp_month layout, plus static methods that either
 * inflate a new view tree or bind to one that is already inflated. Every entry point passes
 * R.layout.fragment_bp_month to the data binding library. The final fields are filled by the
 * subclass constructor, FragmentBpMonthBindingImpl. The two included layouts are held as child
 * bindings, registered in the constructor, so that their rebinding is driven by this binding.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataMonthView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListBPTitleView;
import com.health.yanhenew.R;

public abstract class FragmentBpMonthBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListBPTitleView cardList;

  @NonNull
  public final DataMonthView dataView;

  @NonNull
  public final Guideline glLine;

  /**
   * Included layouts arrive as their own binding objects rather than as plain views, and the
   * constructor registers each one as contained in this binding.
   */
  @Nullable
  public final LayoutEmptyBinding idContent;

  @Nullable
  public final CommTimeSelectBinding idTime;

  @NonNull
  public final TextView tvHighName;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvLowName;

  @NonNull
  public final TextView tvLowValue;

  @NonNull
  public final View view;

  /**
   * Stores the views a subclass hands in. _localFieldCount sizes the library's table of observed
   * fields; FragmentBpMonthBindingImpl passes 2, one for each included binding.
   */
  protected FragmentBpMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListBPTitleView cardList, DataMonthView dataView,
      Guideline glLine, LayoutEmptyBinding idContent, CommTimeSelectBinding idTime,
      TextView tvHighName, TextView tvHighValue, TextView tvLowName, TextView tvLowValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.glLine = glLine;
    this.idContent = idContent;
    // Makes this binding the container of idContent so that rebind requests from the include go
    // through this binding; idTime is handled the same way just below.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    setContainedBinding(this.idTime);
    this.tvHighName = tvHighName;
    this.tvHighValue = tvHighValue;
    this.tvLowName = tvLowName;
    this.tvLowValue = tvLowValue;
    this.view = view;
  }

  /**
   * Inflates under an optional parent. With attachToRoot false, the parent only supplies layout
   * params and the caller adds the root view. Uses the default binding component.
   */
  @NonNull
  public static FragmentBpMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component object instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentBpMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBpMonthBinding>inflateInternal(inflater, R.layout.fragment_bp_month, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view.
   */
  @NonNull
  public static FragmentBpMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBpMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBpMonthBinding>inflateInternal(inflater, R.layout.fragment_bp_month, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one; the layout id is
   * passed along so the library can match the view to this binding type.
   */
  public static FragmentBpMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBpMonthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBpMonthBinding)bind(component, view, R.layout.fragment_bp_month);
  }
}
