package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A self-rendered ad drawn as one picture filling its container's width, as the photo lists show
 * their items.
 */
public class AdPhotoViewHolder extends AdViewHolder {

    public AdPhotoViewHolder(Context context, ViewGroup container) {
        super(container, newImageView(context));
    }

    private static ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
