/*
 * FragmentHealthBinding exposes the views of the fragment_health layout as typed final fields, so
 * fragment code can update the screen without looking views up by id. Instances come from the
 * static inflate and bind methods. These pass the layout resource and a binding component to the
 * ViewDataBinding machinery, which builds a concrete subclass and hands each found view to the
 * protected constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The fields are assigned once in the constructor, and the class itself holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.views.BatteryView;
import com.health.yanhe.views.CircleProgress;
import com.health.yanhe.views.HealthScopeChartView;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class FragmentHealthBinding extends ViewDataBinding {
  @NonNull
  public final TextView boValue;

  @NonNull
  public final TextView bpLastTime;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSleepContent;

  @NonNull
  public final QMUIConstraintLayout cvBloodoxygen;

  @NonNull
  public final QMUIConstraintLayout cvHeartrate;

  @NonNull
  public final QMUIConstraintLayout cvHrv;

  @NonNull
  public final QMUIConstraintLayout cvSleep;

  @NonNull
  public final QMUIConstraintLayout cvTodayheat;

  @NonNull
  public final QMUIConstraintLayout cvTodaysport;

  @NonNull
  public final QMUIConstraintLayout cvTodaystep;

  @NonNull
  public final QMUIConstraintLayout cvXy;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so one call on gHrv
   * shows or hides all of them together.
   */
  @NonNull
  public final Group gHrv;

  @NonNull
  public final TextView hartValue;

  @NonNull
  public final BatteryView homeBattery;

  @NonNull
  public final AppCompatImageView homeIvWatch;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final AppCompatImageView iconXueya;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView ivHrv;

  @NonNull
  public final ImageView ivImageHart;

  @NonNull
  public final ImageView ivImageHeat;

  @NonNull
  public final ImageView ivImageSport;

  @NonNull
  public final ImageView ivSleep;

  /**
   * llHrv is typed only as View, so callers get no widget methods on it without a cast.
   */
  @NonNull
  public final View llHrv;

  @NonNull
  public final CircleProgress oxProgress;

  @NonNull
  public final TextView sleepTimeMinute;

  @NonNull
  public final TextView sleepTimeMinuteUnit;

  @NonNull
  public final HealthScopeChartView sleepView;

  /**
   * Like gHrv, this is a Group, so changing its visibility affects every view it references at
   * once.
   */
  @NonNull
  public final Group stateGroup;

  /**
   * swiprefresh is the SwipeRefreshLayout from the layout. Fragment code can attach a refresh
   * listener to it and turn its spinner on or off.
   */
  @NonNull
  public final SwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBatteryvalue;

  @NonNull
  public final TextView tvBloodoxygenTime;

  @NonNull
  public final TextView tvBoNoContent;

  @NonNull
  public final TextView tvBpTitle;

  @NonNull
  public final TextView tvBpUnit;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvHartRateTitle;

  @NonNull
  public final TextView tvHartTime;

  @NonNull
  public final TextView tvHarv;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHeartNoContent;

  @NonNull
  public final TextView tvHeatNoContent;

  @NonNull
  public final TextView tvHeatTime;

  @NonNull
  public final TextView tvHeatTitle;

  @NonNull
  public final TextView tvHeatValue;

  @NonNull
  public final TextView tvHighBloodpressure;

  @NonNull
  public final TextView tvHrvNoContent;

  @NonNull
  public final TextView tvHrvTime;

  @NonNull
  public final TextView tvHrvTitle;

  @NonNull
  public final TextView tvHrvValue;

  @NonNull
  public final TextView tvLowPressure;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSleepEndTime;

  @NonNull
  public final TextView tvSleepNoContent;

  @NonNull
  public final TextView tvSleepStartTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTimeHour;

  @NonNull
  public final TextView tvSleepTimeHourUnit;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvSportNoContent;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvSportTitle;

  @NonNull
  public final TextView tvSportValue;

  @NonNull
  public final TextView tvStepNoContent;

  @NonNull
  public final TextView tvStepTime;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvTargeStep;

  @NonNull
  public final TextView tvTargeStepSplit;

  @NonNull
  public final TextView tvTargestepNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPoint;

  @NonNull
  public final View view;

  @NonNull
  public final CircleProgress walkChart;

  @NonNull
  public final CircleProgress xlProgress;

  /**
   * Only a subclass can call this constructor, and it must already have found every view. The
   * arguments are matched by position. Most of them are TextView, so two swapped arguments of the
   * same type would still compile but would wire the wrong view to a field. The argument order in
   * the subclass must stay in step with this parameter list.
   */
  protected FragmentHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boValue, TextView bpLastTime, ConstraintLayout clContent,
      ConstraintLayout clSleepContent, QMUIConstraintLayout cvBloodoxygen,
      QMUIConstraintLayout cvHeartrate, QMUIConstraintLayout cvHrv, QMUIConstraintLayout cvSleep,
      QMUIConstraintLayout cvTodayheat, QMUIConstraintLayout cvTodaysport,
      QMUIConstraintLayout cvTodaystep, QMUIConstraintLayout cvXy, Group gHrv, TextView hartValue,
      BatteryView homeBattery, AppCompatImageView homeIvWatch, TextView homeTitle,
      AppCompatImageView iconXueya, ImageView imageView, ImageView imageView3,
      AppCompatImageView ivHrv, ImageView ivImageHart, ImageView ivImageHeat,
      ImageView ivImageSport, ImageView ivSleep, View llHrv, CircleProgress oxProgress,
      TextView sleepTimeMinute, TextView sleepTimeMinuteUnit, HealthScopeChartView sleepView,
      Group stateGroup, SwipeRefreshLayout swiprefresh, TextView textView2, TextView tvBatteryvalue,
      TextView tvBloodoxygenTime, TextView tvBoNoContent, TextView tvBpTitle, TextView tvBpUnit,
      TextView tvConnectState, TextView tvHartRateTitle, TextView tvHartTime, TextView tvHarv,
      TextView tvHealth, TextView tvHeartNoContent, TextView tvHeatNoContent, TextView tvHeatTime,
      TextView tvHeatTitle, TextView tvHeatValue, TextView tvHighBloodpressure,
      TextView tvHrvNoContent, TextView tvHrvTime, TextView tvHrvTitle, TextView tvHrvValue,
      TextView tvLowPressure, TextView tvSleep, TextView tvSleepEndTime, TextView tvSleepNoContent,
      TextView tvSleepStartTime, TextView tvSleepTime, TextView tvSleepTimeHour,
      TextView tvSleepTimeHourUnit, TextView tvSplit, TextView tvSportNoContent,
      TextView tvSportTime, TextView tvSportTitle, TextView tvSportValue,
      TextView tvStepNoContent, TextView tvStepTime, TextView tvStepTitle, TextView tvTargeStep,
      TextView tvTargeStepSplit, TextView tvTargestepNum, TextView tvTime, View vPoint,
      View view, CircleProgress walkChart, CircleProgress xlProgress) {
    // The base constructor has to run first. It stores the binding component, the root view and
    // the number of observable local fields before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are copied straight from the parameters with no checks. The @NonNull promise on
    // each field therefore depends on the caller passing a real view for every slot.
    this.boValue = boValue;
    this.bpLastTime = bpLastTime;
    this.clContent = clContent;
    this.clSleepContent = clSleepContent;
    this.cvBloodoxygen = cvBloodoxygen;
    this.cvHeartrate = cvHeartrate;
    this.cvHrv = cvHrv;
    this.cvSleep = cvSleep;
    this.cvTodayheat = cvTodayheat;
    this.cvTodaysport = cvTodaysport;
    this.cvTodaystep = cvTodaystep;
    this.cvXy = cvXy;
    this.gHrv = gHrv;
    this.hartValue = hartValue;
    this.homeBattery = homeBattery;
    this.homeIvWatch = homeIvWatch;
    this.homeTitle = homeTitle;
    this.iconXueya = iconXueya;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.ivHrv = ivHrv;
    this.ivImageHart = ivImageHart;
    this.ivImageHeat = ivImageHeat;
    this.ivImageSport = ivImageSport;
    this.ivSleep = ivSleep;
    this.llHrv = llHrv;
    this.oxProgress = oxProgress;
    this.sleepTimeMinute = sleepTimeMinute;
    this.sleepTimeMinuteUnit = sleepTimeMinuteUnit;
    this.sleepView = sleepView;
    this.stateGroup = stateGroup;
    this.swiprefresh = swiprefresh;
    this.textView2 = textView2;
    this.tvBatteryvalue = tvBatteryvalue;
    this.tvBloodoxygenTime = tvBloodoxygenTime;
    this.tvBoNoContent = tvBoNoContent;
    this.tvBpTitle = tvBpTitle;
    this.tvBpUnit = tvBpUnit;
    this.tvConnectState = tvConnectState;
    this.tvHartRateTitle = tvHartRateTitle;
    this.tvHartTime = tvHartTime;
    this.tvHarv = tvHarv;
    this.tvHealth = tvHealth;
    this.tvHeartNoContent = tvHeartNoContent;
    this.tvHeatNoContent = tvHeatNoContent;
    this.tvHeatTime = tvHeatTime;
    this.tvHeatTitle = tvHeatTitle;
    this.tvHeatValue = tvHeatValue;
    this.tvHighBloodpressure = tvHighBloodpressure;
    this.tvHrvNoContent = tvHrvNoContent;
    this.tvHrvTime = tvHrvTime;
    this.tvHrvTitle = tvHrvTitle;
    this.tvHrvValue = tvHrvValue;
    this.tvLowPressure = tvLowPressure;
    this.tvSleep = tvSleep;
    this.tvSleepEndTime = tvSleepEndTime;
    this.tvSleepNoContent = tvSleepNoContent;
    this.tvSleepStartTime = tvSleepStartTime;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTimeHour = tvSleepTimeHour;
    this.tvSleepTimeHourUnit = tvSleepTimeHourUnit;
    this.tvSplit = tvSplit;
    this.tvSportNoContent = tvSportNoContent;
    this.tvSportTime = tvSportTime;
    this.tvSportTitle = tvSportTitle;
    this.tvSportValue = tvSportValue;
    this.tvStepNoContent = tvStepNoContent;
    this.tvStepTime = tvStepTime;
    this.tvStepTitle = tvStepTitle;
    this.tvTargeStep = tvTargeStep;
    this.tvTargeStepSplit = tvTargeStepSplit;
    this.tvTargestepNum = tvTargestepNum;
    this.tvTime = tvTime;
    this.vPoint = vPoint;
    this.view = view;
    this.walkChart = walkChart;
    this.xlProgress = xlProgress;
  }

  /**
   * This overload inflates into an optional parent and uses the default binding component. It then
   * defers to the four-argument overload, so all inflation with a parent goes through one call.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component the app has set globally.
    // The returned binding gets the same component that the non-deprecated APIs would use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_health and returns the binding for its root. When
    // attachToRoot is true the layout is added to root. When it is false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, root, attachToRoot, component);
  }

  /**
   * This overload is for callers with no parent, such as a fragment that sets the root view
   * itself. It forwards to the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is resolved here, not in the delegate, so callers of this overload
    // never deal with components.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent and false for attach inflates a detached tree, so no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, null, false, component);
  }

  /**
   * bind wraps an existing view that was already inflated from fragment_health, instead of
   * inflating a new one. It uses the default binding component.
   */
  public static FragmentHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id and view, and the cast narrows it to
    // this type. The view must come from fragment_health for the cast to match.
    return (FragmentHealthBinding)bind(component, view, R.layout.fragment_health);
  }
}
