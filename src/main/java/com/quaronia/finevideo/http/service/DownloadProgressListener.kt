/*
 * Passes download progress to the update service and posts a notification refresh only when the
 * percentage changes.
 */
package com.quaronia.finevideo.http.service

import com.drake.net.component.Progress as ProgressInfo
import com.drake.net.interfaces.ProgressListener

internal class DownloadProgressListener(mService: UpdateApkService) : ProgressListener() {
    private var service: UpdateApkService = mService

    override fun onProgress(info: ProgressInfo) {
        val progress = info.progress()
        // Repeated values post nothing, so 42 then 42 posts once.
        if (service.progressUpdater.progress != progress) {
            service.progressUpdater.progress = progress
            service.listener?.post(service.progressUpdater)
        }
    }
}
