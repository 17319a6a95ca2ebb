package info.zenlezo.starterkit

import info.zenlezo.starterkit.glue.ADate
import java.io.IOException

// Bytes are printed as unsigned two-digit hex values
@Throws(IOException::class)
fun ByteArray.toHexString(): String {
    // Negative bytes get 256 added, so -1 prints as 0xff and 10 as 0x0a.
    return "[${this.map { "0x" + (if (it < 0) it + 256 else it.toInt()).toString(16).padStart(2, '0') }.joinToString(separator = ", ")}]"
}

/**
 * The earlier of two dates.
 */
fun min(a: ADate, b: ADate): ADate = if (b < a) b else a

/**
 * The later of two dates.
 */
fun max(a: ADate, b: ADate): ADate = if (b > a) b else a
