/*
 * Pairs a Flag with optional remove, accept and reject interactions, exposing the flag through
 * FlagKind. Equality and hashing rest on the flag alone, so two instances that differ only in
 * their interactions compare equal and hash alike in sets, maps and list comparisons.
 */
package info.zenlezo.starterkit.flag

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.FlagKind
import kotlinx.serialization.Serializable

/**
 * A flag together with the interactions it offers:
 *  - can remove another flag(s)
 *  - can accept another flag(s)
 *  - can reject another flag(s)
 * */
data class InteractiveFlag(
    override val flag: Flag,
    val interactions: Interactions
) : FlagKind {

    @Serializable
    data class Interactions(
        val removeInteraction: Interaction?,
        val acceptInteraction: Interaction?,
        val rejectInteraction: Interaction?
    ) {
        override fun toString(): String {
            // Only the interactions that are set appear: with just accept set the text is
            // "Interactions: Accept: <value>", and with none set it ends right after the colon.
            return "Interactions: ${
                mapOf(
                    "Remove" to removeInteraction,
                    "Accept" to acceptInteraction,
                    "Reject" to rejectInteraction
                ).filterValues { it != null }.entries.joinToString { "${it.key}: ${it.value}" }
            }"
        }

        companion object {
            /**
             * Shared value for a flag that offers no interactions.
             */
            val none = Interactions(null, null, null)
        }
    }

    // Equality considers only the flag, not the interactions.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            this::class == other::class -> {
                val that = other as InteractiveFlag
                this.flag == that.flag
            }
            else -> false
        }
    }

    /**
     * Hashes only the flag so that it agrees with equals.
     */
    override fun hashCode(): Int = flag.hashCode()
}
