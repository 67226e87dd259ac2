/*
 * Holds the six views of the month chart, the y labels tvY0 to tvY4 and a RecyclerView, with
 * static factories that inflate data_month_view or wrap a view already showing it. Each short
 * overload supplies DataBindingUtil's default component. Each deprecated overload passes the
 * layout id to ViewDataBinding's inflateInternal or bind, which build the concrete subclass and
 * give it the views in constructor order.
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
 * Binding for the data_month_view layout. The month chart merged into DataMonthView: y labels and
 * the column list, all root views.
 */
public abstract class DataMonthViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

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

  protected DataMonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvContent
      , android.widget.TextView tvY0
      , android.widget.TextView tvY1
      , android.widget.TextView tvY2
      , android.widget.TextView tvY3
      , android.widget.TextView tvY4) {
    // The concrete subclass passes a field count of zero. The six views are then stored once in
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvY0 = tvY0;
    this.tvY1 = tvY1;
    this.tvY2 = tvY2;
    this.tvY3 = tvY3;
    this.tvY4 = tvY4;
  }

  @NonNull
  public static DataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because the layout is merged into a parent, LayoutInflater needs a non-null root with
    // attachToRoot true. The views become children of that root.
    return ViewDataBinding.<DataMonthViewBinding>inflateInternal(inflater, R.layout.data_month_view, root, attachToRoot, component);
  }

  @NonNull
  public static DataMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the result is not placed in any container.
    return ViewDataBinding.<DataMonthViewBinding>inflateInternal(inflater, R.layout.data_month_view, null, false, component);
  }

  public static DataMonthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataMonthViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already showing data_month_view. The cast relies on
    // the layout id selecting this type.
    return (DataMonthViewBinding)bind(component, view, R.layout.data_month_view);
  }
}
