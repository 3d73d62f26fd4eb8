/*
 * Records selected media files by file name so their files on disk can be deleted later, either
 * all at once or one at a time. Both delete paths run on a shared IO coroutine scope and return
 * before any file is removed. The map is concurrent because entries are added on the caller's
 * thread while removal runs on background threads.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object I2VCacheReleaseHelper {

    // 缓存列表
    private val cache = ConcurrentHashMap<String, LocalMedia>()

    // 协程作用域
    private val mAsyncScope by lazy {
        // The SupervisorJob stops one failed task from cancelling the scope, so later release
        // calls still run.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    // 当移除单个媒体文件时的回调逻辑
    private fun onMediaRemoved(media: LocalMedia) {
        // 在此可添加自定义逻辑，例如日志记录
    }

    /**
     * 缓存一个图片文件
     */
    fun cacheMedia(media: LocalMedia) {
        // Keys are file names. Caching a second media with the same name replaces the first, and
        // releaseCache will then no longer delete the first one.
        cache[media.fileName] = media
    }

    /**
     * 释放所有缓存的文件
     */
    fun releaseCache() {
        mAsyncScope.launch {
            try {
                // ConcurrentHashMap iteration tolerates concurrent removal; entries added after
                // iteration begins may stay cached until the next release.
                cache.entries.forEach { (key, media) ->
                    val file = File(media.path)
                    if (file.exists()) {
                        file.delete() // 删除文件
                    }
                    onMediaRemoved(media) // 触发单文件移除回调
                    // This two-argument remove drops the entry only if it still maps to this
                    // media. An entry cached again under the same name in the meantime is kept.
                    cache.remove(key, media) // 清空缓存
                }
            } catch (e: Exception) {
                // An exception ends the whole pass, and any entries not yet visited stay cached
                // until the next release.
                e.printStackTrace()
            }
        }
    }

    /**
     * 立即删除指定缓存的文件
     */
    fun removeImmediately(media: LocalMedia) {
        mAsyncScope.launch {
            try {
                cache.remove(media.fileName) // 从缓存中移除
                val file = File(media.path)
                if (file.exists()) {
                    file.delete() // 删除文件
                }
                onMediaRemoved(media) // 触发单文件移除回调
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
