package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

import java.util.List;

public final class StreamKeyParserFactory implements PlaylistParserFactory {

  private final PlaylistParserFactory delegate;
  private final List<StreamKey> streamKeys;

  public StreamKeyParserFactory(PlaylistParserFactory delegate, List<StreamKey> streamKeys) {
    this.delegate = delegate;
    this.streamKeys = streamKeys;
  }

  @Override
  public PlaylistLoadable.Parser<HlsPlaylistInfo> createSource() {
    return new FilteringParser<>(delegate.createSource(), streamKeys);
  }

  @Override
  public PlaylistLoadable.Parser<HlsPlaylistInfo> createSourceWithPlaylist(
          MasterPlaylist masterPlaylist, @Nullable HlsMediaPlaylist playList) {
    return new FilteringParser<>(
            delegate.createSourceWithPlaylist(masterPlaylist, playList), streamKeys);
  }

}
