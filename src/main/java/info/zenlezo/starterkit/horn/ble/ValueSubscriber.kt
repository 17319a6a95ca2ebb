/*
 * Callback interface that receives a value as a raw byte array.
 */
package info.zenlezo.starterkit.horn.ble

interface ValueSubscriber {
    fun onValue(value: ByteArray)
}
