/*
 * Identifies the Generic Access service by its standard Bluetooth UUID.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.ble.Service

class GenericAccessService : Service {
    override val uuid: String = "00001800-0000-1000-8000-00805f9b34fb"
}
