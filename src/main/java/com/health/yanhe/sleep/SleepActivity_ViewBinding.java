package com.health.yanhe.sleep;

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

/**
 * Binds the views and the back button of SleepActivity; unbind may run only once.
 */
public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  private View view7f0a01cc;

  @UiThread
  public SleepActivity_ViewBinding(SleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSleepMore = Utils.findRequiredViewAsType(source, R.id.iv_sleep_more, "field 'ivSleepMore'", ImageView.class);
    target.sleepTab = Utils.findRequiredViewAsType(source, R.id.sleep_tab, "field 'sleepTab'", TabLayout.class);
    target.sleepVp = Utils.findRequiredViewAsType(source, R.id.sleep_vp, "field 'sleepVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSleepMore = null;
    target.sleepTab = null;
    target.sleepVp = null;

    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
  }
}
