// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items the adapter can show below it (expand) and take away (collapse).
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
