package unnamed

import com.bumptech.glide.request.target.CustomTarget

/** Glide 的自定义加载目标 */
typealias ImageTarget<T> = CustomTarget<T>

/** Glide 的过渡动画 */
typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
