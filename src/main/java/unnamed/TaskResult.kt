package unnamed

/** 一次任务查询的结果：已完成、仍在处理、失败（任务 id 与原因） */
sealed class TaskResult<out T> {
    class Success<T>(val value: T) : TaskResult<T>()

    class Processing<T>(val value: T) : TaskResult<T>()

    class Failure(val taskId: String, val message: String) : TaskResult<Nothing>()
}
