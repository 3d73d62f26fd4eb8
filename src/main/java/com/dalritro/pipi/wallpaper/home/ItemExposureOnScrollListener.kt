/*
 * Reports each RecyclerView item once, when it first becomes fully visible after a scroll or a
 * delayed check. Subclasses supply the item count, a per-position (exposed, item) pair and the
 * callbacks. refreshItemExposure walks the visible range of a LinearLayoutManager and keeps only
 * positions whose view is fully on screen. Each reported item goes into a shared set, so later
 * passes skip it until resetExposure clears the set.
 */
package com.dalritro.pipi.wallpaper.home

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ItemExposureOnScrollListener<T> : RecyclerView.OnScrollListener() {
    /**
     * Holds items already passed to onItemExposed; lookups use equals/hashCode of T, so two equal
     * beans at different positions are reported only once.
     */
    private val exposedItems = HashSet<T>()

    /**
     * After clearing, every item still fully visible is reported again on the next pass.
     */
    fun resetExposure() = exposedItems.clear()

    abstract fun getItemCount(): Int

    /**
     * (exposed, item to report)
     */
    abstract fun getExposureState(position: Int): Pair<Boolean,T?>

    abstract fun onItemExposed(position: Int, bean: T)

    open fun onItemHidden(position: Int){

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshItemExposure(recyclerView)
    }

    /**
     * Only a LinearLayoutManager is handled; any other layout manager makes this a no-op. The
     * count filter drops stale positions, e.g. first=3, last=7 with getItemCount()=6 checks
     * positions 3..5 only.
     */
    private fun refreshItemExposure(recyclerView: RecyclerView) {
        val linearLayoutManager = recyclerView.layoutManager
        when(linearLayoutManager){
            is LinearLayoutManager -> {
                val first = linearLayoutManager.findFirstVisibleItemPosition()
                val last = linearLayoutManager.findLastVisibleItemPosition()
                (first..last)
                    .asSequence()
                    .filter { it < getItemCount() }
                    .filter { position->
                        isItemExposed(position, recyclerView, linearLayoutManager)
                    }
                    .forEach { position->
                        getExposureState(position).let { (exposed, bean) ->
                            // onItemHidden runs only when the item reports itself as not exposed.
                            if (!exposed) {
                                onItemHidden(position)
                                return@let
                            }
                            // A null item is neither reported nor recorded, so it is asked for
                            // again on the next pass.
                            bean ?: return@let
                            if (!exposedItems.contains(bean)) {
                                onItemExposed(position, bean)
                                exposedItems.add(bean)
                            }
                        }
                    }
            }
            else -> return
        }
    }

    // An item counts as exposed only when its full height is on screen
    private fun isItemExposed(
        position: Int,
        recyclerView: RecyclerView,
        linearLayoutManager: LinearLayoutManager
    ): Boolean {
        // A position with no attached view counts as not exposed.
        val child = linearLayoutManager.findViewByPosition(position)?: return false
        val rect = Rect()
        // getGlobalVisibleRect gives only the on-screen part of the view, so a 400 px view clipped
        // to 300 px fails the height check.
        return child.getGlobalVisibleRect(rect)
                && (rect.bottom-rect.top) >= child.height
    }
    /**
     * Waiting about one frame lets layout settle, so items shown without any scroll, such as after
     * a data load, still get checked.
     */
    fun scheduleExposureCheck(recyclerView: RecyclerView){
        recyclerView.postDelayed({
            refreshItemExposure(recyclerView)
        },16)
    }
}
