/*
 * Converts doubles to and from two little-endian bytes that hold the value divided by scale,
 * rounded to an int.
 */
package info.zenlezo.starterkit.horn.ble.codecs

import kotlin.math.roundToInt

data class Scaled16BitCoder(
    val scale: Double,
    val minimum: Double = Double.NaN,
    val maximum: Double = Double.NaN
) : ReadWrite<Double> {
    /**
     * Only exactly two bytes decode; [0x34, 0x12] with scale 0.1 gives 4660 * 0.1, about
     * 466.0.
     */
    override fun convert(bytes: ByteArray) =
        if (bytes.size == 2) bytes.from16Le() * scale else Double.NaN

    /**
     * Encodes only values above minimum and up to maximum inclusive, and returns an empty array
     * otherwise; 466.0 with scale 0.1 gives 4660, bytes [0x34, 0x12].
     */
    override fun convert(value: Double) =
        if (!value.isNaN() && value > minimum && value <= maximum) {
            value.div(scale).roundToInt().to16Le()
        } else {
            byteArrayOf()
        }
}

// Little-endian: low byte first
internal fun Int.to16Le() = byteArrayOf((this and 0xff).toByte(), ((this and 0xff00) shr 8).toByte())

internal fun ByteArray.from16Le(): Int = this[0].toIntUnsigned() or (this[1].toIntUnsigned() shl 8)
