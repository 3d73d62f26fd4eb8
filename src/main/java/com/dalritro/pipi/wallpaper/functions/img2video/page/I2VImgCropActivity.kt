package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VDetailVM
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import unnamed.ImageLoader4

/**
 * 图生视频选图的裁剪页（不在第一次提交里，按调用者写）：多图选择弹窗选到模板样图时打开，按裁剪框（页面中间的图片区）
 * 居中裁下所见部分存为缓存图；确定后图片连同它的位置经详情页的 I2VDetailVM 回到弹窗。
 */
class I2VImgCropActivity : AppCompatActivity() {

    class Launcher {
        private var seq = 0

        fun launch(activity: FragmentActivity, params: I2VImgSelectParams, media: LocalMedia, slot: Int) {
            val registry = activity.activityResultRegistry
            val key = I2VImgCropActivity::class.java.name + seq++
            lateinit var handle: androidx.activity.result.ActivityResultLauncher<Intent>
            handle = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
                handle.unregister()
                if (result.resultCode != RESULT_OK) return@register
                result.data?.getStringExtra(EXTRA_CROPPED)?.let { media.cacheFileName = it }
                ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[I2VDetailVM::class.java]
                    .postSelectedMedia(media, slot)
            }
            val source = media.i2VSampleOriginUrl?.takeIf { it.isNotEmpty() } ?: media.path
            handle.launch(Intent(activity, I2VImgCropActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }
    }

    companion object {
        val launcher = Launcher()
        const val EXTRA_SOURCE = "i2v_crop_source"
        const val EXTRA_CROPPED = "i2v_crop_cropped"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_i2v_img_crop)
        val image = findViewById<ImageView>(R.id.iv_crop)
        ImageLoader4.with(this).load(intent.getStringExtra(EXTRA_SOURCE)).into(image)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            val cropped = (image.drawable as? BitmapDrawable)?.bitmap?.let { crop(it, image.width, image.height) }
            setResult(RESULT_OK, Intent().putExtra(EXTRA_CROPPED, cropped?.path))
            finish()
        }
    }

    /** 按裁剪框的宽高比居中裁下图片，存入缓存目录 */
    private fun crop(bitmap: Bitmap, frameWidth: Int, frameHeight: Int): File {
        var width = bitmap.width
        var height = bitmap.height
        if (frameWidth > 0 && frameHeight > 0) {
            if (width * frameHeight > height * frameWidth) width = height * frameWidth / frameHeight
            else height = width * frameHeight / frameWidth
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val file = File(cacheDir, "i2v_crop_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
