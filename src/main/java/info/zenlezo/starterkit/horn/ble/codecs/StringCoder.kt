/*
 * Converts strings to and from UTF-8 bytes with Kotlin's standard encode and decode functions.
 */
package info.zenlezo.starterkit.horn.ble.codecs

object StringCoder : ReadWrite<String> {
    override fun convert(bytes: ByteArray): String = bytes.decodeToString()

    override fun convert(value: String) = value.encodeToByteArray()
}
