/*
 * Shows a hair-change result image loaded from a URL, and offers saving it to the device, opening
 * other apps, and going to the detail screen. Callers must use launch, which stores the holder in
 * the static pendingHolder before starting the activity. Each new instance copies that holder into
 * ownHolder when it is constructed, and reportEvent reads the order from there. Clicks and onStart
 * report through trackEvent, which forwards to reportEvent. onDestroy clears the static holder
 * only when it still belongs to this screen.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.SaveLoadingDialog
import com.dalritro.pipi.wallpaper.functions.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.PayOrder
import unnamed.PopupBuilder
import unnamed.RemoteImageSaver
import unnamed.SaveCallback
import unnamed.StringDecoder

class HairChangeMakeResultAct : BaseActivity() {
    class PendingResultHolder {
        var order: PayOrder? = null
    }

    companion object Launcher {
        var pendingHolder: PendingResultHolder? = null

        fun launch(context: Context, holder: PendingResultHolder, imageUrl: String) {
            // The holder is stored before startActivity so that the new instance's ownHolder
            // initializer can read it. A second launch before that instance exists overwrites it.
            pendingHolder = holder
            val intent = Intent(context, HairChangeMakeResultAct::class.java)
            // This extra key must match the one read by imageUrl below.
            intent.putExtra(StringDecoder.decode("XVhZUldtQ14="), imageUrl)
            context.startActivity(intent)
        }

        /**
         * Callers pass type by name so that the default entrance is kept.
         */
        private fun trackEvent(act: HairChangeMakeResultAct, eventName: String, entrance: String = StringDecoder.decode("07eB0LWD"), type: String = "") {
            act.reportEvent(eventName, entrance, type)
        }
    }

    /**
     * Falls back to an empty string when the extra is missing. Both the image load and the save
     * use this value.
     */
    private val imageUrl by lazy { intent.getStringExtra(StringDecoder.decode("XVhZUldtQ14=")) ?: "" }

    /**
     * Captured once at construction, so a later launch that replaces pendingHolder does not change
     * the order this screen reports.
     */
    private val ownHolder = pendingHolder

    private fun reportEvent(eventI: String, actionId: String, type: String) {
        // Reports nothing unless this screen's order is a MineWorkBean.
        val order = ownHolder?.order as? MineWorkBean ?: return
        EventTracker4.report(StringDecoder.decode("WVBnRVNfVA=="), EventTracker4.createEvent(
            StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
            StringDecoder.decode("0r2p0qi82LKU0auz0omr16yo3ZSN"),
            eventI, actionId,
            materialId = order.materialId ?: "",
            extra = type
        ))
    }

    override fun getLayoutId() = R.layout.activity_hair_change_make_result

    override fun initWidgets() {
        super.initWidgets()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }

        // 微信
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener {
            trackEvent(
                this, StringDecoder.decode("0b2+0YiT"),
                type = StringDecoder.decode("0YuW0Y2Z")
            )
            (AppLinkHelper.openApp(this, AppLinkHelper.AppInfo.Wechat))
        }

        // 抖音
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener {
            trackEvent(
                this, StringDecoder.decode("0b2+0YiT"),
                type = StringDecoder.decode("0r+u3K2L")
            )
            (AppLinkHelper.openApp(this, AppLinkHelper.AppInfo.DouYin))
        }

        // 快手
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener {
            trackEvent(
                this, StringDecoder.decode("0b2+0YiT"),
                type = StringDecoder.decode("0YqT07uz")
            )
            (AppLinkHelper.openApp(this, AppLinkHelper.AppInfo.KS))
        }

        // 主区域
        findViewById<LinearLayout>(R.id.llMain).setOnClickListener {
            trackEvent(this, StringDecoder.decode("3bK106SI2ZyK3JuZ"))
            HairChangeDetailAct.Launcher.start(this, PageTag(StringDecoder.decode("0r2p0qi8")))
        }

        // 保存
        findViewById<LinearLayout>(R.id.llSave).setOnClickListener {
            trackEvent(this, StringDecoder.decode("0Iql0J+g"))
            // The button stays disabled until one of the save callbacks runs, which blocks
            // repeated saves. Both callbacks enable it again.
            findViewById<LinearLayout>(R.id.llSave).isEnabled = false
            val loadingDialog = SaveLoadingDialog(this)
            // The dialog is not cancelable, so the user cannot dismiss the loading state before
            // the save finishes.
            PopupBuilder.Builder(this).setCancelable(false).asCustom(loadingDialog).show()
            RemoteImageSaver.save(this, imageUrl, object : SaveCallback {
                override fun onSuccess() {
                    findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                    loadingDialog.dismiss()
                    val dialog = MakeResultSaveSuccessDialog(this@HairChangeMakeResultAct) {
                        // The dialog reports an int choice. Only 0 and 1 are tracked, and any
                        // other value is ignored.
                        when (it) {
                            0 -> trackEvent(this@HairChangeMakeResultAct, StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"), StringDecoder.decode("0q6l0Lex"))
                            1 -> trackEvent(this@HairChangeMakeResultAct, StringDecoder.decode("06qd3LOr1Yiy"))
                        }
                    }
                    PopupBuilder.Builder(this@HairChangeMakeResultAct).asCustom(dialog).show()
                }

                override fun onError(e: MediaSaveError) {
                    findViewById<LinearLayout>(R.id.llSave).isEnabled = true
                    loadingDialog.dismiss()
                    ToastUtils.showShort(StringDecoder.decode("0Iql0J+g1JaF3IGd2o602Z2D05210KK22LW53Jqt"))
                }
            })
        }
    }

    override fun initListeners() {
        super.initListeners()

        ImageLoader4.with(this).asBitmap().load(imageUrl).into(findViewById<ImageView>(R.id.imageView))

    }

    override fun onStart() {
        super.onStart()
        // Passes an empty event name and overrides the entrance. Type keeps its empty default.
        trackEvent(this, "", StringDecoder.decode("0q6l0Lex"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check leaves alone a holder that a newer launch has stored. On a
        // configuration change the holder is kept so that the recreated activity can read it
        // again.
        if (!isChangingConfigurations && Launcher.pendingHolder === ownHolder) {
            Launcher.pendingHolder = null
        }
    }

}
