package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * 选择器页拉起的选图页：从选择器的 Fragment 打开系统相册（可带拍照入口），结果回到该 Fragment
 */
class ImageEditor private constructor() {
    private var showCamera = false
    private var maxCount = 1

    fun setShowCamera(showCamera: Boolean) = apply { this.showCamera = showCamera }
    fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }

    /** 系统相册自带预览 */
    fun setPreview(preview: Boolean) = this
    fun setPageParams(params: PageParams) = this

    /** 系统相册自己加载缩略图 */
    fun setImageLoader(loader: (context: Context, uri: String, imageView: ImageView) -> kotlin.Unit) = this

    fun start(activity: Activity, fragment: Fragment, requestCode: Int) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType(MediaType.image())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        val intent = if (showCamera) {
            Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        } else {
            pick
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        fun create() = ImageEditor()
    }
}
