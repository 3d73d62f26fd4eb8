package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.DownloadException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 *
 * 分析DashManifest数据
 *
 */
public final class DashDownloader extends DownloaderBase<DashManifest> {

    private final CacheKeyFactory cacheKeyFactory = new CacheKeyFactory();

    public DashDownloader(DownloadRequest2 request, CacheDataSource.Factory cacheDataSourceFactory) {
        this(request, cacheDataSourceFactory, Runnable::run);
    }

    public DashDownloader(DownloadRequest2 request, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        this(request, new DashManifestParser(), cacheDataSourceFactory, executor);
    }

    public DashDownloader(DownloadRequest2 request,
                          ParsingLoadable.Parser<DashManifest> manifestParser, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(request, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<Segment> getSegments(DataSource dataSource, DashManifest manifest, boolean allowIncompleteList) throws IOException, InterruptedException {
        ArrayList<Segment> segments = new ArrayList<>();
        for (int periodIndex = 0; periodIndex < manifest.getPeriodCount(); periodIndex++) {
            Period period = manifest.getPeriod(periodIndex);
            // 周期开始的时间 msToUs:变换成微秒
            long periodStartUs = Util.msToUs(period.startMs);
            // 根据索引获取周期时长
            long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
            // 这些属于同一个周期的自适应集合具有相同的周期开始时间和时间线
            List<AdaptationSet> adaptationSets = period.adaptationSets;
            for (int adaptationSetIndex = 0; adaptationSetIndex < adaptationSets.size(); adaptationSetIndex++) {
                collectSegments(dataSource, adaptationSets.get(adaptationSetIndex), periodStartUs, periodDurationUs,
                        allowIncompleteList, segments);
            }
        }
        return segments;
    }

    /**
     *
     * 分析相关的片段数据
     *
     */
    private void collectSegments(DataSource dataSource, AdaptationSet adaptationSet, long periodStartUs,
                                 long periodDurationUs, boolean allowIncompleteList, ArrayList<Segment> out)
            throws IOException, InterruptedException {
        // 集合当前周期代表属性的数据集合
        List<Representation> representations = adaptationSet.representations;
        for (int i = 0; i < representations.size(); i++) {
            Representation representation = representations.get(i);
            SegmentIndex index;
            try {
                index = getSegmentIndex(dataSource, adaptationSet.adaptationSetId, representation,allowIncompleteList);
                if (index == null) {
                    throw new DownloadException("Missing segment index");
                }
            } catch (IOException e) {
                if (allowIncompleteList) {
                    // Keep trying to download other streams.
                    continue;
                } else {
                    throw e;
                }
            }
            long segmentCount = index.getSegmentCount(periodDurationUs);
            if (segmentCount == -1L) {
                throw new DownloadException("Unbounded segment index");
            }
            String cacheKey = Util.toCacheKey(cacheKeyFactory.buildCacheKey(representation.baseUrl)).url;
            RangedUri initializationRange = representation.getInitializationRange();
            if (initializationRange != null) {
                out.add(createSegment(representation,cacheKey, periodStartUs, initializationRange));
            }
            RangedUri indexRange = representation.getIndexRange();
            if (indexRange != null) {
                out.add(createSegment(representation,cacheKey, periodStartUs, indexRange));
            }
            // 数据片段的媒体索引值
            long firstSegmentNum = index.getFirstSegmentNum();
            long lastSegmentNum = firstSegmentNum + segmentCount - 1;
            for (long j = firstSegmentNum; j <= lastSegmentNum; j++) {
                long segmentTimeUs = periodStartUs + index.getTimeUs(j);
                RangedUri segmentUri = index.getSegmentUrl(j);
                out.add(createSegment(representation,cacheKey, segmentTimeUs, segmentUri));
            }
        }
    }

    private Segment createSegment(Representation representation,String cacheKey, long startTimeUs, RangedUri rangedUri) {
        DataSpec dataSpec = ChunkLoaderUtil.buildDataSpecForUrl(representation,cacheKey,rangedUri,0);
        return new Segment(startTimeUs, dataSpec);
    }

    @Nullable
    private SegmentIndex getSegmentIndex(DataSource dataSource, int adaptationSetIndex,
                                         Representation representation, boolean allowIncompleteList) throws IOException, InterruptedException {
        SegmentIndex index = representation.getIndex();
        if (index != null) {
            return index;
        }
        ChunkIndex chunkIndex = callWithRetry(
                new IoCallable<ChunkIndex, IOException>() {
                    @Override
                    public ChunkIndex call() throws IOException {
                        return ChunkLoaderUtil.loadSeekMapDefault(
                                dataSource,
                                adaptationSetIndex,
                                representation);
                    }
                },
                allowIncompleteList);
        return chunkIndex == null
                ? null
                : new ChunkSegmentIndex(chunkIndex, representation.format);
    }


}
