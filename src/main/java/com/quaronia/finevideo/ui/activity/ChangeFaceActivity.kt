package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.widget.ClipView
import unnamed.CropUtils
import unnamed.LogHelper
import unnamed.StringDecoder
import java.io.File

class ChangeFaceActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private const val REQUEST_SELECT_PIC = 1020
    }

    private var targetWidth = 0
    private var targetHeight = 0
    var clipView: ClipView? = null
    var picPath: String? = null
    var bitmap: Bitmap? = null
    override fun getLayoutId(): Int = R.layout.activity_change_face


    override fun onPageCreated(bundle: Bundle?) {
        targetWidth = intent.getIntExtra(StringDecoder.decode("", ""), 544)
        targetHeight = intent.getIntExtra(StringDecoder.decode("", ""), 960)
        val imgUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        findViewById<Button>(R.id.btn_select_pic).setOnClickListener(this)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.textColor_f5)))

        findViewById<FrameLayout>(R.id.fl_container).post { setupClipView(imgUrl) }
    }

    private fun setupClipView(imgUrl: String?) {
        val wSize = CropUtils.calculateSize(findViewById<FrameLayout>(R.id.fl_container).measuredHeight, targetWidth, targetHeight, 24f)
        findViewById<FrameLayout>(R.id.fl_material).layoutParams.width = wSize[0]
        findViewById<FrameLayout>(R.id.fl_material).layoutParams.height = wSize[1]
        addClipView(imgUrl ?: "", wSize[0], wSize[1])
    }

    /**
     * 加载剪裁View
     */
    private fun addClipView(path: String, width: Int, height: Int) {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER
        clipView = ClipView(this)
        findViewById<FrameLayout>(R.id.fl_material).addView(clipView, layoutParams)

        val requestBuilder: RequestBuilder<Bitmap> =
            Glide.with(this)
                .asBitmap().load(path)
        requestBuilder.into(object : CustomViewTarget<ClipView, Bitmap>(clipView!!) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                //加载失败回调
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                bitmap = resource
                clipView?.setImageBitmap(resource)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.btn_select_pic -> {
                bitmap?.let { source ->
                    showLoading()
                    clipView?.clipBitmap(source, targetWidth, targetHeight) { path ->
                        deleteTempPic()
                        picPath = path
                        hideLoading()
                        val intent = Intent(this, SelectPicActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), path)
                        intent.putExtra(StringDecoder.decode("", ""), targetWidth)
                        intent.putExtra(StringDecoder.decode("", ""), targetHeight)
                        startActivityForResult(intent, REQUEST_SELECT_PIC)
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_PIC) {
            if (resultCode == Activity.RESULT_OK && data?.hasExtra(StringDecoder.decode("", "")) == true) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * 删除临时的图片
     */
    private fun deleteTempPic() {
        picPath?.let { File(it) }?.let { tempFile ->
            if (tempFile.exists()) {
                tempFile.delete()
                LogHelper.d("ChangeFaceActivity", StringDecoder.decode("", ""))
                picPath = null
            }
        }
    }

    override fun getPageTitle(): String? = getString(R.string.title_change_face)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_change_face)

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_change_face)

    fun getStatusBarColor(): Int = R.color.textColor_f5

    override fun onDestroy() {
        super.onDestroy()
        deleteTempPic()
    }

    override fun goBack() {
        super.goBack()
        deleteTempPic()
    }
}
