package unnamed;

/**
 * Build configuration of the ExoPlayer smooth streaming module.
 */
public final class ExoPlayerBuildConfig {
    public static final String SMOOTH_STREAMING_PACKAGE =
            "com.google.android.exoplayer2.source.smoothstreaming";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
