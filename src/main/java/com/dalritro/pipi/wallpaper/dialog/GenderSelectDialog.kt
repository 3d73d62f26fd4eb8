/*
 * Shows a bottom popup where the user picks a boy or girl picture, stores the choice in AppState
 * and reports clicks and display through EventTracker4. onShow saves a shown flag under KEY in
 * SPUtils, and the static isShown reads that flag back. The two picture handlers set hasSelected
 * before they dismiss, so onDismiss can tell a pick from a plain close and report only the close.
 * closeCallback then runs on every dismissal.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.ActionCallback
import unnamed.AppState
import unnamed.CallbackResult
import unnamed.EventTracker4
import unnamed.buildParams
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * Gender selection dialog.
 */
class GenderSelectDialog(
    activity: Activity,
    private var closeCallback: ActionCallback<CallbackResult>,
) : BaseBottomPopupView(activity) {

    /**
     * Starts as UNKNOWN and is written only by the two picture handlers, which also pass it to
     * AppState.
     */
    private var gender = GenderEnum.UNKNOWN
    /**
     * onDismiss reads this to skip the close event; it stays false when the dialog is closed
     * through imgClose.
     */
    private var hasSelected = false

    fun getCloseCallback() = closeCallback
    /**
     * Replacing the callback before dismissal changes which callback onDismiss invokes.
     */
    fun setCloseCallback(callback: ActionCallback<CallbackResult>) {
        closeCallback = callback
    }

    override fun onCreate() {
        super.onCreate()

        // Boy pick: tracks the click with avatar_type 0, highlights imgBoy, dims imgGirl, stores
        // GenderEnum.BOY and closes. The girl handler below does the same with avatar_type 1.
        findViewById<ImageView>(R.id.imgBoy).setOnClickListener {
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.buildParams(
                    event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    event_page = StringDecoder.decode("0rWf0LqT2LK93ZSB05O+"),
                    event_click_name = StringDecoder.decode("3bWx07mR17KT0b2T"),
                    event_click_type = StringDecoder.decode("07eB0LWD"),
                    avatar_type = 0,
                ),
            )
            findViewById<ImageView>(R.id.imgBoy).setImageResource(R.mipmap.img_gender_boy_sel)
            findViewById<ImageView>(R.id.imgGirl).setImageResource(R.mipmap.img_gender_girl_un_sel)
            gender = GenderEnum.BOY
            AppState.setGender(gender)
            // This must be set before dismiss() so that onDismiss treats this closing as a
            // selection rather than a close.
            hasSelected = true
            dismiss()
        }

        findViewById<ImageView>(R.id.imgGirl).setOnClickListener {
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.buildParams(
                    event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    event_page = StringDecoder.decode("0rWf0LqT2LK93ZSB05O+"),
                    event_click_name = StringDecoder.decode("3bWx07mR17KT0b2T"),
                    event_click_type = StringDecoder.decode("07eB0LWD"),
                    avatar_type = 1,
                ),
            )
            findViewById<ImageView>(R.id.imgBoy).setImageResource(R.mipmap.img_gender_boy_un_sel)
            findViewById<ImageView>(R.id.imgGirl).setImageResource(R.mipmap.img_gender_girl_sel)
            gender = GenderEnum.GIRL
            AppState.setGender(gender)
            hasSelected = true
            dismiss()
        }

        // Closing here leaves hasSelected false, so onDismiss records the close event before it
        // calls back.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender_select
    }

    override fun onShow() {
        super.onShow()
        // The flag is written when the dialog appears, not when a choice is made, so isShown
        // returns true even if the user closes without choosing.
        saveShownFlag()
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                event_page = StringDecoder.decode("0rWf0LqT2LK93ZSB05O+"),
                event_click_type = StringDecoder.decode("0q6l0Lex"),
            ),
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!hasSelected) {
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.buildParams(
                    event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    event_page = StringDecoder.decode("0rWf0LqT2LK93ZSB05O+"),
                    event_click_name = StringDecoder.decode("0bCL3KWV"),
                    event_click_type = StringDecoder.decode("07eB0LWD"),
                ),
            )
        }
        // This runs after both a pick and a plain close, so the callback alone does not tell them
        // apart.
        closeCallback.invoke()
    }

    companion object {
        private val KEY = StringDecoder.decode("fWZnZnp3Zm1ye2dncnd2dXdma2Z9eXd7ZW1wfXR0enU=")

        /**
         * Returns false until some instance has been shown; it reads the same SPUtils key that
         * saveShownFlag writes.
         */
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(KEY, false)
        }

        /**
         * Each call builds a new dialog with the given callback, and it does not check isShown.
         */
        fun show(activity: Activity, callback: ActionCallback<CallbackResult>) {
            PopupBuilder.Builder(activity)
                .asCustom(GenderSelectDialog(activity, callback))
                .show()
        }

        private fun saveShownFlag() {
            SPUtils.getInstance().put(KEY, true)
        }
    }
}
