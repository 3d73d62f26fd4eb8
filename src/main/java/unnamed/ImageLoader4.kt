package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * 图片加载（Glide），请求随传入页面的生命周期
 */
object ImageLoader4 {

    class Requests(private val manager: RequestManager) {
        fun newRequest(): RequestManager = manager

        fun load(model: Any?): RequestBuilder<Drawable> = manager.load(model)

        fun asBitmap(): RequestBuilder<Bitmap> = manager.asBitmap()
    }

    fun with(fragment: Fragment): Requests = Requests(Glide.with(fragment))

    fun with(activity: Activity): Requests = Requests(Glide.with(activity))

    fun with(context: Context): Requests = Requests(Glide.with(context))
}
