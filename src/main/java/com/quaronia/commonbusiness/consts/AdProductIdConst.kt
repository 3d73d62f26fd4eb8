/*
 * Maps each ad placement to the ad product id string it requests, choosing one of two ids per
 * placement by the channel that FeatureFlags.getChannel() returns. The lazy placement ids read
 * isTestEnvironment once, on first access, and keep that answer for the process. The const ids are
 * fixed for every channel.
 */
package com.quaronia.commonbusiness.consts

import unnamed.FeatureFlags

object AdProductIdConst {

    /**
     * Example: on channel 1410116 the first read returns 20006, and later reads return that cached
     * value even if the channel changes afterwards; on any unlisted channel it is 3.
     */
    val SPLASH_AD by lazy { if (isTestEnvironment) "20006" else "3" }

    val SPLASH_HOT_START by lazy { if (isTestEnvironment) "20007" else "30002" }

    val SPLASH_HOT_START_SHARE by lazy { if (isTestEnvironment) "20026" else "30003" }

    val SPLASH_HOT_START_WALLPAPER by lazy { if (isTestEnvironment) "20027" else "30004" }

    val COMMON_VIDEO_AD by lazy { if (isTestEnvironment) "20001" else "1" }

    val SELECT_MATERIAL_FLOW_AD by lazy { if (isTestEnvironment) "20005" else "20001" }

    val PLAY_WAY_FLOW_AD by lazy { if (isTestEnvironment) "20015" else "20005" }

    val EXIT_APP_FLOW_AD by lazy { if (isTestEnvironment) "20004" else "20006" }

    val IMAGE_MATTING_FLOW_AD by lazy { if (isTestEnvironment) "20003" else "20008" }

    val TEMPLATE_MAKING_FLOW_AD by lazy { if (isTestEnvironment) "20002" else "20007" }

    val MAIN_PAGE_AD by lazy { if (isTestEnvironment) "20018" else "40001" }

    val COMPLETE_PAGE_AD by lazy { if (isTestEnvironment) "20019" else "40002" }

    val MAIN_PAGE_DRAW_VIP_VIDEO_AD by lazy { if (isTestEnvironment) "20020" else "10002" }

    /**
     * Same pair of ids as VIP_RETAIN_DIALOG_VIDEO_AD below, so both placements request one product
     * id.
     */
    val MAIN_PAGE_DRAW_VIP_DOUBLE_VIDEO_AD by lazy { if (isTestEnvironment) "20021" else "10003" }

    // VIP留存挽留弹框广告
    val VIP_RETAIN_DIALOG_VIDEO_AD by lazy { if (isTestEnvironment) "20021" else "10003" }

    val NEW_USER_DRAW_VIDEO_AD by lazy { if (isTestEnvironment) "20023" else "10005" }

    // 模版制作中，看广告提速
    val TEMPLATE_MAKING_SPEED_UP_VIDEO_AD by lazy { if (isTestEnvironment) "10006" else "10006" }

    /**
     * Shares both of its ids with MAIN_PAGE_DRAW_VIP_VIDEO_AD.
     */
    val WHEEL_VIDEO_AD by lazy { if (isTestEnvironment) "20020" else "10002" }

    val WHEEL_GIFT_INTERACTIVE_AD by lazy { if (isTestEnvironment) "20024" else "40003" }

    // 退出应用插屏广告
    val EXIT_APP_INTERACTIVE_AD by lazy { if (isTestEnvironment) "504" else "40005" }

    /**
     * These consts skip the channel check, so test channels get the same ids;
     * exitAppInteractiveAdId40005 equals the production value of EXIT_APP_INTERACTIVE_AD.
     */
    const val reserveAdId40006 = "40006"
    const val adId40007 = "40007"
    const val adId40010 = "40010"

    const val adId501 = "501"
    const val adId503 = "503"
    const val adId505 = "505"

    const val adId10007 = "10007"
    const val adId10008 = "10008"
    const val adId10009 = "10009"
    const val adId10010 = "10010"
    const val adId10011 = "10011"
    const val adId30005 = "30005"
    const val adId60001 = "60001"
    const val exitAppInteractiveAdId40005 = "40005"

    const val testAdId99994 = "99994"
    const val testAdId99995 = "99995"
    const val testAdId99998 = "99998"
    const val testAdId99999 = "99999"

    // true for the channels that use the alternate ad product ids
    val isTestEnvironment: Boolean
        get() = when (FeatureFlags.getChannel()) {
            "1410116", "1410801", "1410802", "1410803" -> true
            else -> false
        }
}
