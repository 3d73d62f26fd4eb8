package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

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
}
