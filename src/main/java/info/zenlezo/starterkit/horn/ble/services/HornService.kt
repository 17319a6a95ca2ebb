/*
 * Names the horn's GATT service by a fixed 128-bit UUID string.
 */
package info.zenlezo.starterkit.horn.ble.services

import info.zenlezo.starterkit.horn.ble.Service

class HornService : Service {
    override val uuid: String = "0000c122-86c6-456f-b7c2-05a74263c254"
}
