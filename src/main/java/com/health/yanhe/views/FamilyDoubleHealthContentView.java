/*
 * A two-value health card for family data. It inflates its layout in both constructors, sets the
 * left and right labels from XML attributes when they are given, and lets callers update both
 * values later. Unlike the detail cards, it adds no card shadow.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FamilyCommonHealthDoubleContentBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class FamilyDoubleHealthContentView extends QMUIConstraintLayout {

    FamilyCommonHealthDoubleContentBinding binding;

    public FamilyDoubleHealthContentView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.family_common_health_double_content, this, true);
    }

    public FamilyDoubleHealthContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only indexes 0 and 2 of the DetailContentView styleable are read, for the left and right
        // labels.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailContentView);
        // Inflated here and in the context-only constructor, so the setters always have a binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.family_common_health_double_content, this, true);
        binding.tvLeftDes.setText(a.getString(0));
        binding.tvRightDes.setText(a.getString(2));
        a.recycle();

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
