/*
 * Shows a full-screen popup that previews the user's chosen media and asks them to watch a
 * rewarded ad to unlock a face-change effect. The companion show() builds the popup. onCreate
 * binds the preview and the two buttons, and onShow reports an impression, starts an ad load for
 * the scene and starts a countdown. When the countdown ends, or the play area is tapped,
 * showUnlockAd() requests the ad, and its listener sets adRewarded and dismisses. onDismiss stops
 * the countdown and reads adRewarded to choose which Callback method to call.
 */
package com.dalritro.pipi.wallpaper.functions.video_face_change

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
import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.math.ceil
import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.LoadingDialogHelper
import unnamed.NetworkChecker
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * activity is used both as the image-loading context and as the host passed to every ad load.
 */
class EffectsFaceChangeAdUnlockDialog(
    private val activity: Activity,
    var params: Params,
    var callback: Callback
) : BaseFullScreenPopupView(activity) {

    @Keep
    data class Params(
        var bean: MaterialBean,
        var localMedia: LocalMedia,
        var categoryName: String,
        val scene: FunctionScene
    )

    /**
     * Assigned once in init. cancel() on a timer that has not started has no effect, so onDismiss
     * and the play button may call it at any time.
     */
    private lateinit var countDownTimer: CountDownTimer

    init {
        val config: AppConfigBean? = AppState.getAppConfig()
        // countdown length in seconds comes from the app config, 5 when it is missing
        val delayMs = (config?.timeForAdVideoFaceChange ?: 5) * 1000L

        // Ticks every 1000 ms for delayMs. For example, a configured 3 gives 3000 ms, labels
        // showing 3, 2 and 1, then onFinish. A configured 0 gives no delay, so the timer goes
        // straight to onFinish once started.
        countDownTimer = object : CountDownTimer(delayMs, 1000) {
            // Reaching zero opens the ad without a tap. The label is hidden first so it does not
            // keep showing a stale number behind the loading dialog.
            override fun onFinish() {
                findViewById<TextView>(R.id.tvTimeInfo).visibility = View.GONE
                EventTracker4.report(
                    StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                        eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                        eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                        eventKey3 = StringDecoder.decode("3LKS0LiQ1I6N0bKC04241LiF3JK+3JCp"),
                        eventKey4 = StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                        eventKey5 = params.categoryName,
                        eventKey6 = params.bean.unlockType().des,
                        eventKey7 = AppState.getGender().code,
                        eventKey8 = params.bean.materialId ?: "",
                        eventKey9 = SceneMapper.map(params.scene)
                    )
                )
                showUnlockAd()
            }

            override fun onTick(leftTime: Long) {
                // Rounds up rather than truncating. A leftTime of 2999 ms shows 3 and 2000 ms
                // shows 2, so the label never reads 0 while time remains.
                val seconds = ceil(leftTime.toDouble() / 1000).toInt()
                findViewById<TextView>(R.id.tvTimeInfo).text =
                    "$seconds" + StringDecoder.decode("R9Cou9q/m9e+nN2Hrte9lNeNi9Cpvw==")
            }
        }
    }

    /**
     * One of these is called on each dismissal, chosen in onDismiss from adRewarded.
     */
    interface Callback {
        fun onRewarded()
        fun close()
    }

    /**
     * Video and image face change use different ad tags. Any other scene falls back to the video
     * tag.
     */
    private fun getAd(): AdTag {
        return when (params.scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> AdTag.AD_44003
            FunctionScene.IMG_FACE_CHANGE -> AdTag.AD_44011
            else -> AdTag.AD_44003
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the countdown when the dialog closes early, for example through the close icon, so
        // onFinish cannot later touch the dismissed views or start an ad.
        countDownTimer.cancel()
        if (adRewarded) {
            callback.onRewarded()
        } else {
            callback.close()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                eventKey5 = params.categoryName,
                eventKey6 = params.bean.unlockType().des,
                eventKey7 = AppState.getGender().code,
                eventKey8 = params.bean.materialId ?: "",
                eventKey9 = SceneMapper.map(params.scene),
                eventKeyA = params.bean.name ?: "",
                eventKey4 = StringDecoder.decode("0q6l0Lex")
            )
        )
        // The ad load is started here, before the countdown runs. The timer starts in onShow
        // rather than in init so that its callbacks find the views already inflated by onCreate.
        loadRewardAd()
        countDownTimer.start()
    }

    /**
     * Shared by the rewarded, loaded, failed and closed branches of the ad listener. Unlike the
     * button events, it sends no category, unlock type, gender or material id.
     */
    private fun reportUnlockEvent() {
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                eventKey3 = StringDecoder.decode("0oq40LiJ1IuL0aSy0Ja81qKy0Zu007qo"),
                eventKey4 = StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                eventKey9 = SceneMapper.map(params.scene)
            )
        )
    }

    private fun showUnlockAd() {
        // The loading dialog stays up until the ad is loaded, rewarded or fails to load or show.
        LoadingDialogHelper.show()
        // Each call builds a new AdManager2 with its own listener, so a tap after a failed load
        // starts a fresh request.
        AdManager2.Builder(getAd())
            .enableShowOnLoad()
            .tag(StringDecoder.decode("0qeV06aG1Jy40qCM3ZW+2JCl0aW207u11L2b3LuP0Iyv1Jei0b+J"))
            .setListener(object : AdListener2() {
                // Marks the unlock before dismiss() so that onDismiss calls onRewarded().
                override fun onAdRewarded(adManager2: AdManager2) {
                    super.onAdRewarded(adManager2)
                    adRewarded = true
                    LoadingDialogHelper.dismiss()
                    reportUnlockEvent()
                    dismiss()
                }

                override fun onAdLoaded(adManager2: AdManager2) {
                    super.onAdLoaded(adManager2)
                    adRewarded = true
                    LoadingDialogHelper.dismiss()
                    reportUnlockEvent()
                    dismiss()
                }

                // A failed load leaves adRewarded unchanged and does not dismiss the dialog, so
                // the user can tap to try again. The loading dialog is dismissed in this
                // branch.
                override fun onAdFailed(adManager2: AdManager2) {
                    super.onAdFailed(adManager2)
                    LoadingDialogHelper.dismiss()
                    reportUnlockEvent()
                    NetworkChecker.showToast()
                }

                // A show failure hides the loading dialog but keeps this dialog open with
                // adRewarded unchanged. It reports its own event instead of reportUnlockEvent().
                override fun onAdShowFailed(adManager2: AdManager2) {
                    super.onAdShowFailed(adManager2)
                    LoadingDialogHelper.dismiss()
                    EventTracker4.report(
                        StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                            eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                            eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                            eventKey3 = StringDecoder.decode("0oq40LiJ1IuL0aSy"),
                            eventKey4 = StringDecoder.decode("0YSt0paC"),
                            eventKey9 = SceneMapper.map(params.scene)
                        )
                    )
                }

                // Closing the ad also counts as an unlock: the flag is set before dismiss(), so
                // onDismiss calls onRewarded(). Here the event is reported after dismissing.
                override fun onAdClosed(adManager2: AdManager2) {
                    super.onAdClosed(adManager2)
                    adRewarded = true
                    dismiss()
                    reportUnlockEvent()
                }
            })
            .build()
            .loadAd(activity)
    }

    /**
     * Declared after init but read and written only in callbacks that run after construction, so
     * each dialog starts with false.
     */
    private var adRewarded = false

    override fun onCreate() {
        super.onCreate()
        // The preview comes from localMedia.path of the chosen media.
        ImageLoader4.with(activity)
            .load(params.localMedia.path)
            .into(findViewById<ImageView>(R.id.imgPreView))
        findViewById<ConstraintLayout>(R.id.clPlayAd).setOnClickListener {
            EventTracker4.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                    eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                    eventKey3 = StringDecoder.decode("056z0L+L1LqC0Iik"),
                    eventKey4 = StringDecoder.decode("07eB0LWD"),
                    eventKey5 = params.categoryName,
                    eventKey6 = params.bean.unlockType().des,
                    eventKey7 = AppState.getGender().code,
                    eventKey8 = params.bean.materialId ?: "",
                    eventKey9 = SceneMapper.map(params.scene)
                )
            )
            // Cancelling first stops onFinish from starting a second ad request while this one is
            // running.
            countDownTimer.cancel()
            showUnlockAd()
        }
        // Tapping close reports the tap, then dismisses. Unless an ad branch has already set
        // adRewarded, onDismiss then calls callback.close().
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker4.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                    eventKey1 = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    eventKey2 = StringDecoder.decode("0I+C3baA1Lqy0quo3JON2K+W"),
                    eventKey3 = StringDecoder.decode("3Iqs0Kmm17693aeW"),
                    eventKey4 = StringDecoder.decode("07eB0LWD"),
                    eventKey5 = params.categoryName,
                    eventKey6 = params.bean.unlockType().des,
                    eventKey7 = AppState.getGender().code,
                    eventKey8 = params.bean.materialId ?: "",
                    eventKey9 = SceneMapper.map(params.scene)
                )
            )
            dismiss()
        }
    }

    /**
     * Builds a manager for the same tag with no listener and the builder's defaults. Its outcome
     * is not observed in this class.
     */
    private fun loadRewardAd() {
        AdManager2.Builder(getAd())
            .build()
            .loadAd(activity)
    }

    companion object {
        fun show(
            activity: Activity,
            params: Params,
            callback: Callback
        ) {
            // No animation is used, and outside taps and the back key do not close the popup, so
            // the close icon and the ad listener's dismiss() calls are the ways out here.
            PopupBuilder.Builder(activity)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    EffectsFaceChangeAdUnlockDialog(
                        activity,
                        params,
                        callback
                    )
                )
                .show()
        }
    }

    /**
     * The layout must provide tvTimeInfo, imgPreView, clPlayAd and ivClose, which are looked up by
     * id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_face_change_ad_unlock
    }

}
