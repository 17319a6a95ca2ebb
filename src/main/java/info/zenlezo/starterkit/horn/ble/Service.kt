/*
 * Describes a service by a uuid string, which uuidFrom parses when matching.
 */
package info.zenlezo.starterkit.horn.ble

interface Service {
    val uuid: String
}
