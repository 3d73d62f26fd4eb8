package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of [spanCount] columns: [sideEdge] between the outer columns and the list's sides,
 * [rowGap] between rows, [columnGap] between columns and [bottomEdge] below the last row.
 */
class GirdItemDecoration(
    private val sideEdge: Int,
    private val rowGap: Int,
    private val columnGap: Int,
    private val bottomEdge: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.left = if (column == 0) sideEdge else columnGap / 2
        outRect.right = if (column == spanCount - 1) sideEdge else columnGap / 2
        outRect.top = if (position < spanCount) 0 else rowGap
        outRect.bottom = if (position / spanCount == (itemCount - 1) / spanCount) bottomEdge else 0
    }
}
