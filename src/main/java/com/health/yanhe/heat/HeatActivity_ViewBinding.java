/*
 * Connects HeatActivity's annotated fields and click method to its views. The constructor looks up
 * each view by id under a root view, casts it to the field's type, stores it in the activity, and
 * sends clicks on the back and more buttons to onViewClicked. unbind undoes this and may be called
 * only once.
 */
package com.health.yanhe.heat;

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

public class HeatActivity_ViewBinding implements Unbinder {
  private HeatActivity target;

  private View ivBackView;
  private View ivKcalMoreView;

  @UiThread
  public HeatActivity_ViewBinding(HeatActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatActivity_ViewBinding(final HeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can detach its listener.
    ivBackView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKcalName = Utils.findRequiredViewAsType(source, R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kcal_more, "field 'ivKcalMore' and method 'onViewClicked'");
    target.ivKcalMore = Utils.castView(view, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    ivKcalMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kcalTab = Utils.findRequiredViewAsType(source, R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
    target.kcalVp = Utils.findRequiredViewAsType(source, R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views.
    target.ivBack = null;
    target.tvKcalName = null;
    target.ivKcalMore = null;
    target.kcalTab = null;
    target.kcalVp = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivKcalMoreView.setOnClickListener(null);
    ivKcalMoreView = null;
  }
}
