/*
 * Displays a full-screen guide for a MaterialBean with an animated finger, and records that the
 * guide was seen in SPUtils preferences, which isGuideShown reads. The confirm button logs a
 * click, sets closeState to 1, dismisses, then hands the bean to the OnConfirmListener. A tap on
 * the root view only dismisses. Each dismissal logs a close event and sets the shown flag.
 * onDestroy logs one more event only when closeState is still 0, so it separates closing without
 * confirming from confirming.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import unnamed.EventTracker4
import unnamed.StringDecoder

class EffectsGuideDialog(
    context: Context,
    var bean: MaterialBean,
    private var listener: OnConfirmListener
) : BaseFullScreenPopupView(context) {
    /**
     * Called only from the confirm button, after the dialog has been dismissed.
     */
    interface OnConfirmListener {
        fun onConfirm(bean: MaterialBean)
    }

    /**
     * 0 until the confirm button is tapped, then 1; only onDestroy reads it.
     */
    var closeState: Int = 0

    companion object {
        private val guideShownKey = StringDecoder.decode("cVNeUFFMQnVBXVFdcVtZXV1TfUZrXV1P")
        /**
         * Returns false until markGuideShown has run at least once on this device's preferences.
         */
        fun isGuideShown(): Boolean {
            return SPUtils.getInstance().getBoolean(guideShownKey, false)
        }

        fun markGuideShown() {
            SPUtils.getInstance().put(guideShownKey, true)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_effects_guide
    }

    override fun onShow() {
        super.onShow()

        // The animation is loaded and started on each onShow.
        val animFinger: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_effects_guide_dialog_finger)
        findViewById<ImageView>(R.id.imgFinger).startAnimation(animFinger)

        findViewById<TextView>(R.id.tvSet).setOnClickListener(v@{
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.build(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("3Jqe07G92JOB0Ymt0J2E"),
                    StringDecoder.decode("0Ymt0J2E"),
                    StringDecoder.decode("07eB0LWD"),
                    contentId = bean.materialId.toString(),
                    pushedContentName = bean.name.toString(),
                    faceType = bean.faceType
                )
            )

            // Set before dismiss() so that closeState is already 1 whenever onDestroy runs.
            closeState = 1
            dismiss()
            listener.onConfirm(bean)
        })

        // Dismisses without confirming, leaving closeState at 0.
        findViewById<View>(R.id.vRoot).setOnClickListener(v@{
            dismiss()
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.build(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("3Jqe07G92JOB0Ymt0J2E"),
                pageName = StringDecoder.decode("0q6l0Lex"),
                contentId = bean.materialId.toString(),
                pushedContentName = bean.name.toString(),
                faceType = bean.faceType
            )
        )
        // Runs on every dismissal, so confirming and closing the guide both mark it shown.
        markGuideShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the not-confirmed path (root tap or other dismissal) reaches this event.
        if (closeState == 0) {
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.build(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("3Jqe07G92JOB0Ymt0J2E"),
                    StringDecoder.decode("0bCL3KWV1I6h0ZqE"),
                    StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                    contentId = bean.materialId.toString(),
                    pushedContentName = bean.name.toString(),
                    faceType = bean.faceType
                )
            )
        }
    }
}
