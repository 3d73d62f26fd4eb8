/*
 * Shows a centered exit-confirmation popup that logs the user's choice and, when isShowAd is true,
 * loads an ad into its flAd slot. onCreate wires the close, cancel and exit views. Cancel and exit
 * each send an event through trackEvent before dismissing or ending the app, while close only
 * dismisses. onDismiss logs a separate event of its own.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdManager2
import unnamed.EventTracker4
import unnamed.StringDecoder

/**
 * activity is kept for showing the ad. isShowAd defaults to true, so callers must pass false to
 * open the dialog without an ad.
 */
class ExitDialog(var activity: Activity, var isShowAd: Boolean = true) :
    BaseCenterPopupView(activity) {

    /**
     * Every event goes out under one fixed decoded name and category. Only from, action and value
     * vary, and action and value fall back to decoded defaults.
     */
    private fun trackEvent(
        from: String,
        action: String = StringDecoder.decode("0q2X0KKe2LK00bKC0Iis1qac0YmB0piv"),
        value: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                action,
                from,
                value
            )
        )
    }

    /**
     * Dismisses without a click-specific event, unlike cancel and exit.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        trackEvent(StringDecoder.decode("0bO10q6z1q6/"))
        dismiss()
    }

    /**
     * Ends the whole app rather than just dismissing, so it is the only handler here that never
     * calls dismiss.
     */
    private fun onExitClick(view: View) {
        trackEvent(StringDecoder.decode("3bW40LWC"))
        AppUtils.exitApp()
    }

    override fun getImplLayoutId(): Int = R.layout.layout_exit_dialog

    /**
     * Caps the width at the screen width minus 64dp. For example, a 1080px screen at density 3
     * gives 1080 - 192 = 888px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Passes an empty from, so the dismissal event carries no element, and replaces only value
        // with a different decoded constant.
        trackEvent("", value = StringDecoder.decode("0q6l0Lex"))
    }

    override fun onCreate() {
        super.onCreate()

        popupContainer.findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tvExit).setOnClickListener { onExitClick(it) }

        // Runs after super.onCreate so the flAd container already exists in the inflated layout.
        if (isShowAd) {
            // Builds the AD_33001 ad with the builder defaults, targets the flAd frame and shows
            // it against the host activity.
            AdManager2.Builder(AdTag.AD_33001)
                .withDefaults()
                .setAdContainer(AdContainer().also {
                    it.setContainer(findViewById<FrameLayout>(R.id.flAd))
                })
                .build()
                .show(activity)
        }
    }
}
