// Stands in for BRV's PageRefreshLayout (com.drake.brv), which no registry serves: a SmartRefreshLayout
// (the served 2.1.0) around a RecyclerView set up with BRV; a refresh (pulled, or refresh()) restarts
// paging at index 1, addData puts one page into that list and says whether more may be loaded.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmartRefreshLayout(context, attrs) {

    /** 当前页，从 1 开始 */
    var index = 1

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        setOnRefreshListener {
            index = 1
            block()
        }
        setOnLoadMoreListener { block() }
        return this
    }

    /** Refreshes without the pull animation: paging starts again at index 1 and the onRefresh block runs. */
    fun refresh() {
        index = 1
        onRefresh?.invoke(this)
    }

    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = findRecyclerView(this)?.bindingAdapter ?: return
        val page = data ?: emptyList()
        adapter.models = if (index == 1) page else (adapter.models ?: emptyList()) + page
        val more = adapter.hasMore()
        if (index == 1) finishRefresh() else finishLoadMore()
        setEnableLoadMore(more)
        index++
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
