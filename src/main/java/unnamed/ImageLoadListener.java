package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An ad picture's load listener that follows only the steps it overrides ({@link BannerImageHolder}). */
public abstract class ImageLoadListener extends SimpleImageLoadingListener implements LoadCallback {
}
