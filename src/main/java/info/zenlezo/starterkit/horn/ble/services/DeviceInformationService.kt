/*
 * Identifies the Device Information service by its standard Bluetooth UUID.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.ble.Service

class DeviceInformationService : Service {
    override val uuid: String = "0000180a-0000-1000-8000-00805f9b34fb"
}
