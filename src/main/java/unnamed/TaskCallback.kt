package unnamed

import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean

/** The end of an age-change making: its result, or why it failed. */
interface TaskCallback {
    fun onFailure(e: TaskError)
    fun onSuccess(bean: AgeChangeTaskBean)
}
