/*
 * A shadowed title card above a list of records. It inflates its layout and shows or hides the
 * dataShow part from a boolean XML attribute, and callers fill the rest through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommBpCurrentListBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailListBPTitleView extends QMUIConstraintLayout {

    CommBpCurrentListBinding binding;

    public DetailListBPTitleView(Context context) {
        super(context);
    }

    public DetailListBPTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailListBPTitleView);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comm_bp_current_list, this, true);
        binding.ivList.setBackgroundResource(R.drawable.icon_record);
        // Index 0 defaults to false, so without the attribute dataShow is GONE and takes no space.
        binding.dataShow.setVisibility(a.getBoolean(0, false) ? VISIBLE : GONE);
        a.recycle();
        ViewUtils.setCardShadow(this);

    }


    /**
     * Returns null for an instance made with the context-only constructor, which inflates nothing.
     */
    public CommBpCurrentListBinding getBinding() {
        return binding;
    }
}
