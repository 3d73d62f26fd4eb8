package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;

public final class ChunkLoaderUtil {

    private ChunkLoaderUtil() {
    }

    private static SegmentExtractor createChunkExtractor(int i, TrackFormat format) {
        String str = format.mimeType;
        return new DefaultSegmentExtractor(str == null || !(str.startsWith("video/webm") || str.startsWith("audio/webm")) ? new FragmentedMp4Extractor() : new MatroskaExtractor(), i, format);
    }

    @Nullable
    public static TrackFormat loadFormat(DataSource dataSource, int i, TrackRepresentation mediaChunk) throws IOException {
        return loadSampleFormat(dataSource, i, mediaChunk, 0);
    }

    @Nullable
    private static TrackRepresentation getFirstChunkInTrack(ManifestPeriod playlist, int trackIndex) {
        int trackGroupIndex = playlist.getTrackGroupIndex(trackIndex);
        if (trackGroupIndex == -1) {
            return null;
        }
        List<TrackRepresentation> chunks = playlist.trackGroups.get(trackGroupIndex).representations;
        return chunks.isEmpty() ? null : chunks.get(0);
    }

    @Nullable
    public static TrackFormat loadSampleFormat(DataSource dataSource, int i, TrackRepresentation mediaChunk, int sampleIndex) throws IOException {
        if (mediaChunk.getInitializationUri() == null) {
            return null;
        }
        SegmentExtractor chunkExtractor = createChunkExtractor(i, mediaChunk.format);
        try {
            loadInitializationSegment(chunkExtractor, dataSource, mediaChunk, sampleIndex, false);
        } finally {
            chunkExtractor.release();
        }
        return Preconditions.checkStateNotNull(chunkExtractor.getSampleFormats())[0];
    }

    @Nullable
    public static TrackFormat loadPrimaryFormat(DataSource dataSource, ManifestPeriod playlist) throws IOException {
        int trackIndex = 2;
        TrackRepresentation firstChunk = getFirstChunkInTrack(playlist, 2);
        if (firstChunk == null) {
            trackIndex = 1;
            firstChunk = getFirstChunkInTrack(playlist, 1);
            if (firstChunk == null) {
                return null;
            }
        }
        TrackFormat originalFormat = firstChunk.format;
        TrackFormat sampleFormat = loadFormat(dataSource, trackIndex, firstChunk);
        return sampleFormat != null ? sampleFormat.mergeWith(originalFormat) : originalFormat;
    }

    @Nullable
    public static SeekIndex loadSeekMapDefault(DataSource dataSource, int trackIndex, TrackRepresentation mediaChunk) throws IOException {
        return loadSeekMap(dataSource, trackIndex, mediaChunk, 0);
    }

    @Nullable
    public static SeekIndex loadSeekMap(DataSource dataSource, int trackIndex, TrackRepresentation mediaChunk, int sampleIndex) throws IOException {
        if (mediaChunk.getInitializationUri() == null) {
            return null;
        }
        SegmentExtractor chunkExtractor = createChunkExtractor(trackIndex, mediaChunk.format);
        try {
            loadInitializationSegment(chunkExtractor, dataSource, mediaChunk, sampleIndex, true);
        } finally {
            chunkExtractor.release();
        }
        return chunkExtractor.getSeekIndex();
    }

    public static void loadInitializationData(SegmentExtractor chunkExtractor, DataSource dataSource, TrackRepresentation mediaChunk, boolean manifestLoadOnly) throws IOException {
        loadInitializationSegment(chunkExtractor, dataSource, mediaChunk, 0, manifestLoadOnly);
    }

    private static void loadInitializationSegment(SegmentExtractor chunkExtractor, DataSource dataSource, TrackRepresentation mediaChunk, int sampleIndex, boolean manifestLoadOnly) throws IOException {
        UriRange initUri = Preconditions.checkNotNull(mediaChunk.getInitializationUri());
        if (manifestLoadOnly) {
            UriRange secondaryUri = mediaChunk.getIndexUri();
            if (secondaryUri == null) {
                return;
            }
            UriRange mergedUri = initUri.combineWith(secondaryUri, mediaChunk.baseUrls.get(sampleIndex).url);
            if (mergedUri == null) {
                loadSegment(dataSource, mediaChunk, sampleIndex, chunkExtractor, initUri);
                initUri = secondaryUri;
            } else {
                initUri = mergedUri;
            }
        }
        loadSegment(dataSource, mediaChunk, sampleIndex, chunkExtractor, initUri);
    }

    private static void loadSegment(DataSource dataSource, TrackRepresentation mediaChunk, int sampleIndex, SegmentExtractor chunkExtractor, UriRange initUri) throws IOException {
        InitSegmentChunk initChunk = new InitSegmentChunk(dataSource, buildDataSpecForUrl(mediaChunk, mediaChunk.baseUrls.get(sampleIndex).url, initUri, 0), mediaChunk.format, 0, null, chunkExtractor);
        initChunk.load();
    }

    public static StreamManifest loadPlaylist(DataSource dataSource, Uri uri) throws IOException {
        StreamManifestParser parser = new StreamManifestParser();
        return ParsingLoader.load(dataSource, parser, uri, 4);
    }

    public static String resolveUrl(TrackRepresentation mediaChunk, UriRange baseUrl) {
        String str = mediaChunk.getCacheKey();
        return str == null ? baseUrl.resolveUri(mediaChunk.baseUrls.get(0).url).toString() : str;
    }


    public static DataSpec buildDataSpec(TrackRepresentation mediaChunk, UriRange baseUrl, int flags) {
        return buildDataSpecForUrl(mediaChunk, mediaChunk.baseUrls.get(0).url, baseUrl, flags);
    }

    public static DataSpec buildDataSpecForUrl(TrackRepresentation chunk, String urlString, UriRange baseUrl, int flags) {
        return new DataSpec.Builder().曓曓渆渆曓嚫曓(baseUrl.resolveUri(urlString)).渆垜垜曓垜嚫曓渆嚫垜(baseUrl.start).垜渆垜嚫(baseUrl.length).渆垜嚫曓嚫(resolveUrl(chunk, baseUrl)).嚫垜渆嚫渆嚫渆垜(flags).build();
    }
}
