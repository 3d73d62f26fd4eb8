/*
 * Acts as the routed home page. Banner clicks open the preview page with a fixed play-way type,
 * and the mine icon opens AiXuanXiuXiuMineActivity. A feature flag can swap the normal banner
 * group for one large cartoon banner. Two LiveData lists from the view model each add fragments to
 * the one lazily created pagerAdapter and then rebuild the tabs through setupTabs(). Only the
 * image-matting load is started here. Back presses go to the ad helper first.
 */
package com.daltelix.axxx.substitute.main.page

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.ad.SubstituteAdUtils
import com.quaronia.substitute.base.BaseSubstituteVBActivity
import com.quaronia.substitute.product.high.FragmentPagerAdapter
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.databinding.AixuanxiuxiuActivitySubstituteMainBinding
import com.daltelix.axxx.substitute.main.bean.AiXuanXiuXiuImageMattingListDataItem
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType
import com.daltelix.axxx.substitute.main.vm.AiXuanXiuXiuMainVM
import com.daltelix.axxx.substitute.wallpaper.AiXuanXiuXiuWallpaperInfo
import com.daltelix.axxx.substitute.wallpaper.page.AiXuanXiuXiuWallpaperListFragment
import unnamed.FeatureFlags

@Route(path = "/substitute/SubstituteAiXuanXiuXiuMainPage")
class AiXuanXiuXiuSubstituteMainActivity : BaseSubstituteVBActivity<AixuanxiuxiuActivitySubstituteMainBinding, AiXuanXiuXiuMainVM>() {

    /**
     * Both loaders share this one adapter, and nothing here removes pages before adding more. If
     * the matting list delivers 3 items and the wallpaper list then delivers 2, addFragment has
     * been called 5 times on it.
     */
    val pagerAdapter by lazy { FragmentPagerAdapter(supportFragmentManager) }

