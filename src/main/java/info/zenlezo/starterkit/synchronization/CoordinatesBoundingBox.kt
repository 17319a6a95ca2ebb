/*
 * Serializable box between northeast and southwest corners that tests whether a point lies inside,
 * and whether another box holds both its corners.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesBoundingBox(
    val ne: Coordinates,
    val sw: Coordinates,
) {

    fun contains(point: Coordinates): Boolean {
        val latitudeInRange = (sw.latitude <= point.latitude) && (point.latitude <= ne.latitude)
        // The ne corner is passed as east and the sw corner as west. With sw 170 and ne -170, west
        // exceeds east, so 175 passes and 0 fails.
        val longitudeInRange = isLongitudeBetween(point.longitude, ne.longitude, sw.longitude)
        return latitudeInRange && longitudeInRange
    }

    fun isFullyContainedIn(other: CoordinatesBoundingBox): Boolean {
        return other.contains(ne) && other.contains(sw)
    }
}
