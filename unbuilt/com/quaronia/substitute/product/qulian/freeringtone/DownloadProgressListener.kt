package com.quaronia.substitute.product.qulian.freeringtone

import unnamed.AnalyticsTracker
import unnamed.Progress
import unnamed.ProgressListener

/**
 * Only logs each progress callback for the song and updates no UI.
 */
class DownloadProgressListener(private val songName: String) : ProgressListener() {
    override fun onProgress(p: Progress) {
        AnalyticsTracker.i(
            QuLianRingtoneMgr.TAG, "下载进度回调, songName = $songName, progress = ${p.progress()}")
    }
}
