package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 图片选择入口（部分）：只有已编入的代码调用的成员。整个类（权限弹窗、选择器、人脸数量检测、
 * 图生视频选图）在 unbuilt/unnamed/FaceMediaPicker.kt，等待 MediaSelector 的构建器、
 * PermissionHelper 与 ImgFaceSelectDialog。这里从系统相册选一张，交给 [MediaSelector]。
 */
object FaceMediaPicker {

    class SelectParams(
        var openScene: FunctionScene = FunctionScene.UNKNOWN,
        val fromPage: PageTag,
        var selectorOpenType: String = StringDecoder.decode("e0VdW3VZXV5RRkw="),
    )

    /**
     * 带权校验：系统相册选择不需要存储权限
     */
    fun selectWithPermission(activity: Activity, param: SelectParams, callback: MediaPickCallback) {
        if (activity is ComponentActivity) {
            MediaSelector.registerCallback(activity, callback)
        } else {
            callback.cancel()
        }
    }
}
