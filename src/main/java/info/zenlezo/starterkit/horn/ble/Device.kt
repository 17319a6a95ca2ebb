package info.zenlezo.starterkit.horn.ble

import kotlin.math.pow

// Exponential backoff: base * multiplier^(retry - 1), capped at max.
fun backoff(base: Long, multiplier: Float, retry: Int, max: Long = Long.MAX_VALUE): Long =
    base.times(multiplier.pow(retry - 1)).toLong().coerceAtMost(max)
