package unnamed

import com.luck.picture.lib.entity.LocalMedia

/**
 * 多图选择结果
 */
interface ImagesCallback {
    fun onPicked(imgs: List<LocalMedia>)

    fun cancel()
}
