/*
 * Holds typed references to the views of the fragment_sport_day layout and offers static ways to
 * obtain them. The inflate overloads build the view tree from that resource, and the bind
 * overloads wrap an existing tree. Each overload without a component argument fills in
 * DataBindingUtil's default component and delegates to a deprecated overload, which does the work
 * through ViewDataBinding. All fields are set once in the constructor, and the two included
 * bindings, idContent and ivTime, are linked to this binding as children.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * The abstract type callers use. A concrete subclass supplies the view mapping and the dirty
 * tracking.
 */
public abstract class FragmentSportDayBinding extends ViewDataBinding {
  @NonNull
  public final QMUIConstraintLayout cardList;

  @NonNull
  public final LayoutSportDayEmptyBinding idContent;

  @NonNull
  public final AppCompatImageView ivList;

  @NonNull
  public final CommSportDayTimeSelectBinding ivTime;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LinearLayout llTotalKm;

  @NonNull
  public final RecyclerView rvSoprtList;

  @NonNull
  public final TextView tvContentValue;

  @NonNull
  public final TextView tvMgTitle;

  @NonNull
  public final TextView tvSportKcal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalKm;

  @NonNull
  public final View view;

  protected FragmentSportDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout cardList, LayoutSportDayEmptyBinding idContent,
      AppCompatImageView ivList, CommSportDayTimeSelectBinding ivTime, LinearLayout llSport,
      LinearLayout llTotalKm, RecyclerView rvSoprtList, TextView tvContentValue,
      TextView tvMgTitle, TextView tvSportKcal, TextView tvTotal, TextView tvTotalKm, View view) {
    // _localFieldCount sizes the table of observed fields. The concrete class passes 2, one for
    // each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardList = cardList;
    this.idContent = idContent;
    // Makes this binding the container of the empty-state binding.
    setContainedBinding(this.idContent);
    this.ivList = ivList;
    this.ivTime = ivTime;
    // Makes this binding the container of the time selector binding as well. Each included binding
    // gets this call right after its field is set.
    setContainedBinding(this.ivTime);
    this.llSport = llSport;
    this.llTotalKm = llTotalKm;
    this.rvSoprtList = rvSoprtList;
    this.tvContentValue = tvContentValue;
    this.tvMgTitle = tvMgTitle;
    this.tvSportKcal = tvSportKcal;
    this.tvTotal = tvTotal;
    this.tvTotalKm = tvTotalKm;
    this.view = view;
  }

  @NonNull
  public static FragmentSportDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent. The cast depends on fragment_sport_day resolving to this binding type.
    return ((FragmentSportDayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_day, null, false, component));
  }

  @NonNull
  public static FragmentSportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent) {
    // Same as the three-argument form, with the default component filled in.
    return inflate(inflater, _root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, _root only supplies layout params. When it is true, the new
    // tree is added to _root.
    return ((FragmentSportDayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_day, _root, attachToParent, component));
  }

  @NonNull
  public static FragmentSportDayBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_sport_day for the cast to this type to hold.
    return ((FragmentSportDayBinding)bind(component, view, R.layout.fragment_sport_day));
  }
}
