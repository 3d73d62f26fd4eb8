/*
 * Hosts a screen of three fragment pages in a ViewPager2, linked to a custom TabLayout through
 * TabLayoutMediator, with a close button, an edit button and a cover view over the pager. Two
 * pieces of state are shared: the fragments list, whose order must match tabTitles, and the tab
 * layout's selected position, which findCurrentFragment and isI2VTabSelected read to pick the page
 * an action applies to. Tapping edit first lets refreshEditMode update the I2V page from whether
 * its list is empty. It then switches the cover, the swipe lock and the button label from a
 * MineWorkFragment's delete mode. A tab change restyles the custom tab views, reports a page-show
 * event for the I2V page and resets a MineWorkFragment to its first page.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.ColorHelper
import unnamed.EventTracker4
import unnamed.IntentHelper
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 我的作品
 */
class MineWorkAct : BaseActivity() {

    /**
     * One title per page, by index. configureTab gives a tab a custom view only when its position
     * is below this list's size, so a page added without a title gets no custom view.
     */
    private val tabTitles by lazy {
        listOf(
            StringDecoder.decode("3JK+3JCp1pW0"),
            StringDecoder.decode("07Cf0ru/1pW0"),
            StringDecoder.decode("07Cf0ru/1L2s3JK+3JCp")
        )
    }
    /**
     * Created on first use, in initListeners, where it receives the fragments list before it is
     * set on the pager.
     */
    private val adapter by lazy {
        ViewPagerFragmentAdapter(this)
    }
    /**
     * Filled once in initViews and read by index everywhere else, so initViews must run before
     * initListeners hands the list to the adapter.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    companion object {
        /**
         * 启动
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, MineWorkAct::class.java))
        }

        // refreshEditMode runs first and only acts when the I2V page is selected. The rest runs
        // only when the selected page casts to MineWorkFragment, so each tap reaches at most one
        // of the two paths.
        private fun onEditClick(act: MineWorkAct, v: View) {
            act.refreshEditMode()
            
            // A null here means no MineWorkFragment is selected, so neither the tracking call nor
            // the view changes happen.
            val curFragment = act.findCurrentFragment() ?: return
            val scene = curFragment.scene
            if (curFragment.isDeleteMode()) {
                // In both branches the label sent to tracking is the one the edit button showed
                // before this tap; the other branch sets that same encoded string as the new text.
                EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                    EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                        StringDecoder.decode("0r2p0qi81Y+o0aa5"), StringDecoder.decode("0Zu007qo"),
                        StringDecoder.decode("07eB0LWD"),
                        null, null, 0, null, SceneMapper.getPageName(scene)))
                // Hiding the cover and turning pager input back on must go together, because the
                // cover alone blocks only touches on the area it covers.
                act.findViewById<View>(R.id.vCover).visibility = View.GONE
                act.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                act.findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("04mu3Yyp")
                curFragment.setDeleteMode(true)
            } else {
                // 覆盖上半部分区域，禁止滑动切换页面
                EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                    EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                        StringDecoder.decode("0r2p0qi81Y+o0aa5"), StringDecoder.decode("04mu3Yyp"),
                        StringDecoder.decode("07eB0LWD"),
                        null, null, 0, null, SceneMapper.getPageName(scene)))
                act.findViewById<View>(R.id.vCover).visibility = View.VISIBLE
                act.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
                act.findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("0Zu007qo")
                curFragment.setDeleteMode(false)
            }
        }

        private fun onCloseClick(act: MineWorkAct, v: View) {
            // With no MineWorkFragment selected, the scene falls back to UNKNOWN. The event then
            // carries the fixed page name also used for the I2V page instead of a name from
            // SceneMapper.
            val scene = act.findCurrentFragment()?.scene ?: FunctionScene.UNKNOWN
            // 关闭
            EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"), StringDecoder.decode("3Iqs0Kmm"),
                    StringDecoder.decode("07eB0LWD"),
                    null, null, 0, null,
                    if (scene == FunctionScene.UNKNOWN) StringDecoder.decode("0a6G0qan2ZWy3Zep")
                    else SceneMapper.getPageName(scene)))

            // Closing goes through the activity's own onBackPressed, so the back-to-main check
            // there also applies to the close button.
            act.onBackPressed()
        }

        private fun onCoverClick(v: View) {
            // The cover is clickable only while visible, so this toast shows only while the pager
            // is locked for editing.
            ToastUtils.showShort(StringDecoder.decode("0reQ05+b1Jaw0I+20o6u2Yyl07+O07K5"))
        }

        // Called by TabLayoutMediator once for each adapter position. Each tab gets an inflated
        // custom view whose text and marker are styled here, because the selection listener
        // restyles only tabs that already have a custom view.
        private fun configureTab(act: MineWorkAct, tab: TabLayout.Tab, position: Int) {
            if (position < act.tabTitles.size) {
                val tabView =
                    LayoutInflater.from(act).inflate(R.layout.tab_item_mine_work, null)
                        ?.also {
                            val title = act.tabTitles[position]
                            it.rootView.findViewById<TextView>(R.id.tvTabItem).text = title
                            // The position is kept as the view's tag; no code here reads it back.
                            it.tag = position
                            // 第一个标签默认为选中样式
                            if (position == 0) {
                                it.rootView.findViewById<TextView>(R.id.tvTabItem)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            act,
                                            R.color.white
                                        )
                                    )
                                it.rootView.findViewById<View>(R.id.viewSel).visibility =
                                    View.VISIBLE
                            } else {
                                it.rootView.findViewById<TextView>(R.id.tvTabItem)
                                    .setTextColor(ColorHelper.parseColor(StringDecoder.decode("Fw0ADQoACQ==")))
                                it.rootView.findViewById<View>(R.id.viewSel).visibility = View.GONE
                            }
                        }
                // A position at or beyond tabTitles.size leaves the tab's customView unset, and
                // the selection callbacks then return early for it.
                tab.customView = tabView
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_work
    }

    override fun initViews() {
        super.initViews()

        // The order sets each tab's position: 0 and 1 are MineWorkFragment pages for two scenes,
        // and 2 is the I2V page that findCurrentFragment returns as null.
        fragments.add(MineWorkFragment().also { it.scene = FunctionScene.VIDEO_FACE_CHANGE })
        fragments.add(MineWorkFragment().also { it.scene = FunctionScene.IMG_FACE_CHANGE })
        fragments.add(MineWorkI2VFragment())

    }

    override fun initWidgets() {
        super.initWidgets()
        val act = this
        // act is passed to the companion handlers, because they are static and reach the
        // activity's private members through it.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(
                act,
                it
            )
        }
        // The cover catches taps that would otherwise reach the pager while editing.
        findViewById<View>(R.id.vCover).setOnClickListener { onCoverClick(it) }
        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            onEditClick(
                act,
                it
            )
        }
        findViewById<MinAbleTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs built without a custom view are skipped, so they are neither restyled nor
                // tracked nor reset.
                tab.customView ?: return
                val customView = tab.customView
                // 设置选中标签的样式
                customView?.apply {
                    findViewById<View>(R.id.viewSel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTabItem)
                        .setTextColor(ContextCompat.getColor(act, R.color.white))
                }

                // Relies on selectedTabPosition already pointing at the newly selected tab when
                // this callback runs, since trackPageShow and findCurrentFragment read it.
                act.trackPageShow()

                // 刷新当前页面的数据
                val curFragment = act.findCurrentFragment()
                // Only MineWorkFragment pages reset. On the I2V tab findCurrentFragment gives
                // null, so nothing reloads there.
                curFragment?.resetToFirstPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                val customView = tab.customView
                // 恢复未选中标签的样式
                customView?.apply {
                    findViewById<View>(R.id.viewSel).visibility = View.GONE
                    findViewById<TextView>(R.id.tvTabItem)
                        .setTextColor(ColorHelper.parseColor(StringDecoder.decode("Fw0ADQoACQ==")))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        // The adapter needs the list before it is attached, or the pager would start with no
        // pages.
        adapter.setFragments(fragments)
        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position. For example,
        // from page 0 both page 1 and page 2 are within reach.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 2

        val act = this
        // 使用 TabLayoutMediator 关联 ViewPager2 和 TabLayout
        TabLayoutMediator(
            findViewById<MinAbleTabLayout>(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            configureTab(act, tab, position)
        }.attach()
    }

    private fun findCurrentFragment(): MineWorkFragment? {
        return try {
            // selectedTabPosition is -1 when no tab is selected. fragments[-1] then throws, and
            // the catch turns that into null, as for positions past the end.
            val position = findViewById<MinAbleTabLayout>(R.id.tabLayout).selectedTabPosition
            if (position >= fragments.size) {
                null
            } else {
                fragments[position] as? MineWorkFragment
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断当前Tab是否为 MineWorkI2VFragment
     */
    private fun isI2VTabSelected(): Boolean {
        // Unlike findCurrentFragment, nothing here catches errors. A -1 position would throw to
        // the caller, and both callers wrap their calls in try.
        val position = findViewById<MinAbleTabLayout>(R.id.tabLayout).selectedTabPosition
        if (position >= fragments.size) return false
        return fragments[position] is MineWorkI2VFragment
    }

