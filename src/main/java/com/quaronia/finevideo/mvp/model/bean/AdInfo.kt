package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** An ad entry of a server list (a banner, a hover ad): its id, name, pictures and where it leads (type and address). */
@Keep
class AdInfo {
    var id: String = ""
    var adName: String? = null
    var picUrl: String? = null
    var picUrlList: List<String>? = null
    var redirectType: Int = 0
    var redirectUrl: String? = null
    /** The id the ad's clicks are counted under. */
    var statAdId: Long = 0
}
