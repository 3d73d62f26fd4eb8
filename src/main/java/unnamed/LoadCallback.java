package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** What an ad picture's load tells ({@link BannerImageHolder}): the image loader's listener. */
public interface LoadCallback extends ImageLoadingListener {
}
