/*
 * Shows one category's stickers in a horizontal strip and reports which sticker the user picks.
 * Loading and selection go through a presenter supplied from outside. The fragment registers as
 * that presenter's listener on first visibility and unregisters in onDestroy, and the presenter
 * calls back with results. Each callback carries a category, and one whose categoryCode differs
 * from this fragment's is ignored. Pages are counted from 1: loadData resets to the first page,
 * and the load-more listener requests the current page.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import kotlinx.android.synthetic.main.fragment_img_sticker_image.*

import unnamed.ImgStickerListener

class ImgStickerImageFragment : BaseFragment(), ImgStickerListener {
    private val imageAdapter = ImgStickerImageAdapter()
    private var page = 1
    private val pageSize = 10

    /**
     * Both category and presenter must be set before the fragment loads; while either is null,
     * loading and selection do nothing.
     */
    var category: CategoryBean? = null
    var sortType = -1

    var presenter: ImgStickerDetailPresenter? = null

    override fun initOnce() {
        super.initOnce()
        imageAdapter.setOnItemClickListener { adapter, _, position ->
            val category = this.category ?: return@setOnItemClickListener

            // A click is ignored while no category is set; otherwise the presenter is told about
            // the sticker and the adapter highlights that position.
            val item = adapter.getItemOrNull(position)
            if (item is ImgStickerBean) {
                presenter?.dispatchStickerSelected(category, item)
                imageAdapter.setSelectedPositionAndNotify(position)
            }
        }
    }

    override fun onFirstVisible() {
        presenter?.addListener(this)
    }

    override fun initView() {
        rvImage.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvImage.adapter = imageAdapter
    }

    override fun loadData() {
        super.loadData()
        page = 1
        val category = this.category ?: return
        presenter?.loadStickers(category, page, pageSize, sortType)
    }

    override fun bindEvents() {
        super.bindEvents()

        // When this fragment's category is selected, select its first sticker
        presenter?.selectedCategory?.observe(viewLifecycleOwner) { category ->
            val cCode = category.categoryCode
            // Only the fragment whose category matches reacts, and only if its list already holds
            // a first item.
            if (cCode != this.category?.categoryCode) return@observe
            imageAdapter.getItemOrNull(0)?.let {
                presenter?.dispatchStickerSelected(category, it)
                imageAdapter.setSelectedPositionAndNotify(0)
                rvImage.scrollToPosition(0)
            }
        }

        imageAdapter.loadMoreModule.setOnLoadMoreListener {
            val category = this.category ?: return@setOnLoadMoreListener
            presenter?.loadStickers(category, page, pageSize, sortType)
        }
    }

    override fun onCategorySelected(category: CategoryBean) {

    }

    override fun onImagesLoaded(category: CategoryBean, list: ArrayList<ImgStickerBean>) {
        // Callbacks that arrive after the view is gone are dropped.
        if (view == null) return
        if (category.categoryCode != this.category?.categoryCode) return
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            imageAdapter.setNewInstance(list)
        } else {
            imageAdapter.addData(list)
        }
        // A full page keeps load-more open and advances page. With pageSize 10, receiving 10 items
        // moves page from 1 to 2 for the next request, while receiving 4 ends loading and leaves
        // page unchanged.
        if (list.size >= pageSize) {
            imageAdapter.loadMoreModule.loadMoreComplete()
            ++page
        } else {
            imageAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onPositionChanged(newPosition: Int) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_img_sticker_image

    override fun onDestroy() {
        super.onDestroy()
        presenter?.removeListener(this)
    }
}
