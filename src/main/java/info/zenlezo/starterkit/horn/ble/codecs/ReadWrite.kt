/*
 * Joins encoding and decoding for one value type.
 */
package info.zenlezo.starterkit.horn.ble.codecs

interface ReadWrite<V> : Write<V>, Read<V>
