package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Glide keys a transformed image on disk by updateDiskCacheKey: two filters must not share a key. */
@RunWith(RobolectricTestRunner.class)
public class GpuFilterTransformationTest {

    @Test
    public void diskCacheKeyDiffersByFilter() throws Exception {
        assertFalse(Arrays.equals(diskCacheKey(new GPUImageFilter()), diskCacheKey(new GPUImageGrayscaleFilter())));
    }

    private static byte[] diskCacheKey(GPUImageFilter filter) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new GpuFilterTransformation(filter).updateDiskCacheKey(digest);
        return digest.digest();
    }
}
