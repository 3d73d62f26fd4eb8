/*
 * A base activity that keeps a shared list of live instances, sets status bar color and text mode
 * on every start, and runs a fixed chain of setup hooks during creation. Subclasses must supply a
 * layout id and may override the hooks and status bar settings. An instance is added to the list
 * in onCreate when trackable and removed in onDestroy, so the list stays in creation order with
 * destroyed activities left out. Each instance also caches view lookups by id.
 */
package com.brimelor.wallpaper.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.brimelor.wallpaper.base.bean.PageTag
import unnamed.PageTagHelper

abstract class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by every subclass. Entries are appended in creation order, so the last entry is
         * the newest activity that has not been destroyed.
         */
        var activities: ArrayList<Activity> = arrayListOf()

        /**
         * 获取当前最顶层Activity
         * */
        fun getTopActivity(): Activity? {
            // With [A, B] in the list this returns B. With an empty list it returns null.
            return if (activities.size > 0) {
                activities[activities.size - 1]
            } else {
                null
            }
        }
    }

    /**
     * 是否在onResume
     * */
    var resumed: Boolean = false

    var pageTag: PageTag? = null

    /**
     * 是否可以追踪该界面的信息，一般界面都需要。
     * */
    fun isTrackable(): Boolean {
        return true
    }

    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTrackable()) {
            activities.add(this)
        }
        // Read before the layout and hooks run, so any hook can use pageTag.
        pageTag = PageTagHelper.fromIntent(intent)
        // The content view is set before the hooks so that initViews and later hooks can find
        // views.
        setContentView(getLayoutId())
        initViews()
        initEvent()
        initListeners()
        initWidgets()
        initData()
    }

    open fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * 状态栏文字颜色黑还是白
     * status bar text color: true for dark color, false for light color
     * */
    open fun isStatusBarLightMode(): Boolean {
        return true
    }

    open fun shouldUseStatusBar(): Boolean {
        return true
    }


    open fun initViews() {
    }

    open fun initEvent() {
    }

    open fun initListeners() {
    }

    open fun initWidgets() {
    }

    open fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is unconditional. If the instance was never added, ArrayList.remove leaves the
        // list unchanged.
        activities.remove(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so overridden color or mode values take effect each time the
        // activity becomes visible again.
        applyStatusBar()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun findCachedView(@IdRes id: Int): View? {
        // Only found views are cached, so an id with no view is searched again on each call. Call
        // clearViewCache after replacing the content view so that lookups reach the new hierarchy.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * 清除视图缓存，在需要时手动调用
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
