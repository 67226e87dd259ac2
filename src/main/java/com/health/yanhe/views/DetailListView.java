/*
 * A shadowed card with a title and three column headings above a record list, all read from XML
 * attributes. The list itself is reached through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommonCurrentListBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailListView extends QMUIConstraintLayout {

    CommonCurrentListBinding binding;

    public DetailListView(Context context) {
        super(context);
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailListView);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_current_list, this, true);
        binding.ivList.setBackgroundResource(R.drawable.icon_record);
        // Reads indexes 3, 2, 5 and 7 of the DetailListView styleable, in that order, for the
        // title and the three column headings.
        binding.tvMgTitle.setText(a.getString(3));
        binding.tvTitle0.setText(a.getString(2));
        binding.tvTitle1.setText(a.getString(5));
        binding.tvTitle2.setText(a.getString(7));
        a.recycle();
        ViewUtils.setCardShadow(this);

    }


    /**
     * Returns the inflated binding, or null for a view built with the context-only constructor.
     */
    public CommonCurrentListBinding getBinding() {
        return binding;

    }
}
