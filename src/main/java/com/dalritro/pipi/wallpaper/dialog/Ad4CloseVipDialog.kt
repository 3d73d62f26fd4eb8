/*
 * Shows a centered popup that offers to play an ad, counts down, and reports the outcome to its
 * caller. show() builds it through PopupBuilder with no animation, and with outside taps and back
 * presses ignored. onShow reports an exposure event, sends an ad request through showAd and starts
 * the countdown. Tapping the play area or letting the countdown run out calls loadAd, whose
 * listener sets adCompleted and dismisses the popup. onDismiss then stops the timer and calls
 * onConfirm or close depending on adCompleted, so that flag links the ad listener to the caller's
 * result.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import kotlin.math.ceil

import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.createEventMap
import unnamed.LoadingDialogHelper
import unnamed.NetworkChecker
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

class Ad4CloseVipDialog(
    private val activity: Activity,
    var params: Params,
    var callback: AdCloseCallback,
) : BaseCenterPopupView(activity) {

    @Keep
    data class Params(
        var bean: MaterialBean,
        var localMedia: LocalMedia,
        var categoryName: String,
        val scene: FunctionScene
    )

    /**
     * onDismiss calls one of these on each dismissal: onConfirm when adCompleted is true, close
     * otherwise.
     */
    interface AdCloseCallback {
        fun onConfirm()
        fun close()
    }

    companion object {
        fun show(
            activity: Activity,
            params: Params,
            callback: AdCloseCallback
        ) {
            // Outside taps and back presses are turned off, so within this class the popup is
            // dismissed only by the close icon or by the ad listener in loadAd.
            PopupBuilder.Builder(activity)
                .popupAnimation(PopupAnimation.NoAnimation)
                .setDismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    Ad4CloseVipDialog(
                        activity,
                        params,
                        callback
                    )
                ).show()
        }
    }

    /**
     * Written only inside loadAd's listener and read in onDismiss. It stays false when the user
     * leaves through the close icon, so the caller then receives close().
     */
    private var adCompleted = false
    override fun onCreate() {
        super.onCreate()


        // The countdown is cancelled first so that onFinish cannot start a second loadAd while
        // this one is running.
        findViewById<ConstraintLayout>(R.id.clPlayAd).setOnClickListener {
            EventTracker4.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.createEventMap(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                    StringDecoder.decode("0rmx3KCW"), StringDecoder.decode("07eB0LWD"),
                    params.categoryName, code = AppState.getGender().code,
                    materialId = params.bean.materialId ?: "", scene = SceneMapper.mapSceneName(params.scene)
                )
            )
            countDownTimer.cancel()
            loadAd()
        }

        // Dismisses without touching adCompleted, so onDismiss routes the caller to close().
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker4.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.createEventMap(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                    StringDecoder.decode("0bCL3KWV"), StringDecoder.decode("07eB0LWD"),
                    params.categoryName, code = AppState.getGender().code,
                    materialId = params.bean.materialId ?: "", scene = SceneMapper.mapSceneName(params.scene)
                )
            )
            dismiss()
        }
    }

    /**
     * loadAd and showAd both use this tag, so changing it changes the ad for both requests.
     */
    private fun getAd(): AdTag {
        return AdTag.AD_44016
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_for_close_vip
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops onTick and onFinish from touching views or loading an ad after the
        // popup is gone.
        countDownTimer.cancel()
        if (adCompleted) {
            callback.onConfirm()
        } else {
            callback.close()
        }
    }

    /**
     * The exposure event is reported first, then an ad request goes out through showAd, and only
     * then does the countdown begin.
     */
    override fun onShow() {
        super.onShow()
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.createEventMap(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                "", StringDecoder.decode("0q6l0Lex"),
                params.categoryName, code = AppState.getGender().code,
                materialId = params.bean.materialId ?: "", scene = SceneMapper.mapSceneName(params.scene)
            )
        )
        showAd()
        countDownTimer.start()
    }

    /**
     * Runs for timeForAdVideoFaceChange seconds from the app config, or 5 when the config or that
     * field is null, and ticks once a second; with 5 that is 5000 ms in 1000 ms steps. The
     * initializer runs when the dialog is constructed, so the config value is read then and not on
     * each show.
     */
    private val countDownTimer = object : CountDownTimer((AppState.appConfig?.timeForAdVideoFaceChange ?: 5) * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining seconds, rounded up, followed by the hint text
            val stringLong = (ceil(millisUntilFinished / 1000.0).toInt()).toString() + StringDecoder.decode("R9Cou9q/m9e+nN2Hrte9lNeNi9Cpvw==")
            // A tick with 4300 ms left gives ceil(4.3) = 5, so the label keeps showing 5 until a
            // full second has passed instead of dropping to 4 early.
            findViewById<TextView>(R.id.tvTimeInfo).text = stringLong
        }

        override fun onFinish() {
            // When time runs out the label is hidden and the ad load starts without any tap.
            findViewById<TextView>(R.id.tvTimeInfo).visibility = View.INVISIBLE
            EventTracker4.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.createEventMap(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                    StringDecoder.decode("3LKS0LiQ1I6N0bKC04241LiF3JK+3JCp"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                    params.categoryName, code = AppState.getGender().code,
                    materialId = params.bean.materialId ?: "", scene = SceneMapper.mapSceneName(params.scene)
                )
            )

            loadAd()
        }
    }

    /**
     * Sends the ad-shown event with only the scene, unlike the other events, which also carry
     * category, gender code and material id. Several listener callbacks call it, so one playback
     * that is shown and then completed reports it twice.
     */
    private fun reportAdShown() {
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.createEventMap(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                StringDecoder.decode("0oq40LiJ1IuL0aSy0Ja81qKy0Zu007qo"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                scene = SceneMapper.mapSceneName(params.scene)
            )
        )
    }

    private fun loadAd() {
        // A loading dialog covers the wait; onAdLoaded, onAdFailed and onAdClosed each dismiss it.
        LoadingDialogHelper.show()
        // Unlike showAd, this request has a timeout and a listener, so its outcome sets
        // adCompleted and dismisses the popup.
        AdManager2.Builder(getAd())
            .enableTimeout()
            .tag(StringDecoder.decode("0qeV06aG1Jy40qCM3ZW+2JCl0aW207u11L2b3LuP0Iyv1Jei0b+J"))
            .setListener(object : AdListener2() {
                override fun onAdLoaded(sm: AdManager2) {
                    super.onAdLoaded(sm)
                    // The flag is set before dismiss() so that onDismiss chooses onConfirm.
                    adCompleted = true
                    LoadingDialogHelper.dismiss()
                    reportAdShown()
                    dismiss()
                }

                override fun onAdFailed(sm: AdManager2) {
                    super.onAdFailed(sm)
                    adCompleted = true
                    LoadingDialogHelper.dismiss()
                    reportAdShown()
                    dismiss()
                }

                override fun onAdShown(sm: AdManager2) {
                    super.onAdShown(sm)
                    reportAdShown()
                    NetworkChecker.refresh()
                }

                // Closing the ad only hides the loading dialog and reports an event; it does not
                // dismiss the popup, which is left to the other callbacks.
                override fun onAdClosed(sm: AdManager2) {
                    super.onAdClosed(sm)
                    LoadingDialogHelper.dismiss()

                    EventTracker4.report(
                        StringDecoder.decode("UlRbUG1dV1RRV0E="),
                        EventTracker4.createEventMap(
                            StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                            StringDecoder.decode("0bCL3KWV1Yms3IGB3JON1KK60YyH0KOy1I6N05+v"),
                            StringDecoder.decode("0oq40LiJ1IuL0aSy"), StringDecoder.decode("0YSt0paC"),
                            scene = SceneMapper.mapSceneName(params.scene)
                        )
                    )

                }

                override fun onAdCompleted(sm: AdManager2) {
                    super.onAdCompleted(sm)
                    // Setting the flag makes onDismiss route the caller to onConfirm.
                    adCompleted = true
                    dismiss()
                    reportAdShown()
                }
            })
            .build()
            .loadAd(activity)
    }

    /**
     * Builds a loader for the same tag with no listener and no timeout, so its result never
     * changes adCompleted or dismisses the popup.
     */
    private fun showAd() {
        AdManager2.Builder(getAd())
            .build()
            .loadAd(activity)
    }
}
