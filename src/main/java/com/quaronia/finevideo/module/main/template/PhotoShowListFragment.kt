package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowListBinding
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter
import com.quaronia.finevideo.module.main.template.vm.PhotoShowListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.Analytics
import unnamed.CommonLoadMoreView
import unnamed.DensityUtils
import unnamed.Event
import unnamed.MessageBus
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2

class PhotoShowListFragment : BaseVBFragment<FragmentPhotoShowListBinding, PhotoShowListVM>(), OnItemClickListener {
    private var adapter: PhotoShowListAdapter? = null
    private val mNewMaterialAdapter by lazy { NewMaterialListAdapter(false) }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let { viewModel.restoreArguments(it) }
        setupRecyclerView()
        viewModel.videoList.observe(this) { newData ->
            adapter?.setList(newData)
        }
        viewModel.materialList.observe(this) { mNewMaterialAdapter.setList(it) }
        viewModel.moreVideoList.observe(this) { moreData -> adapter?.addData(moreData) }
        viewModel.hasMore.observe(this) { hasMore -> if (hasMore) adapter?.loadMoreModule?.loadMoreEnd() }
        viewModel.loadFinished.observe(this) {
            adapter?.loadMoreModule?.loadMoreComplete()
            MessageBus.getInstance().post(Event(20019, null))
        }
        viewModel.errorMessage.observe(this) { message -> showToast(message) }
        viewModel.fetchList()
    }

    private fun setupRecyclerView() {
        if (viewModel.fromShowList){
            binding.rvPhotoShowList.layoutManager = LinearLayoutManager(requireContext())
            binding.rvPhotoShowList.adapter = mNewMaterialAdapter
        }else{
            binding.rvPhotoShowList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
            binding.rvPhotoShowList.addItemDecoration(
                StaggeredItemDecoration(
                    DensityUtils.dpToPx(16, requireContext()),
                    DensityUtils.dpToPx(16, requireContext()),
                    DensityUtils.dpToPx(16, requireContext())
                ).apply {
                    setSpacing(DensityUtils.dpToPx(4, requireContext()))
                }
            )
            adapter = PhotoShowListAdapter(mutableListOf(), viewModel.sourceTitle).apply {
                binding.rvPhotoShowList.adapter = this
                loadMoreModule.setOnLoadMoreListener(viewModel)
                loadMoreModule.checkDisableLoadMoreIfNotFullPage()
                loadMoreModule.loadMoreView = CommonLoadMoreView()
                loadMoreModule.preLoadNumber = 6
                loadMoreModule.isEnableLoadMore = true
                setOnItemClickListener(this@PhotoShowListFragment)
            }
        }

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (adapter is PhotoShowListAdapter) {
            if (position < 0 || position >= adapter.itemCount) {
                return
            }
            val item = adapter.getItem(position)
            if (item != null) {
                if (item.itemType != 45) {
                    val list = viewModel.cachedVideos
                        .filterNot { it.isAdItemType }
                        .filter { it.itemType == 3 }
                        .mapTo(ArrayList<String>()) { it.id ?: "" }
                    FaceDetailActivity.start(
                        requireContext(),
                        list.indexOfFirst { it == item.id },
                        viewModel.sourceTitle,
                        list
                    )
                }else{
                    openRedirect(item)
                }
                Analytics.trackInfo = VideoEffectTrackInfo(
                    item.templateLockType,
                    StringDecoder.decode("", ""),
                    viewModel.sourceTitle,
                    item.name ?: "",
                    "${viewModel.sourceTitle}-${item.name}",
                    item.id ?: ""
                )
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    Analytics.trackInfo!!
                )
            }
        }
    }

    private fun openRedirect(item: VideoItem) {
        var templateListTabItem: TemplateListTabItem? = null
        try {
            templateListTabItem = Gson().fromJson<TemplateListTabItem?>(
                item.redirectUrl,
                TemplateListTabItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (templateListTabItem != null && templateListTabItem.tabId > 0 && StringUtils2.isNotEmpty(templateListTabItem.classifyId)) {
            SpecialEffectEvent(
                templateListTabItem.tabId,
                -1,
                templateListTabItem.classifyId
            ).apply {
                MessageBus.getInstance().post(Event(10034, this))
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowListBinding {
        return FragmentPhotoShowListBinding.inflate(inflater)
    }
    companion object {
        fun newInstance(classifyId: String, tabName: String, isNewMaterial: Boolean = false): PhotoShowListFragment {
            val args = Bundle().apply {
                putString(StringDecoder.decode("", ""), classifyId)
                putString(StringDecoder.decode("", ""), tabName)
                putBoolean(StringDecoder.decode("", ""), isNewMaterial)
            }
            val fragment = PhotoShowListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        viewModel.fetchList(true)
    }
}
