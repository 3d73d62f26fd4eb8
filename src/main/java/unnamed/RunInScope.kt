package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Runs block on the IO dispatcher and gives its result. Written from its caller (not in the first commit). */
suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withContext(Dispatchers.IO, block)
