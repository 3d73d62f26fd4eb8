/*
 * Shows a centered popup after a hair-change result is saved. The static show entry builds it
 * through the popup builder, and onCreate wires the buttons and loads an ad into the flAd
 * container. Each share button reports a tracking event and then opens the chosen app. Dismissing
 * reports a second event with the same fields plus face shape. Every event reads from the
 * ParamsBean passed in at construction.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import unnamed.AdContainer
import unnamed.AdManager2
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.StringDecoder
import unnamed.PopupBuilder as XPopup

@SuppressLint("ViewConstructor")
class SaveSuccessDialog(
    private var mContext: Context, var paramsBean: ParamsBean,
) : BaseCenterPopupView(mContext) {

    companion object {
        /**
         * This is the static entry point, so callers never build the view themselves. The
         * builder's asCustom wraps the new instance before showing it.
         */
        fun show(context: Context, bean: ParamsBean) {
            XPopup.Builder(context).asCustom(SaveSuccessDialog(context, bean)).show()
        }
    }

    /**
     * An ad is requested only when the popup's context is an Activity. Otherwise the safe cast
     * yields null and nothing loads.
     */
    private fun loadAd() {
        ((context as? Activity)?.let {
            AdManager2.Builder(AdTag.AD_33005).setDefaults()
                .setAdContainer(
                    AdContainer().apply { setContainerView(findViewById<FrameLayout>(R.id.flAd)) }
                ).build().loadAd(it)
        })
    }

    /**
     * Each share icon sends its own AppInfo constant to shareToApp. tvKnow only dismisses the
     * popup, which still triggers the onDismiss report.
     */
    private fun initListeners() {
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener {
            shareToApp(AppLinkHelper.AppInfo.Wechat)
        }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener {
            shareToApp(AppLinkHelper.AppInfo.DouYin)
        }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener {
            shareToApp(AppLinkHelper.AppInfo.KS)
        }
    }

    /**
     * faceShape defaults to -1 when the caller gives none. That -1 is then reported as the text
     * "-1" on dismiss.
     */
    @Keep
    data class ParamsBean(
        var tony: HairChangeBean,
        var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var faceShape: Int = -1
    )

    /**
     * The event is reported before the app is launched. A missing hairResultBean sends empty
     * strings for materialId and resName.
     */
    private fun shareToApp(appName: AppLinkHelper.AppInfo) {

        EventTracker.report(
            StringDecoder.decode("fFRRR0FMSF5dWlI="), EventTracker.buildEvent(
                StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),
                StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
                StringDecoder.decode("0b2+0YiT"),
                StringDecoder.decode("07eB0LWD"),
                paramsBean.tony.getExtName(),
                null,
                AppState.getGender().code,
                paramsBean.tony.hairResultBean?.materialId ?: "",
                paramsBean.fromPageTag.info,
                appName = appName.name,
                resName = paramsBean.tony.hairResultBean?.name ?: "",
                genderChange = paramsBean.gender.toString()
            )
        )
        AppLinkHelper.openApp(mContext, appName)
    }

    /**
     * Unlike the share event, this report carries faceShape and leaves out appName.
     */
    override fun onDismiss() {
        super.onDismiss()

        EventTracker.report(
            StringDecoder.decode("fFRRR0FMSF5dWlI="), EventTracker.buildEvent(
                StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),
                StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
                null,
                StringDecoder.decode("0q6l0Lex"),
                paramsBean.tony.getExtName(),
                null,
                AppState.getGender().code,
                paramsBean.tony.hairResultBean?.materialId ?: "",
                paramsBean.fromPageTag.info,
                resName = paramsBean.tony.hairResultBean?.name ?: "",
                genderChange = paramsBean.gender.toString(),
                faceShape = paramsBean.faceShape.toString()
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success
    }

    /**
     * initListeners and loadAd both look views up by id. They rely on the layout from
     * getImplLayoutId being present once super.onCreate returns.
     */
    override fun onCreate() {
        super.onCreate()
        initListeners()
        loadAd()
    }
}
