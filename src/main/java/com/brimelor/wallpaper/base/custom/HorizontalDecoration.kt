/*
 * Gives the first and last items of a horizontal RecyclerView margins so they can sit centred. The
 * spacing is half the parent width minus half the item width; it is computed from an item's
 * laid-out size and cached. The margins are set on the item's layout params inside a posted
 * runnable, once the view has a size, so they take effect on a later layout pass. Position 0 gets
 * a left margin, the last position gets a right margin, and all other items are reset to zero,
 * which clears margins left over on recycled views.
 */
package com.brimelor.wallpaper.base.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

class HorizontalDecoration : RecyclerView.ItemDecoration() {
    /**
     * Cached spacing in pixels; a value of 0 or less means it is not known yet.
     */
    private var itemSpacing = 0


    /**
     * 计算item padding
     */
    private fun computeSpacing(parent: RecyclerView, itemView: View): Int {
        // While the cache is not positive it is recomputed; a width that is still zero, or an item
        // wider than the parent, keeps it that way.
        if (itemSpacing <= 0) {
            itemSpacing = calculateCenterOffset(parent, itemView)
        }
        return itemSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        Tag.log(
            StringDecoder.decode("fFpKXEhXX0ZVWHFdVl1KUEZdW1sYGAwYVldAfUFdWH1eV0FRQEYYFRIYQV1HDhU=") + position +
                StringDecoder.decode("FBVIVEBdX0Z3XFxUUQg=") + parent.childCount
        )
        val layoutParams = view.layoutParams
        val params = layoutParams as RecyclerView.LayoutParams
        val adapter = parent.adapter!!
        val count = adapter.itemCount
        // Position and count are captured now, and the margins are applied after the view has been
        // laid out.
        view.post {
            val spacing = computeSpacing(parent, view)
            itemSpacing = spacing
            if (position == 0) {
                params.setMargins(spacing, 0, 0, 0)
            } else if (position == count - 1) {
                params.setMargins(0, 0, spacing, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = params
            super.getItemOffsets(outRect, view, parent, state)
        }



    }


    fun calculateCenterOffset(parent: RecyclerView,itemView: View): Int {
        val parentWidth = if (parent.width!=0) {
            parent.width
        }else {
            parent.measuredWidth
        }
        itemView.measuredWidth
        val childWidth = itemView.width

        // A parent 1080 px wide and an item 300 px wide give 540 - 150 = 390.
        return (parentWidth / 2) - (childWidth / 2)
    }
}
