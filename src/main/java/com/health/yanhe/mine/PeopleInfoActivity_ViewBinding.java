/*
 * Binds PeopleInfoActivity's views to its fields and sends clicks on eight views to its
 * onViewClicked, in ButterKnife's pattern. The constructor looks up each id under a root view,
 * failing on a missing id or a wrong class, and keeps every clicked view. unbind nulls the fields,
 * removes the listeners and drops the activity, and may run only once.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.views.CircleImageView;
import com.health.yanhenew.R;

public class PeopleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is caught.
   */
  private PeopleInfoActivity target;

  /**
   * Views given a listener, kept only so unbind can clear those listeners.
   */
  private View rlNickNameClickView;
  private View rlHeaderClickView;
  private View rlBirthClickView;
  private View tvSaveClickView;
  private View ivBackClickView;
  private View rlWeightClickView;
  private View rlHightClickView;
  private View rlSexClickView;

  public PeopleInfoActivity_ViewBinding(PeopleInfoActivity target) {
    // The decor view covers the whole window, so setContentView must already have run or the first
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleInfoActivity_ViewBinding(final PeopleInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView when the view has another class;
    // the description strings only feed those error messages.
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once; the clicked view is passed on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields get no listener and so need no kept view.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sexType = Utils.findRequiredViewAsType(source, R.id.sex_type, "field 'sexType'", TextView.class);
    target.infoHeader = Utils.findRequiredViewAsType(source, R.id.info_header, "field 'infoHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onViewClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    rlHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    rlWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hight, "field 'rlHight' and method 'onViewClicked'");
    target.rlHight = Utils.castView(view, R.id.rl_hight, "field 'rlHight'", RelativeLayout.class);
    rlHightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // rl_sex gets only a listener and no activity field, so unbind clears its listener but nulls
    // nothing for it.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeopleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    // After this the activity's bound fields are null, so the activity must not touch them once
    // unbind has run.
    target.rlNickName = null;
    target.nickName = null;
    target.sexType = null;
    target.infoHeader = null;
    target.rlHeader = null;
    target.rlBirth = null;
    target.tvSave = null;
    target.tvBirth = null;
    target.ivBack = null;
    target.rlWeight = null;
    target.rlHight = null;
    target.tvHight = null;
    target.tvWeight = null;

    // Each anonymous listener holds the final target, so removing it keeps the views from keeping
    // the activity reachable.
    rlNickNameClickView.setOnClickListener(null);
    rlNickNameClickView = null;
    rlHeaderClickView.setOnClickListener(null);
    rlHeaderClickView = null;
    rlBirthClickView.setOnClickListener(null);
    rlBirthClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlWeightClickView.setOnClickListener(null);
    rlWeightClickView = null;
    rlHightClickView.setOnClickListener(null);
    rlHightClickView = null;
    rlSexClickView.setOnClickListener(null);
    rlSexClickView = null;
  }
}
