/*
 * Typed holder for the views of the fragment_y001health layout. It has one public final field per
 * view handed in by the subclass and holds no include bindings. The fields fall into groups by
 * prefix: cl fields are ConstraintLayout containers, iv fields are image views, and tv fields are
 * text views. Alongside these sit a Group, a SwipeRefreshLayout and several custom chart, progress
 * and battery views. The constructor only stores the references it receives, so each field is
 * fixed once the subclass has located the views. Callers get an instance from the inflate
 * overloads or from bind on a root that is already inflated.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.views.BatteryView;
import com.health.yanhe.views.HealthScopeChartView;
import com.health.yanhe.views.HeatlhCircleProgress;
import com.health.yanhenew.R;

@SuppressWarnings("unchecked")
public abstract class FragmentY001healthBinding extends ViewDataBinding {
  /**
   * These cl fields are plain ConstraintLayout references and are stored exactly as given. cvHrv
   * further down has the same type despite its different prefix.
   */
  @NonNull
  public final ConstraintLayout clBo;

  @NonNull
  public final ConstraintLayout clBp;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHeart;

  @NonNull
  public final ConstraintLayout clHeat;

  @NonNull
  public final ConstraintLayout clSleep;

  @NonNull
  public final ConstraintLayout clSport;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final ConstraintLayout cvHrv;

  /**
   * This is a ConstraintLayout Group. Setting its visibility changes every view it references in
   * the layout, so toggling that set through this one field keeps the views consistent.
   */
  @NonNull
  public final Group gHrv;

  /**
   * A custom view referenced by type only; its drawing is defined in its own class.
   */
  @NonNull
  public final BatteryView homeBattery;

  @NonNull
  public final AppCompatImageView homeIvWatch;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final AppCompatImageView ivBo;

  @NonNull
  public final AppCompatImageView ivBp;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivHeat;

  @NonNull
  public final AppCompatImageView ivHrv;

  @NonNull
  public final AppCompatImageView ivSleep;

  @NonNull
  public final AppCompatImageView ivSport;

  @NonNull
  public final AppCompatImageView ivStep;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View llHrv;

  /**
   * Typed as the custom chart view, so its own methods can be called without a cast.
   */
  @NonNull
  public final HealthScopeChartView sleepView;

  /**
   * Owns the pull-to-refresh gesture. Its indicator stays visible until code sets refreshing back
   * to false.
   */
  @NonNull
  public final SwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvBatteryvalue;

  @NonNull
  public final TextView tvBoTime;

  @NonNull
  public final TextView tvBoTitle;

  @NonNull
  public final TextView tvBoValue;

  @NonNull
  public final TextView tvBpTime;

  @NonNull
  public final TextView tvBpTitle;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvHeartTime;

  @NonNull
  public final TextView tvHeartTitle;

  @NonNull
  public final TextView tvHeartValue;

  @NonNull
  public final TextView tvHeatTime;

  @NonNull
  public final TextView tvHeatTitle;

  @NonNull
  public final TextView tvHeatValue;

  @NonNull
  public final TextView tvHighBp;

  @NonNull
  public final TextView tvHrvTime;

  @NonNull
  public final TextView tvHrvTitle;

  @NonNull
  public final TextView tvHrvValue;

  @NonNull
  public final TextView tvLowBp;

  @NonNull
  public final TextView tvSleepEndTime;

  @NonNull
  public final TextView tvSleepStartTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvSportTitle;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvSportValue;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * These two are typed only as View, like llHrv above.
   */
  @NonNull
  public final View vPoint;

  @NonNull
  public final View vTop;

  /**
   * Custom progress view; the type name is used exactly as declared in its own class.
   */
  @NonNull
  public final HeatlhCircleProgress walkChart;

  /**
   * The subclass passes every located view in declaration order. _localFieldCount sizes the base
   * class's table of observed fields, and no contained binding is registered because this class
   * holds no include bindings.
   */
  protected FragmentY001healthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBo, ConstraintLayout clBp, ConstraintLayout clContent,
      ConstraintLayout clHeart, ConstraintLayout clHeat, ConstraintLayout clSleep,
      ConstraintLayout clSport, ConstraintLayout clStep, ConstraintLayout cvHrv, Group gHrv,
      BatteryView homeBattery, AppCompatImageView homeIvWatch, TextView homeTitle,
      AppCompatImageView ivBo, AppCompatImageView ivBp, AppCompatImageView ivHeart,
      AppCompatImageView ivHeat, AppCompatImageView ivHrv, AppCompatImageView ivSleep,
      AppCompatImageView ivSport, AppCompatImageView ivStep, View llHrv,
      HealthScopeChartView sleepView, SwipeRefreshLayout swiprefresh, TextView tvBatteryvalue,
      TextView tvBoTime, TextView tvBoTitle, TextView tvBoValue, TextView tvBpTime,
      TextView tvBpTitle, TextView tvConnectState, TextView tvHeartTime, TextView tvHeartTitle,
      TextView tvHeartValue, TextView tvHeatTime, TextView tvHeatTitle, TextView tvHeatValue,
      TextView tvHighBp, TextView tvHrvTime, TextView tvHrvTitle, TextView tvHrvValue,
      TextView tvLowBp, TextView tvSleepEndTime, TextView tvSleepStartTime, TextView tvSleepTime,
      TextView tvSleepTitle, TextView tvSportTime, TextView tvSportTitle, TextView tvSportType,
      TextView tvSportValue, TextView tvStepTitle, View vPoint, View vTop,
      HeatlhCircleProgress walkChart) {
    // Java requires super to come first. The assignments after it only copy references and create
    // no views.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBo = clBo;
    this.clBp = clBp;
    this.clContent = clContent;
    this.clHeart = clHeart;
    this.clHeat = clHeat;
    this.clSleep = clSleep;
    this.clSport = clSport;
    this.clStep = clStep;
    this.cvHrv = cvHrv;
    this.gHrv = gHrv;
    this.homeBattery = homeBattery;
    this.homeIvWatch = homeIvWatch;
    this.homeTitle = homeTitle;
    this.ivBo = ivBo;
    this.ivBp = ivBp;
    this.ivHeart = ivHeart;
    this.ivHeat = ivHeat;
    this.ivHrv = ivHrv;
    this.ivSleep = ivSleep;
    this.ivSport = ivSport;
    this.ivStep = ivStep;
    this.llHrv = llHrv;
    this.sleepView = sleepView;
    this.swiprefresh = swiprefresh;
    this.tvBatteryvalue = tvBatteryvalue;
    this.tvBoTime = tvBoTime;
    this.tvBoTitle = tvBoTitle;
    this.tvBoValue = tvBoValue;
    this.tvBpTime = tvBpTime;
    this.tvBpTitle = tvBpTitle;
    this.tvConnectState = tvConnectState;
    this.tvHeartTime = tvHeartTime;
    this.tvHeartTitle = tvHeartTitle;
    this.tvHeartValue = tvHeartValue;
    this.tvHeatTime = tvHeatTime;
    this.tvHeatTitle = tvHeatTitle;
    this.tvHeatValue = tvHeatValue;
    this.tvHighBp = tvHighBp;
    this.tvHrvTime = tvHrvTime;
    this.tvHrvTitle = tvHrvTitle;
    this.tvHrvValue = tvHrvValue;
    this.tvLowBp = tvLowBp;
    this.tvSleepEndTime = tvSleepEndTime;
    this.tvSleepStartTime = tvSleepStartTime;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTitle = tvSleepTitle;
    this.tvSportTime = tvSportTime;
    this.tvSportTitle = tvSportTitle;
    this.tvSportType = tvSportType;
    this.tvSportValue = tvSportValue;
    this.tvStepTitle = tvStepTitle;
    this.vPoint = vPoint;
    this.vTop = vTop;
    this.walkChart = walkChart;
  }

  @NonNull
  public static FragmentY001healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the preferred entry point. It supplies DataBindingUtil's default component, which is
    // null unless the app set one, to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentY001healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentY001healthBinding>inflateInternal(inflater, R.layout.fragment_y001health, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentY001healthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentY001healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is inflated detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentY001healthBinding>inflateInternal(inflater, R.layout.fragment_y001health, null, false, component);
  }

  public static FragmentY001healthBinding bind(@NonNull View view) {
    // Use this when the views already exist, so the layout is not inflated a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentY001healthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_y001health layout. The layout id selects the
    // matching implementation, so the cast holds for such a view.
    return (FragmentY001healthBinding)bind(component, view, R.layout.fragment_y001health);
  }
}
