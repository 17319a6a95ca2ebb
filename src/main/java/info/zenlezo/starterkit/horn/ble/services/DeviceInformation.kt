/*
 * Exposes a peripheral's Device Information values as read-only delegated properties, each binding
 * one DeviceInformationCharacteristic, whose codec decodes the bytes, to a default of the decoded
 * type.
 */
package info.zenlezo.starterkit.horn.ble.services

import com.juul.kable.Peripheral

import info.zenlezo.starterkit.horn.Version
import info.zenlezo.starterkit.horn.ble.LiveService

class DeviceInformation(peripheral: Peripheral) :
    LiveService<DeviceInformationService>(peripheral, DeviceInformationService()) {

    /**
     * Decodes to Version, so its default is an all-zero Version rather than the "Unknown" string
     * the other four properties use.
     */
    val firmwareVersion by readonly(DeviceInformationCharacteristic.FirmwareVersion, Version(0, 0, 0, ""))
    val hardwareVersion by readonly(DeviceInformationCharacteristic.HardwareVersion, "Unknown")
    val serialNumber by readonly(DeviceInformationCharacteristic.SerialNumber, "Unknown")
    val modelNumber by readonly(DeviceInformationCharacteristic.ModelNumber, "Unknown")
    val manufacturer by readonly(DeviceInformationCharacteristic.Manufacturer, "Unknown")
}
