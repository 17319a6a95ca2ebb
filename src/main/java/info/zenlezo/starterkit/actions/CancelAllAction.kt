/*
 * A StartAction with zero duration and empty HTML, printed as "Cancel All". unconditional() keeps
 * ephemeral and clears the condition.
 */
package info.zenlezo.starterkit.actions

class CancelAllAction(
    ephemeral: Boolean = false,
    condition: ActionCondition = ActionCondition.none
) : StartAction(ephemeral, condition) {
    override val duration: Double = 0.0
    override fun unconditional(): StartAction = CancelAllAction(ephemeral, ActionCondition.none)

    override fun toString(): String = "Cancel All"

    override fun html(): String = ""
}
