package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.BitmapTransformation;

public class GpuFilterTransformation extends BitmapTransformation {
    private static final String TRANSFORMATION_ID = "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation.1";
    private static final byte[] TRANSFORMATION_ID_BYTES = TRANSFORMATION_ID.getBytes(Key.CHARSET);
    private static final int VERSION = 1;
    private GPUImageFilter filter;

    public GpuFilterTransformation(GPUImageFilter gPUImageFilter) {
        this.filter = gPUImageFilter;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GpuFilterTransformation && ((GpuFilterTransformation) obj).filter == this.filter;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int i, int i2) {
        GPUImage gPUImage = new GPUImage(context);
        gPUImage.setImage(bitmap);
        gPUImage.setFilter(this.filter);
        return gPUImage.getBitmapWithFilterApplied();
    }

    public <T> T getFilter() {
        return (T) this.filter;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(TRANSFORMATION_ID_BYTES);
        messageDigest.update(String.valueOf(System.identityHashCode(this.filter)).getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return 1751294359;
    }
}
