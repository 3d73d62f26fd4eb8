package unnamed

import android.widget.FrameLayout

/**
 * 承载广告视图的容器
 */
class AdContainer {
    var container: FrameLayout? = null
        private set

    fun setContainer(container: FrameLayout?) {
        this.container = container
    }

    fun setContainerView(container: FrameLayout?) = setContainer(container)
}
