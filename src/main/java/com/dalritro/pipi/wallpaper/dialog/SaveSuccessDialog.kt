package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import unnamed.PopupBuilder

class SaveSuccessDialog(context: Context) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_save_success

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener { v: View? ->
            AppLinkHelper.openApp(context, AppLinkHelper.AppInfo.Wechat)
        }

        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener { v: View? ->
            AppLinkHelper.openApp(
                context,
                AppLinkHelper.AppInfo.DouYin
            )
        }

        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener { v: View? ->
            AppLinkHelper.openApp(
                context,
                AppLinkHelper.AppInfo.KS
            )
        }

        findViewById<TextView>(R.id.tvKnow).setOnClickListener { v: View? ->
            dismiss()
        }
    }

    companion object {
        fun show(context: Context) {
            PopupBuilder.Builder(context).asCustom(SaveSuccessDialog(context)).show()
        }
    }
}
