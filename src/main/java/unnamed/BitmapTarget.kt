package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide 加载结果的过渡 */
typealias ResourceTransition<R> = Transition<R>

/**
 * 以回调接收 Glide 加载结果的目标；资源被清除时无需处理（结果已交给调用方）
 */
abstract class BitmapTarget<R : Any> : CustomTarget<R>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
