/*
 * Shows a non-cancelable centered popup after a save, letting the user rate the result as
 * satisfying or displeasing and logging each step to EventTracker4. A displeasure or satisfy tap
 * swaps the two selection icons, reports the choice through satisfyCallback and dismisses. The
 * close icon and back press call submitCallback with true instead. Every dismissal also logs a
 * close event in onDismiss, so a choice produces two tracking events. Tracking reads the current
 * result from MakeResultAct and is skipped when there is none.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * Description:
 * 保存成功后的反馈弹窗组
 */
@SuppressLint("ViewConstructor")
class SaveSuccessCustomerFeedbackDialog(
    context: Context,
    private val showSuccessIcon: Boolean,
    private val scene: FunctionScene,
    private val satisfyCallback: Callback2<Boolean>,
    private val submitCallback: Callback2<Boolean>,
) : BaseCenterPopupView(context) {
    /**
     * The popup's only constructor path shown; callers supply both callbacks and whether the
     * success icon is visible.
     */
    companion object {
        /**
         * 显示
         * @param context Context
         * @param showSuccessIcon Boolean
         * @param scene FunctionScene 功能场景
         * @param satisfyCallback Callback2<Boolean> 对结果是否满意时的回调
         * @param submitCallback Callback2<Boolean> 关闭时的回调
         */
        fun show(
            context: Context,
            showSuccessIcon: Boolean,
            scene: FunctionScene,
            satisfyCallback: Callback2<Boolean>,
            submitCallback: Callback2<Boolean>,
        ) {
            // setCancelable(false) removes the default outside-tap dismissal, so the popup closes
            // only through the handlers in onShow.
            PopupBuilder.Builder(context)
                .setCancelable(false)
                .setHasShadowBg(false)
                .setPopup(
                    SaveSuccessCustomerFeedbackDialog(
                        context,
                        showSuccessIcon,
                        scene,
                        satisfyCallback,
                        submitCallback
                    )
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success_customer_feedback
    }

    override fun onShow() {
        super.onShow()

        // Routes the close icon through onBackPressed so an icon tap and a back press share the
        // same tracking, callback and dismissal.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { v: View? ->
            onBackPressed()
        }

        // Selecting displeasure highlights ivDispleasure, reports false to satisfyCallback and
        // closes without calling submitCallback.
        findViewById<ConstraintLayout>(R.id.clDispleasure).setOnClickListener(v@{
            trackFeedback(StringDecoder.decode("0I2104mZ17a7"))

            findViewById<ImageView>(R.id.ivSatisfy).setImageResource(R.mipmap.ic_feedback_unselect)
            findViewById<ImageView>(R.id.ivDispleasure).setImageResource(R.mipmap.ic_feedback_select)
            satisfyCallback.call(false)
            dismiss()
        })

        // Mirror of the displeasure handler: highlights ivSatisfy and reports true.
        findViewById<ConstraintLayout>(R.id.clSatisfy).setOnClickListener(v@{
            trackFeedback(StringDecoder.decode("0o6Z07a3"))

            findViewById<ImageView>(R.id.ivSatisfy).setImageResource(R.mipmap.ic_feedback_select)
            findViewById<ImageView>(R.id.ivDispleasure).setImageResource(R.mipmap.ic_feedback_unselect)
            satisfyCallback.call(true)
            dismiss()
        })

        findViewById<ImageView>(R.id.ivSuccess).visibility = if (showSuccessIcon) VISIBLE else GONE
    }

    /**
     * Returns true to mark the back press as handled after closing the popup itself.
     */
    override fun onBackPressed(): Boolean {
        trackFeedback(StringDecoder.decode("0bCL3KWV"))

        // 关闭
        submitCallback.call(true)
        dismiss()

        return true
    }

    /**
     * Runs after every dismissal path; the last argument tells whether the popup was shown with
     * the success icon.
     */
    override fun onDismiss() {
        super.onDismiss()

        trackFeedback(
            "",
            StringDecoder.decode("0q6l0Lex"),
            StringDecoder.decode(if (showSuccessIcon) "0Iql0J+g" else "3Iqs0Kmm")
        )
    }

    /**
     * Returns without logging when there is no current result or its item is not a MaterialBean;
     * clickType defaults to the same decoded value for every caller that omits it.
     */
    private fun trackFeedback(
        feedback: String,
        clickType: String = StringDecoder.decode("07eB0LWD"),
        isSuccess: String = ""
    ) {
        val result = MakeResultAct.getCurrentResult() ?: return
        val bean = result.item as? MaterialBean ?: return

        // Null videoNo or name is sent as an empty string rather than skipping the event.
        val id: String = result.label
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.build(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0Iik0KG51L253ZOw0I6B1pij"),
                feedback,
                pageName = clickType,
                themeId = id,
                contentId = bean.videoNo ?: "",
                contentQuality = SceneMapper.map(scene),
                pushedContentName = bean.name ?: "",
                searchKeywords = isSuccess
            )
        )
    }
}
