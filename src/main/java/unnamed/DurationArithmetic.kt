package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private fun addLongDurationSaturated(value: Long, duration: Duration): Long {
    // The duration does not fit into Long nanoseconds, so it is added in two halves.
    val half = duration / 2
    // If even the half does not fit, fall back to Double arithmetic.
    if (((half.inWholeNanoseconds - 1L) or 1L) == Long.MAX_VALUE) {
        return (value + duration.toDouble(DurationUnit.NANOSECONDS)).toLong()
    }
    return plus(plus(value, half), half)
}

/**
 * Returns the difference of the nanosecond [value] and the nanosecond [origin] as a [Duration].
 *
 * A difference that does not fit into Long is computed in milliseconds and nanoseconds separately.
 */
public fun minus(value: Long, origin: Long): Duration {
    // origin is Long.MAX_VALUE or Long.MIN_VALUE
    if (((origin - 1L) or 1L) == Long.MAX_VALUE) {
        return -origin.toDuration(DurationUnit.DAYS)
    }
    val result = value - origin
    if (((result xor value) and (result xor origin).inv()) < 0L) {
        val nanosPerMilli = 1000000L
        val millisDelta = value / nanosPerMilli - origin / nanosPerMilli
        val nanosDelta = value % nanosPerMilli - origin % nanosPerMilli
        return millisDelta.toDuration(DurationUnit.MILLISECONDS) + nanosDelta.toDuration(DurationUnit.NANOSECONDS)
    }
    return result.toDuration(DurationUnit.NANOSECONDS)
}

private fun checkInfiniteSum(value: Long, duration: Duration, durationNanos: Long): Long {
    if (duration.isInfinite() && (value xor durationNanos) < 0L) {
        throw IllegalArgumentException("Summing infinities of different signs")
    }
    return value
}

/**
 * Returns the sum of the nanosecond [value] and the [duration], saturated at
 * Long.MIN_VALUE and Long.MAX_VALUE.
 *
 * Throws an exception when infinities of different signs are summed.
 */
public fun plus(value: Long, duration: Duration): Long {
    val durationNanos = duration.inWholeNanoseconds
    // value is Long.MAX_VALUE or Long.MIN_VALUE
    if (((value - 1L) or 1L) == Long.MAX_VALUE) {
        return checkInfiniteSum(value, duration, durationNanos)
    }
    if (((durationNanos - 1L) or 1L) == Long.MAX_VALUE) {
        return addLongDurationSaturated(value, duration)
    }
    val result = value + durationNanos
    if (((value xor result) and (durationNanos xor result)) < 0L) {
        return if (value < 0L) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return result
}
