package unnamed

/**
 * 全局功能开关
 */
class FeatureSwitch {

    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        val instance: FeatureSwitch by lazy { FeatureSwitch() }
    }
}
