/*
 * Links DialManagerActivity's annotated view fields to views found by id under a source view, and
 * sends back-button taps to onViewClicked through a debouncing listener. Building it from the
 * activity alone searches the window's decor view. unbind nulls the fields and removes the
 * listener, and it can run only once.
 */
package com.health.yanhe.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

public class DialManagerActivity_ViewBinding implements Unbinder {
  private DialManagerActivity target;

  private View ivBackView;

  @UiThread
  public DialManagerActivity_ViewBinding(DialManagerActivity target) {
    // The window's whole decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialManagerActivity_ViewBinding(final DialManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKcalName = Utils.findRequiredViewAsType(source, R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
    target.ivKcalMore = Utils.findRequiredViewAsType(source, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    target.kcalTab = Utils.findRequiredViewAsType(source, R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
    target.kcalVp = Utils.findRequiredViewAsType(source, R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialManagerActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvKcalName = null;
    target.ivKcalMore = null;
    target.kcalTab = null;
    target.kcalVp = null;

    // Removing the listener stops the view from calling back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
