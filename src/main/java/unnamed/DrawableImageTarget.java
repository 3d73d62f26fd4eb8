package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An image target whose resource is already a Drawable.
 */
public class DrawableImageTarget extends ImageTarget<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public DrawableImageTarget(ImageView view, boolean z) {
        super(view, z);
    }

    @Override
    public Drawable toDrawable(Drawable obj) {
        // The resource is returned unchanged, with no conversion.
        return obj;
    }
}
