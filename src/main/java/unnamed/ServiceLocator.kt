package unnamed

import android.app.Application
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/** Services registered by type. */
object ServiceLocator {
    /** The app's settings ([AppConfig]) are there from the start. */
    private val services = ConcurrentHashMap<Class<*>, Any>(mapOf(AppConfig::class.java to AppConfig))

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    /** Registers the services the app itself provides: its user session (the account layer, UserInfoRepository), location ids, its in-app purchase ([InnerBuyService]: orders on the app's server) and the payment SDKs' stand-in. */
    @JvmStatic
    fun init(context: Context) {
        register(UserSession::class.java, UserInfoRepository(context))
        register(ILocationContainer::class.java, ILocationContainer())
        register(InnerBuyService::class.java, InnerBuyService(context.applicationContext as Application))
        if (get(PaymentService::class.java) == null) {
            val billing = BillingStandIn()
            register(PaymentService::class.java, billing)
            register(PayCapability::class.java, billing)
        }
    }

    @JvmStatic
    fun <T : Any> get(type: Class<T>): T? = type.cast(services[type])
}
