package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the AB test service (no such server is reachable): every device is in the
 * default group 0, handed back on the main thread as the service would.
 */
object AbTestManager {

    fun fetch(callback: Callback2<Int>) {
        Handler(Looper.getMainLooper()).post { callback.call(0) }
    }
}
