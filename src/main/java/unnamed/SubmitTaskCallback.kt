package unnamed

import com.dalritro.pipi.wallpaper.core.FaceTaskVideoInfo
import com.dalritro.pipi.wallpaper.core.SubmitTaskBean

/**
 * 换脸任务的进度：已提交、做成（视频信息）、失败
 */
interface SubmitTaskCallback {
    fun onSubmitted(bean: SubmitTaskBean)
    fun onSuccess(info: FaceTaskVideoInfo)
    fun onError(error: TaskException)
}
