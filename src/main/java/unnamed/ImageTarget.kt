package unnamed

import com.bumptech.glide.request.target.CustomTarget

/** Glide 的自定义加载目标 */
typealias ImageTarget<T> = CustomTarget<T>

/** Glide 的过渡动画 */
typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>

/** Glide 的过渡动画（图片目标回调里的名字） */
typealias ImageTransition<R> = com.bumptech.glide.request.transition.Transition<R>
