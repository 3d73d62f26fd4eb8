package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPlayWayShowBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectChildVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.TemplateListFragment
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.ColorHelper
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.StringUtils2

/**
 * 描述: 玩法展示页面
 * */
class PlayWayShowFragment :
    BaseVBFragment<FragmentPlayWayShowBinding, SpecialEffectChildVM>() {

    private var pagerAdapter: FragmentPagerAdapter? = null
    private var playWayTabList = listOf<FaceIcon>()

    private var containerVM: SpecialEffectContainerVM? = null

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("","")
        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            playWayTabList: List<FaceIcon>
            ) =
            PlayWayShowFragment().apply {
                this.containerVM = parentVM
                this.playWayTabList = playWayTabList
            }
    }

    private val viewCache = mutableMapOf<Int, View>()

    override fun initData(savedInstanceState: Bundle?) {
        containerVM = containerVM ?: ViewModelProvider(requireParentFragment()).get(SpecialEffectContainerVM::class.java)
        viewModel.faceIcons = playWayTabList

        binding.ivMoreTabList.setOnClickListener {
            TabListDialog(requireContext(), object :
                TabListDialog.OnItemClickListener {
                override fun onItemClick(index: Int) {
                    binding.playWayTabLayout.getTabAt(index)?.let { it1 ->
                        binding.playWayTabLayout.selectTab(
                            it1
                        )
                    }
                }
            }).show(
                binding.spaceTabLine,
                viewModel.faceIconNames,
                viewModel.selectedIndex
            )
            reportEvent(StringDecoder.decode("",""))
        }

        // 观察faceIcons列表变化
        viewModel.faceIconsData.observe(this) { icons ->
            // 设置ViewPager的适配器
            binding.vpPlayWayList.offscreenPageLimit = icons.size - 1
            pagerAdapter = FragmentPagerAdapter(childFragmentManager)

            icons.forEach { icon ->
                if (StringUtils2.isEmpty(icon.name)) {
                    return@forEach
                }
                if ( icon.actionType == 14) {
                    // 视频特效类型
                    pagerAdapter?.addFragment(
                        fragment = VideoListFragment.newInstance(
                            -1,
                            faceId = icon.id,
                            faceName = icon.name,
                            faceType = icon.type,
                            isSearchResult = false,
                            autoRefresh = false,
                        ),
                        tabTitle = icon.name
                    )
                } else {
                    // 模板玩法
                    pagerAdapter?.addFragment(
                        TemplateListFragment.newInstance(
                            icon.actionType,
                            classifyId = icon.id
                        ), icon.name
                    )
                }
            }

            binding.vpPlayWayList.adapter = pagerAdapter

            // 设置TabLayout
            setupTabLayout()

            // 应用待处理的特效
            applyPendingEffect()
        }

        // 观察selectedIndex变化
        viewModel.selectedPosition.observe(this) { index ->
            binding.playWayTabLayout.getTabAt(index)
                ?.let { binding.playWayTabLayout.selectTab(it) }
        }

        // 观察Tab index变化, index为3时刷新当前选中页的列表
        containerVM?.tabIndexLiveData?.observe(this){tabIndex->
            if(tabIndex == 3){
                val pageCount = pagerAdapter?.count ?: 0
                if (viewModel.selectedIndex >= 0 && viewModel.selectedIndex < pageCount) {
                    pagerAdapter?.getItem(viewModel.selectedIndex)?.let { fragment ->
                        when (fragment) {
                            is VideoListFragment -> {
                                fragment.reloadList()
                            }
                            is TemplateListFragment -> {
                                fragment.reloadList()
                            }
                        }
                    }
                }
            }
        }


        // 监听选中的特效数据变化
        containerVM?.selectedEffectLiveData?.observe(this) {
            if (this.isVisible) {
                applyPendingEffect()
            }
        }

        // 初始加载数据
        viewModel.loadFaceIcons()
    }

    private fun applyPendingEffect() {
        val effectItem = containerVM?.selectedEffect
        when (effectItem?.type) {
            3 -> {
                effectItem?.let{
                    viewModel.selectItem(it)
                    containerVM?.selectedEffect = null
                }
            }

            else -> return
        }
    }

    private fun setupTabLayout() {
        val tabLayout = binding.playWayTabLayout
        tabLayout.setupWithViewPager(binding.vpPlayWayList)
        tabLayout.clearOnTabSelectedListeners() // 清除所有默认监听器

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let { tab ->
                val frameLayout = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_template_tab, null) as BLTextView
                frameLayout.text = tab.text
                frameLayout.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                frameLayout.background = if (tab.isSelected) {
                    DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            ColorHelper.parseColor(StringDecoder.decode("","")),
                            ColorHelper.parseColor(StringDecoder.decode("",""))
                        )
                        .setCornersRadius(1000f)
                        .build()
                } else {
                    DrawableCreator.Builder()
                        .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("","")))
                        .setCornersRadius(1000f)
                        .build()
                }
                tab.customView = frameLayout
                tab.customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.vpPlayWayList.currentItem = tab?.position ?: 0
                viewModel.selectedIndex = tab?.position ?: 0
                tab?.apply{
                    reportEvent("${text}")
                    customView?.let {
                        ((it as BLTextView)).apply {
                            background = (DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setGradientColor(
                                    ColorHelper.parseColor(StringDecoder.decode("","")),
                                    ColorHelper.parseColor(StringDecoder.decode("",""))
                                )
                                .setCornersRadius(1000f)
                                .build())
                            setTypeface(null, Typeface.BOLD);
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.let {
                        ((it as BLTextView)).apply {
                            background = (DrawableCreator.Builder()
                                .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("","")))
                                .setCornersRadius(1000f)
                                .build())
                            setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时检查待处理的特效
        applyPendingEffect()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // 查找并缓存View，找不到时返回null
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayWayShowBinding {
        return FragmentPlayWayShowBinding.inflate(inflater, container, false)
    }

    // 视图销毁时清除View缓存
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun reportEvent(tabName : String){
        Analytics.trackEvent(StringDecoder.decode("","")+"${tabName}")
    }

}
