// Stand-in for Drake BRV's expandable-group model interface (com.drake.brv.item.ItemExpand).
package com.drake.brv.item

/**
 * A model with child rows: while [itemExpand] is true, [itemSublist] follows it in the list.
 */
interface ItemExpand {

    var itemGroupPosition: Int

    var itemExpand: Boolean

    val itemSublist: List<Any?>?
}
