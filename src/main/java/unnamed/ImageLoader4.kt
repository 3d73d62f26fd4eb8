package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载（Glide），请求随传入页面的生命周期
 */
object ImageLoader4 {

    class Requests(private val manager: RequestManager) {
        private var options: RequestOptions? = null

        fun newRequest(): RequestManager = manager

        /** 之后的 load 都带上这些选项 */
        fun apply(options: RequestOptions): Requests = also { this.options = options }

        fun load(model: Any?): RequestBuilder<Drawable> =
            manager.load(model).let { builder -> options?.let { builder.apply(it) } ?: builder }

        fun asDrawable(): RequestBuilder<Drawable> = manager.asDrawable()

        fun asBitmap(): RequestBuilder<Bitmap> = manager.asBitmap()
    }

    fun with(fragment: Fragment): Requests = Requests(Glide.with(fragment))

    fun with(activity: Activity): Requests = Requests(Glide.with(activity))

    fun with(context: Context): Requests = Requests(Glide.with(context))
}
