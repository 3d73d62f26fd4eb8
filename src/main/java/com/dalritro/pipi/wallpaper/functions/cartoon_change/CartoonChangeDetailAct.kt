/*
 * Shows the cartoon change intro screen. The close button finishes the activity. The set button
 * opens the face media picker with permission handling and passes the picked media on to
 * CartoonChangeExecAct. The screen is started through launcher.start, which adds no extras.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import unnamed.FaceMediaPicker
import unnamed.MediaPickCallback

class CartoonChangeDetailAct:BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_cartoon_change_detail

    override fun initWidgets() {
        super.initWidgets()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.ivSet).setOnClickListener(::pickImage)
    }

    private fun pickImage(view: View) {
        FaceMediaPicker.selectWithPermission(this, FaceMediaPicker.SelectParams(fromPage = PageTag("")),
                object: MediaPickCallback {
                    override fun onPicked(media: LocalMedia) {
                        // The callback is an anonymous object, so the qualified this is needed to
                        // pass the activity rather than the callback as the context.
                        CartoonChangeExecAct.launcher.start(this@CartoonChangeDetailAct, media)
                    }

                    // Cancelling the picker does nothing and leaves this screen open.
                    override fun cancel() {

                    }

                })
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * The companion is named, so callers write CartoonChangeDetailAct.launcher.start(context). No
     * FLAG_ACTIVITY_NEW_TASK is added, so a non-activity context would not be suitable here.
     */
    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CartoonChangeDetailAct::class.java))
        }
    }

}
