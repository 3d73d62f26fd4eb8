package unnamed

/**
 * 依赖服务端配置的功能：拿到应用配置后才可用
 */
object FeatureGate {
    fun isAvailable(): Boolean = AppState.getAppConfig() != null
}
