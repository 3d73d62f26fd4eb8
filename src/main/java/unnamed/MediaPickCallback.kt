package unnamed

import com.luck.picture.lib.entity.LocalMedia

/**
 * 选图结果
 */
interface MediaPickCallback {
    /** 选好一张图；不覆写时交给 [onMediaSelected] */
    fun onPicked(media: LocalMedia) = onMediaSelected(media)

    fun onMediaSelected(media: LocalMedia) {}

    fun cancel()
}
