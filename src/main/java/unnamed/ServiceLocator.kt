package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Services registered by type. */
object ServiceLocator {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T : Any> get(type: Class<T>): T? = type.cast(services[type])
}
