/*
 * Centered popup shown after a result image is saved. onCreate wires a dismiss button and three
 * share icons that open other apps through AppLinkHelper, then loads an ad into the flAd
 * container. show builds a new instance through PopupBuilder each time it is called.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.brimelor.wallpaper.utils.AppLinkHelper.AppInfo
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdManager2
import unnamed.PopupBuilder

class SaveSuccessDialog(mContext: Context) : BaseCenterPopupView(mContext) {
    /**
     * Kept separately from the view's getContext(), which loadAd uses instead for its Activity
     * check.
     */
    private var context: Context = mContext

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDismiss() {
        super.onDismiss()
    }
    private fun bindClicks() {
        findViewById<TextView>(R.id.tvKnow).setOnClickListener { this.dismiss() }
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener { this.openApp(AppInfo.Wechat) }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener { this.openApp(AppInfo.DouYin) }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener { this.openApp(AppInfo.KS) }
    }

    private fun openApp(info: AppInfo) {
        AppLinkHelper.openApp(this.context, info)
    }

    private fun loadAd() {
        // If the host context is not an Activity, no ad is requested and the slot stays empty.
        val activity = getContext() as? Activity ?: return
        AdManager2.Builder(AdTag.AD_33005)
            .configure()
            .setAdContainer(AdContainer().apply { setContainer(findViewById<FrameLayout>(R.id.flAd)) })
            .build().loadAd(activity)
    }

    override fun onCreate() {
        // bindClicks and loadAd run after super.onCreate because both look up views in the layout
        // named by getImplLayoutId.
        super.onCreate()
        bindClicks()
        loadAd()
    }

    companion object {
        fun show(context: Context) {
            PopupBuilder.Builder(context)
                .asCustom(SaveSuccessDialog(context))
                .show()
        }
    }
}
