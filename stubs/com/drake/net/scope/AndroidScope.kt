// Stands in for com.drake.net.scope.AndroidScope (Net), which no registry serves: a coroutine scope
// that runs one block; an error in it (not a cancellation) goes to the catch block, and the finally
// block runs after it either way, given the error or cancellation that ended it (as Net's is), both
// on the main thread. Given a LifecycleOwner it is cancelled at lifeEvent.
package com.drake.net.scope

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    parent: Job? = null,
) : CoroutineScope {

    /** A failed block is handed to catch (see start), not to the thread's uncaught-exception handler. */
    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob(parent) + CoroutineExceptionHandler { _, _ -> }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var catch: (AndroidScope.(Throwable) -> Unit)? = null
    private var finally: (AndroidScope.(Throwable?) -> Unit)? = null
    private var done = false
    private var error: Throwable? = null
    private var ended: Throwable? = null
    private var caught = false
    private var finished = false

    init {
        lifecycleOwner?.let { owner ->
            mainHandler.post {
                owner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == lifeEvent) {
                            cancel()
                            source.lifecycle.removeObserver(this)
                        }
                    }
                })
            }
        }
    }

    /** Runs block in this scope; its error goes to catch. */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope = start(block)

    internal fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        val job = (this as CoroutineScope).launch { block() }
        job.invokeOnCompletion { cause ->
            mainHandler.post {
                done = true
                ended = cause
                error = cause?.takeUnless { it is CancellationException }
                report()
            }
        }
        return this
    }

    private fun report() {
        if (!done) return
        val e = error
        if (e != null && !caught) {
            val handler = catch
            if (handler != null) {
                caught = true
                handler(e)
            } else {
                e.printStackTrace()
            }
        }
        if (!finished) {
            finally?.let {
                finished = true
                it(ended)
            }
        }
    }

    fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        catch = block
        if (Looper.myLooper() == Looper.getMainLooper()) report() else mainHandler.post { report() }
        return this
    }

    fun finally(block: AndroidScope.(e: Throwable?) -> Unit): AndroidScope {
        finally = block
        if (Looper.myLooper() == Looper.getMainLooper()) report() else mainHandler.post { report() }
        return this
    }

    open fun cancel(cause: CancellationException? = null) {
        coroutineContext.cancel(cause)
    }
}
