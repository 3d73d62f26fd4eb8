/*
 * Shows a centered permission explanation popup with a title and a message; tapping tvKnow closes
 * it and then passes true to the callback.
 */
package com.brimelor.base.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.R
import unnamed.ClickCallback

/**
 *  desc   : 申请权限前的提示对话框
 */
class Before2RequestPermissionDialog(
    context: Context,
    val title: String = "",
    val message: String = "",
    var callback: ClickCallback<Boolean, Unit>,
) : BaseCenterPopupView(context) {
    /**
     * The width cap is screen width minus 72dp, so a 1080px-wide screen at density 3 gives 1080 −
     * 216 = 864px.
     */
    override fun getMaxWidth(): Int =
        ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(72f)
    override fun getImplLayoutId(): Int =
        R.layout.dialog_before_to_request_permission

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            dismiss()
            callback.invoke(true)
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvInfo).text = message
    }
}
