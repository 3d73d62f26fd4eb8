package unnamed

import com.brimelor.wallpaper.utils.MediaSaveError

/**
 * 保存到相册的结果回调（主线程）
 */
interface SaveCallback {
    fun onSuccess()

    fun onError(error: MediaSaveError)
}
