package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Resumes [continuation] with [Unit] through its interceptor.
 * A failure is passed to [completion] and rethrown.
 */
fun startCoroutineUnit(continuation: Continuation<Unit>, completion: Continuation<*>) = try {
    val med = continuation.intercepted()
    med.resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    resumeWithException(completion, e)
}


/**
 * Creates a coroutine from [block] with [value] as its argument and starts it through the interceptor.
 */
fun <R,  T> startCoroutineCancellable(block: suspend (R) -> T, value: R, continuation: Continuation<T>, onCancellation : ((Throwable) -> Unit)? = null) = try {
    val med = block.createCoroutineUnintercepted(value, continuation).intercepted()
    med.resumeCancellableWith(Result.success(Unit), onCancellation)
}catch (e: Throwable) {
    resumeWithException(continuation, e)
}

/**
 * Creates a coroutine from [block] and starts it through the interceptor.
 */
@InternalCoroutinesApi
fun <T> startCoroutine(block: suspend () -> T, continuation: Continuation<T>) {
    try {
        val med = block.createCoroutineUnintercepted(continuation).intercepted()
        med.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(continuation, e)
    }
}


private fun resumeWithException(cs: Continuation<*>, e:Throwable) {
    cs.resumeWithException(e)
    throw e
}

private inline fun invokeSafely(cs: Continuation<*>, block: () -> Unit) = try {
    block.invoke()
}catch (e:Throwable) {
    resumeWithException(cs,e)
}