    companion object {
        /**
         * A companion object has no outer instance, so each handler gets the activity passed in
         * explicitly from the click lambdas.
         */
        private fun onFacePrettyClick(activity: AiXuanXiuXiuSubstituteMainActivity, v: View) {
            AiXuanXiuXiuPlayWayPreviewActivity.start(activity, AiXuanXiuXiuPlayWayItemType.FACE_PRETTY)
        }

        private fun onCartoonClick(activity: AiXuanXiuXiuSubstituteMainActivity, v: View) {
            AiXuanXiuXiuPlayWayPreviewActivity.start(activity, AiXuanXiuXiuPlayWayItemType.ORIGIN_CARTOON)
        }

        /**
         * The small cartoon banner and the large one both open the ORIGIN_CARTOON preview.
         */
        private fun onCartoonBannerClick(activity: AiXuanXiuXiuSubstituteMainActivity, v: View) {
            AiXuanXiuXiuPlayWayPreviewActivity.start(activity, AiXuanXiuXiuPlayWayItemType.ORIGIN_CARTOON)
        }

        private fun onPhotoRestorationClick(activity: AiXuanXiuXiuSubstituteMainActivity, v: View) {
            AiXuanXiuXiuPlayWayPreviewActivity.start(activity, AiXuanXiuXiuPlayWayItemType.PHOTO_RESTORATION)
        }

        private fun onMineClick(activity: AiXuanXiuXiuSubstituteMainActivity, v: View) {
            activity.startActivity(Intent().setClass(activity, AiXuanXiuXiuMineActivity::class.java))
        }

        /**
         * Each item becomes one page titled with its name. The adapter is assigned again after
         * adding, and then setupTabs() rebuilds the tab row from the adapter's titles.
         */
        private fun onImageMattingLoaded(
            activity: AiXuanXiuXiuSubstituteMainActivity,
            listInfo: List<AiXuanXiuXiuImageMattingListDataItem>
        ) {
            // 初始化ViewPager和TabLayout
            val viewPager = activity.binding.viewPager
            // 添加分类Fragment
            listInfo.forEach {
                activity.pagerAdapter.addFragment(
                    AiXuanXiuXiuImageMattingFragment.newInstance(it),
                    it.name
                )
            }

            // 设置ViewPager适配器
            viewPager.adapter = activity.pagerAdapter

            // 设置TabLayout与ViewPager的联动
            activity.setupTabs()
        }

        /**
         * Does the same for wallpaper categories, but titles each page with its typeName.
         */
        private fun onWallpapersLoaded(activity: AiXuanXiuXiuSubstituteMainActivity, listInfo: List<AiXuanXiuXiuWallpaperInfo>) {
            // 初始化ViewPager和TabLayout
            val viewPager = activity.binding.viewPager
            // 添加分类Fragment
            listInfo.forEach {
                activity.pagerAdapter.addFragment(
                    AiXuanXiuXiuWallpaperListFragment.newInstance(it),
                    it.typeName
                )
            }

            // 设置ViewPager适配器
            viewPager.adapter = activity.pagerAdapter

            // 设置TabLayout与ViewPager的联动
            activity.setupTabs()

        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(com.quaronia.substitute.R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()

        binding.ivBannerFacePretty.setOnClickListener { v -> onFacePrettyClick(this, v) }
        binding.ivBannerCartoonBig.setOnClickListener { v -> onCartoonClick(this, v) }
        binding.ivBannerCartoon.setOnClickListener { v -> onCartoonBannerClick(this, v) }
        binding.ivBannerPhotoRestoration.setOnClickListener { v -> onPhotoRestorationClick(this, v) }
        binding.ivMine.setOnClickListener { v -> onMineClick(this, v) }


        //隐藏原Banner，显示大图Banner
        if (FeatureFlags.isBigCartoonBannerEnabled(this)) {
            binding.groupNormalBanner.visibility = View.GONE
            binding.ivBannerCartoonBig.visibility = View.VISIBLE
        }

        // Using this activity as the lifecycle owner means each list is delivered only while the
        // page is active, and both observers are set before the load below starts.
        viewModel.imageMattingList.observe(this) {
            onImageMattingLoaded(this, it)
        }
        viewModel.wallpaperList.observe(this) {
            onWallpapersLoaded(this, it)
        }

        //加载抠图信息
        viewModel.loadImageMattingData(this)

    }

    /**
     * Can be called more than once, because each loader calls it after adding pages. Each call
     * ties the tab row to the pager again and gives every tab a fresh custom view.
     */
    fun setupTabs() {
        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)
        // This clears the listener that setupWithViewPager registered along with any earlier ones,
        // so repeated calls don't stack listeners. It is also why onTabSelected below has to move
        // the pager itself.
        tabLayout.clearOnTabSelectedListeners()

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                // 创建自定义视图
                val customView = LayoutInflater.from(this)
                    .inflate(R.layout.aixuanxiuxiu_layout_activity_main_tab_image_matting, null)
                val tvName = customView.findViewById<TextView>(R.id.tv_tab_name)

                // 设置标题文字
                tvName.text = it.text

                // 设置初始样式（根据选中状态）
                tvName.textSize = if (it.isSelected) 17f else 13f
                tvName.setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
                tvName.setTextColor(
                    if (it.isSelected) Color.parseColor("#292527")
                    else Color.parseColor("#959596")
                )

                // 设置分割条可见性
                val indicator = customView.findViewById<View>(R.id.view_indicator)
                indicator.visibility = if (it.isSelected) View.VISIBLE else View.GONE

                // 设置自定义视图
                it.customView = customView
            }
        }

        // 监听Tab选择变化
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            /** 当某个Tab被选择时回调 */
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab moves the pager to page 0.
                binding.viewPager.setCurrentItem(tab?.position ?: 0)

                // 更新当前选中的Tab样式
                tab?.let {
                    // A tab with no custom view is left unstyled; it only drives the page change
                    // above.
                    val customView = it.customView ?: return@let
                    val tvName = customView.findViewById<TextView>(R.id.tv_tab_name)
                    tvName.textSize = 17f
                    tvName.setTypeface(null, Typeface.BOLD)
                    tvName.setTextColor(Color.parseColor("#292527"))

                    // 显示分割条
                    val indicator = customView.findViewById<View>(R.id.view_indicator)
                    indicator.visibility = View.VISIBLE
                }

            }


            /** 当已选中的Tab被再次选择时回调 */
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            /** 当某个Tab从选中状态变为未选中状态时回调 */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 恢复未选中Tab样式
                tab?.let {
                    // Undoes the selected style exactly: back to 13sp, normal weight, grey text
                    // and a hidden indicator.
                    val customView = it.customView ?: return@let
                    val tvName = customView.findViewById<TextView>(R.id.tv_tab_name)
                    tvName.textSize = 13f
                    tvName.setTypeface(null, Typeface.NORMAL)
                    tvName.setTextColor(Color.parseColor("#959596"))

                    // 隐藏分割条
                    val indicator = customView.findViewById<View>(R.id.view_indicator)
                    indicator.visibility = View.GONE
                }
            }
        })
    }

    override fun onBackPressed() {
        // If the ad helper returns true, it has taken the back press, and the activity stays open.
        if (SubstituteAdUtils.handleBackPressed(this)) return
        super.onBackPressed()
    }

}
