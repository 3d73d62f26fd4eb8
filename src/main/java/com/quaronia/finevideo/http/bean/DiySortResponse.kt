package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.DiySortItem

/** A channel's sorts of expressions. */
@Keep
class DiySortResponse {
    var list: List<DiySortItem> = emptyList()
}
