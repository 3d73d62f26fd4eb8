/*
 * Shows a full-screen "generating" popup for the hair-change feature, with the user's picked image
 * and background and border art chosen by the bean's level. The companion's show builds the popup
 * and keeps a weak reference to it, so the static dismiss can close it from elsewhere. onShow
 * reports an analytics event and starts a timer; a close click reports the elapsed milliseconds.
 * The close button and the back key both open a retain dialog instead of closing. Only when that
 * dialog calls back does this popup call onConfirm and dismiss itself, and dismissing also closes
 * any retain dialog still open.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.dialog_hair_change_making_loading.view.*

import unnamed.AppState
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * Description: 换发型 生成中loading
 */
@SuppressLint("ViewConstructor")
class HairChangeMakingLoading(
    private val activity: Activity,
    var paramsBean: ParamsBean,
    var callback: LoadingCallback
) : BaseFullScreenPopupView(activity) {

    /**
     * Invoked from the retain dialog's callback, just before this popup dismisses itself.
     */
    interface LoadingCallback {
        fun onConfirm()
    }

    @Keep
    data class ParamsBean(
        var localMedia: LocalMedia?, var tony: HairChangeBean, var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var faceShape: Int = -1
    )

    /**
     * Stays 0 until onShow runs, so a close click before then would report the raw current epoch
     * milliseconds as the elapsed time.
     */
    private var startTime = 0L


    companion object {
        /**
         * Only one instance is tracked, so a second show overwrites it and dismiss then closes
         * only the latest popup.
         */
        private var currentInstance: WeakReference<HairChangeMakingLoading>? = null
        fun show(
            activity: Activity,
            bean: ParamsBean,
            callback: LoadingCallback
        ) {
            val dialog = HairChangeMakingLoading(activity, bean, callback)
            currentInstance = WeakReference(dialog)
            // Outside touches are ignored and the view is destroyed on dismiss, so each show needs
            // a fresh instance.
            PopupBuilder.Builder(activity)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show()
        }

        /**
         * When nothing is tracked or the popup has been collected, this only clears the reference.
         */
        fun dismiss() {
            currentInstance?.get()?.dismiss()
            currentInstance = null
        }

        /**
         * Reports the elapsed time as a string, for example shown at 10000 and clicked at 13500
         * gives "3500". It then asks for confirmation rather than closing.
         */
        private fun onCloseClick(dialog: HairChangeMakingLoading, v: View) {
            EventTracker4.report(
                StringDecoder.decode("fFRRR0FMSF5dWlI="),
                EventTracker4.buildEvent(
                    eventCode = StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),

                    leafCode = StringDecoder.decode("0pib0K6Q2ZyK3JuZ0LiQ16e83ZSN"),
                    clickCode = StringDecoder.decode("0bqu04Sw"),
                    optionCode = StringDecoder.decode("07eB0LWD"),

                    featureIPCode = dialog.paramsBean.tony.getExtName(),
                    sexCode = AppState.gender.code,
                    pageTag = dialog.paramsBean.fromPageTag.info,
                    levelNum = (System.currentTimeMillis() - dialog.startTime).toString(),
                    from = dialog.paramsBean.gender.toString(),
                    faceShape = dialog.paramsBean.faceShape.toString()
                )
            )
            dialog.showRetainDialog()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // The preview loads only when both the media and its path are non-null.
        paramsBean.localMedia?.path?.let {
            ImageLoader4.with(activity).load(it).into(imgPreView)
        }
        ivClose.setOnClickListener {
            onCloseClick(this, it)
        }

        // Levels other than 1 to 3 fall back to the level 1 art, and the border below uses the
        // same rule.
        bg.setBackgroundResource(
            when (paramsBean.tony.level) {
                1 -> R.mipmap.bg_change_hair_level_1
                2 -> R.mipmap.bg_change_hair_level_2
                3 -> R.mipmap.bg_change_hair_level_3
                else -> R.mipmap.bg_change_hair_level_1
            }
        )

        imgBorder.setBackgroundResource(
            when (paramsBean.tony.level) {
                1 -> R.mipmap.img_change_hair_border_level_1
                2 -> R.mipmap.img_change_hair_border_level_2
                3 -> R.mipmap.img_change_hair_border_level_3
                else -> R.mipmap.img_change_hair_border_level_1
            }
        )
    }

    /**
     * 显示确认框
     */
    private fun showRetainDialog() {
        // The Boolean passed back is ignored, so any call confirms and dismisses.
        HairChangeMakingRetainDialog.show(activity, paramsBean, object : Callback2<Boolean> {
            override fun call(data: Boolean) {
                onRetainConfirmed(data)
            }

            fun onRetainConfirmed(data: Boolean) {
                callback.onConfirm()
                dismiss()
            }
        })
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_making_loading
    }

    override fun onShow() {
        super.onShow()

        EventTracker4.report(
            StringDecoder.decode("fFRRR0FMSF5dWlI="),
            EventTracker4.buildEvent(
                eventCode = StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),

                leafCode = StringDecoder.decode("0pib0K6Q2ZyK3JuZ0LiQ16e83ZSN"),
                optionCode = StringDecoder.decode("0q6l0Lex"),

                featureIPCode = paramsBean.tony.getExtName(),
                sexCode = AppState.gender.code,
                pageTag = paramsBean.fromPageTag.info,
                from = paramsBean.gender.toString(),
                faceShape = paramsBean.faceShape.toString(),
            )
        )
        // 弹窗加载中开始计时
        startTime = System.currentTimeMillis()
    }

    override fun onBackPressed(): Boolean {
        showRetainDialog()
        // Returning true consumes the back press, so the popup stays open until the retain dialog
        // confirms.
        return true
    }

    override fun onDismiss() {
        super.onDismiss()

        // Closes a retain dialog that is still open, for example when the static dismiss runs
        // while the user is still deciding.
        HairChangeMakingRetainDialog.dismissExisting()


    }


}
