/*
 * Ties each characteristic of the horn's BLE service to a fixed UUID and converts its value
 * between a Kotlin type and the raw bytes on the wire. Each object mixes in Read, Write or
 * ReadWrite to expose `convert` in the directions it supports, and adds Notify where it has one.
 * Boolean and scaled values go through shared coders, while lists, counts and patterns are packed
 * byte by byte inline. Every object gets its service from the base class.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.HornStatus
import info.zenlezo.starterkit.horn.ble.Characteristic
import info.zenlezo.starterkit.horn.ble.Notify
import info.zenlezo.starterkit.horn.ble.codecs.BooleanCoder
import info.zenlezo.starterkit.horn.ble.codecs.Read
import info.zenlezo.starterkit.horn.ble.codecs.ReadWrite
import info.zenlezo.starterkit.horn.ble.codecs.Scaled16BitCoder
import info.zenlezo.starterkit.horn.ble.codecs.Scaled8BitCoder
import info.zenlezo.starterkit.horn.ble.codecs.Write
import kotlin.math.roundToInt

/**
 * The private constructor limits subclasses to the objects nested here, so a `when` over this type
 * can cover each one.
 */
sealed class HornServiceCharacteristic private constructor(
    override val uuid: String
) : Characteristic<HornService> {
    /**
     * The initializer runs once per object, so each characteristic holds its own HornService
     * instance.
     */
    override val service = HornService()

    object Activate : HornServiceCharacteristic("0000C126-86C6-456F-B7C2-05A74263C254"), Write<Boolean> {
        private val coder = BooleanCoder

        override fun convert(value: Boolean): ByteArray = coder.convert(value)
    }

    /**
     * Only reads and notifies the state, while Activate only writes it.
     */
    object Activated : HornServiceCharacteristic("0000C127-86C6-456F-B7C2-05A74263C254"), Read<Boolean>,
        Notify {
        private val coder = BooleanCoder

        override fun convert(bytes: ByteArray): Boolean = coder.convert(bytes)
    }

    object Automatic : HornServiceCharacteristic("0000C12B-86C6-456F-B7C2-05A74263C254"), ReadWrite<List<Double>>, Notify {
        override fun convert(value: List<Double>): ByteArray {
            if (value.isEmpty())
                return byteArrayOf()

            // Any value outside the range gives an empty array rather than a clamped one; 25.5 is
            // the top because 25.5 × 10 = 255 fills an unsigned byte.
            if (value.any { it !in 0.0..25.5 })
                return byteArrayOf()

            // Each value becomes tenths in one byte. For example, 1.25 rounds to 13, and 20.0
            // gives 200, which is stored as the signed byte -56.
            return value.map { (it * 10).roundToInt().toByte() }.toByteArray()
        }

        override fun convert(bytes: ByteArray): List<Double> {
            if (bytes.isEmpty())
                return listOf()

            // Masking with 0xFF undoes the sign, so -56 reads as 200 and then as about 20.0.
            return bytes.map { (it.toInt() and 0xFF) * 0.1 }
        }
    }

    object AutomaticActivated : HornServiceCharacteristic("0000C131-86C6-456F-B7C2-05A74263C254"), ReadWrite<Boolean>, Notify {
        private val coder = BooleanCoder

        override fun convert(value: Boolean): ByteArray = coder.convert(value)

        override fun convert(bytes: ByteArray): Boolean = coder.convert(bytes)
    }

    object MaxConnections : HornServiceCharacteristic("0000C12C-86C6-456F-B7C2-05A74263C254"), ReadWrite<Int>, Notify {
        override fun convert(value: Int): ByteArray {
            // Zero, negatives and anything over 255 give an empty array.
            if (value !in 1..255) return byteArrayOf()
            return byteArrayOf(value.toByte())
        }

        override fun convert(bytes: ByteArray): Int {
            // `toInt` keeps the byte's sign, so a stored 200 decodes as -56. An empty array
            // decodes as Int.MAX_VALUE.
            return bytes.getOrNull(0)?.toInt() ?: Int.MAX_VALUE
        }
    }

    object MaxConnectionsLimit : HornServiceCharacteristic("0000C12D-86C6-456F-B7C2-05A74263C254"), Read<Int> {
        override fun convert(bytes: ByteArray): Int {
            return bytes.getOrNull(0)?.toInt() ?: Int.MAX_VALUE
        }
    }

    object MaxCurrent : HornServiceCharacteristic("0000C12A-86C6-456F-B7C2-05A74263C254"), Read<Double>,
        Notify {
        private val coder = Scaled16BitCoder(scale = 0.001)

        override fun convert(bytes: ByteArray): Double = coder.convert(bytes)
    }

    object MaxOn : HornServiceCharacteristic("0000C128-86C6-456F-B7C2-05A74263C254"), ReadWrite<Double>, Notify {
        private val coder = Scaled8BitCoder(
            0.1,
            0.0,
            20.0
        )

        override fun convert(value: Double): ByteArray = coder.convert(value)

        override fun convert(bytes: ByteArray): Double = coder.convert(bytes)
    }

    object MinOff : HornServiceCharacteristic("0000C129-86C6-456F-B7C2-05A74263C254"), ReadWrite<Double>, Notify {
        private val coder = Scaled8BitCoder(
            0.1,
            0.1,
            20.0
        )

        override fun convert(value: Double): ByteArray = coder.convert(value)

        override fun convert(bytes: ByteArray): Double = coder.convert(bytes)
    }

    object Pattern : HornServiceCharacteristic("0000C123-86C6-456F-B7C2-05A74263C254"), ReadWrite<Pair<List<Double>, Boolean>>, Notify {
        override fun convert(value: Pair<List<Double>, Boolean>): ByteArray {
            // Each duration is written as tenths in one byte. The flag is appended as a -1 byte
            // only when it is true and there are at least two durations. For example, ([0.5, 1.0],
            // true) gives [5, 10, -1], but ([0.5], true) gives just [5].
            val pattern = value.first.map { (it * 10).roundToInt().toByte() } +
                    listOf<Byte>((-1)).takeIf { value.second && value.first.size >= 2 }.orEmpty()
            return pattern.toByteArray()
        }

        override fun convert(bytes: ByteArray): Pair<List<Double>, Boolean> {
            if (bytes.isEmpty())
                return listOf<Double>() to false

            // A trailing -1 is read as the flag and is left out of the durations.
            if (bytes.last().toInt() == -1)
                // Each signed byte is divided by 10, so 5 reads back as 0.5. A one-duration
                // pattern written with the flag comes back with false, because no -1 was written.
                return bytes.dropLast(1).map { it / 10.0 } to true

            return bytes.map { it / 10.0 } to false
        }
    }

    object Sleep : HornServiceCharacteristic("0000C12E-86C6-456F-B7C2-05A74263C254"), ReadWrite<Boolean> {
        private val coder = BooleanCoder

        override fun convert(value: Boolean): ByteArray = coder.convert(value)
        override fun convert(bytes: ByteArray): Boolean = coder.convert(bytes)
    }

    object Status : HornServiceCharacteristic("0000C124-86C6-456F-B7C2-05A74263C254"), Read<HornStatus>, Notify {
        /**
         * Only the first byte is used, and an empty array maps to HornStatus.Unknown.
         */
        override fun convert(bytes: ByteArray): HornStatus = bytes.getOrNull(0)
            ?.let { HornStatus(it) }
            ?: HornStatus.Unknown
    }

    object Voltage : HornServiceCharacteristic("0000C125-86C6-456F-B7C2-05A74263C254"), Read<Double>, Notify {
        private val coder = Scaled16BitCoder(scale = 0.001)

        override fun convert(bytes: ByteArray): Double = coder.convert(bytes)
    }

    object VoltageMonitoring : HornServiceCharacteristic("0000C12F-86C6-456F-B7C2-05A74263C254"), ReadWrite<Pair<Double, Double>> {
        override fun convert(value: Pair<Double, Double>): ByteArray {
            TODO("Not yet implemented")
        }

        override fun convert(bytes: ByteArray): Pair<Double, Double> {
            TODO("Not yet implemented")
        }

    }
}
