/*
 * Shows a centered popup that confirms a saved result and has an ad slot. On creation it wires the
 * tvKnow button to report 1 through the callback and close the popup, then starts an ad load.
 * Dismissal reports 0 through the same callback.
 */
package com.dalritro.pipi.wallpaper.functions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdManager2
import unnamed.Callback2

@SuppressLint("ViewConstructor")
class MakeResultSaveSuccessDialog(
    context: Context,
    private val callback: Callback2<Int>
) : BaseCenterPopupView(context) {

    /**
     * Loads the AD_33004 ad into the flAd frame. It needs an Activity context and otherwise
     * returns without loading anything.
     */
    private fun loadAd() {
        val act = context as? Activity ?: return
        val builder = AdManager2.Builder(AdTag.AD_33004)
            .configure()
        val adContainer = AdContainer()
        adContainer.setContainer(findViewById<FrameLayout>(R.id.flAd))
        builder.setAdContainer(adContainer)
            .build()
            .load(act)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            // Reports 1 before calling dismiss, so a listener that also gets 0 from onDismiss sees
            // the button code first.
            callback.call(1)
            dismiss()
        }

        loadAd()
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.call(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_result_save_success
    }

}
