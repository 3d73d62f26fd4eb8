package unnamed;

/**
 * 下载任务结束（或状态变化）时的处理者
 */
public interface TaskCompletionHandler {
}
