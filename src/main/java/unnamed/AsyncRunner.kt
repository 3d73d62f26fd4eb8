package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs set-up work off the calling thread. */
object AsyncRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }
}
