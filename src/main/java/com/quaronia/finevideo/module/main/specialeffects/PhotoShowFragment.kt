package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowBinding
import com.quaronia.finevideo.module.main.specialeffects.vm.PhotoShowVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.ColorHelper
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.dp

/**
 * 照片秀 Tab 容器
 *
 * 顶部 TabLayout 切换动态分类；
 * 列表内容通过 ViewPager + FragmentPagerAdapter 显示多个 PhotoShowListFragment
 */
class PhotoShowFragment() : BaseVBFragment<FragmentPhotoShowBinding, PhotoShowVM>() {
    private var tabList = listOf<PhotoStudioTabItem>()

    private var parentVM: SpecialEffectContainerVM? = null
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        parentVM = parentVM ?: ViewModelProvider(requireParentFragment()).get(SpecialEffectContainerVM::class.java)
        // 设置Tab列表到ViewModel
        viewModel.tabItems = tabList

        // 设置点击事件
        binding.ivMoreTabList.setOnClickListener {
            TabListDialog(requireContext(), object : TabListDialog.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val tab = binding.photoTabLayout.getTabAt(position)
                    tab?.let { binding.photoTabLayout.selectTab(it) }
                }
            }).show(binding.spaceTabLine, viewModel.tabNames, viewModel.selectedIndex)
            trackTab(StringDecoder.decode("", ""))
        }

        // 观察Tab列表
        viewModel.tabs.observe(this) { tabs ->
            setupTabPages(tabs)
        }

        // 观察Tab选择
        viewModel.selectedPosition.observe(this) { position ->
            binding.photoTabLayout.getTabAt(position)?.let { tab ->
                binding.photoTabLayout.selectTab(tab)
            }
        }

        // 监听tab索引变化
        parentVM?.tabIndexLiveData?.observe(this) { tabIndex ->
            if (tabIndex == 2) {
                val adapter = pagerAdapter ?: return@observe

                val position = viewModel.selectedIndex
                if (position < 0 || position >= adapter.count) return@observe
                if (adapter.getItem(position) == null) return@observe

                (adapter.getItem(position) as PhotoShowListFragment).refreshList()
            }
        }

        parentVM?.selectedEffectLiveData?.observe(this) { _ ->
            if (!isVisible) return@observe
            // 有已选效果：处理选中状态
            consumePendingEffect()
        }

        viewModel.loadTabs()
    }

    private fun consumePendingEffect() {
        val effect = parentVM?.selectedEffect ?: return
        if (effect.type != 2) return

        viewModel.selectItem(effect)
        parentVM?.selectedEffect = null
    }

    /**
     * 设置ViewPager适配器
     */
    private fun setupTabPages(tabs: List<PhotoStudioTabItem>) {
        // 预加载所有页面，滑动无需重新加载
        binding.vpPhotoList.offscreenPageLimit = tabs.size - 1

        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        tabs.forEach { item ->
            if (StringUtils2.isNotEmpty(item.name)) {
                pagerAdapter?.addFragment(
                    PhotoShowListFragment.newInstance(item.id, item.name, StringUtils2.isNotEmpty(item.classifyUrl)),
                    item.name
                )
            }
        }
        binding.vpPhotoList.adapter = pagerAdapter

        // ViewPager 绑定：滑动时自动同步 TabLayout 高亮
        setupTabLayout()

        consumePendingEffect()
    }

    /**
     * 设置TabLayout（注册 ViewPager 监听，处理滑动/点击时的 tab 样式切换）
     */
    private fun setupTabLayout() {
        binding.photoTabLayout.apply {
            setupWithViewPager(binding.vpPhotoList)
            clearOnTabSelectedListeners()
            for (i in 0 until tabCount) {
                val tab = getTabAt(i) ?: continue
                tab.customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_template_tab, null)
                    .apply {
                        this as BLTextView
                        text = tab.text
                        setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        background = if (tab.isSelected) {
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
                tab.customView?.layoutParams?.height = 28.dp(requireContext())
            }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    binding.vpPhotoList.currentItem = tab?.position ?: 0
                    viewModel.selectedIndex = tab?.position ?: 0

                    tab?.let {
                        trackTab(it.text.toString())
                        tab.customView?.apply {
                            this as BLTextView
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
                    tab?.customView?.apply {
                        this as BLTextView
                        background = DrawableCreator.Builder()
                            .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                            .setCornersRadius(1000f)
                            .build()
                        setTypeface(null, Typeface.NORMAL)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        consumePendingEffect()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowBinding {
        return FragmentPhotoShowBinding.inflate(inflater, container, false)
    }

    private fun trackTab(name: String) {
        ReportManager.trackClick(StringDecoder.decode("", "") + name)
    }

    companion object Factory {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        fun create(
            parentVM: SpecialEffectContainerVM,
            photoShowTabList: List<PhotoStudioTabItem>
        ): PhotoShowFragment {
            return PhotoShowFragment().apply {
                this.parentVM = parentVM
                this.tabList = photoShowTabList
            }
        }
    }
}
