/*
 * A shadowed card heading a record list, with a title and a key and value column header read from
 * XML attributes. The caller fills the list through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommonCurrentTitleListBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailListTitleView extends QMUIConstraintLayout {

    CommonCurrentTitleListBinding binding;

    public DetailListTitleView(Context context) {
        super(context);
    }

    public DetailListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailListTitleView);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_current_title_list, this, true);
        binding.ivList.setBackgroundResource(R.drawable.icon_record);
        // Title, key and value come from indexes 1, 0 and 2 of the DetailListTitleView styleable;
        // a missing attribute yields null, which shows as empty text.
        binding.tvMgTitle.setText(a.getString(1));
        binding.tvKey.setText(a.getString(0));
        binding.tvValue.setText(a.getString(2));
        a.recycle();
        ViewUtils.setCardShadow(this);

    }


    /**
     * Returns null for a view built with the context-only constructor.
     */
    public CommonCurrentTitleListBinding getBinding() {
        return binding;
    }
}
