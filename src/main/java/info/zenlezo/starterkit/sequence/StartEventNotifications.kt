/*
 * Holds three notification lists for a start event, one for race management, one for the focused
 * race and one for other races, and picks one of them from a notification mode and a focus flag.
 * Named presets in the companion also serve as the short JSON form. The serializer writes a value
 * equal to a preset as that preset's string and anything else as an object, and reads strings back
 * into presets. merge combines two values list by list, dropping duplicates and ordering by time,
 * latest first.
 */
package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.settings.NotificationMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = StartEventNotifications.Serializer::class)
data class StartEventNotifications(
    val management: List<StartEventNotification>,
    val race: List<StartEventNotification>,
    val raceOther: List<StartEventNotification> = race
) {
    /**
     * The same list is used for management and race, and raceOther then defaults to race, so all
     * three lists are equal.
     */
    constructor(both: List<StartEventNotification>) : this(both, both)

    /**
     * Management mode ignores focused. In racing mode focused picks race and unfocused picks
     * raceOther, which equals race unless it was given separately.
     */
    fun notifications(mode: NotificationMode, focused: Boolean): List<StartEventNotification> =
        when (mode) {
            NotificationMode.race_management -> management
            NotificationMode.racing -> if (focused) race else raceOther
        }

    companion object {
        /**
         * All three lists are empty, because raceOther defaults to race.
         */
        val none = StartEventNotifications(emptyList(), emptyList())
        val default = StartEventNotifications(
            StartEventNotification.defaultManagement,
            StartEventNotification.defaultRace,
            StartEventNotification.defaultOtherRace
        )
        val nonImportant = StartEventNotifications(StartEventNotification.nonImportant)
        val radioAdaptive = StartEventNotifications(StartEventNotification.radioAdaptive)
        val radioBeforeLastMinuteWithCountdown =
            StartEventNotifications(StartEventNotification.radioBeforeLastMinuteWithCountdown)
        val radioBeforeFirst = StartEventNotifications(StartEventNotification.radioBeforeFirst)
        val onTime = StartEventNotifications(StartEventNotification.onTime)
        val short = StartEventNotifications(StartEventNotification.short)

        /**
         * Each of the three lists is merged on its own, so management entries never mix with race
         * entries.
         */
        fun merge(notifications: StartEventNotifications, otherNotifications: StartEventNotifications): StartEventNotifications =
            StartEventNotifications(
                merge(notifications.management, otherNotifications.management),
                merge(notifications.race, otherNotifications.race),
                merge(notifications.raceOther, otherNotifications.raceOther)
            )

        /**
         * The linked set keeps the first of any entries that are equal under equals, taking n1
         * before n2. sortedByDescending is stable, so entries with the same time keep that order.
         * Example: n1=[a@60, b@0] and n2=[b@0, c@30] give [a@60, c@30, b@0].
         */
        private fun merge(n1: List<StartEventNotification>, n2: List<StartEventNotification>): List<StartEventNotification> =
            linkedSetOf<StartEventNotification>().also { set ->
                set.addAll(n1)
                set.addAll(n2)
            }.sortedByDescending { it.time }
    }

    class Serializer : JsonObjectSerializer<StartEventNotifications>(StartEventNotifications::class) {
        /**
         * Matching uses data-class equality, so a value built separately whose lists equal a
         * preset's lists is still written as that preset's name.
         */
        override fun toElement(value: StartEventNotifications): JsonElement =
            when (value) {
                default -> JsonPrimitive("default")
                nonImportant -> JsonPrimitive("non_important")
                none -> JsonPrimitive("none")
                radioAdaptive -> JsonPrimitive("radio_adaptive")
                radioBeforeLastMinuteWithCountdown -> JsonPrimitive("radio_before_last_minute_with_countdown")
                radioBeforeFirst -> JsonPrimitive("radio_before_first")
                onTime -> JsonPrimitive("on_time")
                short -> JsonPrimitive("short")
                else -> buildJsonObject {
                    put("management", toJson(ListSerializer(StartEventNotification.serializer()), value.management))
                    put("race", toJson(ListSerializer(StartEventNotification.serializer()), value.race))
                    // "other_race" is only written when it differs from "race"
                    if (value.raceOther != value.race) {
                        put("other_race", toJson(ListSerializer(StartEventNotification.serializer()), value.raceOther))
                    }
                }
            }

        /**
         * In object form, other_race falls back to race when it is absent, which mirrors toElement
         * leaving it out.
         */
        override fun fromElement(element: JsonElement): StartEventNotifications {
            return if (element is JsonObject) {
                val management = fromJson(ListSerializer(StartEventNotification.serializer()), element["management"])
                val race = fromJson(ListSerializer(StartEventNotification.serializer()), element["race"])
                val otherRace = fromJsonIfPresent(ListSerializer(StartEventNotification.serializer()), element["other_race"])
                    ?: race
                StartEventNotifications(management, race, otherRace)
            } else {
                // jsonPrimitive throws for arrays. A JSON null has the content "null", so it falls
                // to default like any unknown name. "nonImportant" is accepted as an alias.
                when (element.jsonPrimitive.content) {
                    "default" -> StartEventNotifications.default
                    "non_important", "nonImportant" -> StartEventNotifications.nonImportant
                    "none" -> StartEventNotifications.none
                    "radio_adaptive" -> StartEventNotifications.radioAdaptive
                    "radio_before_last_minute_with_countdown" ->
                        StartEventNotifications.radioBeforeLastMinuteWithCountdown
                    "radio_before_first" -> StartEventNotifications.radioBeforeFirst
                    "on_time" -> StartEventNotifications.onTime
                    "short" -> StartEventNotifications.short
                    else -> StartEventNotifications.default
                }
            }
        }
    }
}
