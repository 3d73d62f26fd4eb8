package com.brimelor.wallpaper.base.modify

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.utils.R

import unnamed.ColorHelper
import unnamed.StringDecoder

class SqWindowManagerFloatView : DragViewLayout {
    constructor(
        context: Activity,
    ) : super(context) {

        isClickable = true

        val textView = TextView(context)
        val params = RelativeLayout.LayoutParams(
            ConvertUtils.dp2px((50f).toFloat()),
            ConvertUtils.dp2px((50f).toFloat())
        )
        with(textView) {
            text = StringDecoder.decode("")
            textSize = 14f
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bg_debug_view)
            setTextColor(ColorHelper.parseColor(StringDecoder.decode("")))

            this.setOnClickListener {
                if (!DebouncingUtils.isValid(it, 1000)){
                    return@setOnClickListener
                }
                PermissionUtils.permission(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            context.startActivity(Intent(context, DebugAct::class.java))
                        }

                        override fun onDenied() {
                            ToastUtils.showShort(StringDecoder.decode(""))
                        }
                    }).request()

            }
        }
        addView(textView, params)
    }

}
