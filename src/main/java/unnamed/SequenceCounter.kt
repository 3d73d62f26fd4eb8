package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SequenceCounter {

    @Volatile
    private var number = 1L

    fun nextNumber(): Long {
        return numberUpdater.incrementAndGet(this)
    }

    private companion object {
        private val numberUpdater = AtomicLongFieldUpdater.newUpdater(
            SequenceCounter::class.java,
            "number"
        )
    }
}
