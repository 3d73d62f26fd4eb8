/*
 * Builds the main screen: banner images open the play-way preview with a number argument, a mine
 * icon opens the mine screen, and one tabbed pager holds image-matting and wallpaper fragments.
 * initView wires the clicks and adjusts banners for simple mode. It then observes the view model's
 * two lists before calling loadData. Each list emission appends fragments to one shared, lazily
 * created adapter, reattaches it to the pager and calls setupTabs, which rebuilds the tab strip
 * with custom views and a listener that restyles tabs on selection.
 */
package com.daltelix.axxx.page

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.quaronia.nature.adapter.NatureFragmentPagerAdapter
import com.quaronia.nature.helper.NatureAdHelper
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.daltelix.axxx.R
import com.daltelix.axxx.databinding.AixuanxiuxiuActivityMainBinding
import com.daltelix.axxx.playway.page.AiXuanXiuXiuPlayWayPreviewActivity
import com.daltelix.axxx.vm.AiXuanXiuXiuMainVM
import com.daltelix.axxx.wallpaper.page.AiXuanXiuXiuWallpaperListFragment

import unnamed.AppContextProvider2
import unnamed.ColorHelper
import unnamed.StringDecoder

@Route(path = "/nature/NatureNice1410137XiuXiuMainPage")
class Nice1410137XiuXiuMainActivity : BaseNatureActivity<AixuanxiuxiuActivityMainBinding, AiXuanXiuXiuMainVM>() {

    /**
     * Created on first read through pagerAdapter. Both observers add to this one instance, so
     * their pages share a single pager.
     */
    private val fragmentPageAdapter: NatureFragmentPagerAdapter by lazy {
        NatureFragmentPagerAdapter(supportFragmentManager)
    }

     override fun onBackPressed() {
         // The ad helper gets the back press first, and default back navigation runs only when it
         // returns false.
         if (!NatureAdHelper.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun initView(view: Bundle?) {
        binding.facePrettyBannerImage.setOnClickListener { AiXuanXiuXiuPlayWayPreviewActivity.start(this, 2) }
        binding.cartoonBigBannerImage.setOnClickListener { AiXuanXiuXiuPlayWayPreviewActivity.start(this, 1) }
        // Both cartoon banners pass 1, so simple mode's big banner opens the same preview as the
        // regular one.
        binding.cartoonBannerImage.setOnClickListener { AiXuanXiuXiuPlayWayPreviewActivity.start(this, 1) }
        binding.photoRestorationBannerImage.setOnClickListener { AiXuanXiuXiuPlayWayPreviewActivity.start(this, 4) }
        binding.mineEntranceImage.setOnClickListener { startActivity(Intent(this, AiXuanXiuXiuMineActivity::class.java)) }
        // 该模式下隐藏常规横幅，只显示卡通大图
        if (AppContextProvider2.isSimpleMode()) {
            // Applied only in simple mode. Otherwise the layout's own visibility for these views
            // stays.
            binding.normalBannerGroup.visibility = View.GONE
            binding.cartoonBigBannerImage.visibility = View.VISIBLE
        }
        viewModel.imageMattingList.observe(this) {
            val section = binding.imageMattingPager
            // Each item adds one page titled by its name. Pages are appended, so tabs follow the
            // order in which the two lists arrive.
            it.forEach { item ->
                pagerAdapter.addFragment(AiXuanXiuXiuImageMattingFragment.newInstance(item), item.name)
            }
            // Reassigning the adapter makes the pager take up the newly added pages before the
            // tabs are rebuilt from its titles.
            section.adapter = pagerAdapter
            setupTabs()
        }
        viewModel.wallpaperList.observe(this) {
            val section = binding.imageMattingPager
            it.forEach { item ->
                pagerAdapter.addFragment(AiXuanXiuXiuWallpaperListFragment.newInstance(item), item.typeName)
            }
            section.adapter = pagerAdapter
            setupTabs()
        }
        // Runs after both observers are attached, so lists posted while loading still reach them.
        viewModel.loadData(this)
    }

    private fun setupTabs() {
        // setupWithViewPager recreates the tabs from the adapter's page titles and drops earlier
        // custom views, so the styling below is redone on every call.
        binding.tabLayout.setupWithViewPager(binding.imageMattingPager)
        val tabLayout = binding.tabLayout
        // This also removes the pager listener that setupWithViewPager adds, so the listener below
        // must move the pager itself.
        tabLayout.clearOnTabSelectedListeners() // 清除之前的监听器
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val customTabView = LayoutInflater.from(this)
                    .inflate(R.layout.aixuanxiuxiu_layout_activity_main_tab_image_matting, null)
                val tabTextView = customTabView.findViewById<TextView>(R.id.tv_tab_name)
                tabTextView.text = tab.text
                // Sizes are in sp: 17 when selected and 13 otherwise, matching the values the
                // listener sets.
                tabTextView.textSize = if (tab.isSelected) 17F else 13F
                tabTextView.setTypeface(
                    null,
                    if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL
                ) // 选中字体加粗
                tabTextView.setTextColor(
                    if (tab.isSelected) ColorHelper.parseColor(StringDecoder.decode("FwcBBwcKBg==")) else ColorHelper.parseColor(
                        StringDecoder.decode("FwwNDAcBBw==")
                    )
                ) // 选中 Tab 的字体颜色

                // 设置选中 Tab 的指示条
                val indicatorView = customTabView.findViewById<View>(R.id.view_indicator)
                indicatorView.visibility = if (tab.isSelected) View.VISIBLE else View.GONE

                // The listener skips tabs without a custom view, so a tab is restyled later only
                // after this line has run.
                tab.customView = customTabView
            }
        }

        // 添加 Tab 选择的监听器
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 刷新 Tab 的样式
                binding.imageMattingPager.currentItem = tab?.position ?: 0
                if (tab != null && tab.customView != null) {
                    val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
                    tabTextView.textSize = 17f
                    tabTextView.setTypeface(
                        null,
                        Typeface.BOLD
                    ) // 选中字体加粗
                    tabTextView.setTextColor(
                        ColorHelper.parseColor(StringDecoder.decode("FwcBBwcKBg=="))
                    ) // 选中 Tab 的字体颜色

                    // 设置选中 Tab 的指示条
                    val indicatorView = tab.customView!!.findViewById<View>(R.id.view_indicator)
                    indicatorView.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
                    tabTextView.textSize = 13f
                    tabTextView.setTypeface(
                        null,
                        Typeface.NORMAL
                    ) // 未选中字体恢复常规
                    tabTextView.setTextColor(
                        ColorHelper.parseColor(StringDecoder.decode("FwwNDAcBBw=="))
                    ) // 未选中 Tab 的字体颜色

                    // 隐藏未选中 Tab 的指示条
                    val indicatorView = tab.customView!!.findViewById<View>(R.id.view_indicator)
                    indicatorView.visibility = View.GONE
                }
            }

            // Reselecting a tab leaves the page and the styling unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Reading this forces the lazy creation of fragmentPageAdapter.
     */
    private val pagerAdapter: NatureFragmentPagerAdapter
        get() = fragmentPageAdapter
}
