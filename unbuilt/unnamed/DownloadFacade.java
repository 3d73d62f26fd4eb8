/*
 * Exposes one process-wide download service that forwards each DownloadServiceProxy call to a
 * delegate chosen once, when the singleton is built. The choice reads
 * DownloadConfig.getInstance().useNativeProxy at that moment: true gives NativeServiceProxy and
 * false gives DefaultServiceProxy, and later changes to the flag do not switch it. getInstance
 * goes through the nested InstanceHolder, so construction happens on first use under the JVM's
 * class-initialization lock. getNativeDelegate lets callers reach the delegate as a
 * ServiceHandler.ErrorListener, but only when the native proxy was chosen.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public class DownloadFacade implements DownloadServiceProxy {

    private DownloadFacade() {
        // DownloadConfig must hold its final useNativeProxy value before the first getInstance
        // call, because the flag is read only here.
        if (DownloadConfig.getInstance().useNativeProxy) {
            delegate = new NativeServiceProxy();
        } else {
            delegate = new DefaultServiceProxy();
        }
    }

    /**
     * final, so the delegate chosen in the constructor stays for the life of the process.
     */
    private final DownloadServiceProxy delegate;

    /**
     * The instance is created when InstanceHolder is first initialized, which is the first call to
     * instance() through getInstance.
     */
    public static final class InstanceHolder {
        private static final DownloadFacade instance = new DownloadFacade();

        public static DownloadFacade instance() {
            return instance;
        }

        private InstanceHolder() {
        }
    }

    public static DownloadFacade getInstance() {
        return InstanceHolder.instance();
    }

    public static ServiceHandler.ErrorListener getNativeDelegate() {
        // The cast is reached only after the instanceof check; with DefaultServiceProxy the method
        // returns null, so callers must handle null.
        if (getInstance().delegate instanceof NativeServiceProxy) {
            return (ServiceHandler.ErrorListener)getInstance().delegate;
        } else {
            return null;
        }
    }

    @Override
    public byte getStatus(int downloadId) {
        // Like every override below, this forwards arguments and return value unchanged; the
        // facade adds no state or checks of its own.
        return delegate.getStatus(downloadId);
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    @Override
    public boolean pause(int downloadId) {
        return delegate.pause(downloadId);
    }

    @Override
    public void pauseAllTasks() {
        delegate.pauseAllTasks();
    }

    @Override
    public void startForeground(int id, Notification notification) {
        delegate.startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        delegate.stopForeground(removeNotification);
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInterval, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        // All nine arguments are passed through in the same order, so a change to the interface
        // signature must be mirrored here.
        return delegate.start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinInterval, autoRetryTimes, forceReDownload, header, isWifiRequired);
    }

    @Override
    public long getSoFar(int downloadId) {
        return delegate.getSoFar(downloadId);
    }

    @Override
    public boolean isDownloading(int downloadId) {
        return delegate.isDownloading(downloadId);
    }

    @Override
    public boolean isDownloaded(int downloadId) {
        return delegate.isDownloaded(downloadId);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void bindService(Context context) {
        delegate.bindService(context);
    }

    @Override
    public void releaseAll() {
        delegate.releaseAll();
    }

    @Override
    public void unbindService(Context context) {
        delegate.unbindService(context);
    }

    @Override
    public boolean isPathInUse(String filePath, String filename) {
        return delegate.isPathInUse(filePath, filename);
    }

    @Override
    public void bindServiceThen(Context context, Runnable runnable) {
        delegate.bindServiceThen(context, runnable);
    }

    @Override
    public long getTotal(int downloadId) {
        return delegate.getTotal(downloadId);
    }
}
