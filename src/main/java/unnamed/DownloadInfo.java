package unnamed;

/**
 * Download task interface.
 */
public interface DownloadInfo {

    String SPEED_LIMIT_TAG = "SpeedLimit";

    int DEFAULT_CALLBACK_INTERVAL = 10;

    DownloadInfo addHeader(String key, String value);

    boolean cancel();

    String getFilename();

    int getId();

    DownloadListener getListener();

    String getPath();

    int getSmallFileSoFarBytes();

    int getSmallFileTotalBytes();

    int getSpeed();

    Object getTag();

    String getTargetFilePath();

    int getTotalBytes();

    String getUrl();

    boolean isRunning();

    boolean pause();

    int start();

    DownloadInfo setForceReDownload(boolean force);

    DownloadInfo setSyncCallback(boolean sync);

    DownloadInfo setTagByKey(int key, Object tag);

    int getRetryingTimes();

    DownloadInfo setTag(Object tag);

    DownloadInfo setCompletionHandler(TaskCompletionHandler handler);

    int getCallbackCount();

    DownloadInfo setPathWithDir(String path, boolean create);

    boolean isLargeFile();

    boolean isFinished();

    boolean hasListener(TaskCompletionHandler listener);

    boolean isCompleted();

    long getLastUpdateTime();

    boolean isCanceled();

    String getMd5();

    int getCurrentIndex();

    DownloadInfo markAsSync();

    long getElapsedTime();

    boolean isInQueue();

    DownloadInfo setListener(DownloadListener listener);

    DownloadInfo setMaxRetry(int maxRetry);

    DownloadInfo setRetryDelay(int delay);

    boolean isPending();

    boolean isOver();

    DownloadInfo setDirectory(String dir);

    byte getStatus();

    Throwable getThrowable();

    boolean isRunnable();

    int getProgressPercent();

    DownloadInfo setCallbackInterval(int interval);

    boolean isReusedFile();

    int getStartOffset();

    int getRetryCount();

    boolean isPartialFile();

    Object getTagByKey(int key);

    Throwable getCause();

    DownloadInfo setFilename(String filename);

    boolean isAttached();

    DownloadInfo setCompletionFlag(boolean flag);

    ValueProvider getSpeedCalculator();

    DownloadInfo setUrl(String url);

    DownloadInfo setPriority(int priority);

    DownloadInfo setOnStateChanged(TaskCompletionHandler handler);

    int getErrorCode();

    interface ProgressCallback {
        void onBegin();

        void onProgress();

        void onFinish();
    }

    interface TaskState {
        void free();

        boolean isOver();

        AdStatsHolder.SpeedSnapshot getSnapshot();

        int getSpeedValue();

        DownloadInfo attachTask();

        void reset();

        void clearPending();

        void setSpeed(int speed);

        Object getPayload();

        boolean isReady();

        void notifyChanged();

        boolean isClosed();

        boolean containsId(int taskId);

        void restart();

        boolean addListener(DownloadListener listener);
    }

    interface TaskCompletionHandler {
        void accept(DownloadInfo taskInfo);
    }

    interface ValueProvider {
        int getValue();
    }
}
