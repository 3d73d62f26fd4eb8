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

        /** 有图生视频任务完成时回调 */
        var onFinishCallback: (() -> Unit)? = null

        private val materialNames = mutableMapOf<String, String>()

        /** 记下素材名称（按素材 id） */
        fun storeMaterialName(id: String, name: String) {
            materialNames[id] = name
        }

        /** 素材 id 对应的名称；未记下过时为空串 */
        suspend fun getMaterialNameById(id: String): String = materialNames[id].orEmpty()
    }
}
