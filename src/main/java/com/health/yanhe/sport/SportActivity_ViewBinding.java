/*
 * Connects SportActivity's fields to the views in its layout and sends clicks on the back and more
 * icons to onViewClicked. The constructor looks up each view by id and assigns it to the activity.
 * It keeps the two clickable views so that unbind can detach their listeners. unbind may run once
 * and clears all of this.
 */
package com.health.yanhe.sport;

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

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  private View view7f0a01cc;

  private View view7f0a0218;

  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    // With only the activity given, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01cc = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_more, "field 'ivSportMore' and method 'onViewClicked'");
    target.ivSportMore = Utils.castView(view, R.id.iv_sport_more, "field 'ivSportMore'", ImageView.class);
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sportTab = Utils.findRequiredViewAsType(source, R.id.sport_tab, "field 'sportTab'", TabLayout.class);
    target.sportVp = Utils.findRequiredViewAsType(source, R.id.sport_vp, "field 'sportVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSportMore = null;
    target.sportTab = null;
    target.sportVp = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
  }
}
