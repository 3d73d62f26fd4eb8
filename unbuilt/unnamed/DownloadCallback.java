package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.exoplayer2.offline.Download;

import java.io.IOException;

@WorkerThread
public interface DownloadCallback extends DownloadStore {
    void removeDownload(int id) throws IOException;

    void resumeAll() throws IOException;

    void pauseAll() throws IOException;

    void saveDownload(Download download) throws IOException;

    void updateState(String id, int state) throws IOException;

    void deleteByTag(String tag) throws IOException;
}
