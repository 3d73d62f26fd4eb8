/*
 * Shows a centered hint popup for a FunctionScene and records in preferences that it was
 * dismissed. The companion's isHintShown reads that flag. onShow and onDismiss each send a
 * tracking event carrying the scene's primary and secondary labels. onDismiss also writes the flag
 * as true.
 */
package com.luck.picture.lib.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene

import unnamed.EventTracker
import unnamed.PreferenceStore2
import unnamed.SceneMapper
import unnamed.StringDecoder

class ImgSelectHIntDialog(mContext: Context, val scene: FunctionScene) : BaseCenterPopupView(mContext) {
    companion object {
        // Preference flag written once the hint dialog has been dismissed
        @JvmField
        val HINT_KEY = StringDecoder.decode("fXh/amF9fXd3YGpwfHxsbnZ9dXl3cm1xYm1nfHpvcHY=")
        /**
         * Returns false when the flag was never written.
         */
        fun isHintShown(context: Context): Boolean {
            return PreferenceStore2.getBoolean(context, HINT_KEY, false)
        }
    }

    /**
     * Keeps the constructor context so onDismiss can write the preference flag.
     */
    private var context: Context

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_img_select_hint
    }

    init {
        context = mContext
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // The tap only calls the base class's onCreate; the flag is written in onDismiss, not
        // here.
        findViewById<TextView>(R.id.tvSure).setOnClickListener { v: View? -> onCreate() }
    }

    override fun onShow() {
        super.onShow()
        // The tracking call passes empty strings in the third and fifth slots and the scene labels
        // in the fourth and sixth.
        EventTracker.track(StringDecoder.decode("0rqo0paC1I6N05+vGNe9gtujmQ=="), StringDecoder.decode("07eB0LWD"), "", SceneMapper.primaryLabel(scene), "", SceneMapper.secondaryLabel(scene))
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, whatever closed the popup.
        PreferenceStore2.putBoolean(context, HINT_KEY, true)
        EventTracker.track(StringDecoder.decode("0rqo0paC1I6N05+v"), StringDecoder.decode("0q6l0Lex"), "", SceneMapper.primaryLabel(scene), "", SceneMapper.secondaryLabel(scene))
    }
}
