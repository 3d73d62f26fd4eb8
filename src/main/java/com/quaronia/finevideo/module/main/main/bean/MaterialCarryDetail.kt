package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

/** The material guide popup's content: its picture and title. */
@Keep
class MaterialCarryDetail(var img: String? = null, var title: String? = null)
