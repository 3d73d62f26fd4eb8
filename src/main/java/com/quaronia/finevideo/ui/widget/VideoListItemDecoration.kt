package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of templates: [leftEdge] and [rightEdge] between the outer columns and the list's
 * sides, [topEdge] above the first row, and the spacing between columns and below every row.
 */
class VideoListItemDecoration(
    private val leftEdge: Int,
    private val rightEdge: Int,
    private val topEdge: Int
) : RecyclerView.ItemDecoration() {

    private var spacing = 0
    private var offset = 0

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    /** Added to each item's left and right space (negative: the items come closer to the sides and each other). */
    fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        if (lookup.getSpanSize(position) == spanCount) return
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = if (column == 0) leftEdge else spacing / 2
        outRect.right = if (column == spanCount - 1) rightEdge else spacing / 2
        outRect.left += offset
        outRect.right += offset
        outRect.top = if (lookup.getSpanGroupIndex(position, spanCount) == 0) topEdge else 0
        outRect.bottom = spacing
    }
}
