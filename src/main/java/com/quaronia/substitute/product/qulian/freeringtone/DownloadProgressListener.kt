/*
 * Logs every download progress update for one song through AnalyticsTracker, tagged with the
 * manager's TAG and the song name it was built with.
 */
package com.quaronia.substitute.product.qulian.freeringtone

import unnamed.AnalyticsTracker
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener

class DownloadProgressListener(private val songName: String) : ProgressListener() {
    override fun onProgress(p: Progress) {
        AnalyticsTracker.i(
            QuLianRingtoneMgr.TAG, "下载进度回调, songName = $songName, progress = ${p.progress()}")
    }
}
