/*
 * Shows a centred, scale-animated popup telling the user that the image-to-video content is not
 * finished yet. The static show entry builds the window, attaches the caller's dismiss listener
 * and displays it. The layout is set in init and bound in onViewCreated, where a page-show event
 * is tracked. Outside taps and the back key are turned off, so in this code the close button is
 * the only way to dismiss it. That tap logs a click event before dismissing.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogI2vUnfinishTipBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.Analytics
import unnamed.StatHelper
import unnamed.StringDecoder

/**
 *  图生视频内容还未制作完成的提示弹窗
 */
class I2VUnFinishTipDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Turning off outside-dismiss and back-press means the user must tap the close button to
     * leave, which keeps the click event from being skipped.
     */
    init {
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setPopupGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_i2v_unfinish_tip)
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // 上报弹窗展示事件
        StatHelper.trackPageShow(
            StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia"),
            StringDecoder.decode("06Gn07qo1omn0quk0I6t1J2I0YmB0piv")
        )
        val bind = DialogI2vUnfinishTipBinding.bind(contentView)
        bind.btnClose.setOnClickListener {
            // 上报按钮点击事件
            Analytics.trackClickEvent(
                StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia"),
                StringDecoder.decode("06qd3LOr1Yiy"), null, null
            )
            // Dismissing plays the scale-down animator from onCreateDismissAnimator, and the
            // listener given to show is notified.
            dismiss()
        }
    }

    override fun onCreateShowAnimator(offsetX: Int, offsetY: Int): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toDismiss()
    }

    companion object{
        /**
         * 外部入口
         */
        fun show(context: Context, listener: BasePopupWindow.OnDismissListener) {
            // Each call makes a new window, so calling show twice puts up two dialogs.
            val window = I2VUnFinishTipDialog(context)
            window.setOnDismissListener(listener)
            window.showPopupWindow()
        }
    }
}
