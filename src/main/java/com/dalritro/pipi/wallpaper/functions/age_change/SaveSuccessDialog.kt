/*
 * Shows a centred popup after a save, hosting an ad and buttons for dismissing or opening another
 * app. The companion show() wraps a new instance in PopupBuilder. onCreate wires the clicks and
 * loads the ad, and every dismissal sends a report. Each report takes fromPage, unlockScene and
 * sometimes ageId from the shared eventHelper, so changes to that object show up in later reports.
 * Pressing tvKnow sends its own report and then dismisses, so that path produces two reports.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.event_helper.SaveSuccessEventHelper
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdManager2 as AdLoader2
import unnamed.EventTracker4 as EventReporter
import unnamed.PopupBuilder
import unnamed.StringDecoder

class SaveSuccessDialog(
    private val hostContext: Context,
    var eventHelper: SaveSuccessEventHelper
) : BaseCenterPopupView(hostContext) {

    companion object {

        /**
         * Each call builds a fresh dialog, so listeners and the ad load run once per showing.
         */
        fun show(
            context: Context,
            helper: SaveSuccessEventHelper
        ) {

            PopupBuilder.Builder(context)
                .asCustom(
                    SaveSuccessDialog(context, helper)
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_save_success

    /**
     * Both calls look up views of dialog_save_success, so they stay after super.onCreate().
     */
    override fun onCreate() {
        super.onCreate()

        bindClickListeners()
        loadAd()
    }

    override fun onDismiss() {
        super.onDismiss()

        // Runs on every dismissal, however it was triggered; a null fromPage is reported as an
        // empty string.
        EventReporter.report(
            StringDecoder.decode("VVJdalFQUFxTUQ=="),
            EventReporter.buildEvent(
                StringDecoder.decode("0YyM3Iy81L2s0riaBBwI"),
                StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
                "",
                StringDecoder.decode("0q6l0Lex"),
                eventHelper.fromPage?.info ?: "",
                eventHelper.unlockScene,
                ageId = eventHelper.ageId
            )
        )
    }

    /* ================= 广告 ================= */

    private fun loadAd() {

        // The ad needs an Activity; when the view's context is not one, the method returns and the
        // flAd frame stays empty.
        val activity = context as? Activity ?: return

        val builder = AdLoader2.Builder(AdTag.AD_33005)
            .configure()

        val config = AdContainer().apply {
            setContainer(findViewById<FrameLayout>(R.id.flAd))
        }

        builder
            .setAdContainer(config)
            .build()
            .loadAd(activity)
    }

    /* ================= 事件 ================= */

    private fun bindClickListeners() {

        findViewById<TextView>(R.id.tvKnow)
            .setOnClickListener {

                // Unlike the dismiss and share reports, this one does not pass ageId.
                EventReporter.report(
                    StringDecoder.decode("VVJdalFQUFxTUQ=="),
                    EventReporter.buildEvent(
                        StringDecoder.decode("0YyM3Iy81L2s0riaBBwI"),
                        StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
                        StringDecoder.decode("06qd3LOr1Yiy"),
                        StringDecoder.decode("07eB0LWD"),
                        eventHelper.fromPage?.info ?: "",
                        eventHelper.unlockScene
                    )
                )
                // dismiss() leads to onDismiss, which sends the second report for this click.
                dismiss()
            }

        // The share buttons do not dismiss the dialog, so a user can open several apps in turn.
        findViewById<ImageView>(R.id.ivWxShared)
            .setOnClickListener {
                shareApp(AppLinkHelper.AppInfo.Wechat)
            }

        findViewById<ImageView>(R.id.ivDyShared)
            .setOnClickListener {
                shareApp(AppLinkHelper.AppInfo.DouYin)
            }

        findViewById<ImageView>(R.id.ivKsShared)
            .setOnClickListener {
                shareApp(AppLinkHelper.AppInfo.KS)
            }
    }

    /**
     * Reports the chosen target's name as activity_name before launching it through hostContext,
     * the context given at construction, not the view's own context.
     */
    private fun shareApp(info: AppLinkHelper.AppInfo) {

        EventReporter.report(
            StringDecoder.decode("VVJdalFQUFxTUQ=="),
            EventReporter.buildEvent(
                StringDecoder.decode("0YyM3Iy81L2s0riaBBwI"),
                StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
                StringDecoder.decode("0b2+0YiT"),
                StringDecoder.decode("07eB0LWD"),
                eventHelper.fromPage?.info ?: "",
                eventHelper.unlockScene,
                ageId = eventHelper.ageId,
                activity_name = info.name
            )
        )
        AppLinkHelper.openApp(hostContext, info)
    }
}
