/*
 * Lists the Generic Access characteristics as sealed objects, each carrying its UUID, a Generic
 * Access service descriptor and a delegated string codec.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.ble.Characteristic
import info.zenlezo.starterkit.horn.ble.codecs.Read
import info.zenlezo.starterkit.horn.ble.codecs.ReadWrite
import info.zenlezo.starterkit.horn.ble.codecs.StringCoder

sealed class GenericAccessCharacteristic(override val uuid: String) :
    Characteristic<GenericAccessService> {

    override val service = GenericAccessService()

    /**
     * Delegates ReadWrite, not just Read, so this is the only characteristic here that can be
     * written.
     */
    object DeviceName :
        GenericAccessCharacteristic("00002A00-0000-1000-8000-00805f9b34fb"),
        ReadWrite<String> by StringCoder

    object DeviceAppearance :
        GenericAccessCharacteristic("00002A01-0000-1000-8000-00805f9b34fb"),
        Read<String> by StringCoder
}
