// Stands in for com.drake.brv.DefaultDecoration (BRV), which no registry serves: an ItemDecoration
// that leaves a gap of the divider's width between items (in a linear list along its direction; in a
// grid between rows, columns or both as orientation says), and at the outer edges too when
// includeVisible is set.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL
    var includeVisible = false
    private var size = 1

    /** The gap in pixels, or in dp when dp is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).toInt()
        } else {
            width
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> gridOffsets(outRect, position, count, manager)
            is LinearLayoutManager -> linearOffsets(outRect, position, count, manager.orientation == RecyclerView.VERTICAL)
        }
    }

    private fun linearOffsets(outRect: Rect, position: Int, count: Int, vertical: Boolean) {
        val before = if (position == 0) (if (includeVisible) size else 0) else 0
        val after = if (position < count - 1 || includeVisible) size else 0
        if (vertical) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    private fun gridOffsets(outRect: Rect, position: Int, count: Int, manager: GridLayoutManager) {
        val spanCount = manager.spanCount
        val column = manager.spanSizeLookup.getSpanIndex(position, spanCount)
        val row = manager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val lastRow = manager.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
        val vertical = manager.orientation == RecyclerView.VERTICAL
        var across = Rect()
        var along = Rect()
        val columns = orientation != DividerOrientation.HORIZONTAL
        val rows = orientation != DividerOrientation.VERTICAL
        if (columns) {
            // Spread the gaps so every column keeps the same width.
            val start = if (includeVisible) size - column * size / spanCount else column * size / spanCount
            val end = if (includeVisible) (column + 1) * size / spanCount else size - (column + 1) * size / spanCount
            across = Rect(start, 0, end, 0)
        }
        if (rows) {
            val top = if (row == 0 && includeVisible) size else 0
            val bottom = if (row < lastRow || includeVisible) size else 0
            along = Rect(0, top, 0, bottom)
        }
        if (vertical) {
            outRect.set(across.left, along.top, across.right, along.bottom)
        } else {
            outRect.set(along.top, across.left, along.bottom, across.right)
        }
    }
}
