/*
 * Shows a bottom popup asking the user to pick a gender and passes the choice to the caller's
 * callback. show builds it through PopupBuilder so that touching outside does not close it.
 * onCreate then wires the two image views. Each pick, back press and dismissal reports a tracking
 * event.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R

import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 *
 * desc   :选择性别
 *
 */
@SuppressLint("ViewConstructor")
class GenderSelectDialog(context: Context,
                         private val callback: Callback2<GenderEnum>)
    : BaseBottomPopupView(context) {
    companion object {
        fun show(context: Context, callback: Callback2<GenderEnum>){
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .asCustom(GenderSelectDialog(context, callback)).show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_change_hair_gender_select

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivMan).setOnClickListener { onManClicked() }
        findViewById<ImageView>(R.id.ivWoman).setOnClickListener { onWomanClicked() }
    }

    override fun onBackPressed(): Boolean {
        trackEvent(StringDecoder.decode("3Iqs0Kmm"),StringDecoder.decode("07eB0LWD"))
        // A back press finishes the hosting Activity rather than only closing the popup, and
        // returns true so the base handling is skipped. When the context is not an Activity, the
        // base behaviour applies.
        if (context is Activity){
            (context as Activity).finish()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDismiss() {
        super.onDismiss()
        trackEvent("",StringDecoder.decode("0q6l0Lex"))
    }

    private fun onManClicked(){
        trackEvent(StringDecoder.decode("06GP"),StringDecoder.decode("07eB0LWD"))
        // The callback receives the choice before dismiss runs, so the pick event is reported
        // before the dismissal event from onDismiss.
        callback.call(GenderEnum.BOY)
        dismiss()
    }

    private fun onWomanClicked(){
        trackEvent(StringDecoder.decode("0ZCL"),StringDecoder.decode("07eB0LWD"))
        callback.call(GenderEnum.GIRL)
        dismiss()
    }

    private fun trackEvent(action:String,label:String){
        // Every report uses the same event name and category. Only action and label vary, and a
        // dismissal sends an empty action.
        EventTracker4.report(StringDecoder.decode("fFRRR0FMSF5dWlI="),
            EventTracker4.createEvent( StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),
                StringDecoder.decode("0rWf0LqT2LK90r6R0I6B1pij"),
                action,label))
    }

}
