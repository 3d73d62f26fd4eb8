/*
 * Shows a category's stickers as a two-column grid and opens the detail screen for a tapped
 * sticker. It owns a StickerPresenter, created on first use with this fragment as its listener and
 * released in onDestroy. loadData restarts at page 1, and the load-more listener asks for the
 * current page. onImagesLoaded then either replaces or appends the list and decides whether more
 * pages follow.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import androidx.recyclerview.widget.GridLayoutManager

import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import kotlinx.android.synthetic.main.fragment_item_img_sticker.*

import unnamed.StickerItemListener
import unnamed.StickerPresenter

class ImgStickerItemFragment : BaseFragment(), StickerItemListener {
    private val adapter = ImgStickerListAdapter()
    /**
     * Created lazily, so the listener is attached the first time the presenter is used.
     */
    private val presenter: StickerPresenter by lazy { StickerPresenter().also { it.setListener(this) } }
    private var page = 1
    private val pageSize = 10

    var category: CategoryBean? = null

    override fun initView() {
        super.initView()
        rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rvList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        page = 1
        val category = category ?: return
        presenter.loadStickers(category, page, pageSize)
    }

    override fun bindEvents() {
        super.bindEvents()
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item is ImgStickerBean) {
                ImgStickerDetailAct.start(requireContext(), item)
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            val category = this.category ?: return@setOnLoadMoreListener
            presenter.loadStickers(category, page, pageSize)
        }
    }

    /**
     * Results come only from this fragment's own presenter, so there is no category check. A
     * callback that arrives without a view is dropped.
     */
    override fun onImagesLoaded(list: ArrayList<ImgStickerBean>) {
        if (view == null) return
        if (page == 1) {
            adapter.setNewInstance(list)
        } else {
            adapter.addData(list)
        }
        // Receiving exactly pageSize items (10) counts as a full page, so page moves on and
        // loading can continue; fewer items mean the end.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            ++page
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onPositionChanged(newPosition: Int) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_item_img_sticker

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }
}
