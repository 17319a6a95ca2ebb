/*
 * Decodes raw characteristic bytes into a value of type V.
 */
package info.zenlezo.starterkit.horn.ble.codecs

interface Read<out V> {
    fun convert(bytes: ByteArray): V
}
