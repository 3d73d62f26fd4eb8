package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A server dictionary: its entries, such as the feedback types the feedback page lists.
 * Not in the first commit: written from its caller (ui/activity/FeedbackTypeActivity), which
 * shows each entry's value and hands the chosen entry back in its result intent (so an entry
 * is Serializable).
 */
@Keep
class DictResponse(val dictList: MutableList<DictListBean>? = null) {
    @Keep
    class DictListBean(val key: String? = null, val value: String? = null) : Serializable
}
