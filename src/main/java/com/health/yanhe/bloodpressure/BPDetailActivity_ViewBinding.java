/*
 * Binds BPDetailActivity's views by ID and connects the back button to onViewClicked through a
 * debouncing listener. unbind sets every bound field to null and removes the listener. Each lookup
 * throws if its view is missing from the layout. The quoted description names the field in that
 * error, which helps when a layout ID changes. Field names here must match those in
 * BPDetailActivity exactly, because they are assigned directly.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.views.BpView;
import com.health.yanhenew.R;

public class BPDetailActivity_ViewBinding implements Unbinder {
  private BPDetailActivity target;

  private View backClickView;

  @UiThread
  public BPDetailActivity_ViewBinding(BPDetailActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BPDetailActivity_ViewBinding(final BPDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be cast to ImageView and also get a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
    target.ivBpBack = Utils.castView(view, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
    backClickView = view;
    // Debouncing drops repeated taps in quick succession, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each of these throws if its ID is missing or the view is not of the given type.
    target.bpRecordTime = Utils.findRequiredViewAsType(source, R.id.bp_record_time, "field 'bpRecordTime'", TextView.class);
    target.highLowData = Utils.findRequiredViewAsType(source, R.id.high_low_data, "field 'highLowData'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    target.clGuaidChian = Utils.findRequiredViewAsType(source, R.id.cl_guaid_chian, "field 'clGuaidChian'", ConstraintLayout.class);
    target.clGuaidEn = Utils.findRequiredViewAsType(source, R.id.cl_guaid_en, "field 'clGuaidEn'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView'", ImageView.class);
    target.mBpView = Utils.findRequiredViewAsType(source, R.id.bp_view, "field 'mBpView'", BpView.class);
    target.ivNomalEn = Utils.findRequiredViewAsType(source, R.id.iv_nomal_en, "field 'ivNomalEn'", ImageView.class);
    target.ivNomalCn = Utils.findRequiredViewAsType(source, R.id.iv_nomal, "field 'ivNomalCn'", ImageView.class);
    target.tv_nomal_en = Utils.findRequiredViewAsType(source, R.id.textView55, "field 'tv_nomal_en'", TextView.class);
    target.tv_nomal_cn = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'tv_nomal_cn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBpBack = null;
    target.bpRecordTime = null;
    target.highLowData = null;
    target.tvPulse = null;
    target.clGuaidChian = null;
    target.clGuaidEn = null;
    target.imageView = null;
    target.mBpView = null;
    target.ivNomalEn = null;
    target.ivNomalCn = null;
    target.tv_nomal_en = null;
    target.tv_nomal_cn = null;

    // Removing the listener drops its captured reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
