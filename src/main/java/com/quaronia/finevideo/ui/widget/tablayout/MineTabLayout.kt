package com.quaronia.finevideo.ui.widget.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The mine page's tab strip: a tab per page of a ViewPager, each with its title and a count line.
 * The selected tab's title is larger (and bold when set); choosing a tab shows its page.
 * Not in the first commit: written from its caller (MineActivity).
 */
class MineTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface TabSelectListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    /** A tab: its page's position, title and count views. */
    class Tab(val position: Int, val titleView: TextView, val countView: TextView) {
        fun setCountText(text: String) {
            countView.text = text
        }
    }

    private val tabs = mutableListOf<Tab>()
    private var tabSelectListener: TabSelectListener? = null
    private var viewPager: ViewPager? = null
    private var selectedPosition = -1
    private var tabTextSize = 14f
    private var tabSelectedTextSize = 14f
    private var isSelectedBold = false

    init {
        orientation = HORIZONTAL
    }

    fun setTabSelectListener(listener: TabSelectListener?) {
        tabSelectListener = listener
    }

    fun getTab(position: Int): Tab? = tabs.getOrNull(position)

    /** Makes a tab for each of the pager's pages (titled by its page title) and keeps both in step. */
    fun setupWithViewPager(pager: ViewPager) {
        viewPager = pager
        removeAllViews()
        tabs.clear()
        val adapter = pager.adapter
        for (position in 0 until (adapter?.count ?: 0)) {
            val titleView = TextView(context).apply { text = adapter?.getPageTitle(position) }
            val countView = TextView(context)
            val tabView = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(titleView)
                addView(countView)
                setOnClickListener { if (position == selectedPosition) select(position) else pager.currentItem = position }
            }
            addView(tabView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(Tab(position, titleView, countView))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        selectedPosition = pager.currentItem
        updateTabStyles()
    }

    fun setmTabSelectedTextSize(size: Float) {
        tabSelectedTextSize = size
        updateTabStyles()
    }

    fun setIsSelectedBold(bold: Boolean) {
        isSelectedBold = bold
        updateTabStyles()
    }

    private fun select(position: Int) {
        val tab = tabs.getOrNull(position) ?: return
        if (position == selectedPosition) {
            tabSelectListener?.onTabReselected(tab)
            return
        }
        tabs.getOrNull(selectedPosition)?.let { tabSelectListener?.onTabUnselected(it) }
        selectedPosition = position
        updateTabStyles()
        tabSelectListener?.onTabSelected(tab)
    }

    private fun updateTabStyles() {
        for (tab in tabs) {
            val selected = tab.position == selectedPosition
            tab.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) tabSelectedTextSize else tabTextSize)
            tab.titleView.typeface = if (selected && isSelectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
