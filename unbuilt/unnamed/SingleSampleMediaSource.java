package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.common.collect.ImmutableList;

public final class SingleSampleMediaSource extends BaseMediaSource {
    private final DataSpec dataSpec;

    private final DataSource.DataSourceFactory dataSourceFactory;

    private final Format format;

    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    @Nullable
    private TransferListener transferListener;

    private final long durationUs;

    private final boolean useChunklessPreparation;

    private final Timeline timeline;

    private final DownloadRequest2 mediaItem;

    @Override
    public DownloadRequest2 getMediaItem() {
        return mediaItem;
    }

    @Override
    public void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        transferListener = mediaTransferListener;
        refreshSourceInfo(timeline);
    }

    @Override
    public void releaseSourceInternal() {
        // Do nothing.
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new SingleSampleMediaPeriod(
                dataSpec,
                dataSourceFactory,
                transferListener,
                format,
                durationUs,
                loadErrorHandlingPolicy,
                createEventDispatcher(id),
                useChunklessPreparation);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        // Do nothing.
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((SingleSampleMediaPeriod) mediaPeriod).release();
    }

    private SingleSampleMediaSource(
            @Nullable String customCacheKey,
            DownloadRequest2.LocalConfiguration subtitleConfiguration,
            DataSource.DataSourceFactory dataSourceFactory,
            long durationUs,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            boolean useChunklessPreparation,
            @Nullable Object tag) {
        this.dataSourceFactory = dataSourceFactory;
        this.durationUs = durationUs;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.useChunklessPreparation = useChunklessPreparation;
        this.mediaItem =
                new DownloadRequest2.Builder()
                        .setUri(Uri.EMPTY)
                        .setMediaId(subtitleConfiguration.uri.toString())
                        .setSubtitleConfigurations(ImmutableList.of(subtitleConfiguration))
                        .setTag(tag)
                        .build();
        this.format =
                new Format.Builder()
                        .setSampleMimeType(MimeTypes.resolve(subtitleConfiguration.mimeType, "text/x-unknown"))
                        .setLanguage(subtitleConfiguration.language)
                        .setLabel(subtitleConfiguration.label)
                        .setSelectionFlags(subtitleConfiguration.selectionFlags)
                        .setRoleFlags(subtitleConfiguration.roleFlags)
                        .setId(
                                subtitleConfiguration.id != null ? subtitleConfiguration.id : customCacheKey)
                        .build();
        this.dataSpec =
                new DataSpec.Builder()
                        .setUri(subtitleConfiguration.uri)
                        .嚫垜渆嚫渆嚫渆垜(1)
                        .build();
        this.timeline =
                new SinglePeriodTimeline(
                        durationUs,
                        true,
                        false,
                        false,
                        null,
                        mediaItem);
    }

    public static final class Factory {

        private final DataSource.DataSourceFactory dataSourceFactory;
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        private boolean useChunklessPreparation;
        @Nullable private Object tag;
        @Nullable private String customCacheKey;

        public Factory(DataSource.DataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = Assertions.checkNotNull(dataSourceFactory);
            this.loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            useChunklessPreparation = true;
        }

        public SingleSampleMediaSource.Factory setTag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public SingleSampleMediaSource.Factory setUseChunklessPreparation(
                boolean useChunklessPreparation) {
            this.useChunklessPreparation = useChunklessPreparation;
            return this;
        }

        @Deprecated
        public SingleSampleMediaSource.Factory setCustomCacheKey(@Nullable String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public SingleSampleMediaSource createMediaSource(
                DownloadRequest2.LocalConfiguration subtitleConfiguration, long durationUs) {
            return new SingleSampleMediaSource(
                    customCacheKey,
                    subtitleConfiguration,
                    dataSourceFactory,
                    durationUs,
                    loadErrorHandlingPolicy,
                    useChunklessPreparation,
                    tag);
        }

        public SingleSampleMediaSource.Factory setLoadErrorHandlingPolicy(
                @Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy =
                    loadErrorHandlingPolicy != null
                            ? loadErrorHandlingPolicy
                            : new DefaultLoadErrorHandlingPolicy();
            return this;
        }
    }
}
