/*
 * Butter Knife binding for NickNameActivity. It finds the cancel, save and nickname views in the
 * source view, assigns them to the activity, and routes cancel and save clicks to onViewClicked.
 * unbind reverses this.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private NickNameActivity target;

  /**
   * Kept so unbind can detach the listeners without going through the activity's fields.
   */
  private View tvCancleClickView;
  private View tvSaveClickView;

  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // Uses the decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_cancle, naming both the field and the click method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleClickView = view;
    // The debouncing listener ignores a click that arrives before the previous click is handled,
    // so save cannot finish the screen twice.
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
    // The nickname field has no click binding, so it needs no saved view reference.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvSave = null;
    target.etNickName = null;

    // Listener removal uses the saved views, because the target's fields have already been nulled.
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
