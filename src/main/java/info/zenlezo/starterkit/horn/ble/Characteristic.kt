/*
 * Describes one characteristic as a UUID under its parent service.
 */
package info.zenlezo.starterkit.horn.ble

interface Characteristic<out S : Service> {
    val service: S
    val uuid: String
}
