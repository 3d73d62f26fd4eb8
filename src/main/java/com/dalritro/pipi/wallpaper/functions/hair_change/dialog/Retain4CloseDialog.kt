/*
 * A centered popup with a message naming the recommended item and two buttons, one to leave and
 * one to stay. Each button logs a tracking event built from ParamsBean and dismisses the popup,
 * and onDismiss logs one more event. The two paths differ only in the retainClicked flag: when
 * onDestroy runs it reads the flag and calls exactly one of the RetainCallback methods, so the
 * caller hears the choice only after the popup is destroyed.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.app.Activity
import androidx.annotation.Keep
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import android.widget.TextView
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.StringDecoder

/**
 * callback is mutable, and onDestroy reads it at that moment, so a callback swapped in while the
 * popup is showing is the one that receives the result.
 */
class Retain4CloseDialog(activity: Activity, private val params: ParamsBean, var callback: Retain4CloseDialog.RetainCallback) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_for_close
    }

    // Set when the user chooses to stay; decides which callback runs once the dialog is gone
    private var retainClicked = false

    override fun onCreate() {
        super.onCreate()
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val tvExit = findViewById<TextView>(R.id.tvExit)
        val tvRetain = findViewById<TextView>(R.id.tvRetain)
        // The name in the message comes from recommendTony, while every tracking event uses tony's
        // name and template fields.
        val message = StringDecoder.decode("06mz0q6z") + params.recommendTony.getExtName() + StringDecoder.decode("0I+K3bWS1YqO0IiY3LW32Yif0Zui0LqO1qiw3bWY0Kyz1KKT")
        tvMessage.text = message
        // This path leaves retainClicked false, so the later onDestroy calls close.
        tvExit.setOnClickListener {
            // templateId and templateName fall back to an empty string when hairResultBean is
            // null, and clickProcess carries the numeric gender as text.
            EventTracker4.track(
                StringDecoder.decode("fFRRR0FMSF5dWlI="),
                EventTracker4.buildParams(
                    StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"), StringDecoder.decode("0rmF0qeh1I6N05+v"),
                    StringDecoder.decode("05OD0I64"), StringDecoder.decode("07eB0LWD"), params.tony.getExtName(),
                    gender = AppState.getGender().code,
                    from = params.fromPageTag.info,
                    templateId = params.tony.hairResultBean?.materialId ?: "",
                    templateName = params.tony.hairResultBean?.name ?: "",
                    unlockedTemplate = params.unLockTony,
                    clickProcess = params.gender.toString(),
                )
            )
            dismiss()
        }
        tvRetain.setOnClickListener {
            EventTracker4.track(
                StringDecoder.decode("fFRRR0FMSF5dWlI="),
                EventTracker4.buildParams(
                    StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"), StringDecoder.decode("0rmF0qeh1I6N05+v"),
                    StringDecoder.decode("06mz0q6z"), StringDecoder.decode("07eB0LWD"), params.tony.getExtName(),
                    gender = AppState.getGender().code,
                    from = params.fromPageTag.info,
                    templateId = params.tony.hairResultBean?.materialId ?: "",
                    templateName = params.tony.hairResultBean?.name ?: "",
                    unlockedTemplate = params.unLockTony,
                    clickProcess = params.gender.toString(),
                )
            )
            // The flag must be set before dismiss() so the later onDestroy() sees it and calls
            // onRetain instead of close.
            retainClicked = true
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Sends the same event name and fields as the button handlers, but passes state and
        // extName by name instead of the positional click values.
        EventTracker4.track(
            StringDecoder.decode("fFRRR0FMSF5dWlI="),
            EventTracker4.buildParams(
                StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"), StringDecoder.decode("0rmF0qeh1I6N05+v"),
                state = StringDecoder.decode("0q6l0Lex"),
                extName = params.tony.getExtName(),
                gender = AppState.getGender().code,
                from = params.fromPageTag.info,
                templateId = params.tony.hairResultBean?.materialId ?: "",
                templateName = params.tony.hairResultBean?.name ?: "",
                unlockedTemplate = params.unLockTony,
                clickProcess = params.gender.toString(),
            )
        )
    }

    /**
     * Any dismissal that did not go through tvRetain's listener ends in close, since the flag is
     * only set there.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (retainClicked) {
            callback.onRetain()
        } else {
            callback.close()
        }
    }

    interface RetainCallback {
        fun onRetain()
        fun close()
    }

    @Keep
    data class ParamsBean(
        var tony: HairChangeBean,
        var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var unLockTony: String,
        var recommendTony: HairChangeBean,
    )

}
