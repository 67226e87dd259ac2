/*
 * Holds the eleven views of the day chart: five y labels tvY0 to tvY4, the plain views v0, v4,
 * vv0, vv4 and vPoint, and a RecyclerView. Static factories either inflate data_day_view or wrap a
 * view already showing it. The short overloads add DataBindingUtil's default component and
 * delegate to the deprecated ones. Those pass the layout id to ViewDataBinding's inflateInternal
 * or bind, which build the concrete subclass and hand it the views in constructor order.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Binding for the data_day_view layout. The day chart merged into DataDayView: y labels, the top
 * and bottom grid lines, the first and last vertical lines, the column list and the selection
 * marker. All are root views.
 */
public abstract class DataDayViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  /**
   * tvY0 through tvY4 are filled, in index order, from slots 0 to 4 of the concrete binding.
   */
  @NonNull
  public final android.widget.TextView tvY0;

  @NonNull
  public final android.widget.TextView tvY1;

  @NonNull
  public final android.widget.TextView tvY2;

  @NonNull
  public final android.widget.TextView tvY3;

  @NonNull
  public final android.widget.TextView tvY4;

  @NonNull
  public final android.view.View v0;

  @NonNull
  public final android.view.View v4;

  @NonNull
  public final android.view.View vPoint;

  @NonNull
  public final android.view.View vv0;

  @NonNull
  public final android.view.View vv4;

  protected DataDayViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvContent
      , android.widget.TextView tvY0
      , android.widget.TextView tvY1
      , android.widget.TextView tvY2
      , android.widget.TextView tvY3
      , android.widget.TextView tvY4
      , android.view.View v0
      , android.view.View v4
      , android.view.View vPoint
      , android.view.View vv0
      , android.view.View vv4) {
    // The concrete binding passes zero as the field count because it observes no fields. The views
    // are then kept as final references.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvY0 = tvY0;
    this.tvY1 = tvY1;
    this.tvY2 = tvY2;
    this.tvY3 = tvY3;
    this.tvY4 = tvY4;
    this.v0 = v0;
    this.v4 = v4;
    this.vPoint = vPoint;
    this.vv0 = vv0;
    this.vv4 = vv4;
  }

  @NonNull
  public static DataDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null until setDefaultComponent is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DataDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated by LayoutInflater into a non-null parent with
    // attachToRoot true. Its views then become direct children of that parent.
    return ViewDataBinding.<DataDayViewBinding>inflateInternal(inflater, R.layout.data_day_view, root, attachToRoot, component);
  }

  @NonNull
  public static DataDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so nothing is added to any container.
    return ViewDataBinding.<DataDayViewBinding>inflateInternal(inflater, R.layout.data_day_view, null, false, component);
  }

  public static DataDayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already shows data_day_view. The cast depends on the
    // layout id choosing this class.
    return (DataDayViewBinding)bind(component, view, R.layout.data_day_view);
  }
}
