/*
 * Presents a BLE peripheral as a horn through the Horn, Device Information and Generic Access
 * service delegates from Device. It turns on, off and rename into calls on those services.
 */
package info.zenlezo.starterkit.horn

import com.juul.kable.Peripheral

import info.zenlezo.starterkit.horn.ble.Device
import info.zenlezo.starterkit.horn.ble.services.DeviceInformation
import info.zenlezo.starterkit.horn.ble.services.GenericAccess
import info.zenlezo.starterkit.horn.ble.services.Horn

class RemoteHorn(address: String, name: String, peripheral: Peripheral)
    : Device(address, name, peripheral) {

    val horn by service(::Horn, true)
    val deviceInformation by service(::DeviceInformation)
    val genericAccess by service(::GenericAccess)

    /**
     * on and off share activate and differ only in its flag.
     */
    suspend fun on() = horn.activate(true)
    suspend fun off() = horn.activate(false)

    // Writes the name to the horn itself (Generic Access device name)
    suspend fun rename(name: String) = genericAccess.deviceName.set(name)
}