    /**
     * 刷新 MineWorkI2VFragment 的编辑状态
     */
    private fun refreshEditMode() {
        try {
            if (!isI2VTabSelected()) return
            // The cast cannot fail, because isI2VTabSelected has just confirmed this index holds a
            // MineWorkI2VFragment.
            val i2vFragment = fragments[findViewById<MinAbleTabLayout>(R.id.tabLayout).selectedTabPosition] as MineWorkI2VFragment
            
            // On the I2V page, emptiness alone decides the state rather than a toggle. An empty
            // list always unlocks the pager and shows the plain label, and a non-empty list always
            // locks it behind the cover.
            if (i2vFragment.isListEmpty()) {
                findViewById<View>(R.id.vCover).visibility = View.GONE
                findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("04mu3Yyp")
                EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                    EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                        StringDecoder.decode("0r2p0qi81Y+o0aa5"), StringDecoder.decode("0Zu007qo"),
                        StringDecoder.decode("07eB0LWD"),
                        null, null, 0, null, StringDecoder.decode("0a6G0qan2ZWy3Zep")))
            } else {
                findViewById<View>(R.id.vCover).visibility = View.VISIBLE
                findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
                findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("0Zu007qo")
                EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                    EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                        StringDecoder.decode("0r2p0qi81Y+o0aa5"), StringDecoder.decode("04mu3Yyp"),
                        StringDecoder.decode("07eB0LWD"),
                        null, null, 0, null, StringDecoder.decode("0a6G0qan2ZWy3Zep")))
            }
            
            // Runs after either branch, so the page's empty view is updated on every edit tap on
            // this tab.
            i2vFragment.refreshEmptyView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前为 MineWorkI2VFragment 时上报埋点
     */
    private fun trackPageShow() {
        try {
            // Reports the page-show event only for the I2V page, with the same fixed page name
            // that refreshEditMode sends.
            if (!isI2VTabSelected()) return
            EventTracker4.track(StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                    null, StringDecoder.decode("0q6l0Lex"), null, null, 0, null,
                    StringDecoder.decode("0a6G0qan2ZWy3Zep")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // super finishes the activity first, then the intent decides whether MainActivity is
        // opened as well.
        if (IntentHelper.needBackToMain(intent)) {
            MainActivity.start(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart reloads data and tracks on each return to the screen; the first time, the pager
        // has made no page's view yet, and each page loads its own data once its view is made.
        val curFragment = findCurrentFragment()
        curFragment?.resetToFirstPage()
        trackPageShow()
    }

    // 显示编辑按钮
    fun showEditButton() {
        // The button is only ever made visible here; nothing in this class hides it again.
        findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
    }

}
