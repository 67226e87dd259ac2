/*
 * Gives typed references to the views of the activity_sport_detail layout and static factories
 * that inflate that layout or wrap an existing view of it. Five of the fields are bindings for an
 * included item layout. The constructor registers each of these five as a contained binding, so
 * invalidation and rebinding pass through this parent. The factories without a component argument
 * call the overloads that take one, supplying DataBindingUtil.getDefaultComponent(). Those
 * overloads hand the layout id to ViewDataBinding, which builds the binding object for it.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class ActivitySportDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonSportDetailItemBinding heart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRun;

  @NonNull
  public final CommonSportDetailItemBinding kcal;

  @NonNull
  public final CommonSportDetailItemBinding speeds;

  @NonNull
  public final TextView sportDistance;

  @NonNull
  public final AppCompatImageView sportHead;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final CommonSportDetailItemBinding steps;

  @NonNull
  public final CommonSportDetailItemBinding totalTime;

  @NonNull
  public final TextView tvUnit;

  /**
   * _localFieldCount tells the base class how many observed slots to allocate; the concrete
   * subclass passes 5, one per included binding. The view parameters follow alphabetical field
   * order, not layout order, so a caller must match each argument to its parameter by position.
   */
  protected ActivitySportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSportDetailItemBinding heart, ImageView ivBack, AppCompatImageView ivRun,
      CommonSportDetailItemBinding kcal, CommonSportDetailItemBinding speeds,
      TextView sportDistance, AppCompatImageView sportHead, TextView sportTime,
      TextView sportType, CommonSportDetailItemBinding steps, CommonSportDetailItemBinding totalTime,
      TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heart = heart;
    // Links the child to this binding so the child's rebind requests are routed through this
    // parent instead of being scheduled on their own. Each of the five nested bindings gets the
    // same call right after it is assigned.
    setContainedBinding(this.heart);
    this.ivBack = ivBack;
    this.ivRun = ivRun;
    this.kcal = kcal;
    setContainedBinding(this.kcal);
    this.speeds = speeds;
    setContainedBinding(this.speeds);
    this.sportDistance = sportDistance;
    this.sportHead = sportHead;
    this.sportTime = sportTime;
    this.sportType = sportType;
    this.steps = steps;
    setContainedBinding(this.steps);
    this.totalTime = totalTime;
    setContainedBinding(this.totalTime);
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so custom binding adapters come from whatever
    // DataBindingUtil has set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to the inflater. With attachToRoot false,
    // the root only supplies layout params, and the returned binding's root view is not yet added
    // to it.
    return ViewDataBinding.<ActivitySportDetailBinding>inflateInternal(inflater, R.layout.activity_sport_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits callers that pass the root view to setContentView
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated root has no layout params from any
    // container.
    return ViewDataBinding.<ActivitySportDetailBinding>inflateInternal(inflater, R.layout.activity_sport_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_sport_detail instead of inflating a new one, using
   * the default component.
   */
  public static ActivitySportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind returning the binding class mapped to
    // activity_sport_detail for this view.
    return (ActivitySportDetailBinding)bind(component, view, R.layout.activity_sport_detail);
  }
}
