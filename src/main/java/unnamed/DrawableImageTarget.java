/*
 * Glide image-view target for Drawable resources that shows each loaded Drawable in the view as it
 * is.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ThumbnailImageViewTarget;

public class DrawableImageTarget extends ThumbnailImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public DrawableImageTarget(ImageView view, boolean z) {
        super(view, z);
    }

    @Override
    public Drawable getDrawable(Drawable obj) {
        return obj;
    }
}
