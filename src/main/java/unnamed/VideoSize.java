package unnamed;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

public final class VideoSize implements Bundleable {

    private static final int FIELD_WIDTH = 0;
    private static final int FIELD_HEIGHT = 1;
    private static final int FIELD_ROTATION = 2;
    private static final int FIELD_PIXEL_RATIO = 3;

    /**
     * The default VideoSize, which has zero dimensions and a pixel aspect ratio of 1.
     */
    public static final VideoSize DEFAULT =
            new VideoSize(/* width= */ 0, /* height= */ 0);

    /**
     * The width of the video.
     */
    @IntRange(from = 0)
    public final int width;

    /**
     * The height of the video.
     */
    @IntRange(from = 0)
    public final int height;

    /**
     * The rotation of the video in degrees.
     */
    @IntRange(from = 0, to = 359)
    public final int rotationDegrees;

    /**
     * The ratio of width over height for each pixel. The default is 1.
     */
    @FloatRange(from = 0, fromInclusive = false)
    public final float pixelWidthHeightRatio;

    /**
     * @param width               The width of the video.
     * @param height              The height of the video.
     * @param rotationDegrees     The rotation of the video in degrees.
     * @param pixelWidthHeightRatio The ratio of width over height for each pixel. The default is 1.
     */
    public VideoSize(
            @IntRange(from = 0) int width,
            @IntRange(from = 0) int height,
            @IntRange(from = 0, to = 359) int rotationDegrees,
            @FloatRange(from = 0, fromInclusive = false) float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    /**
     * @param width  The width of the video.
     * @param height The height of the video.
     */
    public VideoSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        this(width, height, 0, 1);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoSize)) {
            return false;
        }

        VideoSize other = (VideoSize) o;

        return width == other.width
                && height == other.height
                && rotationDegrees == other.rotationDegrees
                && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
    }

    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + rotationDegrees;
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }

    public static final Bundleable.Creator<VideoSize> CREATOR =
            bundle -> {
                int width = bundle.getInt(keyForIndex(FIELD_WIDTH), DEFAULT.width);
                int height = bundle.getInt(keyForIndex(FIELD_HEIGHT), DEFAULT.height);
                int rotationDegrees = bundle.getInt(keyForIndex(FIELD_ROTATION), DEFAULT.rotationDegrees);
                float pixelWidthHeightRatio =
                        bundle.getFloat(keyForIndex(FIELD_PIXEL_RATIO), DEFAULT.pixelWidthHeightRatio);

                return new VideoSize(width, height, rotationDegrees, pixelWidthHeightRatio);
            };

    private static String keyForIndex(int index) {
        return Integer.toString(index, Character.MAX_RADIX);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(keyForIndex(FIELD_WIDTH), width);
        bundle.putInt(keyForIndex(FIELD_HEIGHT), height);
        bundle.putInt(keyForIndex(FIELD_ROTATION), rotationDegrees);
        bundle.putFloat(keyForIndex(FIELD_PIXEL_RATIO), pixelWidthHeightRatio);
        return bundle;
    }
}
