/*
 * Serializable boat class with a flag and optional boat list; equality and hashing use only the
 * name.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.common.Flag
import kotlinx.serialization.Serializable

@Serializable
data class BoatClass(
    val name: String,
    val flag: Flag,
    val boats: List<Boat>? = null
) {
    // Boat classes are identified by name only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoatClass) return false
        return name == other.name
    }

    /**
     * Hashing the name alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = name.hashCode()
}
