package com.dalritro.pipi.wallpaper.mine.dialog

import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.Callback2

/**
 * 删除作品确认弹窗：确认回调 0，取消回调 1
 */
class MineWorkDeleteDialog(
    context: Context,
    pageTag: PageTag,
    private val callback: Callback2<Int>,
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_mine_work_delete

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
            callback.call(0)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
            callback.call(1)
        }
    }
}
