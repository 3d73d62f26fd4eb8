package com.quaronia.finevideo.module.main.image_matting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingBinding
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.ColorHelper
import unnamed.Analytics
import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager
import unnamed.dp2px

class ImageMattingFragment : BaseVBFragment<FragmentImageMattingBinding, ImageMattingVM>(),
    View.OnClickListener, TabListDialog.Listener {
    val tabListDialog by lazy {
        TabListDialog(requireContext(), this)
    }
    
    var pagerAdapter: FragmentPagerAdapter? = null
    
    companion object {
        fun newInstance(): ImageMattingFragment = ImageMattingFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentImageMattingBinding {
        return FragmentImageMattingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        observeMainViewModel()
        // 初始化VIP更新入口的显示状态
        binding.lavUpdateVip.isVisible = !FeatureFlags.isHidden() && !UserManager.isNewUser()
        binding.lavUpdateVip.setOnClickListener(this)
        binding.ivBtnMine.setOnClickListener(this)
        binding.ivMoreTabList.setOnClickListener(this)
        
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnRefreshListener {
            reloadCurrentList()
        }

        // 观察标签变化
        viewModel.tabList.observe(this) { tabs ->
            setupFragments(tabs)
            viewModel.setLoading(false)
        }
        
        // 观察标签选择
        viewModel.selectedTabIndex.observe(this) { index ->
            binding.tabLayout.getTabAt(index)?.let {
                binding.tabLayout.selectTab(it)
            }
        }
        
        // 处理VIP更新入口显示
        if (!UserManager.isLogin()) {
            binding.lavUpdateVip.isVisible = false
        } else {
            UserManager.vipChangeLiveData.observe(this) { isLogin ->
                if (isLogin) {
                    binding.lavUpdateVip.cancelAnimation()
                }
                binding.lavUpdateVip.isVisible = !isLogin
            }
        }
        
        // 页面跟踪
        Analytics.trackPageView(StringDecoder.decode("", ""), "")
    }

    fun reloadCurrentList() {
        val currentFragment = pagerAdapter?.getItem(viewModel.currentTabIndex) ?: return
        (currentFragment as ImageMattingListFragment).reloadData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                // VIP入口点击逻辑
                VipActivity.start(
                    requireActivity(),
                    null,
                    vipType = 1009,
                    source = StringDecoder.decode("", "")
                )
                Analytics.currentTrackInfo()?.let {
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                Analytics.trackClick(StringDecoder.decode("", ""))
            }
            R.id.iv_more_tab_list -> {
                // 显示更多分类
                tabListDialog.show(binding.spaceTabLine, viewModel.tabItems, viewModel.currentTabIndex)
                Analytics.trackClick(StringDecoder.decode("", ""))
            }
            binding.ivBtnMine.id -> {
                val intent = Intent()
                hostActivity?.let {
                    intent.setClass(it, MineActivity::class.java)
                    it.startActivity(intent)
                }
            }
        }
    }

    fun setupTabs() {
        binding.tabLayout.setupWithViewPager(binding.vpVideoList)
        binding.tabLayout.clearOnTabSelectedListeners()
        
        // 自定义标签样式
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.let {
                val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_template_tab, null) as BLTextView
                tabView.apply {
                    text = it.text
                    setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    background = if (it.isSelected) {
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
                it.customView = tabView
                it.customView?.layoutParams?.height = 28.dp2px(requireContext())
            }
        }
        
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.vpVideoList.currentItem = tab?.position ?: 0
                tab?.let {
                    viewModel.setCurrentTab(it.position)
                    viewModel.trackTabName(it.text.toString())
                }
                tab?.customView?.let {
                    (it as BLTextView).apply {
                        background = DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                ColorHelper.parseColor(StringDecoder.decode("", "")),
                                ColorHelper.parseColor(StringDecoder.decode("", ""))
                            )
                            .setCornersRadius(1000f)
                            .build()
                        setTypeface(null, Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    (it as BLTextView).apply {
                        background = DrawableCreator.Builder()
                            .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                            .setCornersRadius(1000f)
                            .build()
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun setupFragments(tabItems: List<ImageMattingTabItem>) {
        binding.vpVideoList.offscreenPageLimit = tabItems.size - 1

        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        tabItems.forEachIndexed { index, tabItem ->
            if (StringUtils2.isNotEmpty(tabItem.name)) {
                pagerAdapter?.addFragment(
                    ImageMattingListFragment.newInstance(tabItem.id, tabItem.name, index),
                    tabItem.name
                )
            }
        }
        binding.vpVideoList.adapter = pagerAdapter
        setupTabs()
    }

    override fun selectTab(pos: Int) {
        binding.tabLayout.getTabAt(pos)?.select()
    }

    fun observeMainViewModel() {
        getActivityViewModel(MainVM::class.java).messageEvent.observe(this) {
            when (it.tabType) {
                14 -> {
                    viewModel.handleMessageEvent(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
    }
}
