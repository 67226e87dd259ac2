/*
 * Lets a GridView inside a ScrollView grow to show every row instead of scrolling itself and
 * clipping items.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 功能：解决ScrollView中嵌入GridView导致某些子项显示不出来
 */

public class MyGridView  extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets every row be measured; the shift keeps the size inside
        // MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST));
    }


}
