package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Builds a popup's show or dismiss animation from an [AnimRes]. */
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

    fun build(): Animation = AlphaAnimation(config.fromAlpha, config.toAlpha).apply { duration = config.durationMillis }
}
