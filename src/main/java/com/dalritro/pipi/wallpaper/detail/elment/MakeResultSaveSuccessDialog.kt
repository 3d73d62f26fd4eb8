/*
 * Shows a centered popup confirming that a make result was saved. On creation it loads an ad into
 * its frame. Tapping the acknowledge button reports an event, runs the optional callback and then
 * dismisses. Every report goes through reportMakeResultEvent, which reads the current result from
 * MakeResultAct and passes it to the material or mine-work reporter depending on its type. If the
 * result is null or neither type, nothing is sent. Every dismissal also sends a second report from
 * onDismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean

import unnamed.ActionCallback
import unnamed.AdContainer
import unnamed.AdManager2
import unnamed.AppState
import unnamed.CallbackResult
import unnamed.EventTracker4
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * The scene is converted by SceneMapper into ref9 of every event this dialog sends. It is a var,
 * so a later change affects the reports that follow.
 */
@SuppressLint("ViewConstructor")
class MakeResultSaveSuccessDialog(
    context: Context,
    var scene: FunctionScene,
    private val callback: ActionCallback<CallbackResult>? = null
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_make_result_save_success


    override fun onCreate() {
        super.onCreate()
        // The report is sent before the callback runs and the dialog is dismissed. Because dismiss
        // leads to onDismiss, one tap produces two events.
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            reportMakeResultEvent(StringDecoder.decode("06qd3LOr1Yiy"))
            callback?.invoke()
            dismiss()
        }

        loadAd()
    }

    //region 加载广告
    private fun loadAd() {
        // If the context is not an Activity, no ad is requested and the ad frame stays as
        // inflated.
        val activity = context as? Activity ?: return
        AdManager2.Builder(AdTag.AD_33004)
            .configure()
            .setAdContainer(
                AdContainer().apply {
                    setContainer(findViewById<FrameLayout>(R.id.flAd))
                }
            )
            .build()
            .loadAd(activity)
    }
    //endregion

    //region 事件
    /**
     * 按制作结果的类型分发上报事件
     **/
    private fun reportMakeResultEvent(
        from: String,
        position: String = StringDecoder.decode("07eB0LWD"),
        button: String = "",
        value1: String = "",
        value2: String = "",
        value3: String = ""
    ) {
        // A null result makes both comparisons false, and the material check wins if both would be
        // true. The forwarded arguments move one slot: position is passed as the callee's button,
        // and button as value1. The callee's own default position is used.
        if (MakeResultAct.getCurrentResult()?.isMaterial() == true) {
            reportMaterialEvent(from, button = position, value1 = button, value2 = value1, value3 = value2)
        } else if (MakeResultAct.getCurrentResult()?.isMineWork() == true) {
            reportMineWorkEvent(from, button = position, value1 = button, value2 = value1, value3 = value2)
        }
    }

    private fun reportMaterialEvent(
        from: String,
        position: String = StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
        button: String = StringDecoder.decode("07eB0LWD"),
        value1: String = "",
        value2: String = "",
        value3: String = ""
    ) {
        // Returns without reporting if the current item is not a MaterialBean.
        val bean = MakeResultAct.getCurrentResult()?.item as? MaterialBean ?: return
        // Becomes an empty string if the material list, its category or the name is null.
        val category = EffectsDetailAct.getMaterialList()?.category?.categoryName.orEmpty()
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.createEvent(
                eventName = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                ref2 = position,
                ref3 = from,
                ref4 = button,
                ref5 = category,
                ref6 = bean.unlockType().des,
                ref7 = AppState.gender.code,
                ref8 = bean.videoNo.orEmpty(),
                ref9 = SceneMapper.toSceneCode(scene),
                ref11 = value3,
                ref14 = bean.name.orEmpty(),
            )
        )
    }

    private fun reportMineWorkEvent(
        from: String,
        position: String = StringDecoder.decode("0r2p0qi81Y+o0aa50omr16yo3ZSN"),
        button: String = StringDecoder.decode("07eB0LWD"),
        value1: String = "",
        value2: String = "",
        value3: String = ""
    ) {
        // Returns without reporting if the current item is not a MineWorkBean. This event carries
        // fewer fields than the material one, with no category, gender, unlock type or name.
        val bean = MakeResultAct.getCurrentResult()?.item as? MineWorkBean ?: return
        EventTracker4.report(
            StringDecoder.decode("WVBnRVNfVA=="),
            EventTracker4.createEvent(
                eventName = StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                ref2 = position,
                ref3 = from,
                ref4 = button,
                ref8 = bean.materialId.orEmpty(),
                ref9 = SceneMapper.toSceneCode(scene),
                ref11 = value3
            )
        )
    }
    //endregion

    //region 生命周期
    override fun onDismiss() {
        // The report runs after the base dismissal and fires for every way the dialog closes, not
        // only the button.
        super.onDismiss()
        reportMakeResultEvent(
            from = StringDecoder.decode("0Iql0J+g17qk0b+n0I6B1pij"),
            position = StringDecoder.decode("0q6l0Lex")
        )
    }
    //endregion

}
