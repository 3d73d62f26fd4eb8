/*
 * A RelativeLayout that, on its first posted message, inflates a category popup and then fills its
 * FlowLayout with one item view per CategoryBean. It hides itself when the close image, its own
 * background or an item is clicked. setTabs and selectTab re-post themselves until the list
 * exists, so callers may use them right after construction. An item click goes through
 * onItemSelected, which marks the item selected, notifies onSelectListener and then hides the
 * popup. Child lookups go through findCachedView, which remembers found views by id.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children

import com.nex3z.flowlayout.FlowLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import unnamed.CategorySelectListener

/**
 * 分类弹出列表
 */
class CategoryPopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Copy of the data last passed to setTabs; it is cleared and refilled on each call.
     */
    private var tabs = arrayListOf<CategoryBean>()

    /**
     * Index last applied by selectTab; an out-of-range index leaves it unchanged.
     */
    var position = 0

    var onSelectListener: CategorySelectListener? = null

    init {
        // Inflation waits until the posted message runs, so setTabs and selectTab called before
        // it post themselves again and run once the list is there.
        post {
            setUpLayout(this)
        }
    }

    private fun onItemSelected(position: Int) {
        // Selection runs before the listener, so a listener reading position already sees the new
        // index.
        selectTab(position)
        onSelectListener?.onSelect(position)
        visibility = View.GONE
    }

    private fun setUpLayout(layout: CategoryPopLayout) {
        layout.inflateLayout()
        layout.bindCloseButton()
        layout.bindRootClick()
    }

    private fun bindCloseButton() {
        (findCachedView(R.id.imgHomeCategoryClose) as ImageView).setOnClickListener {
            this.visibility = View.GONE
        }
    }

    private fun bindRootClick() {
        setOnClickListener {
            this.visibility = View.GONE
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_home_category_pop_list, this)
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun setTabs(data: ArrayList<CategoryBean>) {
        // A null lookup is not cached, so each re-posted retry searches the hierarchy again until
        // inflation has run.
        if (findCachedView(R.id.listHomeCategoryPop) == null) { post { setTabs(data) }; return }
        this.tabs.clear()
        this.tabs.addAll(data)
        (findCachedView(R.id.listHomeCategoryPop) as FlowLayout).removeAllViews()
        data.forEachIndexed { index, item ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_category_pop_list, findCachedView(R.id.listHomeCategoryPop) as FlowLayout, false)
            view.setOnClickListener {
                // Each click reports its own captured index; three beans give items 0, 1 and 2.
                onItemSelected(index)
            }
            view.findViewById<TextView>(R.id.tvHomeCategoryListItem).text = item.categoryName
            //默认热门分类添加一个热图标示
            if (index == 0) {
                view.findViewById<ImageView>(R.id.imgHomeCategoryHot).apply {
                    setImageResource(R.mipmap.ic_home_tab_hot)
                    visibility = View.VISIBLE
                }
            }
            (findCachedView(R.id.listHomeCategoryPop) as FlowLayout).addView(view)
        }
    }

    fun selectTab(index: Int): CategoryPopLayout {
        if (findCachedView(R.id.listHomeCategoryPop) == null) { post { selectTab(index) }; return this }
        // With three items, index 3 or -1 changes nothing, but the method still returns this.
        if (index >= 0 && index < (findCachedView(R.id.listHomeCategoryPop) as FlowLayout).childCount) {
            position = index
            (findCachedView(R.id.listHomeCategoryPop) as FlowLayout).children.forEach { it ->
                it.isSelected = false
            }
            (findCachedView(R.id.listHomeCategoryPop) as FlowLayout).getChildAt(index).isSelected = true
        }
        return this
    }


    /**
     * Returns this so it can be chained with selectTab.
     */
    fun withOnSelectListener(k: CategorySelectListener): CategoryPopLayout {
        onSelectListener = k
        return this
    }

    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() = viewCache.clear()

    /**
     * Only non-null results are cached, and a cached view stays until clearViewCache, even if it
     * was removed from the layout.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
