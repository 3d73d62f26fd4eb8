package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** A sort of expressions: its id and name. */
@Keep
class DiySortItem(var id: String? = null, var name: String? = null)
