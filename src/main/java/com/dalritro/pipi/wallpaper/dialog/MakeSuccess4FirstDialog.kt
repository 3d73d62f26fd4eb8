package com.dalritro.pipi.wallpaper.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R

/**
 * 首次制作成功提示弹窗（结果页首次展示素材作品时弹出）
 */
@SuppressLint("ViewConstructor")
class MakeSuccess4FirstDialog(context: Context, params: Params) : BaseCenterPopupView(context) {

    class Params(functionScene: FunctionScene)

    override fun getImplLayoutId(): Int = R.layout.dialog_make_success_4_first

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener { dismiss() }
    }
}
