package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus, as the splash reaches it. */
object MessageBus {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
