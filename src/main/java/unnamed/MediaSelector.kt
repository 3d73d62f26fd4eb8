package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.entity.LocalMedia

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
                callback.onMediaSelected(LocalMedia().also { it.path = uri.toString() })
            }
        }
        launcher.launch("image/*")
    }
}
