package unnamed

/**
 * 配置类接口的回调，即 [RequestTypes.Callback2]
 */
object ConfigFetcher {
    interface ResponseListener : RequestTypes.Callback2
}
