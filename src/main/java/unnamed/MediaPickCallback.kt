package unnamed

import com.luck.picture.lib.entity.LocalMedia

/**
 * 选图结果
 */
interface MediaPickCallback {
    /** 选好一张图；不覆写时交给 [onPicked] */
    fun onMediaSelected(media: LocalMedia) = onPicked(media)

    fun onPicked(media: LocalMedia) {}

    fun cancel()
}
