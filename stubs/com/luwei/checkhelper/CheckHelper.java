// Stands in for com.luwei.checkhelper (CheckHelper, outside code, no registry serves it).
package com.luwei.checkhelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Keeps which list items are checked, apart from the items themselves, and shows that state on
 * the rows through the Checker registered for each item class. A tap on a bound row toggles it.
 */
public abstract class CheckHelper {

    /** Shows the checked or unchecked state of an item on its row. */
    public interface Checker<T, V extends RecyclerView.ViewHolder> {
        void check(T item, V holder);

        void unCheck(T item, V holder);
    }

    /** Told when a tap checks or unchecks an item. */
    public interface OnSelectListener<T, V extends RecyclerView.ViewHolder> {
        void onSelect(T item, V holder, boolean checked);
    }

    private final Map<Class<?>, Checker<?, ?>> checkers = new HashMap<>();
    private final Map<Class<?>, OnSelectListener<?, ?>> listeners = new HashMap<>();
    /** The item each holder showed at its last bind. */
    private final Map<RecyclerView.ViewHolder, Object> bound = new WeakHashMap<>();
    boolean canCancel = true;

    public <T, V extends RecyclerView.ViewHolder> void register(Class<T> type, Checker<T, V> checker) {
        checkers.put(type, checker);
    }

    public <T, V extends RecyclerView.ViewHolder> void addOnSelectListener(Class<T> type, OnSelectListener<T, V> listener) {
        listeners.put(type, listener);
    }

    /** Whether a tap on a checked item unchecks it (true unless set otherwise). */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /** Marks item as checked. */
    public abstract void add(Object item);

    /** What is checked now; each helper says in which form. */
    public abstract Object getChecked();

    abstract boolean isChecked(Object item);

    abstract void remove(Object item);

    /**
     * Shows item's state on holder now, and toggles it when clickView is tapped.
     */
    public void bind(Object item, RecyclerView.ViewHolder holder, View clickView) {
        bound.put(holder, item);
        show(item, holder);
        clickView.setOnClickListener(v -> {
            boolean checked = isChecked(item);
            if (checked && !canCancel) {
                return;
            }
            if (checked) {
                remove(item);
            } else {
                add(item);
            }
            @SuppressWarnings("unchecked")
            OnSelectListener<Object, RecyclerView.ViewHolder> listener =
                    (OnSelectListener<Object, RecyclerView.ViewHolder>) find(listeners, item);
            if (listener != null) {
                listener.onSelect(item, holder, !checked);
            }
        });
    }

    /** Shows item's state again on every row that shows it. */
    void refresh(Object item) {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (Map.Entry<RecyclerView.ViewHolder, Object> e : bound.entrySet()) {
            if (Objects.equals(e.getValue(), item)) {
                holders.add(e.getKey());
            }
        }
        for (RecyclerView.ViewHolder holder : holders) {
            show(item, holder);
        }
    }

    private void show(Object item, RecyclerView.ViewHolder holder) {
        @SuppressWarnings("unchecked")
        Checker<Object, RecyclerView.ViewHolder> checker = (Checker<Object, RecyclerView.ViewHolder>) find(checkers, item);
        if (checker == null) {
            return;
        }
        if (isChecked(item)) {
            checker.check(item, holder);
        } else {
            checker.unCheck(item, holder);
        }
    }

    /** The entry registered for item's class or its nearest superclass. */
    private static <E> E find(Map<Class<?>, E> map, Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            E e = map.get(c);
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
