/*
 * A shadowed card showing a titled value with its unit, description and target. Its texts and the
 * visibility of one group come from XML attributes, and the value and target can be updated later.
 * The caller supplies the tap handler for setting the target through setTargetClick.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.CommonDetailSingleContentBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailContentSingleView extends QMUIConstraintLayout {

    CommonDetailSingleContentBinding binding;

    public DetailContentSingleView(Context context) {
        super(context);
    }

    public DetailContentSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.DetailSingleContentView);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_detail_single_content, this, true);
        binding.ivTotal.setBackgroundResource(R.drawable.icon_todaytotal);
        binding.tvTitle.setText(a.getString(1));
        binding.tvValueDes.setText(a.getString(4));
        binding.tvContentValue.setText(a.getString(3));
        binding.tvUnit.setText(a.getString(2));
        // The boolean at index 0 defaults to false, so without the attribute gpView is GONE and
        // takes no space.
        binding.gpView.setVisibility(a.getBoolean(0, false) ? VISIBLE : GONE);
        a.recycle();
        ViewUtils.setCardShadow(this);

    }

    /**
     * Replaces the main value, overriding the text set from index 3 of the attributes.
     */
    public void setValue(String value) {
        binding.tvContentValue.setText(value);
    }

    /**
     * Fills a separate field that no attribute sets, so it stays empty until this is called.
     */
    public void setTargetValue(String value) {
        binding.tvTargetValue.setText(value);
    }

    public void setTargetClick(View.OnClickListener clickListener) {
        binding.ivSetTargetStep.setOnClickListener(clickListener);
    }
}
