package unnamed;

import android.widget.ImageView;

/**
 * 加载图片接口
 */
public interface ImageLoader3 {
    void loadImage(ImageView imageView);
}
