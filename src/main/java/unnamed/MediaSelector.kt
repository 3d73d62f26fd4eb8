package unnamed

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 从系统相册选一张图片，结果交给 [MediaPickCallback]
 */
object MediaSelector {

    private val KEY_PICK = MediaSelector::class.java.name + ".pick"

    fun registerCallback(activity: ComponentActivity, callback: MediaPickCallback) {
        val launcher = activity.activityResultRegistry.register(
            KEY_PICK,
            ActivityResultContracts.GetContent(),
        ) { uri ->
            if (uri == null) {
                callback.cancel()
            } else {
                callback.onPicked(LocalMedia().also { it.path = uri.toString() })
            }
        }
        launcher.launch("image/*")
    }

    fun select(activity: ComponentActivity, callback: MediaPickCallback) = registerCallback(activity, callback)

    fun create(activity: Activity) = Builder(activity)

    /**
     * 选择器的设置。系统相册自带网格、预览与标题，也不裁剪、压缩或检测人脸：
     * 这些设置只为调用方保留，选图用的是类型与数量；要压缩时每张图在缓存目录存一份（cacheFileName，原样不压缩）
     */
    class Builder(private val activity: Activity) {
        private var mimeType = MediaType.image()
        private var maxCount = 1
        private var compress = false

        fun setMimeType(mimeType: String) = apply { this.mimeType = mimeType }
        fun setImageEngine(engine: ImageEngine) = this
        fun setPageParams(params: PageParams) = this
        fun setScene(scene: FunctionScene) = this
        fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }
        fun setPreview(preview: Boolean) = this
        fun setGridCount(gridCount: Int) = this
        fun setCrop(crop: Boolean) = this
        fun setCompress(compress: Boolean) = apply { this.compress = compress }
        fun setCheckFace(checkFace: Boolean) = this
        fun setSingleImg(singleImg: Boolean) = this
        fun setSampleList(sampleList: List<I2VSampleItem>) = this
        fun setTitle(title: String) = this
        fun setLauncher(launcher: (fragment: Fragment, resultCode: Int, requestCode: Int) -> kotlin.Unit) = this

        /** 打开系统相册；选好的图片（按所设数量）交给 onResult，未选则 onCancel */
        fun forResult(listener: ResultListener<LocalMedia>) {
            if (activity !is ComponentActivity) {
                listener.onCancel()
                return
            }
            if (maxCount > 1) {
                activity.activityResultRegistry.register(KEY_PICK, ActivityResultContracts.GetMultipleContents()) { uris ->
                    if (uris.isEmpty()) listener.onCancel()
                    else listener.onResult(ArrayList(uris.take(maxCount).map { uri -> picked(uri) }))
                }.launch(mimeType)
            } else {
                activity.activityResultRegistry.register(KEY_PICK, ActivityResultContracts.GetContent()) { uri ->
                    if (uri == null) listener.onCancel()
                    else listener.onResult(arrayListOf(picked(uri)))
                }.launch(mimeType)
            }
        }

        private fun picked(uri: Uri) = LocalMedia().also { media ->
            media.path = uri.toString()
            if (!compress) return@also
            val file = File(activity.cacheDir, "pick_" + System.nanoTime() + ".jpg")
            try {
                activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                media.fileName = file.name
                media.cacheFileName = file.absolutePath
            } catch (e: Exception) {   // 读不到的图片不留缓存副本
                e.printStackTrace()
            }
        }
    }

    interface ResultListener<T> {
        fun onResult(imgs: ArrayList<T>?)

        fun onCancel()
    }
}
