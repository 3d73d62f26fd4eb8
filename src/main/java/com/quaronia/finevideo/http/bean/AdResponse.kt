package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.AdInfo

/** The app's ad places as the server lists them: the hover ad of the emoji pages. */
@Keep
class AdResponse {
    var emojiClassifyHover: List<AdInfo?> = emptyList()
}
