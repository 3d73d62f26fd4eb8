package unnamed

import com.luck.picture.lib.entity.LocalMedia

/**
 * 选图结果
 */
interface MediaPickCallback {
    fun onMediaSelected(media: LocalMedia)

    fun cancel()
}
