/*
 * Shows a centered popup that reports the user's choice as an integer: 1 when they stay and 0 when
 * they exit. The dialog closes itself after calling the callback. No instance is kept, so the only
 * way to close it is through its own buttons.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.Callback2
import unnamed.PopupBuilder

/** 换发型相关的挽留弹窗 */
@SuppressLint("ViewConstructor")
class HairChangeRetainDialog(context: Context, private val callback: Callback2<Int>) : BaseCenterPopupView(context) {

    companion object {

        /**
         * 展示弹窗
         *
         * @param context Context 上下文
         * @param callback Callback2<Int> 回调函数 点击挽留 = 1，退出 = 0
         */
        fun show(context: Context, callback: Callback2<Int>) {
            // Every call builds and shows a new dialog. Nothing here stops two from being open at
            // once.
            PopupBuilder.Builder(context).asCustom(HairChangeRetainDialog(context, callback)).show()
        }

    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            //退出
            callback.call(0)
            // The callback runs before `dismiss`, so the caller reacts while the popup is still
            // showing.
            dismiss()
        }
        findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            //继续使用
            callback.call(1)
            // Same order as exit: the callback gets 1, then the dialog closes.
            dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_retain
    }

}
