package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** A material of a show list: its name and cover picture, as the app's list items name them. */
@Keep
class NewMaterialList(
    val name: String? = null,
    val coverUrl: String? = null
)
