package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

public final class HlsPlaylistParserFactory implements PlaylistParserProvider {

  @Override
  public ParsingLoader.Parser<ParsedPlaylist> createDefaultParser() {
    return new HlsPlaylistParser();
  }

  @Override
  public ParsingLoader.Parser<ParsedPlaylist> createParser(
      MasterPlaylist masterPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
    return new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
  }

}
