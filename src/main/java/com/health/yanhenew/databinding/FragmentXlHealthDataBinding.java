/*
 * Typed holder for the views of the fragment_xl_health_data layout. It has one public final field
 * per view handed in by the subclass, plus the binding of one included layout. Instances come from
 * the inflate overloads, which inflate the layout and create the binding, or from bind, which
 * wraps a root that is already inflated. The include is registered as contained, so its rebinds
 * run together with this binding's.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.FamilyDataWeekView;
import com.health.yanhe.views.FamilySingleHealthContentView;
import com.health.yanhenew.R;

@SuppressWarnings("unchecked")
public abstract class FragmentXlHealthDataBinding extends ViewDataBinding {
  @NonNull
  public final FamilySingleHealthContentView cardContent;

  @NonNull
  public final FamilyDataWeekView dataView;

  /**
   * This is the binding of an included layout rather than a view. The constructor links it to this
   * binding.
   */
  @NonNull
  public final LayoutFamilyHealthEmptyBinding idContent;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The implementation passes 1,
   * for the single include.
   */
  protected FragmentXlHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FamilySingleHealthContentView cardContent, FamilyDataWeekView dataView,
      LayoutFamilyHealthEmptyBinding idContent, AppCompatImageView ivCalendar, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // Without this link, the include would be rebound on its own schedule instead of inside this
    // binding's pass.
    setContainedBinding(this.idContent);
    this.ivCalendar = ivCalendar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentXlHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the preferred entry point. It supplies the default component, which is null unless
    // the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXlHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<FragmentXlHealthDataBinding>inflateInternal(inflater, R.layout.fragment_xl_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentXlHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXlHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<FragmentXlHealthDataBinding>inflateInternal(inflater, R.layout.fragment_xl_health_data, null, false, component);
  }

  public static FragmentXlHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXlHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id picks the matching implementation,
    // which is what makes the cast hold.
    return (FragmentXlHealthDataBinding)bind(component, view, R.layout.fragment_xl_health_data);
  }
}
