/*
 * Maps a boolean to one byte and back: 0x01 reads as true, and any other first byte, or no byte at
 * all, reads as false.
 */
package info.zenlezo.starterkit.horn.ble.codecs

object BooleanCoder : ReadWrite<Boolean> {
    override fun convert(bytes: ByteArray): Boolean = bytes.getOrNull(0) == 0x01.toByte()

    override fun convert(value: Boolean) = byteArrayOf(
        if (value) 0x01.toByte() else 0x00.toByte()
    )
}
