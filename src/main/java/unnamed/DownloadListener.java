package unnamed;

/**
 * 下载任务的进度回调；每一步默认不处理，调用方覆写要听的
 */
public abstract class DownloadListener {

    public void onStart(DownloadInfo task, int current, int total) {
    }

    public void onProgress(DownloadInfo task, int current, int total) {
    }

    public void onPause(DownloadInfo task, int current, int total) {
    }

    public void onStop(DownloadInfo task) {
    }

    public void onComplete(DownloadInfo task) {
    }

    public void onError(DownloadInfo task, Throwable e) {
    }
}
