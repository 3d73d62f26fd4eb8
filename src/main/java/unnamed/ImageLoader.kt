package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quaronia.finevideo.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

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

    /** Loads url into imageView, cropped to a circle when circle is set. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView, circle: Boolean) {
        val request = Glide.with(context).load(url)
        (if (circle) request.circleCrop() else request).into(imageView)
    }

    /** Loads url into imageView with its corners rounded by radiusDp (0: square). */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView, radiusDp: Int = 0) {
        var request = Glide.with(context).load(url)
        if (radiusDp > 0) request = request.transform(RoundedCorners(DensityUtils.dp2px(radiusDp, context)))
        request.into(imageView)
    }

    /** Loads url into imageView over the placeholder colour, its cornerType corners rounded by radiusPx (margin inset). */
    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusPx: Int, margin: Int,
                       cornerType: RoundedCornersTransformation.CornerType) {
        Glide.with(context).load(url).placeholder(placeholder)
            .transform(RoundedCornersTransformation(radiusPx, margin, cornerType)).into(imageView)
    }

    /** [loadRoundImage] with all corners rounded, as the ad dialogs call it. */
    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, radiusPx: Int, margin: Int, placeHolderId: Int) =
        loadRoundImage(context, url, imageView, placeHolderId, radiusPx, margin, RoundedCornersTransformation.CornerType.ALL)

    /** Loads url into imageView over the placeholder (error: errorRes), its cornerType corners rounded by radiusPx. */
    @JvmStatic
    fun display(context: Context, url: String?, imageView: ImageView, placeholder: Int, errorRes: Int, radiusPx: Int, margin: Int,
                cornerType: RoundedCornersTransformation.CornerType) {
        Glide.with(context).load(url).placeholder(placeholder).error(errorRes)
            .transform(RoundedCornersTransformation(radiusPx, margin, cornerType)).into(imageView)
    }

    /** [loadRoundImage] for a drawable resource. */
    @JvmStatic
    fun loadRoundedResource(context: Context, resId: Int, imageView: ImageView, placeholder: Int, radiusPx: Int, margin: Int,
                            cornerType: RoundedCornersTransformation.CornerType) {
        Glide.with(context).load(resId).placeholder(placeholder)
            .transform(RoundedCornersTransformation(radiusPx, margin, cornerType)).into(imageView)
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

    /** Loads url (or a file's path) into imageView. */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView, 0)

    /** Loads image (a url or a resource) with its cornerType corners rounded by cornerRadius px, errorRes when it fails. */
    @JvmStatic
    fun loadRoundedImage(context: Context, image: Any?, imageView: ImageView, errorRes: Int, cornerRadius: Int, margin: Int,
                         cornerType: RoundedCornersTransformation.CornerType) {
        Glide.with(context).load(image).error(errorRes)
            .transform(RoundedCornersTransformation(cornerRadius, margin, cornerType)).into(imageView)
    }

    /** Loads the drawable resource resId into imageView. */
    @JvmStatic
    fun loadImageRes(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
    /** A template's cover: its animated cover (gifUrl) if it has one, over its still cover while that loads. */
    @JvmStatic
    fun loadCover(context: Context, placeholder: Int, url: String?, gifUrl: String?, imageView: ImageView) {
        if (gifUrl.isNullOrEmpty()) load(context, placeholder, url, null, imageView)
        else load(context, placeholder, gifUrl, url, imageView)
    }

    /** Loads url cropped to a circle, with a border borderWidthDp wide in borderColor. */
    @JvmStatic
    fun loadWithBorder(context: Context, url: String?, imageView: ImageView, borderWidthDp: Float, borderColor: Int) {
        val borderWidth = (borderWidthDp * context.resources.displayMetrics.density).toInt()
        Glide.with(context).load(url)
            .transform(jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation(borderWidth, borderColor))
            .into(imageView)
    }

    /** A user's avatar, cropped to a circle, with placeholder while it loads and error if it cannot. */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(url).circleCrop().placeholder(placeholder).error(error).into(imageView)
    }

    /** The avatar of a user who has none. */
    @JvmStatic
    fun loadDefaultAvatar(context: Context, imageView: ImageView) {
        Glide.with(context).load(com.quaronia.finevideo.R.mipmap.ic_mine_default_avatar).circleCrop().into(imageView)
    }
}
