/*
 * Wires BOActivity's views. It looks up each required view by id, assigns it to the activity's
 * field, and routes clicks on both image buttons to onViewClicked through a debouncing listener.
 * unbind reverses this by nulling the fields and listeners, and it may run only once.
 */
package com.health.yanhe.bloodoxygen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

public class BOActivity_ViewBinding implements Unbinder {
  private BOActivity target;

  private View ivBoBackView;

  private View ivBoMoreView;

  /**
   * Binds against the activity's whole window, using its decor view as the search root.
   */
  @UiThread
  public BOActivity_ViewBinding(BOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOActivity_ViewBinding(final BOActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife throws when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_bo_back, "field 'ivBoBack' and method 'onViewClicked'");
    target.ivBoBack = Utils.castView(view, R.id.iv_bo_back, "field 'ivBoBack'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    ivBoBackView = view;
    // The debouncing listener ignores a click that follows too quickly on one still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bo_more, "field 'ivBoMore' and method 'onViewClicked'");
    target.ivBoMore = Utils.castView(view, R.id.iv_bo_more, "field 'ivBoMore'", ImageView.class);
    ivBoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.boTab = Utils.findRequiredViewAsType(source, R.id.bo_tab, "field 'boTab'", TabLayout.class);
    target.boVp = Utils.findRequiredViewAsType(source, R.id.bo_vp, "field 'boVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before any nulled field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoBack = null;
    target.ivBoMore = null;
    target.boTab = null;
    target.boVp = null;

    ivBoBackView.setOnClickListener(null);
    ivBoBackView = null;
    ivBoMoreView.setOnClickListener(null);
    ivBoMoreView = null;
  }
}
