package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the view models run their requests on. */
object DispatcherProvider {
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** The dispatcher of background work, the same as [io]. */
    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO

    /** The dispatcher of background work, the same as [io]. */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** The main thread's dispatcher, for work on the views. */
    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main
}
