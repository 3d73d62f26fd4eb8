/*
 * Shows avatar categories either as swipeable tabbed pages or as one embedded list. initListeners
 * asks the view model to fetch the categories, and the observer set up in initView decides the
 * layout. With two or more categories it builds a ViewPager2 of LastNameAvatarListFragment pages
 * linked to a TabLayout of pill-shaped BLTextView tabs. With exactly one category it skips tabs
 * and places a single fragment in a separate container. Tab backgrounds are rebuilt by
 * getTabBackground whenever selection changes.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.ColorHelper as ColorUtil
import unnamed.DimenUtil
import unnamed.StringDecoder

/**
 *  姓氏头像列表页
 */
class LastNameAvatarListActivity : BaseNatureActivity<ActivityLastNameAvatarListBinding, LastNameAvatarListActVM>() {

    /**
     * Assigned only on the multi-category path; stays null when a single category is shown.
     */
    private var adapter: LastNameAvatarListAdapter? = null

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.backView.setOnClickListener { finish() }

        // An empty list leaves the screen unchanged. For example, three categories produce three
        // tabs and three pages, while one category produces no tab bar at all.
        viewModel.tabList.observe(this) { list ->
            if (list.isEmpty()) return@observe
            if (list.size > 1) {
                setupViewPager(list)
            } else { //一个隐藏tab
                showCategory(list.first())
            }
        }
    }

    override fun initListeners() {
        viewModel.fetchTabList()
    }


    private fun setupViewPager(tabList: List<CategoryBean>) {
        adapter = LastNameAvatarListAdapter(this, tabList)
        binding.viewPager.adapter = adapter
        // Only custom views that are BLTextView get their background swapped, and createTabView
        // always makes one. Reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let { customView ->
                    if (customView is BLTextView) {
                        customView.background = getTabBackground(true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { customView ->
                    if (customView is BLTextView) {
                        customView.background = getTabBackground(false)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Called once per position on attach. Only position 0 starts with the selected style
        // because the pager opens on page 0. A null category name becomes an empty label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val isSelected = position == 0 // First tab is selected
            tab.customView = createTabView(tabList[position].categoryName ?: "", isSelected)
        }.attach()
    }


    /**
     * Builds a new drawable on every call. A 100dp corner radius exceeds the 26dp tab height, so
     * both states render as pills. Selected tabs get a two-colour 45° gradient fill; unselected
     * tabs get only a 2dp outline with no fill.
     */
    private fun getTabBackground(isSelected: Boolean): Drawable {
        return DrawableCreator.Builder().apply {

            setCornersRadius(DimenUtil.dpToPxF(100, this@LastNameAvatarListActivity))
            if (isSelected) {
                setGradientColor(ColorUtil.parseColor(StringDecoder.decode("FwEPAwp+dw==")), ColorUtil.parseColor(StringDecoder.decode("F3N6AAF5cA==")))
                setGradientAngle(45)
            } else {
                setStrokeColor(ColorUtil.parseColor(StringDecoder.decode("FwcOc3R+d3Ry")))
                setStrokeWidth(DimenUtil.dpToPxF(2, this@LastNameAvatarListActivity))
            }
        }.build()
    }


    /**
     * The height is fixed at 26dp, and 5dp vertical padding leaves 16dp for 14sp text. Turning off
     * font padding helps the text fit that space.
     */
    private fun createTabView(text: String, isSelected: Boolean): BLTextView {
        return BLTextView(this@LastNameAvatarListActivity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimenUtil.dpToPx(26, context)
            )

            setPadding(
                DimenUtil.dpToPx(16, context),
                DimenUtil.dpToPx(5, context),
                DimenUtil.dpToPx(16, context),
                DimenUtil.dpToPx(5, context)
            )


            includeFontPadding = false
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.WHITE)
            this.text = text
            background = getTabBackground(isSelected)
        }
    }

    /**
     * Hides the pager area and shows the fragment container, then replaces whatever it holds. Null
     * code or name are passed as empty strings.
     */
    private fun showCategory(category: CategoryBean) {
        binding.listContainer.visibility = View.GONE
        binding.fragmentContainer.visibility = View.VISIBLE

        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainer.id,
            LastNameAvatarListFragment.newInstance(category.categoryCode ?: "", category.categoryName ?: "")
        ).commit()
    }



    companion object {
        /**
         * No extras are passed, because the categories come from the view model fetch.
         */
        fun start(context: Context) {
            val intent = Intent(context, LastNameAvatarListActivity::class.java)
            context.startActivity(intent)
        }

    }

}
