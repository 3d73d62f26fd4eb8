package unnamed

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.provider.OpenableColumns
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.luck.picture.lib.DualFaceMediaExecHelper
import com.luck.picture.lib.MediaExecError
import com.luck.picture.lib.MediaExecuteHelper
import com.luck.picture.lib.MultiMediaExecuteHelper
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
     * 选择器的设置。系统相册自带网格、预览与标题，也不裁剪、压缩：这些设置只为调用方保留，
     * 选图用的是类型与数量；每张图在缓存目录存一份（cacheFileName 与 realPath，原样不压缩）；
     * 选好的图片按场景交给媒体助手（拷入缓存、检测人脸，见 deliver）
     */
    class Builder(private val activity: Activity) {
        private var mimeType = MediaType.image()
        private var maxCount = 1
        private var scene = FunctionScene.UNKNOWN
        private var pageParams: PageParams? = null
        private var checkFace = false
        private var title = ""

        fun setMimeType(mimeType: String) = apply { this.mimeType = mimeType }
        fun setImageEngine(engine: ImageEngine) = this
        fun setPageParams(params: PageParams) = apply { pageParams = params }
        fun setScene(scene: FunctionScene) = apply { this.scene = scene }
        fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }
        fun setPreview(preview: Boolean) = this
        fun setGridCount(gridCount: Int) = this
        fun setCrop(crop: Boolean) = this
        fun setCompress(compress: Boolean) = this
        fun setCheckFace(checkFace: Boolean) = apply { this.checkFace = checkFace }
        fun setSingleImg(singleImg: Boolean) = this
        fun setSampleList(sampleList: List<I2VSampleItem>) = this
        fun setTitle(title: String) = apply { this.title = title }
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
                    else deliver(ArrayList(uris.take(maxCount).map { uri -> picked(uri) }), listener)
                }.launch(mimeType)
            } else {
                activity.activityResultRegistry.register(KEY_PICK, ActivityResultContracts.GetContent()) { uri ->
                    if (uri == null) listener.onCancel()
                    else deliver(arrayListOf(picked(uri)), listener)
                }.launch(mimeType)
            }
        }

        /**
         * Hands the picked media on; a two-face pick through [DualFaceMediaExecHelper] (copied into the
         * cache, uploaded, its faces detected); where the face check is asked, as the selector does: image to
         * video through [MultiMediaExecuteHelper], another scene through [MediaExecuteHelper] (each
         * copied into the cache, then its faces detected); a failed check ends the pick
         */
        private fun deliver(medias: ArrayList<LocalMedia>, listener: ResultListener<LocalMedia>) {
            val activity = activity as ComponentActivity
            val fromPage = pageParams?.fromPage ?: PageTag("")
            if (scene == FunctionScene.DUAL_FACE_IMG) {
                DualFaceMediaExecHelper.execMediaCheck(activity, DualFaceMediaExecHelper.DualFaceParams(medias[0], title, fromPage),
                    object : DualFaceMediaExecHelper.DetectCallback {
                        override fun onSuccess(response: DetectResponse) = listener.onResult(medias)
                        override fun onFail(failMsg: String) = listener.onCancel()
                    })
            } else if (!checkFace) {
                listener.onResult(medias)
            } else if (scene == FunctionScene.IMG_TO_VIDEO) {
                MultiMediaExecuteHelper.execI2VMediaCheck(activity.lifecycleScope, activity,
                    MultiMediaExecuteHelper.MultiMediaParams(medias, scene, title, fromPage, checkFace),
                    object : MultiMediaExecuteHelper.MediaCheckCallback {
                        override fun onResults(results: List<MultiMediaExecuteHelper.MediaCheckResult>) = listener.onCancel()
                        override fun onAllPassed(medias: List<LocalMedia>) = listener.onResult(ArrayList(medias))
                    })
            } else {
                MediaExecuteHelper.execMedia(activity, MediaExecuteHelper.Params(medias[0], scene, title, fromPage),
                    object : MediaExecCallback {
                        override fun onSuccess(datas: DetectResponse) {
                            medias[0].detectResponse = datas
                            listener.onResult(medias)
                        }

                        override fun onFailed(error: MediaExecError) = listener.onCancel()
                    })
            }
        }

        /** The picked file's name and size, as the selector's media carries them. */
        private fun describe(media: LocalMedia) {
            val uri = android.net.Uri.parse(media.path)
            media.fileName = uri.lastPathSegment
            activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { media.fileName = cursor.getString(it) }
                    cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { media.size = cursor.getLong(it) }
                }
            }
        }

        private fun picked(uri: Uri) = LocalMedia().also { media ->
            media.path = uri.toString()
            describe(media)
            val file = File(activity.cacheDir, "pick_" + System.nanoTime() + ".jpg")
            try {
                activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                media.cacheFileName = file.absolutePath
                media.realPath = file.absolutePath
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
