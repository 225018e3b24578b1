// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * An item that names its row type.
 */
public interface MultiItemEntity {
    int getItemType();
}
