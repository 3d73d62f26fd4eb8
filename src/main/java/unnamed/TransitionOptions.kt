package unnamed

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's drawable transitions by the names the pages call. */
object TransitionOptions {
    @JvmStatic
    fun crossFade(durationMillis: Int): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(durationMillis)
}

/** Applies a bitmap transformation to each frame of an animated WebP (glide-webpdecoder). */
typealias WebpDrawableTransformation = com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
