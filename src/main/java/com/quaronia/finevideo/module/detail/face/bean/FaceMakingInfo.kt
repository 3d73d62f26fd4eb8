/*
 * Carries one face-making job from template to export: template identity, cover images, template
 * info items, width-height pair, local faces and output paths. The two output paths are vars
 * filled after construction, while export type and watermark are fixed and change only through a
 * new instance from clone.
 */
package com.quaronia.finevideo.module.detail.face.bean

import androidx.annotation.Keep
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import unnamed.LocalFace

/**
 * By default both output paths are empty, export goes to DCIM and there is no watermark.
 */
@Keep
data class FaceMakingInfo(
    val templateName: String,
    val templateId: String,
    val templateType: Int,
    val lockType: Int,
    val videoType: Int,
    val modelId: String,
    val projectId: String,
    val coverImg: String,
    val coverGifImg: String,
    val videoId: String,
    val id: String,
    val templateFaceId: String,
    val templateInfoList: List<FuseFaceTemplateInfoItem>,
    val templateWidthHeightPair: Pair<Int, Int>,
    val localFaceList: List<LocalFace>,
    /*模版是视频or图片*/
    val isVideo: Boolean,
    /*输出的产物视频文件路径 私有目录*/
    var privateOutputFilePath: String = "",
    /*输出的产物视频文件路径 公有目录 DCIM*/
    var publicOutputFilePath: String = "",
    val exportType: FaceMakingExportType = FaceMakingExportType.STORE_TO_DCIM,
    val hasWatermark: Boolean = false
) {
    /**
     * 导出时候需要更新的字段
     */
    fun clone(
        modifiedExportType: FaceMakingExportType,
        modifiedHasWatermark: Boolean
    ): FaceMakingInfo {
        // Matches copy with only exportType and hasWatermark changed; the new instance shares the
        // same list and pair references and takes the output paths as they are now.
        return FaceMakingInfo(
            templateName = this.templateName,
            templateId = this.templateId,
            templateType = this.templateType,
            lockType = this.lockType,
            videoType = this.videoType,
            modelId = this.modelId,
            projectId = this.projectId,
            coverImg = this.coverImg,
            coverGifImg = this.coverGifImg,
            videoId = this.videoId,
            id = this.id,
            templateFaceId = this.templateFaceId,
            templateInfoList = this.templateInfoList,
            templateWidthHeightPair = this.templateWidthHeightPair,
            localFaceList = this.localFaceList,
            isVideo = this.isVideo,
            privateOutputFilePath = this.privateOutputFilePath,
            publicOutputFilePath = this.publicOutputFilePath,
            exportType = modifiedExportType,
            hasWatermark = modifiedHasWatermark
        )
    }
}
