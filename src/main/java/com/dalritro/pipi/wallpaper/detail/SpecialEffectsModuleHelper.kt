package com.dalritro.pipi.wallpaper.detail

/**
 * 特效模块的状态：是否已初始化、本次启动是否已展示过特效
 */
object SpecialEffectsModuleHelper {

    private var enabled = false

    private var effectsShown = false

    /** 启动流程中初始化特效模块 */
    fun initModule() {
        enabled = true
    }

    fun isEnabled(): Boolean = enabled

    fun isEffectsShown(): Boolean = effectsShown

    /** 展示特效（次数提示等） */
    fun playEffect(times: Int) {
        if (times > 0) effectsShown = true
    }
}
