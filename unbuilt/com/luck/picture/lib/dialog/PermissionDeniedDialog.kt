/*
 * Shows a centered popup whose message depends on whether the denied permission concerned the
 * camera or images. Each of its two buttons reports to a caller-supplied Callback2 and then calls
 * the base class's onCreate. show in the companion wraps a new instance in PopupBuilder and
 * displays it.
 */
package com.luck.picture.lib.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView

import unnamed.PopupBuilder
import unnamed.StringDecoder

class PermissionDeniedDialog(var mContext: Context, var scene: DetainScene, var callback: Callback2)
    : BaseCenterPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_denied
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // This when covers both DetainScene values, CAMARE and IMAGE, and returns the message
        // text; a new enum value would need its own branch here.
        findViewById<TextView>(R.id.tvInfo).text = when (scene) {
            DetainScene.CAMARE -> StringDecoder.decode("0I2C0Y2l2Z210b+n3bGF1qiw0pib0IqA1Y+L06GQ2o602Z2D0bCw0I641KKb066A066C16+33ayo")
            DetainScene.IMAGE -> StringDecoder.decode("0I2C0Y2l2Z210b+n3bGF1qiw0pib0IqA1Y+L06GQ2o602Z2D0bCw0I641KKb066A0LS02ZyL3aKW0KC01J+s0beQ06+72Kuk")
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener { v: View -> onSetClick(v) }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { v: View -> onCancelClick(v) }
    }

    private fun onSetClick(v: View) {
        // The callback runs before onCreate, so the caller reacts before the popup's own handling.
        callback.onConfirm()
        onCreate()
    }

    private fun onCancelClick(v: View) {
        callback.onCancel()
        onCreate()
    }

    /**
     * Each button tap calls exactly one of these methods.
     */
    interface Callback2 {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        /**
         * Every call builds a new dialog instance.
         */
        fun show(context: Context, scene: DetainScene, callback: Callback2) {
            PopupBuilder.Builder(context)
                .withPopup(PermissionDeniedDialog(context, scene, callback)).show()
        }
    }
}
