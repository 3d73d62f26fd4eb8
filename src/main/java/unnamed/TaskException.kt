package unnamed

import com.dalritro.pipi.wallpaper.base.TaskError

/**
 * 换脸任务失败：原因与服务器给的说明（可无）
 */
class TaskException(val error: TaskError, message: String? = null) : Exception(message ?: error.name)
