package unnamed;

import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SsDownloader extends DownloaderBase<SsManifest> {

    public SsDownloader(
            DownloadRequest2 downloadRequest2,
            CacheDataSource.Factory cacheDataSourceFactory) {
        this(downloadRequest2, cacheDataSourceFactory, Runnable::run);
    }

    public SsDownloader(
            DownloadRequest2 downloadRequest2, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        this(
                downloadRequest2.toBuilder()
                        .setManifest(AudioFormats.fromUri(Preconditions.checkNotNull(downloadRequest2.uri).value))
                        .build(),
                new SsManifestParser(),
                cacheDataSourceFactory,
                executor);
    }

    public SsDownloader(
            DownloadRequest2 downloadRequest2,
            ParsingLoadable.Parser<SsManifest> manifestParser,
            CacheDataSource.Factory cacheDataSourceFactory,
            Executor executor) {
        super(downloadRequest2, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<Segment> buildSegments(DataSource dataSource, SsManifest manifest, boolean allowIncompleteList) {
        ArrayList<Segment> segments = new ArrayList<>();
        for (SsManifest.StreamElement streamElement : manifest.streamElements) {
            for (int j = 0; j < streamElement.tracks.length; j++) {
                for (int k = 0; k < streamElement.chunkCount; k++) {
                    segments.add(new Segment(streamElement.getChunkStartTimeUs(k), new DataSpec(streamElement.getChunkUri(j, k))));
                }
            }
        }
        return segments;
    }
}
