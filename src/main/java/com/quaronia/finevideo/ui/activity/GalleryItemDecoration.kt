package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView
import unnamed.DensityUtils as DimensionUtils

class GalleryItemDecoration(private val recyclerView: AutoPollRecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = DimensionUtils.dpToPx(6, recyclerView.context)
        outRect.right = DimensionUtils.dpToPx(15, recyclerView.context)
    }
}
