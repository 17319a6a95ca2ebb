/*
 * Serializable payload carrying a Boat together with an area id and a token string.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class NewRacer(val areaId: String, val boat: Boat, val token: String)
