/*
 * Lists the conditions an action can carry, each with the map value it needs in order to be
 * displayed. shouldDisplay and mayDisplay test a condition map strictly and leniently, and
 * calculate reads or derives a condition's value from that map. combined folds blue_not_entered
 * and yellow_not_entered into someone_not_entered.
 */
package info.zenlezo.starterkit.actions

import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
enum class ActionCondition(
    val positive: Boolean
) : Jsonable {
    none(true),
    rule42_override(true),
    blue_not_entered(false),
    yellow_not_entered(false),
    someone_not_entered(false) {
        // This ignores its own map entry and returns true only when both blue_not_entered and
        // yellow_not_entered map to true. Otherwise it returns null, so {blue: true, yellow:
        // false} gives null.
        override fun calculate(enabledConditions: Map<ActionCondition, Boolean>): Boolean? =
            if (enabledConditions[blue_not_entered] != true
                || enabledConditions[yellow_not_entered] != true
            ) {
                null
            } else true
    };

    /**
     * none always displays. Any other condition needs its map entry to equal positive, so
     * blue_not_entered shows only when it maps to false, and a missing entry hides it.
     */
    fun shouldDisplay(`when`: Map<ActionCondition, Boolean>): Boolean =
        this == none || `when`[this] == positive

    /**
     * Like [shouldDisplay], but also true when the condition's state is unknown.
     */
    fun mayDisplay(`when`: Map<ActionCondition, Boolean>): Boolean =
        this == none || `when`[this] != !positive

    open fun calculate(enabledConditions: Map<ActionCondition, Boolean>): Boolean? =
        enabledConditions[this]

    override fun stringify(): String = JSONHelper().jsonSerializer().encodeToString(serializer(), this)

    companion object {
        // When someone_not_entered is present, one occurrence each of blue and yellow is removed.
        // A remaining blue and yellow pair is then replaced by someone_not_entered at the end, so
        // [blue, none, yellow] becomes [none, someone_not_entered].
        fun combined(conditions: Collection<ActionCondition>): List<ActionCondition> {
            val conditions = conditions.toMutableList()
            if (conditions.contains(someone_not_entered)) {
                conditions.remove(blue_not_entered)
                conditions.remove(yellow_not_entered)
            }
            if (conditions.contains(blue_not_entered) && conditions.contains(yellow_not_entered)) {
                conditions.remove(blue_not_entered)
                conditions.remove(yellow_not_entered)
                conditions.add(someone_not_entered)
            }
            return conditions
        }

        fun parse(string: String): ActionCondition =
            JSONHelper().jsonSerializer().decodeFromJsonElement(serializer(), JsonPrimitive(string))
    }
}
