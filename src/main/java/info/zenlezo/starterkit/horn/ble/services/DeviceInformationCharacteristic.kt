/*
 * Lists the Device Information characteristics as a sealed set of objects. Each object takes its
 * UUID through the constructor, points back to the Device Information service, and gets its
 * decoding by delegating Read to a shared codec object.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.Version
import info.zenlezo.starterkit.horn.ble.Characteristic
import info.zenlezo.starterkit.horn.ble.codecs.Read
import info.zenlezo.starterkit.horn.ble.codecs.StringCoder
import info.zenlezo.starterkit.horn.ble.codecs.VersionStringCoder

sealed class DeviceInformationCharacteristic(override val uuid: String) :
    Characteristic<DeviceInformationService> {

    /**
     * Each characteristic object builds its own service descriptor instance.
     */
    override val service = DeviceInformationService()

    /**
     * UUIDs are standard 16-bit assigned numbers inside the Bluetooth base UUID; only this one
     * uses VersionStringCoder, and the rest decode as plain strings.
     */
    object FirmwareVersion :
        DeviceInformationCharacteristic("00002a26-0000-1000-8000-00805f9b34fb"),
        Read<Version> by VersionStringCoder

    object HardwareVersion :
        DeviceInformationCharacteristic("00002a27-0000-1000-8000-00805f9b34fb"),
        Read<String> by StringCoder

    object SerialNumber :
        DeviceInformationCharacteristic("00002a25-0000-1000-8000-00805f9b34fb"),
        Read<String> by StringCoder

    object ModelNumber :
        DeviceInformationCharacteristic("00002a24-0000-1000-8000-00805f9b34fb"),
        Read<String> by StringCoder

    object Manufacturer :
        DeviceInformationCharacteristic("00002a29-0000-1000-8000-00805f9b34fb"),
        Read<String> by StringCoder
}
