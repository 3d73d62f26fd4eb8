package unnamed

/**
 * 调试页读写的环境设置：自然模式（会员的自然版界面，与 [AppState.isPremiumActive] 同一状态）与设备 id
 */
object EnvConfig {
    fun isNaturalMode(): Boolean = AppState.isPremiumActive()

    fun setDeviceId(deviceId: String) {
        AppConfig.setDeviceId(deviceId)
    }
}
