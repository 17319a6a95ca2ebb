/*
 * Serializable boat record; entries differing only in helm, crew or alternate sail number collapse
 * to one in hash sets and map keys.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

@Serializable
data class Boat(
    val boatClass: String,
    val sailNumber: String,
    val altSailNumber: String? = null,
    val helm: String? = null,
    val crew: String? = null
) {
    // Identity is boat class and sail number only; the other fields are ignored
    override fun hashCode(): Int {
        var result = boatClass.hashCode()
        result = 31 * result + sailNumber.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and non-Boat values before the cast below.
        if (other?.javaClass != javaClass) return false

        other as Boat

        if (boatClass != other.boatClass) return false
        if (sailNumber != other.sailNumber) return false

        return true
    }
}
