package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope of its own on the given dispatcher. */
object CoroutineScopeFactory {
    fun create(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(dispatcher)
}
