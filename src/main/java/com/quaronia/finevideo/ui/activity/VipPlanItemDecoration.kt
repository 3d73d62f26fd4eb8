package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class VipPlanItemDecoration(
    private val recyclerView: RecyclerView,
    private val activity: VipActivity,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (recyclerView.getChildAdapterPosition(view) == 0) outRect.left = DensityUtils.dpToPx(16, activity)
        else outRect.left = DensityUtils.dpToPx(10.5f, activity)
    }
}
