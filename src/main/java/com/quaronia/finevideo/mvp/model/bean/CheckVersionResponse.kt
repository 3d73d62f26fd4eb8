package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** Whether a newer version is out, and where to get it. */
@Keep
data class CheckVersionResponse(
    val isUpdateFlag: Boolean = false,
    val config: Config? = null
) {
    @Keep
    data class Config(
        val downUrl: String? = null,
        val versionName: String? = null,
        val size: String? = null,
        val forceUpdate: Int = 0,
        val apkMd5: String? = null
    )
}
