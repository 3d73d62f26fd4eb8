package com.quaronia.finevideo.module.main.play_ways.bean

import androidx.annotation.Keep

@Keep
data class FaceIcon(
    val actionType: Int,
    val bgUrl: String,
    val bgUrlSmall: String,
    val iconTag: String,
    val id: String,
    val lockType: Int,
    val name: String,
    val specialTopicColor: String,
    val specialTopicDescribe: String,
    val type: Int,
    val needAd:Int,
    val redirectJson:String?
)
