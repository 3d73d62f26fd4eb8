package unnamed

import kotlin.PublishedApi

@PublishedApi
internal fun progressionLastElement(start: Int, endInclusive: Int, step: Int): Int =
    when {
        step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - differenceModulo(endInclusive, start, step)
        step < 0 -> if (start <= endInclusive) endInclusive else endInclusive + differenceModulo(start, endInclusive, -step)
        else -> throw kotlin.IllegalArgumentException("Step is zero.")
    }

@PublishedApi
internal fun progressionLastElementLong(start: Long, endInclusive: Long, step: Long): Long =
    when {
        step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - differenceModuloLong(endInclusive, start, step)
        step < 0 -> if (start <= endInclusive) endInclusive else endInclusive + differenceModuloLong(start, endInclusive, -step)
        else -> throw kotlin.IllegalArgumentException("Step is zero.")
    }

private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return positiveModInt(positiveModInt(a, c) - positiveModInt(b, c), c)
}

private fun differenceModuloLong(a: Long, b: Long, c: Long): Long {
    return positiveModLong(positiveModLong(a, c) - positiveModLong(b, c), c)
}

private fun positiveModInt(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod < 0) mod + b else mod
}

private fun positiveModLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod < 0) mod + b else mod
}
