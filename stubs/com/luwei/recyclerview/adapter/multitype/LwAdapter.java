// Stands in for com.luwei.recyclerview.adapter (luwei's RecyclerView adapter, outside code, no registry serves it).
package com.luwei.recyclerview.adapter.multitype;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Adapter over a list of mixed items, each drawn by the binder registered for its class.
 */
public class LwAdapter extends MultiTypeAdapter {

    public LwAdapter(List<?> items) {
        super(items);
    }
}
