// Stands in for com.drake.net.component.Progress (Net), which no registry serves: the bytes of a
// download written so far out of its length (-1 when the server gives none).
package com.drake.net.component

class Progress(val currentByteCount: Long, val totalByteCount: Long) {
    /** Percent done, 0 to 100; 0 while the length is unknown. */
    fun progress(): Int =
        if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
