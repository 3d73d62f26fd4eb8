package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the items of a staggered grid: spaceVertical below each item, spaceHorizontal between
 * columns, leftRightMarginSpace at the list's left and right edges, and the spacing set by
 * [setSpacing] above the first row.
 */
class StaggeredItemDecoration(
    private val spaceVertical: Int,
    private val spaceHorizontal: Int,
    private val leftRightMarginSpace: Int
) : RecyclerView.ItemDecoration() {

    private var spacing = 0

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        if (params.isFullSpan) {
            outRect.left = leftRightMarginSpace
            outRect.right = leftRightMarginSpace
        } else {
            outRect.left = if (params.spanIndex == 0) leftRightMarginSpace else spaceHorizontal / 2
            outRect.right = if (params.spanIndex == spanCount - 1) leftRightMarginSpace else spaceHorizontal / 2
        }
        outRect.top = if (position in 0 until spanCount) spacing else 0
        outRect.bottom = spaceVertical
    }
}
