package com.dalritro.pipi.wallpaper.vip

import com.brimelor.wallpaper.base.enum_class.FunctionScene
import unnamed.PayOrder

/**
 * 会员弹窗共用的参数与状态
 */
object VipViewCommon {

    /** 打开会员弹窗的入口 */
    enum class GrantScene {
        FIRST_LAUNCH,
        OTHER_LAUNCH,
        HOME_ENTRY,
        MINE_ENTRY,
        PORTRAIT_DRIVER_ENTRY,
        FUNCTION_UNLOCK,
    }

    /** 弹窗关闭时的结果：普通关闭，或开通成功 */
    enum class ViewState {
        COMMON,
        GRANT_SUCCESS,
    }

    /**
     * 会员弹窗的参数：入口、功能场景、要解锁的素材（上报其编号与扩展名）、背景视频（raw 资源，0 为无）
     */
    class Params(
        val grantScene: GrantScene = GrantScene.HOME_ENTRY,
        val functionScene: FunctionScene = FunctionScene.UNKNOWN,
        val extra: PayOrder? = null,
        val bgVideoResId: Int = 0,
    )
}
