/*
 * Sorts a condition into three states: absent, positive (CanAccept) or not positive (CanReject).
 */
package info.zenlezo.starterkit.actions

enum class TentativeState {
    None,
    CanAccept,
    CanReject;

    companion object {
        fun of(condition: ActionCondition) =
            if (condition == ActionCondition.none) None
            else if (condition.positive) CanAccept
            else CanReject
    }
}
