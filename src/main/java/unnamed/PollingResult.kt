package unnamed

/** 轮询一个任务得到的结果：成功、轮询结束、失败（任务 id 与原因） */
sealed class PollingResult<out T> {
    class Success<T>(val value: T) : PollingResult<T>()

    class Completed<T>(val value: T) : PollingResult<T>()

    class Failed(val taskId: String?, val message: String) : PollingResult<Nothing>()
}
