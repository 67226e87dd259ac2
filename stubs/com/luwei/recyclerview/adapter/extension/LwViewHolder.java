// Stands in for com.luwei.recyclerview.adapter (luwei's RecyclerView adapter, outside code, no registry serves it).
package com.luwei.recyclerview.adapter.extension;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that finds child views by id once and keeps them.
 */
public class LwViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public LwViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public LwViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public LwViewHolder setChecked(int id, boolean checked) {
        Checkable view = (Checkable) getView(id);
        view.setChecked(checked);
        return this;
    }
}
