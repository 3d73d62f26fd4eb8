package com.quaronia.finevideo.module.main.template

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.vm.TemplateVM
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.CompositeDisposable
import unnamed.ColorHelper
import unnamed.Analytics
import unnamed.AdLogger
import unnamed.DensityUtils
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

class TemplateFragment : BaseVBFragment<FragmentTemplateBinding, TemplateVM>(), View.OnClickListener {

    private var selectedTabIndex: Int = TAB_INDEX_PLAYWAY
    private var faceIconAdapter: FragmentPagerAdapter? = null
    private var photoStudioAdapter: FragmentPagerAdapter? = null

    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(): TemplateFragment {
            val args = Bundle()
            val fragment = TemplateFragment()
            fragment.arguments = args
            return fragment
        }

        const val TAB_INDEX_PLAYWAY = 0
        const val TAB_INDEX_PHOTO_STUDIO = 1

        @JvmField
        val PLAYWAY_TAB_TEXT = StringDecoder.decode("", "")
        @JvmField
        val PHOTO_STUDIO_TAB_TEXT = StringDecoder.decode("", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().lavUpdateVip.visibility = if (UserManager.isVip() || UserManager.isLogin()) View.GONE else View.VISIBLE
        getBinding().lavUpdateVip.setOnClickListener(this)
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().refreshLayout.setOnRefreshListener { onRefresh(it) }

        setupParentTabs()
        getViewModel().faceIconsLiveData.observe(this) { onFaceIconsChanged(it) }
        getViewModel().photoStudioTabsLiveData.observe(this) { onPhotoStudioTabsChanged(it) }
        getViewModel().tabSelectionLiveData.observe(this) { applyTabSelection(it) }

        UserManager.vipChangeLiveData.observe(this) { updateVipAnimation(it) }

        getViewModel().getPlayWayTabList()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        when (selectedTabIndex) {
            TAB_INDEX_PLAYWAY -> getViewModel().getPlayWayTabList(refresh = true)
            TAB_INDEX_PHOTO_STUDIO -> getViewModel().getPhotoStudioTabList(refresh = true)
        }
    }

