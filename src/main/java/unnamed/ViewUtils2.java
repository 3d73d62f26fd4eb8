package unnamed;

import android.widget.ImageView;

public class ViewUtils2 {
    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    public static boolean supportsScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }
        if (scaleType == ImageView.ScaleType.MATRIX) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return true;
    }

    public static void checkRange(float minValue, float maxValue, float checkValue) {
        if (minValue >= maxValue) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else if (maxValue >= checkValue) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }
    public static int getGreen(int pixel) {
        return (pixel & 0x0000ff00) >> 8;
    }


}
