/*
 * A one-value health card for family data whose label comes from an XML attribute and whose value
 * is set at runtime, either as plain text or as styled text.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommonHealthSingleContentBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class FamilySingleHealthContentView extends QMUIConstraintLayout {

    CommonHealthSingleContentBinding binding;

    public FamilySingleHealthContentView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_health_single_content, this, true);
    }

    public FamilySingleHealthContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reuses the DetailContentView styleable and reads only index 0, the label shown with the
        // value.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailContentView);
        // Inflated here and in the context-only constructor, so the setters always have a binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_health_single_content, this, true);
        binding.tvLeftDes.setText(a.getString(0));
        a.recycle();

    }

    public void setLeftValue(String value) {
        binding.tvLeft.setText(value);
    }

    /**
     * Overload that keeps the spans of styled text.
     */
    public void setLeftValue(SpannableStringBuilder builder) {
        binding.tvLeft.setText(builder);
    }
}
