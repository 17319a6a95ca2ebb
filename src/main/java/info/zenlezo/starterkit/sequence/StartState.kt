/*
 * Lists the states a start can be in, parsable from their exact names.
 */
package info.zenlezo.starterkit.sequence

import kotlinx.serialization.Serializable

@Serializable
enum class StartState {
    open,
    started,
    closed,
    general_recall,
    postponing,
    postponed,
    abandoned;

    companion object {
        /**
         * Case-sensitive; an unknown name throws IllegalArgumentException.
         */
        fun from(string: String) = StartState.valueOf(string)
    }
}