    private fun setupParentTabs() {
        getBinding().parentTabLayout.apply {
            addTab(
                newTab(), TAB_INDEX_PLAYWAY, true
            )
            addTab(
                newTab(), TAB_INDEX_PHOTO_STUDIO, false
            )
            for (i in 0 until tabCount) {
                getTabAt(i)?.apply tab@{
                    view.layoutParams.apply {
                        width = if (position == TAB_INDEX_PLAYWAY) {
                            DensityUtils.dp2px(80, requireContext())
                        } else {
                            DensityUtils.dp2px(103, requireContext())
                        }
                    }
                    view.layoutParams.apply {
                        height = DensityUtils.dp2px(34, requireContext())
                    }
                    for (i in 0 until view.childCount) {
                        if (view.getChildAt(i) is AppCompatImageView) {
                            (view.getChildAt(i) as AppCompatImageView).apply {
                                layoutParams.width = view.layoutParams.width
                                layoutParams.height = view.layoutParams.height
                                adjustViewBounds = true
                            }
                        }
                        if (view.getChildAt(i) is AppCompatTextView) {
                            (view.getChildAt(i) as AppCompatTextView).apply {
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams.height = view.layoutParams.height
                                if (position == TAB_INDEX_PHOTO_STUDIO) {
                                    this@tab.text = PHOTO_STUDIO_TAB_TEXT
                                }
                                setPadding(0,DensityUtils.dp2px(11, requireContext()),0,0)
                            }
                        }
                        if (position == TAB_INDEX_PLAYWAY) {
                            icon = ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_playway_tab_selected)
                        } else {
                            text = PHOTO_STUDIO_TAB_TEXT
                        }
                    }
                }
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectedTabIndex = tab?.position ?: TAB_INDEX_PLAYWAY
                    switchPage(selectedTabIndex)
                    tab?.let {
                        trackEvent(
                            if (it.position == TAB_INDEX_PLAYWAY) {
                                StringDecoder.decode("", "")
                            } else {
                                StringDecoder.decode("", "")
                            }
                        )
                        tab.text = ""
                        tab.icon = ResourceUtils.getDrawable(
                            if (it.position == TAB_INDEX_PLAYWAY) {
                                R.mipmap.ic_fragment_template_ai_playway_tab_selected
                            } else {
                                R.mipmap.ic_fragment_template_ai_photo_studio_tab_selected
                            }
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        icon = null
                        text = if (position == TAB_INDEX_PLAYWAY) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }


    fun bindPhotoStudioTabs(tabs: List<PhotoStudioTabItem>) {
        getBinding().refreshLayout.finishRefresh()
        getBinding().vpVideoList.offscreenPageLimit = tabs.size - 1
        photoStudioAdapter = FragmentPagerAdapter(childFragmentManager).apply {
            tabs.forEach { item ->
                if (StringUtils2.isNotEmpty(item.name)) {
                    addFragment(
                        PhotoShowListFragment.newInstance(item.id, item.name),
                        (item.name)
                    )
                }
            }
        }
        getBinding().vpVideoList.adapter = photoStudioAdapter
        setupChildTabs()
    }

    fun bindFaceIconTabs(faceIconList: List<FaceIcon>) {
        getBinding().refreshLayout.finishRefresh()
        getBinding().vpVideoList.offscreenPageLimit = faceIconList.size - 1
        faceIconAdapter = FragmentPagerAdapter(childFragmentManager).apply {
            faceIconList.forEach { item ->
                if (StringUtils2.isNotEmpty(item.name)) {
                    addFragment(
                        TemplateListFragment.newInstance(item.actionType, item.id),
                        (item.name)
                    )
                }
            }
        }
        getBinding().vpVideoList.adapter = faceIconAdapter
        setupChildTabs()
    }

    private fun setupChildTabs() {
        val tabLayout = getBinding().childTabLayout
        tabLayout.setupWithViewPager(getBinding().vpVideoList)
        tabLayout.clearOnTabSelectedListeners()
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.apply tab@{
                val customView: BLTextView =
                    LayoutInflater.from(requireContext()).inflate(R.layout.layout_template_tab, null) as BLTextView
                customView.apply {
                    text = this@tab.text
                    setTypeface(  null,if (this@tab.isSelected) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    } )
                    background = if (this@tab.isSelected) {
                        DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                ColorHelper.parseColor(StringDecoder.decode("", "")),
                                ColorHelper.parseColor(StringDecoder.decode("", ""))
                            )
                            .setCornersRadius(1000f)
                            .build()
                    } else {
                        DrawableCreator.Builder()
                            .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                            .setCornersRadius(1000f)
                            .build()
                    }
                }
                this.customView = customView
                customView.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                getBinding().vpVideoList.setCurrentItem(tab?.position ?: 0)
                tab?.let {
                    trackEvent(it.text.toString())
                    if (it.customView == null) {
                        return
                    }
                    val textView = it.customView as BLTextView

                    textView.background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            ColorHelper.parseColor(StringDecoder.decode("", "")),
                            ColorHelper.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000f)
                        .build()
                    textView.setTypeface(null,Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (customView == null) {
                        return
                    }
                    val textView = customView as BLTextView
                    textView.background = DrawableCreator.Builder()
                        .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000f)
                        .build()
                    textView.setTypeface(null,Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        getViewModel().dispatchPendingSelection()
    }

    private fun switchPage(index: Int) {
        when (index) {
            TAB_INDEX_PLAYWAY -> {
                if (faceIconAdapter != null) {
                    getBinding().vpVideoList.adapter = faceIconAdapter
                    setupChildTabs()
                } else {
                    getViewModel().getPlayWayTabList()
                }
            }
            TAB_INDEX_PHOTO_STUDIO -> {
                if (photoStudioAdapter != null) {
                    getBinding().vpVideoList.adapter = photoStudioAdapter
                    setupChildTabs()
                } else {
                    getViewModel().getPhotoStudioTabList()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(
                    requireActivity(), null, 1009,
                    source = StringDecoder.decode("", "")
                )
                Analytics.currentTrackInfo()?.let { info ->
                    ReportManager.trackVideoEffectEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        info
                    )
                }
                Analytics.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun onFaceIconsChanged(faceIcons: List<FaceIcon>) {
        bindFaceIconTabs(faceIcons)
    }

    private fun onPhotoStudioTabsChanged(tabs: List<PhotoStudioTabItem>) {
        bindPhotoStudioTabs(tabs)
    }

    private fun applyTabSelection(indices: Pair<Int, Int>) {
        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        if (selectedTabIndex != indices.first) {
            getBinding().parentTabLayout.getTabAt(indices.first)?.select()
        }
        // -1 means no child tab is to be selected
        if (indices.second != -1) {
            getBinding().childTabLayout.getTabAt(indices.second)?.select()
        }
    }

    private fun updateVipAnimation(isVip: Boolean) {
        getBinding().lavUpdateVip.apply {
            visibility = if (isVip) {
                cancelAnimation()
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTemplateBinding {

        return FragmentTemplateBinding.inflate(inflater)


    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = this.view?.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun trackEvent(title: String) {
        Analytics.trackEvent(StringDecoder.decode("", "") + title)
    }
}
