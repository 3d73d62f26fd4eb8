/*
 * Suspends the caller on a cancellable continuation, either built fresh or claimed for reuse from
 * a dispatched continuation, and registers cancellation handlers that remove a list node or
 * dispose a handle. In both suspend helpers, the block receives the continuation before getResult
 * is returned.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

fun CancellableContinuation<*>.removeOnCancellation(node: LockFreeLinkedListNode) = invokeOnCancellation(RemoveOnCancelHandler(node))

@InternalCoroutinesApi
inline fun CancellableContinuation<*>.disposeOnCancellation(handle: DisposableHandle) = invokeOnCancellation(DisposeOnCancelHandler(handle))

suspend inline fun <T> suspendCancellableCoroutine(
    crossinline block: (CancellableContinuation<T>) -> Unit
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = CancellableContinuationImpl(uCont.intercepted(), 1)
        cancellable.initCancellability()
        block(cancellable)
        // The lambda returns getResult's value directly; if that value is the suspension marker,
        // the caller stays suspended until the continuation is resumed.
        cancellable.getResult()
    }
}

// Reuses a claimed continuation from the dispatched delegate when possible
suspend inline fun <T> suspendCancellableCoroutineReusable(
    crossinline block: (CancellableContinuation<T>) -> Unit
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = uCont.intercepted().getOrCreateCancellable()
        block(cancellable)
        cancellable.getResult()
    }
}

fun <T> Continuation<T>.getOrCreateCancellable(): CancellableContinuationImpl<T> {
    if (this !is DispatchedContinuation<T>) return CancellableContinuationImpl(this, 1)
    // A claimed continuation is kept only when resetStateReusable returns true; a null claim or a
    // failed reset falls through to a new instance.
    val cont = claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }

    return if (cont != null) {
        cont
    } else {
        CancellableContinuationImpl(this, 2)
    }
}
