package unnamed

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a picture into a view by Glide; the type asked for ([asType]) is decoded as Glide's plain drawable. */
class ImageRequests private constructor(private val activity: Activity) {
    private var url: String? = null

    fun asType(type: Class<*>): ImageRequests = this

    fun load(url: String?): ImageRequests {
        this.url = url
        return this
    }

    fun into(imageView: ImageView) {
        Glide.with(activity).load(url).into(imageView)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImageRequests(activity)
    }
}
