/*
 * Sums per-channel differences between two hex colors; bestKnownMatch ranks candidates with it.
 */
@file:JvmName("ColorKt")

package info.zenlezo.starterkit.common

import kotlin.math.abs

private fun hexDistance(h1: CharSequence, h2: CharSequence): Int = abs(h1.toString().toInt(16) - h2.toString().toInt(16))

/**
 * Reads only the first six characters; shorter input throws an index error, and a non-hex pair
 * such as "#F" throws NumberFormatException.
 */
internal fun hexColorDistance(color1: String, color2: String): Int =
    hexDistance(color1.subSequence(0, 2), color2.subSequence(0, 2)) +
            hexDistance(color1.subSequence(2, 4), color2.subSequence(2, 4)) +
            hexDistance(color1.subSequence(4, 6), color2.subSequence(4, 6))
