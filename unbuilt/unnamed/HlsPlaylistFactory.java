package unnamed;

public interface HlsPlaylistFactory extends BasePlaylistFactory {

}
