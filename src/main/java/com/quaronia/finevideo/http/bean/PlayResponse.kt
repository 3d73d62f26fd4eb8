package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The playing authority of a template's video, which the player takes with the video id. */
@Keep
class PlayResponse(val playAuth: String? = null) {
    /** The video the authority plays. */
    var videoMeta: VideoMeta = VideoMeta()

    @Keep
    class VideoMeta {
        var videoId: String? = null
    }
}
