package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 网络图片加载：居中裁剪，半径（px）大于 0 时切圆角
 */
object ImageLoader2 {

    fun load(imageView: ImageView, url: String, radius: Int) {
        val request = Glide.with(imageView).load(url)
        // Glide's RoundedCorners takes only a positive radius; 0 means square corners.
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
        else request.centerCrop().into(imageView)
    }

    fun loadRounded(imageView: ImageView, url: String, radius: Int) = load(imageView, url, radius)

    fun loadRoundedImage(imageView: ImageView, url: String, radius: Int) = load(imageView, url, radius)

    /** 资源图，圆角同上 */
    fun loadRounded(imageView: ImageView, resId: Int, radius: Int) {
        val request = Glide.with(imageView).load(resId)
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
        else request.centerCrop().into(imageView)
    }

    fun setImg(imageView: ImageView, url: String, radius: Int) = load(imageView, url, radius)

    fun display(imageView: ImageView, url: String, radius: Int) = load(imageView, url, radius)

    /** 加载中与失败时显示给定的图 */
    fun load(imageView: ImageView, url: String, placeholder: Int, error: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).into(imageView)
    }

    fun loadUrl(imageView: ImageView, url: String, radius: Int) = load(imageView, url, radius)

    /** 本地文件（路径）的图 */
    fun loadLocal(imageView: ImageView, path: String, radius: Int) {
        val request = Glide.with(imageView).load(java.io.File(path))
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
        else request.centerCrop().into(imageView)
    }

    fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
