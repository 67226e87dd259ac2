/*
 * Grid layout manager that gives the positions the adapter reports as header or footer a full row.
 * Every other position is shifted past the headers and sized by an overridable getSpanSize.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderViewGridLayoutManager extends GridLayoutManager {
    private HeaderViewAdapter mAdapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderViewAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }
    public HeaderViewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, HeaderViewAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }

    public HeaderViewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, HeaderViewAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }

    /**
     * Empty on purpose, so callers cannot replace the lookup that the constructors install through
     * super.
     */
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        //老方式 不启用
    }

    private void setSpanSizeLookup() {
        //通过新方式设置监听
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null) {
                    if (mAdapter.isHeader(position) || mAdapter.isFooter(position)) {
                        // Taking all getSpanCount() spans makes a header or footer fill the whole
                        // row.
                        return getSpanCount();
                    }
                    // Removes the header offset first. With 2 headers, adapter position 5 asks
                    // getSpanSize(3).
                    return HeaderViewGridLayoutManager.this.getSpanSize(position - mAdapter.getHeadersCount());
                }
                // With no adapter, every item takes a single span.
                return 1;
            }
        });
    }

    /**
     * Default size for non-header items, which gives a plain grid with one span each. It receives
     * the position without headers, so overrides can index the data directly.
     */
    public int getSpanSize(int position) {
        return 1;
    }

}
