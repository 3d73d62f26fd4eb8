package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import unnamed.AdContainer
import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.EventTracker4
import unnamed.createEvent
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 开屏广告弹窗
 */
class OpenScreenAdDialog private constructor(
    activity: Activity,
    private val tag: AdTag,
    var callback: Callback2
) : BaseFullScreenPopupView(activity) {

    var mActivity: Activity = activity
    private var adShown = false

    override fun getImplLayoutId(): Int {
        return R.layout.activity_launcher
    }
    /**
     * 加载并显示广告
     */
    private fun loadAndShowAd(done: () -> Unit) {
        val build: AdManager2 = AdManager2.Builder(tag)
            .setListener(object : AdListener2() {
                var firstCall = true

                override fun onAdLoaded(ad: AdManager2) {
                    val ha = AdContainer()
                    ha.setContainerView(findViewById<FrameLayout>(R.id.flLaunch4Ad))
                    findViewById<ConstraintLayout>(R.id.llLaunchAd).visibility = View.VISIBLE
                    ad.showAd(mActivity, ha)
                }
                override fun onAdFailed(ad: AdManager2) {
                    done()
                }
                override fun onAdTimeout(ad: AdManager2) {
                    done()
                }

                fun onAdClicked(ad: AdManager2) {
                    done()
                }

                override fun onAdShown(ad: AdManager2) {
                    super.onAdShown(ad)
                    EventTracker4.report(
                        StringDecoder.decode(""), EventTracker4.createEvent(
                        eventMsg = StringDecoder.decode(""),
                        containId = StringDecoder.decode(""),
                        position = StringDecoder.decode(""),
                        content = StringDecoder.decode("")
                        )
                    )
                }

                override fun onAdClosed(ad: AdManager2) {
                    done()
                }
            })
            .build()
        build.loadAd(mActivity)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onFinished()
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker4.report(
            StringDecoder.decode(""), EventTracker4.createEvent(
            eventMsg = StringDecoder.decode(""),
            containId = StringDecoder.decode(""),
            position = StringDecoder.decode(""),
            content = StringDecoder.decode("")
            )
        )
    }

    override fun onCreate() {
        super.onCreate()

        val progressBar = popupImplView.findViewById<LaunchProgressBar>(
            context.resources.getIdentifier(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                context.packageName
            )
        )
        progressBar?.visibility = View.GONE

        loadAndShowAd {
            if (!adShown) {
                EventTracker4.report(
                    StringDecoder.decode(""), EventTracker4.createEvent(
                    eventMsg = StringDecoder.decode(""),
                    containId = StringDecoder.decode(""),
                    detail = StringDecoder.decode(""),
                    position = StringDecoder.decode(""),
                    content = StringDecoder.decode("")
                    )
                )

                adShown = true
                dismiss()
            }
        }
    }


    interface Callback2{
        fun onFinished()
    }

    companion object{
        fun show(activity: Activity, tag: AdTag, callback: Callback2){
            PopupBuilder.Builder(activity)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    OpenScreenAdDialog(activity, tag, callback)
                )
                .show()
        }
    }

}
