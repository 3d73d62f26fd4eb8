package com.dalritro.pipi.wallpaper.functions.img2video.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogI2vUnfinishTipBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.PiPiTrackerUser
import unnamed.StringDecoder
import unnamed.ha5
import unnamed.la5

/**
 *  图生视频内容还未制作完成的提示弹窗
 */
class I2VUnFinishTipDialog(context: Context) : BasePopupWindow(context) {

    init {
        嚫垜嚫曓渆嚫嚫曓垜(false)
        嚫嚫曓曓(false)
        嚫嚫垜曓垜渆垜嚫垜曓(Gravity.CENTER)
        嚫嚫渆曓渆嚫渆垜曓曓(R.layout.dialog_i2v_unfinish_tip)
    }
    /**
     * Called once the content view is set; the show event is reported here, before the close
     * button is wired.
     */
    override fun 垜嚫曓渆渆(contentView: View) {
        super.垜嚫曓渆渆(contentView)

        // 上报弹窗展示事件
        PiPiTrackerUser.trackShow(
            StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia"),
            StringDecoder.decode("06Gn07qo1omn0quk0I6t1J2I0YmB0piv")
        )
        val bind = DialogI2vUnfinishTipBinding.bind(contentView)
        // The click is reported before the dialog is dismissed.
        bind.btnClose.setOnClickListener {
            // 上报按钮点击事件
            PiPiTrackerUser.trackClick(
                StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia"),
                StringDecoder.decode("06qd3LOr1Yiy")
            )
            渆垜嚫曓嚫()
        }
    }

    override fun 垜曓垜曓嚫渆渆垜(offsetX: Int, offsetY: Int): Animator {
        return ha5.渆渆渆渆渆().垜垜曓曓(la5.嚫垜曓嚫垜垜).嚫曓嚫渆垜垜嚫曓曓嚫()
    }

    override fun 曓垜垜曓垜曓嚫渆垜(): Animator {
        return ha5.渆渆渆渆渆().垜垜曓曓(la5.嚫垜曓嚫垜垜).垜渆垜嚫()
    }

    companion object{
        /**
         * 外部入口
         */
        fun show(context: Context, listener: BasePopupWindow.u579cu6e06u579cu56ab) {
            // Each call builds a fresh popup, so repeated calls can stack several dialogs.
            val window = I2VUnFinishTipDialog(context)
            // The listener is attached before showing so it is in place for the whole lifetime of
            // the popup.
            window.曓曓垜垜曓(listener)
            window.垜曓嚫渆渆渆渆()
        }
    }
}
