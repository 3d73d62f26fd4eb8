package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class PriorityTaskDataSource implements DataSource {
    private final PriorityTaskManager priorityTaskManager;
    private final int priority;
    private final DataSource upstream;

    public static final class Factory implements DataSource.Factory {
        private final PriorityTaskManager priorityTaskManager;
        private final int priority;
        private final DataSource.Factory upstreamFactory;

        public Factory(DataSource.Factory dataSourceFactory, PriorityTaskManager priorityTaskManager, int i) {
            this.upstreamFactory = dataSourceFactory;
            this.priorityTaskManager = priorityTaskManager;
            this.priority = i;
        }

        @Override // unnamed.StreamDataSource.Factory
        public PriorityTaskDataSource createDataSource() {
            return new PriorityTaskDataSource(this.upstreamFactory.createDataSource(), this.priorityTaskManager, this.priority);
        }
    }

    public PriorityTaskDataSource(DataSource dataSource, PriorityTaskManager priorityTaskManager, int i) {
        this.upstream = Assertions.checkNotNull(dataSource);
        this.priorityTaskManager = Assertions.checkNotNull(priorityTaskManager);
        this.priority = i;
    }

    @Override // unnamed.StreamDataSource
    public long open(DataSpec dataSpec) throws IOException {
        this.priorityTaskManager.proceedOrThrow(this.priority);
        return this.upstream.open(dataSpec);
    }

    @Override // unnamed.StreamDataSource
    public int read(byte[] bArr, int i, int i2) throws IOException {
        this.priorityTaskManager.proceedOrThrow(this.priority);
        return this.upstream.read(bArr, i, i2);
    }

    @Override // unnamed.StreamDataSource
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // unnamed.StreamDataSource
    @Nullable
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override // unnamed.StreamDataSource
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override // unnamed.StreamDataSource
    public void close() throws IOException {
        this.upstream.close();
    }
}
