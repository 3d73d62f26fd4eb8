package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateListBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.TemplateListAdapter
import com.quaronia.finevideo.module.main.template.vm.TemplateListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.Analytics
import unnamed.DensityUtil
import unnamed.Event
import unnamed.EventBus
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils

class TemplateListFragment : BaseVBFragment<FragmentTemplateListBinding, TemplateListVM>(),
    OnItemClickListener {

    companion object {

        @JvmField
        val ARG_ACTION_TYPE: String = StringDecoder.decode("", "")
        @JvmField
        val ARG_CLASSIFY_ID: String = StringDecoder.decode("", "")

        fun newInstance(actionType: Int, classifyId: String): TemplateListFragment {
            return TemplateListFragment().apply {
                arguments = Bundle().also {
                    it.putInt(StringDecoder.decode("", ""), actionType)
                    it.putString(StringDecoder.decode("", ""), classifyId)
                }
            }
        }

        /**
         * 绑定模板列表数据
         */
        private fun TemplateListFragment.bindTemplateList(data: List<AIEffectClassifyInfoItem>) {
            adapter.let {
                if (it == null) {
                    val newAdapter = TemplateListAdapter(data)
                    this.adapter = newAdapter
                    newAdapter.setOnItemClickListener(this)
                    val spaceVertical = resources.getDimension(R.dimen.dist_16).toInt()
                    val spaceHorizontal = resources.getDimension(R.dimen.dist_16).toInt()
                    val leftRightMarginSpace = resources.getDimension(R.dimen.dist_16).toInt()
                    val itemDecoration = StaggeredItemDecoration(
                        spaceVertical, spaceHorizontal, leftRightMarginSpace
                    )
                    itemDecoration.setEdgeSpace(DensityUtil.spToDp(4f))
                    binding.rvList.addItemDecoration(itemDecoration)
                    binding.rvList.adapter = adapter
                } else {
                    it.setList(data)
                }
                EventBus.getDefault().post(Event(20019, null))
            }
        }
    }

    private var actionType: Int = 0

    // 分类Id
    private var classifyId: String = ""
    private var adapter: TemplateListAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.templateLiveData.observe(this) {
            bindTemplateList(it)
        }
        actionType = arguments?.getInt(ARG_ACTION_TYPE) ?: 0
        classifyId = arguments?.getString(ARG_CLASSIFY_ID) ?: ""
        viewModel.getTemplateList(actionType, classifyId)
    }

    /**
     * 跳转入参解析
     */
    private fun handleRedirectUrl(item: AIEffectClassifyInfoItem) {
        var itemParams: TemplateListTabItem? = null
        try {
            itemParams = Gson().fromJson(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (itemParams != null && itemParams.tabId > 0 && StringUtils.isNotEmpty(itemParams.classifyId)) {
            // 切换到指定分类
            val event = SpecialEffectEvent(itemParams.tabId, -1, itemParams.classifyId)
            EventBus.getDefault().post(Event(10034, event))
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is TemplateListAdapter) {
            if (position < 0 || position >= adapter.itemCount) {
                return
            }
            adapter.getItem(position)?.let { item ->
                when (item.itemType) {
                    45 -> {
                        handleRedirectUrl(item)
                    }

                    // 跳转预览详情页面
                    0, 46 -> {
                        val curPosition =
                            viewModel.classifyItems.indexOfFirst {
                                it.id == item.id
                            }
                        val context = requireContext()
                        AIEffectPreviewDetailActivity.start(
                            context,
                            viewModel.classifyItems,
                            curPosition
                        )
                    }

                    else -> {

                    }
                }
                val voiceEffectPreviewSuccessEvent = VideoEffectTrackInfo.fromClassifyItem(item)
                // 设置上下文属性
                Analytics.trackInfo = voiceEffectPreviewSuccessEvent
                Analytics.trackInfo?.let { map ->
                    Analytics.trackEffectEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ), map
                    )
                }
            }
        }
    }

    /**
     * VB属性
     */
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentTemplateListBinding {
        return FragmentTemplateListBinding.inflate(inflater)
    }

    fun reloadList() {
        viewModel.getTemplateList(actionType, classifyId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

}
