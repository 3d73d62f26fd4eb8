package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Builds a popup's show animation from an [AnimRes]. */
class AnimationBuilder private constructor() {
    companion object {
        @JvmStatic
        fun create(): AnimationBuilder = AnimationBuilder()
    }

    private var config = AnimRes.DEFAULT

    fun withConfig(config: AnimRes): AnimationBuilder {
        this.config = config
        return this
    }

    fun build(): Animation = AlphaAnimation(config.fromAlpha, 1f).apply { duration = config.durationMillis }
}
