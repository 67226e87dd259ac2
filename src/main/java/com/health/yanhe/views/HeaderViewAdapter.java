/*
 * Wraps a RecyclerView adapter and puts fixed header views before its items and footer views
 * after them. Positions count the headers first, so item i of the wrapped adapter sits at
 * getHeadersCount() + i. Any change the wrapped adapter reports redraws the whole list.
 */
package com.health.yanhe.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw types let any adapter be wrapped and its holders passed back to it unchanged.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types of headers and footers, below any type the wrapped adapter is expected to use.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    // Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE / 2 + j, so the two ranges stay
    // apart until there are 2^30 headers.
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Any change reported by the wrapped adapter redraws every position, because its positions
        // are shifted by the number of headers here.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    // Appended after the existing headers; nothing here removes one.
    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        // With 2 headers, 3 items and 1 footer the count is 6 and only position 5 is a footer.
        return position >= mHeaders.size() + mAdapter.getItemCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Each header gets its own type, so RecyclerView never gives one header's holder to
            // another header: position 1 gives MIN_VALUE + 1.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 3 items, position 5 gives TYPE_FOOTER + 0.
            return TYPE_FOOTER + position - mHeaders.size() - mAdapter.getItemCount();
        }
        // Position 2 with 2 headers is item 0 of the wrapped adapter.
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the mapping in getItemViewType to find which header or footer view to wrap.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new FixedViewHolder(mHeaders.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedViewHolder(mFooters.get(viewType - TYPE_FOOTER));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are used as they were added, so there is nothing to bind.
        if (!isHeader(position) && !isFooter(position)) {
            mAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }
}
