package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class SpecialEffectTopBannerConfig(
    val adLabel: Int,
    val adName: String,
    val adPage: Int,
    val adStyle: Int,
    val adTitle: String,
    val allowChannels: String,
    val backPicUrl: String,
    val createBy: Int,
    val createTime: Long,
    val denyChannels: String,
    val endTime: Long,
    val firstShowId: String,
    val flashScreenStyle: Int,
    val id: Long,
    val isMultiUrl: Int,
    val labelText: String,
    val labelType: Int,
    val maxCversion: Int,
    val minCversion: Int,
    val multiUrl: Boolean,
    val picHeight: Int,
    val picUrl: String,
    val picUrlList: List<String>,
    val picUrls: String,
    val picWidth: Int,
    val platform: Int,
    val redDot: Int,
    val redPointId: Int,
    val redirectTitle: String,
    val redirectType: Int,
    val redirectUrl: String,
    val secondaryClassify: Int,
    val secondaryType: Int,
    val showNum: Int,
    val sort: Int,
    val startTime: Long,
    val statAdId: Long,
    val state: Int,
    val subtitle: String,
    val subtitleColor: String,
    val title: String,
    val type: Int,
    val updateBy: Int,
    val updateTime: Long,
    val userType: Int,
    val lockType: Int
) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + adLabel +
                StringDecoder.decode("", "") + adName +
                StringDecoder.decode("", "") + adPage +
                StringDecoder.decode("", "") + adStyle +
                StringDecoder.decode("", "") + adTitle +
                StringDecoder.decode("", "") + allowChannels +
                StringDecoder.decode("", "") + backPicUrl +
                StringDecoder.decode("", "") + createBy +
                StringDecoder.decode("", "") + createTime +
                StringDecoder.decode("", "") + denyChannels +
                StringDecoder.decode("", "") + endTime +
                StringDecoder.decode("", "") + firstShowId +
                StringDecoder.decode("", "") + flashScreenStyle +
                StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "") + isMultiUrl +
                StringDecoder.decode("", "") + labelText +
                StringDecoder.decode("", "") + labelType +
                StringDecoder.decode("", "") + maxCversion +
                StringDecoder.decode("", "") + minCversion +
                StringDecoder.decode("", "") + multiUrl +
                StringDecoder.decode("", "") + picHeight +
                StringDecoder.decode("", "") + picUrl +
                StringDecoder.decode("", "") + picUrlList +
                StringDecoder.decode("", "") + picUrls +
                StringDecoder.decode("", "") + picWidth +
                StringDecoder.decode("", "") + platform +
                StringDecoder.decode("", "") + redDot +
                StringDecoder.decode("", "") + redPointId +
                StringDecoder.decode("", "") + redirectTitle +
                StringDecoder.decode("", "") + redirectType +
                StringDecoder.decode("", "") + redirectUrl +
                StringDecoder.decode("", "") + secondaryClassify +
                StringDecoder.decode("", "") + secondaryType +
                StringDecoder.decode("", "") + showNum +
                StringDecoder.decode("", "") + sort +
                StringDecoder.decode("", "") + startTime +
                StringDecoder.decode("", "") + statAdId +
                StringDecoder.decode("", "") + state +
                StringDecoder.decode("", "") + subtitle +
                StringDecoder.decode("", "") + subtitleColor +
                StringDecoder.decode("", "") + title +
                StringDecoder.decode("", "") + type +
                StringDecoder.decode("", "") + updateBy +
                StringDecoder.decode("", "") + updateTime +
                StringDecoder.decode("", "") + userType +
                StringDecoder.decode("", "") + lockType +
                ")"
    }
}
