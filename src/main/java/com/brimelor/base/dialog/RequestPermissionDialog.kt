/*
 * Centered permission popup with cancel and settings buttons that reports its outcome only when it
 * closes. A tvSet click sets a flag, and onDismiss turns that flag into onConfirm or onCancel.
 */
package com.brimelor.base.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.R
import unnamed.PopupBuilder

class RequestPermissionDialog private constructor(
    context: Context,
    var title: String,
    var info: String,
    var callback: Callback2,
) : BaseCenterPopupView(context) {

    /**
     * The width cap is screen width minus 64dp, a narrower margin than the 72dp one in the
     * pre-request dialog.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    override fun getImplLayoutId(): Int = R.layout.layout_permission_dialog

    /**
     * Stays false unless tvSet is clicked, and only onDismiss reads it.
     */
    private var confirmed = false

    companion object {
        fun show(context: Context, title: String, info: String, callback: Callback2) {
            PopupBuilder.Builder(context)
                .asCustom(
                    RequestPermissionDialog(context = context, title, info, callback = callback)
                ).show()
        }
    }

    /**
     * Any dismissal that reaches here without a tvSet click, including the tvCancel button,
     * reports onCancel.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            callback.onConfirm()
        } else {
            callback.onCancel()
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            // This must be set before dismiss() so that onDismiss sees it.
            confirmed = true
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = info
    }


    interface Callback2 {
        fun onCancel()
        fun onConfirm()
    }
}
