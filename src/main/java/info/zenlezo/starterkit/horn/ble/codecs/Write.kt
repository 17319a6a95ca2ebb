package info.zenlezo.starterkit.horn.ble.codecs

/**
 * Encodes one value to raw bytes; it declares no variance, unlike Read.
 */
interface Write<V> {
    fun convert(value: V): ByteArray
}
