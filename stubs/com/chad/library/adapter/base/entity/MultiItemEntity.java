// Stand-in for BaseRecyclerViewAdapterHelper 2.x (the 2.x API is not served by any registry): a list element that names its row type.
package com.chad.library.adapter.base.entity;

/**
 * An element of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks
 * the row layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
