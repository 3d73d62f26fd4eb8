// Stands in for com.drake.brv.annotaion.DividerOrientation (BRV), which no registry serves: which
// gaps a DefaultDecoration puts between items.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Gaps between rows (horizontal lines). */
    HORIZONTAL,

    /** Gaps between columns (vertical lines). */
    VERTICAL,

    /** Both. */
    GRID
}
