/*
 * Reports each list item to a callback the first time it sits fully on screen. attach stores the
 * adapter and callback and registers a scroll listener on the adapter's RecyclerView. When
 * scrolling settles, reportVisibleItems walks the completely visible positions, records new ids
 * and passes each one to the callback. clearReportedIds lets items be reported again, and detach
 * unregisters the listener.
 */
package com.brimelor.wallpaper.base

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ClickCallback
import unnamed.ReportAdapter
import unnamed.StringDecoder

class ListDataEventHelper{
    var adapter: ReportAdapter? = null


    /**
     * Ids already passed to the callback; an id found here is skipped, so each id is reported only
     * once until clearReportedIds runs.
     */
    var reportedIds: ArrayList<String> = ArrayList()

    var callback: ClickCallback<EventBean, Unit> = {}

    fun attach(adapter: ReportAdapter, callback: ClickCallback<EventBean, Unit>) {
        this.adapter = adapter
        this.callback = callback
        // The listener is registered only if the adapter already has a RecyclerView at this
        // moment.
        adapter.recyclerView?.addOnScrollListener(scrollListener)
    }

    fun detach() {
        adapter?.recyclerView?.removeOnScrollListener(scrollListener)
    }

    var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state triggers a report, so items are checked once per scroll rather
            // than on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleItems()
            }
        }
    }

    // Reports each completely visible item once, by its id
    fun reportVisibleItems() {
        try {
            val recyclerView2: RecyclerView? = adapter?.recyclerView
            var manager: RecyclerView.LayoutManager? = null
            if (recyclerView2 != null) {
                manager = recyclerView2.layoutManager
            }
            // Any other layout manager reports nothing.
            if (manager is LinearLayoutManager) {
                var firstVisibleItemPosition =
                    manager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition =
                    manager.findLastCompletelyVisibleItemPosition()
                // For example, if positions 3 to 5 are completely visible, the loop checks 3, 4
                // and 5.
                while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    // A null adapter or a null id becomes "", which the empty check below skips.
                    val beanId = adapter?.getItemId(firstVisibleItemPosition)?:""

                    if (!reportedIds.contains(beanId) && !TextUtils.isEmpty(beanId)) {
                        reportedIds.add(beanId)
                        callback(EventBean(beanId))
                    }
                    firstVisibleItemPosition++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearReportedIds() {
        reportedIds.clear()
    }

    @Keep
    data class EventBean(
        var beanId:String
    ){
        override fun toString(): String {
            return StringDecoder.decode("cUNdW0Z6VFNaHFddVFxxVQ8=") + beanId + ")"
        }
    }
}
