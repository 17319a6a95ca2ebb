/*
 * Models the actions of a race starting system as a sealed hierarchy of Interaction values, and
 * converts each one to and from JSON. CustomDateSerializer.toElement writes each value as an
 * object under a key that names the action, and fromElement reads the first entry's key back to
 * choose a subtype. For several actions the reader also accepts older shapes: "start!class"
 * strings, bare primitives and an "action" object. Interruption values go through their own nested
 * serializer, which the outer one calls both ways. parse and stringify are the string entry
 * points, and the constructor flags changing, syncable and isDestructive classify each action.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.FlightStartEvents.MatchSide
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.general.WithClasses
import info.zenlezo.starterkit.general.emptyJsonObjectInContainer
import info.zenlezo.starterkit.general.jsonObjectInContainer
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Root of every action. Subclasses set the three flags through the constructor, which defaults to
 * true, true, false. For example, AllClear and Message pass changing=false, Sync, Terminate and
 * Launch pass syncable=false, and StartX.BoatFinish passes changing=false. StartX.Delete is the
 * only subtype that passes isDestructive=true.
 */
@Serializable(with = Interaction.Serializer::class)
sealed class Interaction(
    val changing: Boolean = true,
    val syncable: Boolean = true,
    val isDestructive: Boolean = false,
) : Jsonable {
    /**
     * parse returns null only when the input fails with a SerializationException, which it logs
     * first. An empty object "{}" fails in entries.first() with NoSuchElementException, which is
     * declared and passes through. Other failures also reach the caller, such as a missing field
     * hit by !! or a cast on the wrong JSON shape.
     */
    companion object : Logging {
        @Throws(NoSuchElementException::class)
        fun parse(string: String): Interaction? =
            try {
                // A fresh JSONHelper serializer and Serializer are built on every call. The
                // decoding itself runs through CustomDateSerializer.fromElement.
                JSONHelper().jsonSerializer().decodeFromString(Serializer(), string)
            } catch (e: SerializationException) {
                log.error(e, "Can not deserialize starter")
                null
            }
    }

    /**
     * Reads and writes every ADate field with dateSerializer: Resume, Repeat, Start and
     * StartX.Resume. A subclass can pass a different ADate encoding, while Serializer keeps the
     * default ADate.serializer().
     */
    open class CustomDateSerializer(private val dateSerializer: KSerializer<ADate> = ADate.serializer()) :
        JsonObjectSerializer<Interaction>(Interaction::class) {

        /**
         * Writes a nullable start key, with null stored as JsonNull. Move.after relies on this,
         * since null there means the start moves to the beginning, and optionalStartKey maps
         * JsonNull back to null.
         */
        fun JsonObjectBuilder.put(key: String, value: AStartKey?) =
            put(key, if (value != null) toJson(AStartKey.serializer(), value) else JsonNull)

        /**
         * The when is exhaustive over the sealed hierarchy, so adding a subtype forces a branch
         * here. Each branch picks the container key that fromElement dispatches on, so a key
         * renamed in one place must be renamed in the other.
         */
        override fun toElement(value: Interaction): JsonElement = when (value) {
            is StartX.Delete -> jsonObjectInContainer("delete_start", toJson(AStartKey.serializer(), value.start))
            is StartX.ChangeRule -> jsonObjectInContainer("change_rule", buildJsonObject {
                put("start", value.start)
                put("rule", toJson(StartRule.Serializer, value.to))
            })

            is StartX.DelayBy -> jsonObjectInContainer("delay", buildJsonObject {
                put("start", value.start)
                // delay holds seconds as a number. Pause is written separately under the key
                // "delay_start", and its payload is the bare start key rather than an object.
                put("by", value.delay)
            })

            is StartX.Pause -> jsonObjectInContainer("delay_start", toJson(AStartKey.serializer(), value.start))
            is StartX.Resume -> jsonObjectInContainer("resume_start", buildJsonObject {
                put("start", value.start)
                // The date goes through dateSerializer, so a subclass with another ADate format
                // changes this field too.
                put("on", toJson(dateSerializer, value.on))
            })

            is StartX.BoatFinish.First -> jsonObjectInContainer("first_boat_finish", buildJsonObject {
                put("start", value.start)
                put("class", value.cls)
            })

            is StartX.BoatFinish.Last -> jsonObjectInContainer("last_boat_finish", buildJsonObject {
                put("start", value.start)
                put("class", value.cls)
                // cancel is written only when true. The reader defaults a missing cancel to false,
                // so the value survives a round trip either way.
                if (value.cancel) {
                    put("cancel", value.cancel)
                }
            })

            is StartX.BoatFinish.Match -> jsonObjectInContainer("${value.side.name.lowercase()}_boat_finish", buildJsonObject {
                // The key carries the side. For example, MatchSide.Blue gives "blue_boat_finish",
                // which is one of the two side keys that fromElement recognises.
                put("start", value.start)
            })

            is StartX.Move -> jsonObjectInContainer("move", buildJsonObject {
                put("start", value.start)
                put("after", value.after)
            })

            is StartX.Rule42Override -> jsonObjectInContainer("rule42_override", buildJsonObject {
                put("start", value.start)
                // The reader requires a JSON boolean here and fails on any other primitive.
                put("enabled", value.enabled)
            })

            is StartX.RemoveIndividualRecall.Match -> jsonObjectInContainer(
                "remove_individual_recall_${value.side.name.lowercase()}",
                buildJsonObject {
                    // The key takes the side suffix, so Yellow becomes
                    // "remove_individual_recall_yellow".
                    put("start", value.start)
                })

            is StartX.RemoveIndividualRecall.Fleet -> jsonObjectInContainer("remove_individual_recall", buildJsonObject {
                put("start", value.start)
            })

            is StartX.RemoveIndividualRecall.Team -> jsonObjectInContainer("remove_individual_recall_team", buildJsonObject {
                // The class name is stored as a plain string, and the reader takes it back with
                // jsonPrimitive.content.
                put("class", value.cls)
                put("start", value.start)
            })

            is StartX.TeamEntry -> jsonObjectInContainer("team_entry_${value.side.name.lowercase()}", buildJsonObject {
                // Keys come out as "team_entry_blue" or "team_entry_yellow", matching the two
                // branches the reader has.
                put("start", value.start)
            })

            is Message -> jsonObjectInContainer("message", buildJsonObject {
                // The reader expects both "classes" and "message", and !! throws if either is
                // missing.
                put("classes", toJson(ListSerializer(SimpleClassFlag.serializer()), value.classes))
                put("message", value.message)
            })

            is Repeat -> jsonObjectInContainer("repeat", buildJsonObject {
                put("config", toJson(SimpleStartsConfiguration.serializer(), value.config))
                put("on", toJson(dateSerializer, value.on))
            })

            is Start -> jsonObjectInContainer("start", buildJsonObject {
                put("config", toJson(SimpleStartsConfiguration.serializer(), value.config))
                put("on", toJson(dateSerializer, value.on))
                // previousStartNumbers is always written, even when empty. On reading, an absent
                // map becomes an empty one.
                put(
                    "previousStartNumbers",
                    toJson(MapSerializer(String.serializer(), Int.serializer()), value.previousStartNumbers)
                )
            })

            is Resume -> jsonObjectInContainer("resume", buildJsonObject {
                put("on", toJson(dateSerializer, value.on))
                // The property singleStart is stored under the shorter name "single".
                put("single", value.singleStart)
            })

            is Flag.Accept -> jsonObjectInContainer(
                "accept",
                toJson(info.zenlezo.starterkit.common.Flag.serializer(), value.flag)
            )

            is Flag.Decline -> jsonObjectInContainer(
                "decline",
                toJson(info.zenlezo.starterkit.common.Flag.serializer(), value.flag)
            )

            is Flag.Remove -> jsonObjectInContainer(
                "remove",
                toJson(info.zenlezo.starterkit.common.Flag.serializer(), value.flag)
            )

            // Objects are matched by equality and written as an empty container, so only their key
            // carries information. Every Interruption is handed to Interruption.Serializer, which
            // owns the keys for recalls, postpone and abandon.
            Launch -> emptyJsonObjectInContainer("launch")
            Sync.Down -> emptyJsonObjectInContainer("sync_down")
            Sync.Up -> emptyJsonObjectInContainer("sync_up")
            Terminate -> emptyJsonObjectInContainer("terminate")
            RemoveOrange -> emptyJsonObjectInContainer("remove_orange")
            is AllClear -> emptyJsonObjectInContainer("all_clear")
            is Interruption -> toJson(Interruption.serializer(), value)
            Interruption.Stop -> emptyJsonObjectInContainer("stop")
        }

        /**
         * Inverts toElement, and also reads older payload shapes for some actions.
         */
        override fun fromElement(element: JsonElement): Interaction {
            // Both helpers read a start key. optionalStartKey also maps JsonNull to null, which
            // Move.after needs.
            fun aStartKey(json: JsonElement) = fromJson(AStartKey.serializer(), json)
            fun optionalStartKey(json: JsonElement): AStartKey? = when (json) {
                is JsonNull -> null
                else -> fromJson(AStartKey.serializer(), json)
            }

            // Only objects carry a type key, so arrays and primitives are rejected at once.
            if (element !is JsonObject) {
                throw SerializationException("Expected object, found $element")
            }

            // Only the first entry is read and any further keys are ignored. An empty object
            // throws NoSuchElementException here.
            val (type, value) = element.entries.first()
            // Keys handled here never reach the Interruption serializer. Any unknown key passes
            // the whole element to that serializer, which throws SerializationException if it does
            // not know the key either. A primitive "resume_start" payload is read as the start key
            // with ADate(0.0) as its date. A primitive "resume" payload is read as the date, with
            // single taken as false.
            return when (type) {
                "delete_start" -> StartX.Delete(aStartKey(element[type]!!))
                "message" -> Message(
                    value.jsonObject["message"]!!.jsonPrimitive.content,
                    fromJson(ListSerializer(SimpleClassFlag.serializer()), element[type]!!.jsonObject["classes"]!!)
                )

                "change_rule" -> (value as JsonObject).run {
                    // The cast fails with ClassCastException rather than SerializationException
                    // when the payload is not an object, so parse does not catch it.
                    StartX.ChangeRule(
                        aStartKey(this["start"]!!),
                        fromJson(StartRule.Serializer, this["rule"])
                    )
                }

                "move" -> (value as JsonObject).run {
                    // Both a missing "after" key and a JsonNull value give null, which means "to
                    // the beginning".
                    StartX.Move(
                        aStartKey(this["start"]!!),
                        this["after"]?.let { optionalStartKey(it) },
                    )
                }

                "rule42_override" -> (value as JsonObject).run {
                    // jsonPrimitive.boolean throws for anything other than true or false,
                    // including strings such as "yes".
                    StartX.Rule42Override(
                        aStartKey(this["start"]!!),
                        this["enabled"]!!.jsonPrimitive.boolean,
                    )
                }

                "remove_individual_recall" ->
                    StartX.RemoveIndividualRecall.Fleet(aStartKey(value.jsonObject["start"]!!))

                "remove_individual_recall_blue" ->
                    StartX.RemoveIndividualRecall.Match(aStartKey(value.jsonObject["start"]!!), MatchSide.Blue)

                "remove_individual_recall_yellow" ->
                    StartX.RemoveIndividualRecall.Match(aStartKey(value.jsonObject["start"]!!), MatchSide.Yellow)

                "remove_individual_recall_team" ->
                    StartX.RemoveIndividualRecall.Team(
                        aStartKey(value.jsonObject["start"]!!),
                        value.jsonObject["class"]!!.jsonPrimitive.content
                    )

                "team_entry_blue" -> StartX.TeamEntry(aStartKey(value.jsonObject["start"]!!), MatchSide.Blue)
                "team_entry_yellow" -> StartX.TeamEntry(aStartKey(value.jsonObject["start"]!!), MatchSide.Yellow)

                "first_boat_finish" -> when (value) {
                    is JsonObject -> StartX.BoatFinish.First(
                        aStartKey(value["start"]!!),
                        value["class"]!!.jsonPrimitive.content
                    )

                    // plain string form: "<start>!<class>"
                    else -> value.jsonPrimitive.content.split("!").run {
                        // In the string form, "k!c" splits into AStartKey("k") and class "c".
                        // Pieces after a second "!" are dropped, and a string with no "!" fails on
                        // this[1].
                        StartX.BoatFinish.First(
                            AStartKey(this[0]),
                            this[1]
                        )
                    }
                }

                "last_boat_finish" -> when (value) {
                    is JsonObject -> value.run {
                        // A missing cancel, or one that is not a boolean, gives false.
                        StartX.BoatFinish.Last(
                            aStartKey(this["start"]!!),
                            this["class"]!!.jsonPrimitive.content,
                            (this["cancel"]?.jsonPrimitive?.booleanOrNull ?: false)
                        )
                    }

                    else -> value.jsonPrimitive.content.split("!").run {
                        // The string form cannot carry cancel, so the default of false applies.
                        StartX.BoatFinish.Last(
                            AStartKey(this[0]),
                            this[1],
                        )
                    }
                }

                "blue_boat_finish" -> when (value) {
                    is JsonObject -> StartX.BoatFinish.Match(aStartKey(value["start"]!!), MatchSide.Blue)
                    else -> with(value.jsonPrimitive.content.split("!")) {
                        // Only the start part before "!" is used, and anything after it is
                        // ignored.
                        StartX.BoatFinish.Match(AStartKey(this[0]), MatchSide.Blue)
                    }
                }

                "yellow_boat_finish" -> when (value) {
                    is JsonObject -> StartX.BoatFinish.Match(aStartKey(value["start"]!!), MatchSide.Yellow)
                    else -> value.jsonPrimitive.content.split("!").run {
                        StartX.BoatFinish.Match(AStartKey(this[0]), MatchSide.Yellow)
                    }
                }

                "delay_start" -> StartX.Pause(aStartKey(value))
                "delay" -> value.jsonObject.let {
                    // by is read as a double number of seconds. A quoted number fails, because
                    // double parses the primitive's content.
                    StartX.DelayBy(
                        aStartKey(it["start"]!!),
                        it["by"]!!.jsonPrimitive.double,
                    )
                }

                "resume_start" -> when (value) {
                    is JsonObject ->
                        StartX.Resume(aStartKey(value["start"]!!), fromJson(dateSerializer, value["on"]))

                    else -> StartX.Resume(aStartKey(value), ADate(0.0))
                }

                "repeat" -> (value as JsonObject).let {
                    // Unlike "start", "repeat" requires its date through !!, so a missing "on"
                    // throws NullPointerException instead of reaching fromJson.
                    Repeat(
                        fromJson(dateSerializer, it["on"]!!),
                        fromJson(SimpleStartsConfiguration.serializer(), it["config"])
                    )
                }

                "start" -> (value as JsonObject).let {
                    // previousStartNumbers is optional and falls back to an empty map, so older
                    // "start" payloads without it still load.
                    Start(
                        fromJson(dateSerializer, it["on"]),
                        fromJson(SimpleStartsConfiguration.serializer(), it["config"]),
                        fromJsonIfPresent(
                            MapSerializer(String.serializer(), Int.serializer()),
                            it["previousStartNumbers"]
                        ) ?: mapOf()
                    )
                }

                "resume" -> when (value) {
                    is JsonObject -> Resume(
                        fromJson(dateSerializer, value["on"]),
                        value["single"]!!.jsonPrimitive.boolean
                    )

                    else -> Resume(fromJson(dateSerializer, value), false)
                }

                "accept" -> Flag.Accept(fromJson(info.zenlezo.starterkit.common.Flag.serializer(), value))
                "decline" -> Flag.Decline(fromJson(info.zenlezo.starterkit.common.Flag.serializer(), value))
                "remove" -> Flag.Remove(fromJson(info.zenlezo.starterkit.common.Flag.serializer(), value))
                "launch" -> Launch
                "sync_down" -> Sync.Down
                "sync_up" -> Sync.Up
                "terminate" -> Terminate
                "remove_orange" -> RemoveOrange
                "all_clear" -> AllClear
                else -> fromJson(Interruption.serializer(), element)
            }
        }
    }

    class Serializer : CustomDateSerializer()

    /**
     * Implemented by actions that raise a flag: Recall.Individual.Fleet shows X, Recall.General
     * shows substitute1 and Postpone shows ap.
     */
    interface FlagDisplayInteraction {
        val flagDisplayed: info.zenlezo.starterkit.common.Flag
    }

    /**
     * Implemented by RemoveOrange and by each RemoveIndividualRecall subtype. Each one names the
     * flag it takes down.
     */
    interface FlagRemoveInteraction {
        val flagRemoved: info.zenlezo.starterkit.common.Flag
    }

    /**
     * Stops or resets the start sequence. It passes isDestructive=false explicitly and keeps
     * changing and syncable true.
     */
    @Serializable(with = Interruption.Serializer::class)
    sealed class Interruption : Interaction(isDestructive = false) {

        /**
         * Reached from the outer serializer in both directions. Its keys must stay clear of the
         * outer serializer's keys, or the outer dispatch would capture them first.
         */
        class Serializer : JsonObjectSerializer<Interruption>(Interruption::class) {
            /**
             * Recall.Individual.Fleet and Team share the key "individual_recall". Fleet's payload
             * is an empty container and Team's is a class list, and fromElement tells them apart
             * by payload shape.
             */
            override fun toElement(value: Interruption): JsonElement = when (value) {
                is Postpone -> jsonObjectInContainer("postpone", JsonPrimitive(value.quick))
                is Recall.General -> emptyJsonObjectInContainer("general_recall")
                // Fleet is an object, so it is matched by equality rather than by type.
                Recall.Individual.Fleet -> emptyJsonObjectInContainer("individual_recall")
                is Recall.Individual.SailNumbers -> jsonObjectInContainer(
                    "individual_recall_sail_numbers",
                    toJson(ListSerializer(String.serializer()), value.sailNumbers)
                )

                is Recall.Individual.Team -> jsonObjectInContainer(
                    "individual_recall",
                    toJson(ListSerializer(SimpleClassFlag.serializer()), value.classes)
                )

                is AbandonLast -> emptyJsonObjectInContainer("abandon_last")
                is AbandonAll -> emptyJsonObjectInContainer("abandon_all")
                is CancelResume -> emptyJsonObjectInContainer("cancel_resume")
                is Abandon -> jsonObjectInContainer("abandon", toJson(ListSerializer(AStartKey.serializer()), value.starts))
                Stop -> emptyJsonObjectInContainer("stop")
            }

            /**
             * Two layouts are accepted: {"action": name}, where the name chooses the interruption,
             * and {key: payload}. For example, {"action":"quick_postpone"} gives Postpone(true).
             */
            override fun fromElement(element: JsonElement): Interruption = with(element) {
                if (this !is JsonObject) {
                    throw SerializationException("Expected object, found $this")
                }
                // An empty object throws NoSuchElementException here, which SerializationException
                // handlers do not catch.
                val key = keys.first()
                // The blue, yellow and both keys build Team recalls from race flags without
                // reading their payloads. For the "postpone" key, a missing or non-boolean payload
                // gives a normal postpone, Postpone(false).
                when (key) {
                    "action" -> when (this[key]!!.jsonPrimitive.content) {
                        "postpone" -> Postpone(false)
                        "quick_postpone" -> Postpone(true)
                        "general_recall" -> Recall.General
                        "individual_recall" -> Recall.Individual.Fleet
                        "individual_recall_blue" -> Recall.Individual.Team(SimpleClassFlag(RaceFlag.blue.flag))
                        "individual_recall_yellow" -> Recall.Individual.Team(SimpleClassFlag(RaceFlag.yellow.flag))
                        "individual_recall_both" -> Recall.Individual.Team(
                            SimpleClassFlag(RaceFlag.blue.flag),
                            SimpleClassFlag(RaceFlag.yellow.flag)
                        )

                        "abandon_last" -> AbandonLast
                        "abandon_all" -> AbandonAll
                        "abandon" -> throw SerializationException("Multi-start abandon action is not supported")
                        "cancel_resume" -> CancelResume
                        "full_stop" -> Stop
                        else -> throw SerializationException("Unknown interruption action ${this[key]!!.jsonPrimitive.content}")
                    }

                    "individual_recall_blue" -> Recall.Individual.Team(SimpleClassFlag(RaceFlag.blue.flag))
                    "individual_recall_yellow" -> Recall.Individual.Team(SimpleClassFlag(RaceFlag.yellow.flag))
                    "individual_recall_both" -> Recall.Individual.Team(
                        SimpleClassFlag(RaceFlag.blue.flag),
                        SimpleClassFlag(RaceFlag.yellow.flag)
                    )

                    "postpone" -> Postpone((this[key] as? JsonPrimitive)?.booleanOrNull ?: false)
                    "individual_recall", "individual_recall_classes" -> this[key]!!.let {
                        // The payload's shape chooses the variant, so the same key serves both
                        // Fleet and Team.
                        when {
                            // A null or empty-object payload means a recall for the whole fleet,
                            // which is what toElement writes for Fleet.
                            it is JsonNull || (it is JsonObject && it.size == 0) -> Recall.Individual.Fleet
                            // An array gives a Team over all of its flags. Any other element is
                            // read as one class flag, which gives a Team with a single class.
                            it is JsonArray -> Recall.Individual.Team(fromJsonArray(SimpleClassFlag.serializer(), it))
                            else -> Recall.Individual.Team(
                                fromJson(
                                    SimpleClassFlag.serializer(),
                                    it
                                )
                            )
                        }
                    }

                    "individual_recall_sail_numbers" ->
                        Recall.Individual.SailNumbers(fromJson(String.serializer(), this[key]!!.jsonArray))

                    "general_recall" -> Recall.General
                    "abandon" -> Abandon(fromJson(AStartKey.serializer(), this[key]!!.jsonArray))
                    "abandon_last" -> AbandonLast
                    "abandon_all" -> AbandonAll
                    "cancel_resume" -> CancelResume
                    "stop" -> Stop
                    else -> throw SerializationException("Unknown interruption type $key")
                }
            }
        }

        /**
         * Recall variants all count as interruptions. General and Individual.Fleet also carry the
         * flag they display.
         */
        sealed class Recall : Interruption() {
            sealed class Individual : Recall() {
                object Fleet : Individual(), FlagDisplayInteraction {
                    override val flagDisplayed: info.zenlezo.starterkit.common.Flag
                        get() = InternationalFlag.x.flag

                    override fun toString() = "Individual Recall"
                }

                /**
                 * toString joins the numbers with ", ", so ["12","34"] prints as "Individual
                 * Recall For 12, 34".
                 */
                data class SailNumbers(val sailNumbers: List<String>) : Individual() {
                    override fun toString() = "Individual Recall For " + sailNumbers.joinToString()
                }

                /**
                 * Both vararg constructors store simple class flags. ClassFlag arguments are
                 * converted with simple() first, so equality compares simple flags only.
                 */
                data class Team(override val classes: List<SimpleClassFlag>) : Individual(), WithClasses {
                    constructor(vararg simpleClassFlags: SimpleClassFlag) : this(simpleClassFlags.toList())
                    constructor(vararg classFlags: ClassFlag) : this(classFlags.map { it.simple() })

                    override fun toString() = "Individual Recall " + classes.joinToString { it.name }
                }
            }

            object General : Recall(), FlagDisplayInteraction {
                override val flagDisplayed: info.zenlezo.starterkit.common.Flag
                    get() = InternationalFlag.substitute1.flag

                override fun toString() = "General Recall"
            }
        }

        /**
         * Lists the starts to abandon. The reader's "action" layout rejects "abandon", so only the
         * {"abandon": [...]} form produces this value.
         */
        data class Abandon(val starts: List<AStartKey>) : Interruption() {
            override fun toString() = "Abandon Starts " + starts.joinToString()

            companion object {
                // Builds the action from running starts by taking each one's key, in the order
                // given.
                fun starts(starts: List<RunningStartEvents>) =
                    Abandon(starts.map { it.key })
            }
        }

        object AbandonLast : Interruption() {
            override fun toString() = "Abandon Last"
        }

        object AbandonAll : Interruption() {
            override fun toString() = "Abandon All"
        }

        object CancelResume : Interruption() {
            override fun toString() = "Cancel Resume"
        }

        /**
         * quick is written as the payload of "postpone". The "action" layout maps it to the name
         * "quick_postpone".
         */
        data class Postpone(val quick: Boolean) : Interruption(), FlagDisplayInteraction {
            override val flagDisplayed: info.zenlezo.starterkit.common.Flag
                get() = InternationalFlag.ap.flag

            override fun toString() = "Postpone"
        }

        /**
         * Written under the key "stop". The "action" layout reaches it through the name
         * "full_stop".
         */
        data object Stop : Interruption()
    }

    /**
     * Passes changing=true, syncable=false and isDestructive=false to Interaction.
     */
    sealed class Sync : Interaction(true, false, false) {
        object Up : Sync() {
            override fun toString(): String = "Sync Up"
        }

        object Down : Sync() {
            override fun toString(): String = "Sync Down"
        }
    }

    /**
     * Generic flag actions, written under "accept", "decline" or "remove" with the flag itself as
     * the payload.
     */
    sealed class Flag : Interaction() {
        abstract val flag: info.zenlezo.starterkit.common.Flag

        @Deprecated("Use specific actions")
        data class Remove(override val flag: info.zenlezo.starterkit.common.Flag) : Flag() {
            override fun toString(): String = "Remove $flag"
        }

        @Deprecated("Use specific actions")
        data class Accept(override val flag: info.zenlezo.starterkit.common.Flag) : Flag() {
            override fun toString(): String = "Accept $flag"
        }

        @Deprecated("Use specific actions")
        data class Decline(override val flag: info.zenlezo.starterkit.common.Flag) : Flag() {
            override fun toString(): String = "Decline $flag"
        }
    }

    /**
     * Both objects keep changing=true but set syncable=false.
     */
    data object Terminate : Interaction(true, false)
    data object Launch : Interaction(true, false)

    /**
     * Removes the orange race flag, as reported through flagRemoved.
     */
    object RemoveOrange : Interaction(), FlagRemoveInteraction {
        override val flagRemoved: info.zenlezo.starterkit.common.Flag
            get() = RaceFlag.orange.flag

        override fun toString() = "Remove Orange"
    }

    /**
     * Passes changing=false, leaving syncable true.
     */
    object AllClear : Interaction(false) {
        override fun toString() = "All Clear"
    }

    /**
     * An action aimed at one start. forStart rebinds it to another start and keeps every other
     * field, so DelayBy(k1, 30.0).forStart(k2) gives DelayBy(k2, 30.0).
     */
    sealed class StartX(changing: Boolean = true, syncable: Boolean = true, isDestructive: Boolean = false) :
        Interaction(changing, syncable, isDestructive) {
        abstract val start: AStartKey

        /**
         * Works for running starts by passing their key to the abstract overload.
         */
        fun forStart(start: RunningStartEvents) = forStart(start.key)

        abstract fun forStart(key: AStartKey): StartX

        /**
         * Takes down an individual recall. Each subtype reports the flag it removes through
         * flagRemoved.
         */
        sealed class RemoveIndividualRecall(changing: Boolean = true, syncable: Boolean = true) :
            StartX(changing, syncable), FlagRemoveInteraction {
            data class Fleet(override val start: AStartKey) : RemoveIndividualRecall() {
                constructor(start: RunningStartEvents) : this(start.key)

                override fun forStart(key: AStartKey) = Fleet(key)
                override val flagRemoved: info.zenlezo.starterkit.common.Flag
                    get() = InternationalFlag.x.flag

                override fun toString() = "Remove Individual Recall for $start"
            }

            /**
             * The removed flag is the side's own flag.
             */
            data class Match(override val start: AStartKey, val side: MatchSide) : RemoveIndividualRecall() {
                constructor(start: RunningStartEvents, side: MatchSide) : this(start.key, side)

                override fun forStart(key: AStartKey) = Match(key, side)
                override val flagRemoved: info.zenlezo.starterkit.common.Flag
                    get() = side.flag

                override fun toString() = "Remove Individual Recall for $side in $start"
            }

            /**
             * The removed flag is built from the class name with SimpleClassFlag(cls).
             */
            data class Team(override val start: AStartKey, val cls: String) : RemoveIndividualRecall() {
                constructor(start: RunningStartEvents, cls: String) : this(start.key, cls)

                override fun forStart(key: AStartKey) = Team(key, cls)
                override val flagRemoved: info.zenlezo.starterkit.common.Flag
                    get() = SimpleClassFlag(cls).flag

                override fun toString() = "Remove Individual Recall for $cls in $start"
            }
        }

        data class TeamEntry(override val start: AStartKey, val side: MatchSide) : StartX() {
            constructor(start: RunningStartEvents, side: MatchSide) : this(start.key, side)

            override fun forStart(key: AStartKey) = TeamEntry(key, side)
            override fun toString() = "${side.name} has entered start zone in $start"
        }

        /**
         * delay is in seconds, as toString and the reader's double parsing both assume.
         */
        data class DelayBy(override val start: AStartKey, val delay: Double) : StartX() {
            constructor(start: RunningStartEvents, delay: Double) : this(start.key, delay)

            override fun forStart(key: AStartKey) = DelayBy(key, delay)
            override fun toString() = "Delay Start $start by ${delay}s"
        }

        /**
         * A null after places the start first. forStart moves a different start but keeps the same
         * anchor.
         */
        data class Move(override val start: AStartKey, val after: AStartKey?) :
            StartX() {
            constructor(start: RunningStartEvents, after: RunningStartEvents?) : this(start.key, after?.key)

            override fun forStart(key: AStartKey) = Move(key, after)
            override fun toString() = "Move Start $start " +
                    (if (after != null) "after Start $after" else "to the beginning")
        }

        data class ChangeRule(override val start: AStartKey, val to: StartRule) :
            StartX() {
            constructor(start: RunningStartEvents, to: StartRule) : this(start.key, to)

            override fun forStart(key: AStartKey) = ChangeRule(key, to)
            override fun toString() = "Change Rule on Start #$start to $to"
        }

        data class Rule42Override(override val start: AStartKey, val enabled: Boolean) : StartX() {
            constructor(start: RunningStartEvents, enabled: Boolean) : this(start.key, enabled)

            override fun forStart(key: AStartKey) = Rule42Override(key, enabled)
            override fun toString() = "${if (enabled) "Disable" else "Enable"} Rule 42 for $start"
        }

        /**
         * The only subtype in the hierarchy that sets isDestructive=true.
         */
        data class Delete(
            override val start: AStartKey,
        ) : StartX(isDestructive = true) {
            constructor(start: RunningStartEvents) : this(start.key)

            override fun forStart(key: AStartKey) = Delete(key)
            override fun toString() = "Delete Start $start"
        }

        /**
         * Serialized as "delay_start" with the bare start key as its payload, and printed as
         * "Delay Start".
         */
        data class Pause(override val start: AStartKey) : StartX() {
            constructor(start: RunningStartEvents) : this(start.key)

            override fun forStart(key: AStartKey) = Pause(key)
            override fun toString() = "Delay Start $start"
        }

        /**
         * Resumes one start at a date. This is separate from the top-level Resume, which has no
         * start key and is serialized under "resume_start" rather than "resume".
         */
        data class Resume(override val start: AStartKey, val on: ADate) : StartX() {
            constructor(start: RunningStartEvents, on: ADate) : this(start.key, on)

            override fun forStart(key: AStartKey) = Resume(key, on)
            override fun toString() = "Resume Start $start on $on"
        }

        /**
         * Passes changing=false to StartX for every finish report.
         */
        sealed class BoatFinish : StartX(false) {
            data class Match(override val start: AStartKey, val side: MatchSide) : BoatFinish() {
                constructor(start: RunningStartEvents, side: MatchSide) : this(start.key, side)

                override fun forStart(key: AStartKey): Match = Match(key, side)
                override fun toString() = "$side Boat Finished in Start $start"
            }

            /**
             * Fleet finishes carry a class name. Match finishes carry a side instead.
             */
            sealed class Fleet : BoatFinish() {
                abstract val cls: String
            }

            /**
             * The RunningStartEvents constructor keeps only the ClassFlag's name.
             */
            data class First(override val start: AStartKey, override val cls: String) : Fleet() {
                constructor(start: RunningStartEvents, cls: ClassFlag) : this(start.key, cls.name)

                override fun forStart(key: AStartKey): Fleet = First(key, cls)
                override fun toString() = "First Boat of $cls Finished in Start $start"
            }

            /**
             * cancel defaults to false. It can only be stored in the object form, not the
             * "start!class" string.
             */
            data class Last(override val start: AStartKey, override val cls: String, val cancel: Boolean = false) :
                Fleet() {
                constructor(start: RunningStartEvents, cls: ClassFlag, cancel: Boolean = false) :
                        this(start.key, cls.name, cancel)

                override fun forStart(key: AStartKey): Fleet = Last(key, cls, cancel)
                override fun toString() = "Last Boat of $cls Finished in Start $start"
            }
        }
    }

    data class Repeat(val on: ADate, val config: SimpleStartsConfiguration) : Interaction() {
        override fun toString(): String = "Repeat on $on: $config"
    }

    /**
     * singleStart is written as "single". toString adds " single start" only when it is true.
     */
    data class Resume(val on: ADate, val singleStart: Boolean) : Interaction() {
        override fun toString(): String = "Resume" + (if (singleStart) " single start" else "") + " at $on"
    }

    /**
     * previousStartNumbers defaults to an empty map, which matches the reader's fallback.
     */
    data class Start(
        val on: ADate,
        val config: SimpleStartsConfiguration,
        val previousStartNumbers: Map<String, Int> = mapOf(),
    ) : Interaction() {
        override fun toString(): String = "Start At $on: $config"
    }

    /**
     * Passes changing=false. An empty class list prints without a "to" suffix, so Message("Hi")
     * prints as "Message 'Hi'".
     */
    data class Message(
        val message: String,
        override val classes: List<SimpleClassFlag>,
    ) : Interaction(false), WithClasses {
        constructor(message: String, vararg simpleClassFlags: SimpleClassFlag) : this(
            message,
            simpleClassFlags.toList()
        )

        constructor(message: String, vararg classFlags: ClassFlag) : this(
            message,
            classFlags.map { it.simple() }
        )

        override fun toString() =
            "Message '$message'" + (if (classes.isEmpty()) "" else " to " + classes.joinToString { it.name })
    }

    /**
     * Encodes through a new Serializer, so the output is the same tagged form that parse reads.
     */
    override fun stringify(): String =
        JSONHelper().jsonSerializer().encodeToString(Serializer(), this)
}
