/*
 * A shadowed card with a title and two labelled values side by side. The title and both labels
 * come from XML attributes, and the left and right values are set at runtime.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommonDetailContentBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailContentView extends QMUIConstraintLayout {

    CommonDetailContentBinding binding;

    public DetailContentView(Context context) {
        super(context);
    }

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailContentView);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_detail_content, this, true);
        binding.ivTotal.setBackgroundResource(R.drawable.icon_todaytotal);
        // Reads indexes 4, 0 and 2 of the DetailContentView styleable; a missing attribute yields
        // null, which TextView shows as empty text.
        binding.tvTitle.setText(a.getString(4));
        binding.tvLeftDes.setText(a.getString(0));
        binding.tvRightDes.setText(a.getString(2));
        a.recycle();
        ViewUtils.setCardShadow(this);

    }

    public void setLeftValue(String value) {
        binding.tvLeft.setText(value);
    }
    /**
     * Overload that keeps the spans of styled text instead of a plain string.
     */
    public void setLeftValue(SpannableStringBuilder builder) {
        binding.tvLeft.setText(builder);
    }


    public void setRightValue(String value) {
        binding.tvRight.setText(value);
    }
}
