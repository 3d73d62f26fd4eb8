/*
 * Shows a fixed list of four image items in a two-column grid, and tapping one starts
 * ArtFilterExecAct with that item's title. bindEvents attaches the layout manager and a single
 * HomeListAdapter to rvList. initOnce fills that adapter from items and sets the click handler.
 */
package com.dalritro.pipi.wallpaper.nature

import androidx.recyclerview.widget.GridLayoutManager
import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterExecAct
import kotlinx.android.synthetic.main.layout_fragment_home_nature.*
import unnamed.NatureItem
import unnamed.StringDecoder

/**
Nature home tab: grid list of sample images; tapping one opens [ArtFilterExecAct] with the item's title.
@see ArtFilterExecAct
@see HomeListAdapter
 */
class NatureHomeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.layout_fragment_home_nature

    private val items = arrayListOf(
        NatureItem(R.mipmap.img_nature_home_list_item_1, StringDecoder.decode("072J07G9")),
        NatureItem(R.mipmap.img_nature_home_list_item_2, StringDecoder.decode("3Za206uX")),
        NatureItem(R.mipmap.img_nature_home_list_item_3, StringDecoder.decode("0oC53ZO0")),
        NatureItem(R.mipmap.img_nature_home_list_item_4, StringDecoder.decode("3Z6g0oif")),
    )

    private val adapter = HomeListAdapter()

    override fun bindEvents() {
        super.bindEvents()
        // Two columns, so the four items fill two rows.
        rvList.layoutManager = GridLayoutManager(getContext(), 2)
        rvList.adapter = adapter
    }

    override fun initOnce() {
        super.initOnce()
        adapter.setList(items)
        // The position i indexes items directly, which matches only because the adapter's list was
        // set from items just above in the same order.
        adapter.setOnItemClickListener { _, _, i ->
            ArtFilterExecAct.start(requireContext(), items[i].title)
        }
    }

}
