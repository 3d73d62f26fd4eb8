package com.dalritro.pipi.wallpaper.functions.img2video.helper

/**
 * 图生视频任务：主界面创建时初始化
 */
class I2VHelper private constructor() {

    var initialized = false
        private set

    fun init() {
        initialized = true
    }

    companion object {
        val instance: I2VHelper by lazy { I2VHelper() }
    }
}
