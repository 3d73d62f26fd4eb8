package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quaronia.finevideo.R

/** Loads pictures into image views with Glide. */
object ImageLoader {
    /**
     * Loads url into imageView, showing thumbUrl's picture while it loads and the placeholder
     * resource (0: none) before either.
     */
    @JvmStatic
    fun load(context: Context, placeholder: Int, url: String?, thumbUrl: String?, imageView: ImageView) {
        var request = Glide.with(context).load(url).thumbnail(Glide.with(context).load(thumbUrl))
        if (placeholder != 0) request = request.placeholder(placeholder)
        request.into(imageView)
    }

    /** Loads url into imageView with its corners rounded by radiusDp (0: square). */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context, url: String?, imageView: ImageView, radiusDp: Int = 0) {
        var request = Glide.with(context).load(url)
        if (radiusDp > 0) request = request.transform(RoundedCorners(DensityUtils.dp2px(radiusDp, context)))
        request.into(imageView)
    }

    /**
     * Loads a user's avatar from url (the empty head while it loads or when it fails), cropped to a
     * circle when circle is set; the view is selected for a VIP, so its background can mark one.
     */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, imageView: ImageView, circle: Boolean, vip: Boolean) {
        var request = Glide.with(context).load(url).placeholder(R.mipmap.ic_empty_head).error(R.mipmap.ic_empty_head)
        if (circle) request = request.circleCrop()
        request.into(imageView)
        imageView.isSelected = vip
    }

    /** Loads the drawable resource resId into imageView. */
    @JvmStatic
    fun loadImageRes(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
}
