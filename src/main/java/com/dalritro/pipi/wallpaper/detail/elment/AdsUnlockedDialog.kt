/*
 * Bottom popup for unlocking a material by watching an ad. The close icon dismisses it, and the
 * set row also sets state to 1 before dismissing. Each dismissal reports an event tagged with
 * params' objectId, activityEnter and scene. The listener is told the outcome only in onDestroy,
 * where state picks between onClose and onUnlock.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 看广告解锁的弹窗
 */
@SuppressLint("ViewConstructor")
class AdsUnlockedDialog(
    context: Context,
    private val params: MakeEffectsExtParams,
    private val listener: OnAdsUnlockListener
) : BaseBottomPopupView(context) {

    /**
     * 0 关闭
     * 1 解锁
     */
    private var state = 0

    interface OnAdsUnlockListener {
        /**
         * 关闭弹窗
         */
        fun onClose()

        fun onUnlock()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ads_unlocked

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { _ ->
            reportEvent(StringDecoder.decode("0bCL3KWV17693aeW"))
            dismiss()
        }
        findViewById<LinearLayout>(R.id.llSet).setOnClickListener { _ ->
            reportEvent(StringDecoder.decode("06mz0IuH1KO+0rmx3KCW"))
            // Set before dismiss so that the later onDestroy callback sees the unlock choice.
            state = 1
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, including after the close and set clicks, which have already
        // reported their own events.
        reportEvent("", buttonType = StringDecoder.decode("0q6l0Lex"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any dismissal that does not go through llSet leaves state at 0 and ends in onClose. No
        // other values are ever assigned.
        when (state) {
            0 -> listener.onClose()
            1 -> listener.onUnlock()
        }
    }

    /**
     * toastType may be null or empty, and the onDismiss report passes an empty string for it.
     */
    private fun reportEvent(
        toastType: String?,
        unlockTaskType: String? = StringDecoder.decode("3JKb3Ka51I6N05+v"),
        buttonType: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                unlockTaskType,
                toastType,
                buttonType,
                params.objectId,
                userStatus = AppState.gender.code,
                funcs = params.activityEnter,
                functionScene = SceneMapper.toName(params.scene)
            )
        )
    }
}
