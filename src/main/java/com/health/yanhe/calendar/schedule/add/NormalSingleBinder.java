/*
 * Binds CheckBean items into repeat_item rows with a label and a checkbox, and makes tapping a row
 * act like a single-choice list. A tap flips the tapped bean and its checkbox, then unchecks the
 * previously tapped bean and that row's checkbox. Finally it records the tapped holder, bean and
 * adapter position in fields shared by all rows of this binder.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.health.yanhenew.R;
import com.luwei.recyclerview.adapter.extension.LwItemBinder;
import com.luwei.recyclerview.adapter.extension.LwViewHolder;

public class NormalSingleBinder extends LwItemBinder<CheckBean> {

  /**
   * Holder and bean of the last tapped row; both stay null until the first tap.
   */
  private LwViewHolder mCheckedHolder;
  private CheckBean mCheckedBean;
  /**
   * Adapter position of the last tap; 0 before any tap.
   */
  int mPosition;

  @Override protected View getView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.repeat_item, viewGroup, false);

  }

  @Override protected void onBind(LwViewHolder holder, CheckBean checkBean) {
    holder.setText(R.id.tv_repeat_item, checkBean.getContent());
    CheckBox checkBox = holder.getView(com.zhpan.idea.R.id.checkbox);
    checkBox.setChecked(checkBean.isChecked());

    holder.getView().setOnClickListener(view -> {
      // The checkbox is set from the bean's old state before the bean flips, so view and bean end
      // up in the same state.
      holder.setChecked(com.zhpan.idea.R.id.checkbox,!checkBean.isChecked());
      checkBean.setChecked(!checkBean.isChecked());

      // only one item stays checked: clear the previously checked one
      if (null != mCheckedBean && mCheckedBean != checkBean) {
        // If the old row's holder has since been rebound to the tapped item, its checkbox was just
        // set and unchecking it would undo the tap.
        if (mCheckedHolder != holder) {
          mCheckedHolder.setChecked(com.zhpan.idea.R.id.checkbox,false);
        }
        mCheckedBean.setChecked(false);
      }
      mCheckedHolder = holder;
      mCheckedBean = checkBean;

      mPosition = holder.getAdapterPosition();

    });

  }
}
