package com.dalritro.pipi.wallpaper.home.fragment

import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R

/**
 * 首页中一个功能场景（视频换脸、图片换脸）的页面，由 [MainFragment] 按场景创建
 */
class HomeFragment : BaseFragment() {

    private var scene: FunctionScene = FunctionScene.UNKNOWN

    /** 在首页 Tab 中的位置 */
    var index = 0
        private set

    fun withScene(scene: FunctionScene): HomeFragment = apply { this.scene = scene }

    fun withIndex(index: Int): HomeFragment = apply { this.index = index }

    fun getScene(): FunctionScene = scene

    /** 回到初始状态：下次可见时重新加载 */
    fun resetState() {
        pendingLoad = true
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
}
