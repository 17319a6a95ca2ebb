/*
 * Converts doubles to and from one unsigned byte that holds the value divided by multiplier,
 * rounded to an int.
 */
package info.zenlezo.starterkit.horn.ble.codecs

import kotlin.math.roundToInt

data class Scaled8BitCoder(
    val multiplier: Double,
    val minimum: Double = Double.NaN,
    val maximum: Double = Double.NaN
) : ReadWrite<Double> {
    override fun convert(bytes: ByteArray) =
        if (bytes.size == 1) bytes[0].toIntUnsigned() * multiplier else Double.NaN

    override fun convert(value: Double) = if (!value.isNaN() && value > minimum && value <= maximum) {
        byteArrayOf(value.div(multiplier).roundToInt().toByte())
    } else {
        byteArrayOf()
    }
}

/**
 * Reads a signed byte as 0..255, so byte -56 becomes 200.
 */
internal fun Byte.toIntUnsigned(): Int = toInt().let { if (it < 0) it + 256 else it }
