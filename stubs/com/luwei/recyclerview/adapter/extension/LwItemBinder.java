// Stands in for com.luwei.recyclerview.adapter (luwei's RecyclerView adapter, outside code, no registry serves it).
package com.luwei.recyclerview.adapter.extension;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binder for one item type of an LwAdapter: subclasses give the row view and fill it.
 */
public abstract class LwItemBinder<T> extends ItemViewBinder<T, LwViewHolder> {

    protected abstract View getView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBind(LwViewHolder holder, T item);

    @NonNull
    @Override
    protected final LwViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LwViewHolder(getView(inflater, parent));
    }

    @Override
    protected final void onBindViewHolder(@NonNull LwViewHolder holder, @NonNull T item) {
        onBind(holder, item);
    }
}
