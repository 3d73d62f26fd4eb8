package com.quaronia.finevideo.module.main.image_matting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingListBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingListVM
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration

import unnamed.AdLogger
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.Event
import unnamed.MessageBus
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2

/**
 * 图片抠图 列表
 */
class ImageMattingListFragment : BaseVBFragment<FragmentImageMattingListBinding, ImageMattingListVM>(),
    OnItemClickListener {
    companion object {
        private val TAG = StringDecoder.decode("", "")

        fun newInstance(classifyId: String, tabName: String, position: Int): ImageMattingListFragment {
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), classifyId)
            args.putString(StringDecoder.decode("", ""), tabName)
            args.putInt(StringDecoder.decode("", ""), position)
            val fragment = ImageMattingListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: ImageMattingListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.run {
            val classIfyId = arguments?.getString(StringDecoder.decode("", "")) ?: ""
            keyword = classIfyId
            val tabName = arguments?.getString(StringDecoder.decode("", "")) ?: ""
            category = tabName
        }
        //瀑布流
        adapter = ImageMattingListAdapter(arrayListOf(), viewModel.category).apply {
            setOnItemClickListener(this@ImageMattingListFragment)
            //设置上拉加载更多
            setOnLoadMoreListener({ ->
                loadMore()
            }, binding.rvList)
        }
        adapter?.run {
            //开启上拉加载更多
            setEnableLoadMore(true)
            // 自定义最后一个可见项触发加载更多的时机
            setPreLoadNumber(15)
        }
        val itemDecoration = StaggeredItemDecoration(
            resources.getDimension(com.quaronia.finevideo.R.dimen.dist_10)
                .toInt(),
            resources.getDimension(com.quaronia.finevideo.R.dimen.dist_12).toInt(),
            resources.getDimension(com.quaronia.finevideo.R.dimen.dist_12).toInt()
        )
        itemDecoration.setEdgeSpace(DensityUtils.floatDpToPx(4F, requireContext()))
        //瀑布流
        binding.rvList.run {
            addItemDecoration(itemDecoration)
            adapter = this@ImageMattingListFragment.adapter
        }
        viewModel.videoLiveData.observe(viewLifecycleOwner) { skinItems: List<VideoItem> ->
            onDataLoaded(skinItems)
        }
        viewModel.loadVideos()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentImageMattingListBinding.inflate(inflater)

    fun onDataLoaded(items: List<VideoItem>) {
        AdLogger.debug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + adapter.toString() + StringDecoder.decode(
                "",
                ""
            ) + items.size
        )
        //通知主页刷新
        notifyParentRefresh()
        // 如果是上次加载更多，追加数据
        if (viewModel.page > 1) {
            adapter?.run { addData(items) }
        } else {
            adapter?.run {
                setNewData(items.toMutableList())
            }
            //首页数据加载后通知主页（只发送一次）
            sendMainEvent()
        }

        // 当全部没数据时，设置到底部
        //是否还有下一页
        if (items.size >= viewModel.pageSize) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd(true)
        }
    }

    fun reloadData() {
        viewModel.refresh()
    }

    /**
     * 通知主界面刷新
     */
    fun notifyParentRefresh() {
        try {
            val parentFragment = parentFragment as ImageMattingFragment?
            parentFragment?.finishRefreshing()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通知主页该tab（只发送一次）
     */
    private fun sendMainEvent() {
        if (viewModel.tabEventSent) {
            return
        }
        viewModel.tabEventSent = true
        getActivityViewModel(MainVM::class.java).markTabShown(14)
    }

    private fun loadMore() {
        viewModel.page = viewModel.page + 1
        viewModel.loadVideos()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter !is ImageMattingListAdapter || position < 0 || position >= adapter.itemCount) {
            return
        }
        var item = adapter.getItem(position) ?: return
        if (item.videoType == 2) {
            val coverUrl =
                if (StringUtils2.isNotEmpty(item.coverGifUrl)) item.coverGifUrl!! else item.coverUrl ?: ""
            ImageMattingGuideActivity.start(
                requireActivity(),
                item.ringAdId.toString(),
                item.name.toString(),
                viewModel.category,
                coverUrl
            )
            Analytics.trackEvent(StringDecoder.decode("", ""))

        } else {
            if (item.itemType == 45) {
                //跳转链接
                handleRedirect(item)
                return
            }
            val designId = arguments?.getString(StringDecoder.decode("", "")) ?: ""
            ImageMattingDetailActivity.startWithFields(
                requireActivity(), viewModel.category, item.id, designId, item.coverUrl, item.videoUrl,
                item.uiJsonUrl, item.extraJsonUrl,
            )
            Analytics.updateTrackInfo(VideoEffectTrackInfo.fromVideoItemWithType(item, viewModel.category, StringDecoder.decode("", "")))
            Analytics.currentTrackInfo()?.let {
                Analytics.trackEffectEvent(StringDecoder.decode("", ""), it)
            }
            return
        }
    }

    private fun handleRedirect(item: VideoItem) {
        //gson 可能因为类型不匹配或者字段缺失问题抛出异常，这里try-catch一下
        val templateListTabItem: TemplateListTabItem? = try {
            Gson().fromJson(
                item.redirectUrl,
                TemplateListTabItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        templateListTabItem?.run {
            if (tabId > 0 && StringUtils2.isNotEmpty(classifyId)) {
                val event = SpecialEffectEvent(tabId, -1, classifyId)
                MessageBus.getInstance().post(Event(10034, event))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
