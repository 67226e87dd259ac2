// Stands in for com.luwei.checkhelper (CheckHelper, outside code, no registry serves it).
package com.luwei.checkhelper;

import java.util.Objects;

/**
 * At most one item is checked; checking another unchecks it.
 */
public class SingleCheckHelper extends CheckHelper {
    private Object checked;

    @Override
    public void add(Object item) {
        if (Objects.equals(checked, item)) {
            return;
        }
        Object previous = checked;
        checked = item;
        if (previous != null) {
            refresh(previous);
        }
        refresh(item);
    }

    /** The checked item, or null. */
    @Override
    public Object getChecked() {
        return checked;
    }

    @Override
    boolean isChecked(Object item) {
        return checked != null && checked.equals(item);
    }

    @Override
    void remove(Object item) {
        if (isChecked(item)) {
            checked = null;
            refresh(item);
        }
    }
}
