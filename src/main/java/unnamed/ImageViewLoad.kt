package unnamed

import android.widget.ImageView

/** 网络图片加载到此 ImageView，半径（px）大于 0 时切圆角 */
fun ImageView.load(url: String, radius: Int) = ImageLoader2.load(this, url, radius)
