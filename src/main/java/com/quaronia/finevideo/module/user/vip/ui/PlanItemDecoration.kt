package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class PlanItemDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // First item gets a wider left inset
        if (recyclerView.getChildAdapterPosition(view) == 0){
            outRect.left = DensityUtils.dp2px(16, recyclerView.context)
        } else {
            outRect.left = DensityUtils.dp2px(10, recyclerView.context)
        }
    }
}
