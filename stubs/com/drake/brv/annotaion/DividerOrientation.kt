// Stand-in for Drake BRV's divider orientation (com.drake.brv.annotaion.DividerOrientation).
package com.drake.brv.annotaion

/**
 * Where dividers go: HORIZONTAL between rows of a vertical list, VERTICAL between columns of a
 * horizontal one, GRID between cells both ways.
 */
enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
