package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of a staggered grid: columnSpace between columns, rowSpace between rows, topSpace above
 * the first row, and the edge space (0 until set) left of the first column and right of the last.
 */
class StaggeredItemDecoration(
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val topSpace: Int
) : RecyclerView.ItemDecoration() {

    private var edgeSpace = 0

    fun setEdgeSpace(edgeSpace: Int) {
        this.edgeSpace = edgeSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        val column = params.spanIndex
        val position = parent.getChildAdapterPosition(view)
        // Each column gives up the same width: the edges and the gaps between columns shared out.
        val total = edgeSpace * 2 + columnSpace * (spanCount - 1)
        val perColumn = total / spanCount
        outRect.left = edgeSpace + column * (columnSpace - perColumn)
        outRect.right = perColumn - outRect.left
        outRect.top = if (position in 0 until spanCount) topSpace else 0
        outRect.bottom = rowSpace
    }
}
