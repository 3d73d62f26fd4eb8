/*
 * Shows a full-screen popup that offers new users a reward ad. show builds and displays it.
 * initPopupContent then schedules when the close button appears and an optional automatic ad play,
 * and wires up the close and play buttons. Both the play button and the timer lead to
 * loadRewardAd. It shows a loading dialog and requests an ad for the tag in Params; on reward it
 * dismisses this popup and opens FreeCountHintDialog. The timed play is held on a main-thread
 * Handler so a manual tap can cancel it, and user actions and dismissals are recorded through
 * EventTracker.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.StringDecoder

class NewUserGiftDialog(
    var mActivity: Activity, var params: Params
) : BaseFullScreenPopupView(mActivity) {

    /**
     * Bound to the main looper so the delayed ad load runs on the UI thread. Only the auto-play
     * timer is posted here, which is what lets the play button cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Outside touches do not dismiss the popup, so the code here closes it only from the close
        // button or the reward callback.
        fun show(activity: Activity, params: Params) {
            PopupBuilder.Builder(activity)
                .setHasShadowBg(false)
                .setDismissOnTouchOutside(false)
                .asCustom(NewUserGiftDialog(activity, params))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss() {
        super.onDismiss()

        // Runs on every dismissal, so a close-button tap records both its own click event and this
        // one.
        EventTracker.trackEvent(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0qOI0YiC14aP0b+Q0I6B1pij"),
                actionType = StringDecoder.decode("0q6l0Lex")
            )
        )
    }

    override fun initPopupContent() {
        super.initPopupContent()
        scheduleCloseButton()
        scheduleAdShow()

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener { v ->
            EventTracker.trackEvent(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker.buildEvent(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0qOI0YiC14aP0b+Q0I6B1pij"),
                    StringDecoder.decode("0bCL3KWV17693aeW"),
                    StringDecoder.decode("07eB0LWD")
                )
            )
            dismiss()
        }

        val vPlayAd = findViewById<LottieAnimationView>(R.id.vPlayAd)
        vPlayAd.setOnClickListener { v ->
            EventTracker.trackEvent(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker.buildEvent(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0qOI0YiC14aP0b+Q0I6B1pij"),
                    StringDecoder.decode("0bC13YaB2JCy0oWA0Yu91Y6u0aSg"),
                    StringDecoder.decode("07eB0LWD")
                )
            )
            // Cancels the timed auto-play so a manual tap cannot trigger a second ad load later.
            handler.removeCallbacksAndMessages(null)
            loadRewardAd()
        }
    }

    // Plays the reward ad on its own once the configured delay (in seconds) has passed.
    private fun scheduleAdShow() {
        // A missing config or a value of 0 or less means no auto-play; for example, 5 posts the
        // load after 5000 ms.
        val delaySeconds = AppState.getAppConfig()?.newUserGiftShowAdTime ?: 0
        if (delaySeconds > 0) {
            handler.postDelayed({
                EventTracker.trackEvent(
                    StringDecoder.decode("UlRbUG1dV1RRV0E="),
                    EventTracker.buildEvent(
                        StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                        StringDecoder.decode("0qOI0YiC14aP0b+Q0I6B1pij"),
                        StringDecoder.decode("3LKS0LiQ1I6N0bKC04241LiF3JK+3JCp"),
                        StringDecoder.decode("3LKS0LiQ2ZWS0bqp")
                    )
                )
                loadRewardAd()
            }, delaySeconds * 1000L)
        }
    }

    /**
     * Called only from onAdRewarded. It plays effect 1 through SpecialEffectsModuleHelper, then
     * opens FreeCountHintDialog on the activity.
     */
    private fun showFreeCountHint() {
        SpecialEffectsModuleHelper.playEffect(1)

        FreeCountHintDialog.show(mActivity)
    }

    // The close button is shown at once when allowed, otherwise after the configured delay.
    private fun scheduleCloseButton() {
        // The 4-second fallback applies only when there is no config, giving a 4000 ms delay.
        val closeDelay = AppState.getAppConfig()?.newUserGiftCloseViewTime ?: 4

        if (AppState.isPremiumActive()) {
            findViewById<ImageView>(R.id.imgClose)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.imgClose)?.apply {
                // Posted on the view rather than on handler, so the play button's
                // removeCallbacksAndMessages does not cancel it. The view is looked up again
                // inside the callback.
                postDelayed({
                    this@NewUserGiftDialog.findViewById<ImageView>(R.id.imgClose)?.apply {
                        visibility = View.VISIBLE
                    }
                }, closeDelay * 1000L)
            }
        }
    }

    private fun loadRewardAd() {
        // The loading dialog is dismissed in the failure, load-failure and close callbacks, not in
        // onAdRewarded.
        LoadingDialogHelper.show()

        // A new AdManager2 is built on each call, keyed only by params.tag.
        val adManager = AdManager2.Builder(params.tag)
            .build()

        adManager.setListener(object : AdListener2() {
            override fun onAdRewarded(manager: AdManager2) {
                super.onAdRewarded(manager)
                // Dismissing here also runs onDismiss, so its tracking event fires before the hint
                // dialog opens.
                dismiss()
                showFreeCountHint()
            }

            override fun onAdFailed(manager: AdManager2) {
                super.onAdFailed(manager)
                LoadingDialogHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode("0YyH0KOy1LiU3IiF0JaJ2YaR"))
            }

            override fun onAdLoadFailed(manager: AdManager2) {
                super.onAdLoadFailed(manager)
                LoadingDialogHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode("0YyH0KOy1LiU3IiF0JaJ2YaR"))
            }

            override fun onAdClosed(manager: AdManager2) {
                super.onAdClosed(manager)
                LoadingDialogHelper.dismiss()
            }
        }).setUseTimeout().show(mActivity)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_gift


    /**
     * tag defaults to AD_44001 and is the only value loadRewardAd passes to AdManager2.Builder.
     */
    data class Params(var tag: AdTag = AdTag.AD_44001)
}
