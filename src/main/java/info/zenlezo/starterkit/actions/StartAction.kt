/*
 * Base type for actions, sealed so its set of subclasses is fixed at compile time. Each action
 * carries an ephemeral flag and a condition, and is serialized through StartActionSerializer.
 * Sorting is by priority, which defaults to 0.
 */
package info.zenlezo.starterkit.actions

import kotlinx.serialization.Serializable

@Serializable(with = StartActionSerializer::class)
sealed class StartAction(
    val ephemeral: Boolean = false,
    val condition: ActionCondition = ActionCondition.none
) : Comparable<StartAction> {
    override fun toString(): String = "Unknown Start Action"

    abstract fun html(): String

    abstract val duration: Double

    abstract fun unconditional(): StartAction

    open val priority: Int
        get() = 0

    open val isConditional: Boolean
        get() = condition != ActionCondition.none

    // Flag actions are ordered by their first flag, others by priority; unconditional ones come first on ties
    override operator fun compareTo(other: StartAction): Int {
        if (this is FlagsAction && other is FlagsAction) {
            if (this.isConditional != other.isConditional)
                return if (this.isConditional) 1 else -1
            // Both flag lists must be non-empty, because first() throws on an empty list.
            return this.flags.first().compareTo(other.flags.first())
        }
        // Example: two non-flag actions with priority 0, one conditional, one not. The conditional
        // one compares as 1 and sorts after the other.
        var comp = priority.compareTo(other.priority)
        if (comp == 0 && this.isConditional != other.isConditional) {
            comp = if (this.isConditional) 1 else -1
        }
        return comp
    }
}
