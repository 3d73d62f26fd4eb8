package unnamed

import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.R

/**
 * 脸型编号（人脸检测结果 LocalMedia.faceShape）对应的脸型名称；编号超出范围（如未检测的 -1）时为空。
 * 名称与编号的对应是本构建的（R.array.face_shape_names）。
 */
object FaceShapeFormatter {

    fun label(faceShape: Int): String {
        val names = Utils.getApp().resources.getStringArray(R.array.face_shape_names)
        return names.getOrNull(faceShape) ?: ""
    }
}
