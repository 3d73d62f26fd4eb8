/*
 * Holds a task's numeric status code, its status text and optional video details.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

@Keep
class FaceTaskResultBean {
    var jobStatusCode: Int = 0
    var jobStatus: String = ""
    /**
     * Stays null unless video details are set, so readers must null-check it.
     */
    var videoInfo: FaceTaskVideoInfo? = null
}
