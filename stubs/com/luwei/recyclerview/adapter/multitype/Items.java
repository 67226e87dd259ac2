// Stands in for com.luwei.recyclerview.adapter (luwei's RecyclerView adapter, outside code, no registry serves it).
package com.luwei.recyclerview.adapter.multitype;

import java.util.ArrayList;

/**
 * The rows of an LwAdapter, of any registered types.
 */
public class Items extends ArrayList<Object> {
}
