/*
 * Exposes a peripheral's Generic Access values as delegated properties: the device name can be
 * read and written, while appearance is read-only.
 */
package info.zenlezo.starterkit.horn.ble.services

import com.juul.kable.Peripheral
import com.juul.kable.WriteType

import info.zenlezo.starterkit.horn.ble.LiveService

class GenericAccess(peripheral: Peripheral) :
    LiveService<GenericAccessService>(peripheral, GenericAccessService()) {

    /**
     * WithResponse means each write waits for the peripheral's acknowledgement.
     */
    val deviceName by readwrite(
        characteristic = GenericAccessCharacteristic.DeviceName,
        writeType = WriteType.WithResponse,
        default = "Unknown",
    )

    val deviceAppearance by readonly(GenericAccessCharacteristic.DeviceAppearance, "Unknown")
}
