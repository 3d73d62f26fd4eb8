package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.CollectListResponse
import unnamed.StringDecoder

// The factories of VideoEffectTrackInfo whose types (VideoDetailResponse, AIEffectTrackInfo,
// AIEffectClassifyInfoItem, AIEffectCommonViewModel, CollectListResponse) wait in unbuilt/: here
// they are extensions of its companion, so callers call them as before.

fun VideoEffectTrackInfo.Factory.fromVideoDetail(info: VideoDetailResponse, categoryName: String): VideoEffectTrackInfo {
    return VideoEffectTrackInfo(
        info.templateLockType,
        StringDecoder.decode("", ""),
        categoryName,
        info.name ?: "",
        "$categoryName-${info.name}",
        info.id ?: ""
    )
}

fun VideoEffectTrackInfo.Factory.fromAiEffectTrackInfo(aiEffectTrackInfo: AIEffectTrackInfo): VideoEffectTrackInfo {
    return VideoEffectTrackInfo(
        aiEffectTrackInfo.lockType,
        aiEffectTrackInfo.templateType,
        aiEffectTrackInfo.templateCategory,
        aiEffectTrackInfo.templateName,
        "${aiEffectTrackInfo.templateCategory}-${aiEffectTrackInfo.templateName}",
        ""
    )
}

fun VideoEffectTrackInfo.Factory.fromClassifyItem(aiEffectTrackInfo: AIEffectClassifyInfoItem): VideoEffectTrackInfo {
    return VideoEffectTrackInfo(
        aiEffectTrackInfo.lockType,
        AIEffectCommonViewModel.map(aiEffectTrackInfo.actionType),
        "",
        aiEffectTrackInfo.name,
        aiEffectTrackInfo.name,
        aiEffectTrackInfo.id ?: ""
    )
}

fun VideoEffectTrackInfo.Factory.fromCollectBean(
    videoItem: CollectListResponse.CollectBean,
    categoryName: String,
    isFaceTemplate: Boolean
): VideoEffectTrackInfo {
    return VideoEffectTrackInfo(
        videoItem.templateLockType,
        if (isFaceTemplate) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
        categoryName,
        videoItem.name,
        "$categoryName-${videoItem.name}",
        videoItem.id ?: ""
    )
}
