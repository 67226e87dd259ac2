// Stands in for com.luwei.checkhelper (CheckHelper, outside code, no registry serves it).
package com.luwei.checkhelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Any number of items may be checked.
 */
public class MultiCheckHelper extends CheckHelper {
    private final Set<Object> checked = new LinkedHashSet<>();

    @Override
    public void add(Object item) {
        if (checked.add(item)) {
            refresh(item);
        }
    }

    /** A copy of the checked items, in the order they were checked. */
    @Override
    public Set<Object> getChecked() {
        return new LinkedHashSet<>(checked);
    }

    @Override
    boolean isChecked(Object item) {
        return checked.contains(item);
    }

    @Override
    void remove(Object item) {
        if (checked.remove(item)) {
            refresh(item);
        }
    }
}
