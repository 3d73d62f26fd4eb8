package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.user.vip.bean.VipLastOrderInfo
import com.quaronia.finevideo.mvp.model.bean.CollectListResponse
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.StringDecoder
import java.io.Serializable

data class VideoEffectTrackInfo(
    val lockType: Int,
    var templateType: String,
    val templateCategory: String,
    val templateName: String,
    val template: String,
    val templateId: String,
    var videoAdLockType: String? = null
): Serializable{
    companion object Factory{
        fun fromVideoDetail(info: VideoDetailResponse, categoryName: String): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                info.templateLockType,
                StringDecoder.decode("", ""),
                categoryName,
                info.name ?: "",
                "$categoryName-${info.name}",
                info.id ?: ""
            )
        }

        fun createDefault(): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        }

        fun fromAiEffectTrackInfo(aiEffectTrackInfo: AIEffectTrackInfo): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                aiEffectTrackInfo.lockType,
                aiEffectTrackInfo.templateType,
                aiEffectTrackInfo.templateCategory,
                aiEffectTrackInfo.templateName,
                "${aiEffectTrackInfo.templateCategory}-${aiEffectTrackInfo.templateName}",
                ""
            )
        }

        fun fromClassifyItem(aiEffectTrackInfo: AIEffectClassifyInfoItem): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                aiEffectTrackInfo.lockType,
                AIEffectCommonViewModel.actionName(aiEffectTrackInfo.actionType),
                "",
                aiEffectTrackInfo.name,
                aiEffectTrackInfo.name,
                aiEffectTrackInfo.id ?: ""
            )
        }

        fun fromCollectBean(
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

        fun fromVipOrder(vipLastOrderInfo: VipLastOrderInfo): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                vipLastOrderInfo.lockType ?: -1,
                vipLastOrderInfo.templateType ?: "",
                vipLastOrderInfo.templateCategory ?: "",
                vipLastOrderInfo.templateName ?: "",
                vipLastOrderInfo.template ?: "",
                vipLastOrderInfo.templateId ?: "",
            )
        }

        fun fromVideoItem(
            videoItem: VideoItem,
            categoryName: String,
            isFaceTemplate: Boolean
        ): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                videoItem.templateLockType,
                if (isFaceTemplate) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                categoryName,
                videoItem.name ?: "",
                "$categoryName-${videoItem.name}",
                videoItem.id ?: ""
            )
        }

        fun fromVideoItemWithType(
            videoItem: VideoItem,
            categoryName: String,
            templateType: String
        ): VideoEffectTrackInfo {
            return VideoEffectTrackInfo(
                videoItem.templateLockType,
                templateType,
                categoryName,
                videoItem.name ?: "",
                "$categoryName-${videoItem.name}",
                videoItem.id ?: ""
            )
        }
    }
}
