package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** The transition Glide hands a target with its loaded resource (under the name its callers use). */
typealias ImageLoadTransition<R> = Transition<R>

/**
 * A Glide target whose subclasses take the loaded resource in [onResourceReady] (calling this one
 * first, which does nothing); clearing keeps nothing. Written from its one caller.
 */
abstract class ImageLoadTarget<T : Any> : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: ImageLoadTransition<in T>?) {}

    override fun onLoadCleared(placeholder: Drawable?) {}
}
