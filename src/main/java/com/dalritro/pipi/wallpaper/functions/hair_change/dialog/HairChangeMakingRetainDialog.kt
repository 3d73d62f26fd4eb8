/*
 * Shows a centered exit-or-stay popup on the hair change generation screen and logs tracking
 * events for what the user does in it. `show` builds the dialog, keeps a weak reference to it in
 * the companion, and displays it through `PopupBuilder`. `dismissExisting` can then close it from
 * outside. The exit button sends `true` to the callback. The stay button only closes the dialog,
 * so the caller gets no callback for it. `doAfterDismiss` clears the shared reference.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import java.lang.ref.WeakReference
import unnamed.AppState
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.PopupBuilder
import unnamed.StringDecoder.decode as s

/**
 * 换发型生成页面-挽留弹窗
 */
@SuppressLint("ViewConstructor")
class HairChangeMakingRetainDialog(context: Context, var paramsBean: HairChangeMakingLoading.ParamsBean, private val callback: Callback2<Boolean>) : BaseCenterPopupView(context) {

    companion object {

        /**
         * Holds only the most recently shown dialog, so a second `show` overwrites the first.
         * Being weak, it does not keep the view or its context alive.
         */
        private var instance: WeakReference<HairChangeMakingRetainDialog>? = null

        /** 显示 */
        fun show(
            context: Context,
            paramsBean: HairChangeMakingLoading.ParamsBean,
            callback: Callback2<Boolean>,
        ) {
            HairChangeMakingRetainDialog(context, paramsBean, callback).also {
                // The reference is stored before `show`, so `dismissExisting` can reach the dialog
                // as soon as it appears.
                instance = WeakReference(it)
                PopupBuilder.Builder(context).asCustom(it).show()
            }
        }

        /** 移除 */
        fun dismissExisting() {
            // This does nothing if no dialog was stored or it has already been collected.
            instance?.get()?.dismiss()
            // Cleared even when nothing was dismissed, so a repeat call is harmless.
            instance = null
        }

    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // Both buttons build their tracking parameters from the same `paramsBean` fields and
            // the current gender from `AppState`.
            EventTracker4.trackEvent(s("fFRRR0FMSF5dWlI="),
                EventTracker4.buildParams(
                    eventName = s("3bWY0Kyz2ZyK3JuZ"),
                    actionName = s("0pib0K6Q2ZyK3JuZ0LiQ16e83ZSN"),
                    buttonName = s("05OD0I64"),
                    position =  s("07eB0LWD"),
                    functionalPage =  paramsBean.tony.getExtName(),
                    sex = AppState.getGender().code,
                    classifyName = paramsBean.fromPageTag.info,
                    faceShape = paramsBean.faceShape.toString()
                ))
            //退出
            callback.call(true)
            // The callback runs before `dismiss`, so the caller receives `true` while this dialog
            // is still open.
            dismiss()
        }
        // The stay button never calls the callback, so the caller has to treat silence as staying.
        findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            EventTracker4.trackEvent(s("fFRRR0FMSF5dWlI="),
                EventTracker4.buildParams(
                    eventName = s("3bWY0Kyz2ZyK3JuZ"),
                    actionName = s("0pib0K6Q2ZyK3JuZ0LiQ16e83ZSN"),
                    buttonName = s("0bO10q6z1q6/"),
                    position =  s("07eB0LWD"),
                    functionalPage =  paramsBean.tony.getExtName(),
                    sex = AppState.getGender().code,
                    classifyName = paramsBean.fromPageTag.info,
                    comboName = paramsBean.gender.toString()
                ))
            dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This event is logged from the dismiss hook, separately from the button-click events
        // above.
        EventTracker4.trackEvent(s("fFRRR0FMSF5dWlI="),
            EventTracker4.buildParams(
                eventName = s("3bWY0Kyz2ZyK3JuZ"),
                actionName = s("0pib0K6Q2ZyK3JuZ0LiQ16e83ZSN"),
                buttonName = s("05SW3Zyc1pSP0Ym40I6B1pij"),
                position =  s("0q6l0Lex"),
                functionalPage =  paramsBean.tony.getExtName(),
                isPay = s(if (paramsBean.isFree)"0bC13YaB" else "0YyH0KOy"),
                sex = AppState.getGender().code,
                classifyName = paramsBean.fromPageTag.info,
                comboName = paramsBean.gender.toString(),
                faceShape = paramsBean.faceShape.toString()
            ))
    }
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Cleared so that a later `dismissExisting` does not act on a dialog that is already
        // closed.
        instance = null
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_making_retain
    }
}
