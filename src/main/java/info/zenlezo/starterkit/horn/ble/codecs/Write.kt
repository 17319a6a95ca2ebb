package info.zenlezo.starterkit.horn.ble.codecs

/**
 * Encodes one value to raw bytes; contravariant, the mirror of Read.
 */
interface Write<in V> {
    fun convert(value: V): ByteArray
}
