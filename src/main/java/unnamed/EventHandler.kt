package unnamed

import android.os.Handler
import android.os.HandlerThread

/** A handler on its own named thread; release ends the thread. */
class EventHandler private constructor(private val thread: HandlerThread) : Handler(thread.looper) {

    fun release() {
        removeCallbacksAndMessages(null)
        thread.quitSafely()
    }

    companion object {
        @JvmStatic
        fun obtain(name: String): EventHandler {
            val thread = HandlerThread(name)
            thread.start()
            return EventHandler(thread)
        }
    }
}
