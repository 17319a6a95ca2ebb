/*
 * Holds a bundle of fleet, match, team and radio start settings that can be written to and read
 * from JSON, and merges such a bundle into a StartSettings. Each discipline keeps standalone
 * start-sequence configurations and class flags next to its sequences. The getAll* helpers join
 * both, so the serializer writes every configuration and flag that a sequence refers to. Reading
 * goes through parse and Serializer.fromElement, which also accept older fleet keys and pass each
 * decoded sequence the new instance. mergeInto nests four callback chains, fleet then match then
 * team then radio, merges referenced items before the sequences that point at them, and only then
 * hands all results to finishMerge.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.general.MergeConflictResolution
import info.zenlezo.starterkit.general.MergeResult
import info.zenlezo.starterkit.general.Named
import info.zenlezo.starterkit.general.Sameable
import info.zenlezo.starterkit.general.joinToStringNatural
import info.zenlezo.starterkit.general.merge
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.log.StartsLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Every provider interface is answered from the fields below, so provider callers read these lists
 * directly. Both stringify and parse go through the nested Serializer named in the annotation.
 */
@Serializable(with = SharedSettings.Serializer::class)
class SharedSettings : Jsonable, StartSequenceConfigurationProvider, ClassFlagProvider,
    FleetStartConfigurationProvider, FlightStartConfigurationProvider, RadioStartConfigurationProvider,
    TeamStartConfigurationProvider {

    /**
     * Receives the conflicts that mergeInto's merge steps report, one callback per element kind.
     * Both class-flag merges (fleet and team) report to onClassFlagConflict, and all four
     * start-configuration merges report to onSequenceConfigurationConflict, so one callback can
     * see items from different disciplines.
     */
    interface MergeConflictResolver {

        fun onSequenceConfigurationConflict(conflict: Conflict<PersistentStartSequenceConfiguration>)

        fun onClassFlagConflict(conflict: Conflict<PersistentClassFlag>)

        fun onFleetStartConfigurationConflict(conflict: Conflict<PersistentFleetStartConfiguration>)

        fun onFlightStartConfigurationConflict(conflict: Conflict<PersistentFlightStartConfiguration>)

        fun onTeamStartConfigurationConflict(conflict: Conflict<PersistentTeamStartConfiguration>)

        fun onRadioStartConfigurationConflict(conflict: Conflict<PersistentRadioStartConfiguration>)

        /**
         * Pairs the item already in the settings with the incoming item of the same kind. The
         * resolver hands its decision back by calling resolve with a MergeConflictResolution.
         */
        data class Conflict<T : Named<out T>>(
            val existing: T,
            val new: T,
            val resolve: (MergeConflictResolution) -> Unit
        )
    }

    /**
     * Groups the same four inputs that each merge call in this class takes: incoming elements,
     * elements already present, a conflict callback and a completion callback that receives the
     * MergeResult. The element type must implement Sameable, Identifiable and Named for itself.
     */
    data class Merge<Element>(
        val elements: List<Element>,
        val existingElements: List<Element>,
        val onConflict: (MergeConflictResolver.Conflict<Element>) -> Unit,
        val onFinished: (MergeResult<Element>) -> Unit,
    ) where Element : Sameable<Element>, Element : Identifiable<Element>, Element : Named<Element>

    /**
     * Written under the version key. fromElement overwrites this default with the stored value and
     * rejects input that lacks it, so a parsed instance keeps the version of its file.
     */
    var version: String = "1.2"

    /**
     * Fleet starts. Their allStartSequences and allClasses feed getAllFleetStartConfigurations and
     * getAllFleetClassFlags, and mergeFleetInto rebuilds each one against the target fleet
     * settings with remapped ids.
     */
    override var fleetSequences: MutableList<PersistentFleetStartConfiguration> = ArrayList()
    var fleetClassFlags: MutableList<PersistentClassFlag> = ArrayList()
    /**
     * Standalone fleet start-sequence configurations; the full set also includes those reachable
     * from fleetSequences. After a round trip through Serializer this list holds both kinds,
     * because toElement writes the joined set under this list's key.
     */
    var fleetStartConfigurations: MutableList<PersistentStartSequenceConfiguration> = ArrayList()
    /**
     * Match-racing flights. Each one names a single sequence configuration in its start options,
     * and mergeMatchInto remaps that id.
     */
    override var flights: MutableList<PersistentFlightStartConfiguration> = ArrayList()
    var matchStartConfigurations: MutableList<PersistentStartSequenceConfiguration> = ArrayList()
    /**
     * Team starts, stored under the key teams. Their start pairs and class ids point at team class
     * flags by id.
     */
    override var teamSequences: MutableList<PersistentTeamStartConfiguration> = ArrayList()
    var teamClassFlags: MutableList<PersistentClassFlag> = ArrayList()
    var teamStartConfigurations: MutableList<PersistentStartSequenceConfiguration> = ArrayList()
    /**
     * Radio starts, stored under the key radios. Each one refers to one start-sequence
     * configuration by id.
     */
    override var radioSequences: MutableList<PersistentRadioStartConfiguration> = ArrayList()
    var radioStartConfigurations: MutableList<PersistentStartSequenceConfiguration> = ArrayList()

    /**
     * Encodes through the custom Serializer, so the JSON carries the joined getAll* lists and not
     * only the standalone ones.
     */
    override fun stringify(): String {
        return JSONHelper().jsonSerializer().encodeToString(serializer(), this)
    }

    /**
     * Joins the standalone list with every configuration reachable from fleetSequences.
     * LinkedHashSet drops any entry equal to an earlier one and keeps first-seen order: standalone
     * [A] plus a sequence using [A, B] yields [A, B]. Each call builds a new list.
     */
    fun getAllFleetStartConfigurations(): List<PersistentStartSequenceConfiguration> {
        return LinkedHashSet<PersistentStartSequenceConfiguration>().apply {
            addAll(fleetStartConfigurations)
            fleetSequences.forEach { addAll(it.allStartSequences) }
        }.toList()
    }

    /**
     * Match counterpart: standalone match configurations first, then each flight's
     * allStartSequences, with duplicates removed by equality.
     */
    fun getAllMatchStartConfigurations(): List<PersistentStartSequenceConfiguration> {
        return LinkedHashSet<PersistentStartSequenceConfiguration>().apply {
            addAll(matchStartConfigurations)
            flights.forEach { addAll(it.allStartSequences) }
        }.toList()
    }

    fun getAllTeamStartConfigurations(): List<PersistentStartSequenceConfiguration> {
        return LinkedHashSet<PersistentStartSequenceConfiguration>().apply {
            addAll(teamStartConfigurations)
            teamSequences.forEach { addAll(it.allStartSequences) }
        }.toList()
    }

    /**
     * Each radio sequence contributes one configuration through add. The other disciplines add a
     * whole collection per sequence.
     */
    fun getAllRadioStartConfigurations(): List<PersistentStartSequenceConfiguration> {
        return LinkedHashSet<PersistentStartSequenceConfiguration>().apply {
            addAll(radioStartConfigurations)
            radioSequences.forEach { add(it.sequenceConfiguration) }
        }.toList()
    }

    /**
     * Applies the same join to class flags: standalone fleet flags first, then the flags used by
     * fleet sequences, with duplicates removed by equality.
     */
    fun getAllFleetClassFlags(): List<PersistentClassFlag> {
        return LinkedHashSet<PersistentClassFlag>().apply {
            addAll(fleetClassFlags)
            fleetSequences.forEach { addAll(it.allClasses) }
        }.toList()
    }

    fun getAllTeamClassFlags(): List<PersistentClassFlag> {
        return LinkedHashSet<PersistentClassFlag>().apply {
            addAll(teamClassFlags)
            teamSequences.forEach { addAll(it.allClasses) }
        }.toList()
    }

    /**
     * Plain concatenation of the four standalone lists. Items reachable only through a sequence
     * are missing, and an item present in two disciplines appears twice. suggestedName and details
     * count and list from this.
     */
    override val startConfigurations: List<PersistentStartSequenceConfiguration>
        get() = fleetStartConfigurations + matchStartConfigurations + teamStartConfigurations + radioStartConfigurations

    /**
     * Always the full set of StartingSequence values, whatever this instance holds.
     */
    override val startingSequences: List<StartingSequence>
        get() = StartingSequence.all

    /**
     * Fleet flags then team flags, concatenated without removing duplicates. Flags reachable only
     * through sequences are left out.
     */
    override val classFlags: List<PersistentClassFlag>
        get() = fleetClassFlags + teamClassFlags

    /**
     * Membership uses List.contains, so the configuration's equality decides. Kotlin picks among
     * the overloads below by argument type.
     */
    fun containsFleet(configuration: PersistentFleetStartConfiguration): Boolean {
        return fleetSequences.contains(configuration)
    }

    fun containsFlight(configuration: PersistentFlightStartConfiguration): Boolean {
        return flights.contains(configuration)
    }

    fun containsTeam(configuration: PersistentTeamStartConfiguration): Boolean {
        return teamSequences.contains(configuration)
    }

    fun containsRadio(configuration: PersistentRadioStartConfiguration): Boolean {
        return radioSequences.contains(configuration)
    }

    /**
     * True when the configuration is a standalone fleet configuration or appears in any fleet
     * sequence's allStartSequences. The flattened list is built only when the standalone check
     * fails.
     */
    fun containsFleet(startSequence: PersistentStartSequenceConfiguration): Boolean {
        if (!fleetStartConfigurations.contains(startSequence)) {
            fleetSequences.map { it.allStartSequences }.flatten().let {
                if (!it.contains(startSequence)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Same two-step test for match racing, using each flight's allStartSequences.
     */
    fun containsMatch(startSequence: PersistentStartSequenceConfiguration): Boolean {
        if (!matchStartConfigurations.contains(startSequence)) {
            flights.map { it.allStartSequences }.flatten().let {
                if (!it.contains(startSequence)) {
                    return false
                }
            }
        }
        return true
    }

    fun containsTeam(startSequence: PersistentStartSequenceConfiguration): Boolean {
        if (!teamStartConfigurations.contains(startSequence)) {
            teamSequences.map { it.allStartSequences }.flatten().let {
                if (!it.contains(startSequence)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Checks the standalone radio list, then each radio sequence's startSequenceConfiguration.
     */
    fun containsRadio(startSequence: PersistentStartSequenceConfiguration): Boolean {
        if (!radioStartConfigurations.contains(startSequence)) {
            radioSequences.map { it.startSequenceConfiguration }.let {
                if (!it.contains(startSequence)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Same two-step test for a class flag: standalone fleet flags first, then the classes of all
     * fleet sequences.
     */
    fun containsFleet(classFlag: PersistentClassFlag): Boolean {
        if (!fleetClassFlags.contains(classFlag)) {
            fleetSequences.map { it.allClasses }.flatten().let {
                if (!it.contains(classFlag)) {
                    return false
                }
            }
        }
        return true
    }

    fun containsTeam(classFlag: PersistentClassFlag): Boolean {
        if (!teamClassFlags.contains(classFlag)) {
            teamSequences.map { it.allClasses }.flatten().let {
                if (!it.contains(classFlag)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Builds a display name from the contents. itemsCount sums the sequence lists with the
     * standalone flag and configuration lists, so flags or configurations reachable only from
     * sequences are not counted. Zero items give null and one item gives its name with a kind
     * suffix. With more items, a plural label comes back when only one kind is present, and null
     * for a mix.
     */
    fun suggestedName(): String? {
        val itemsCount = classFlags.count() +
                flights.count() +
                radioSequences.count() +
                teamSequences.count() +
                fleetSequences.count() +
                startConfigurations.count()
        if (itemsCount == 0) {
            return null
        } else if (itemsCount == 1) {
            // With exactly one item, exactly one of the six counts is one, so one check below
            // matches and that name is returned. return@clean null is only the block's fallback.
            run clean@{
                // One class flag named Laser gives "Laser flag"; one flight named Final gives
                // "Final flights".
                if (classFlags.count() == 1) return@clean classFlags[0].name + " flag"
                if (fleetSequences.count() == 1) return@clean fleetSequences[0].name + " fleet start"
                if (teamSequences.count() == 1) return@clean teamSequences[0].name + " team start"
                if (radioSequences.count() == 1) return@clean radioSequences[0].name + " radio start"
                if (flights.count() == 1) return@clean flights[0].name + " flights"
                if (startConfigurations.count() == 1) return@clean startConfigurations[0].name + " start"
                return@clean null
            }
                ?.let {
                    return it
                }
        }

        // Reached with two or more items. Each branch requires every other list to be empty: three
        // class flags and nothing else give "Class Flags", while two flights plus one radio start
        // give null. An empty instance would also fit the first branch, but it never gets here
        // because zero items returned null above.
        return when {
            classFlags.isEmpty() && fleetSequences.isEmpty() && flights.isEmpty() && radioSequences.isEmpty() && teamSequences.isEmpty() -> "Start Sequences"
            startConfigurations.isEmpty() && fleetSequences.isEmpty() && flights.isEmpty() && radioSequences.isEmpty() && teamSequences.isEmpty() -> "Class Flags"
            classFlags.isEmpty() && startConfigurations.isEmpty() && flights.isEmpty() && radioSequences.isEmpty() && teamSequences.isEmpty() -> "Fleet Starts"
            classFlags.isEmpty() && startConfigurations.isEmpty() && fleetSequences.isEmpty() && radioSequences.isEmpty() && teamSequences.isEmpty() -> "Flights"
            classFlags.isEmpty() && startConfigurations.isEmpty() && fleetSequences.isEmpty() && flights.isEmpty() && teamSequences.isEmpty() -> "Radio Sequences"
            classFlags.isEmpty() && startConfigurations.isEmpty() && fleetSequences.isEmpty() && radioSequences.isEmpty() && flights.isEmpty() -> "Team Sequences"
            else -> null
        }
    }

    fun suggestedFileName(): String {
        return buildString {
            // The suggested name goes through StartsLog.whitelist.replace with "~" as the
            // replacement. Without a suggested name the base is StartConfigurations, so an empty
            // or mixed bundle yields StartConfigurations.racestarts.
            append(suggestedName()?.let { StartsLog.whitelist.replace(it, "~") } ?: "StartConfigurations")
            append(".racestarts")
        }
    }

    /**
     * Merges the match start configurations first, because flights refer to them by id and the
     * idMap of that result is needed to rewrite those ids. Flights are then rebuilt against
     * matchSettings and merged. onFinish runs only when both merges deliver a non-null result;
     * otherwise the chain ends here and no later step is called.
     */
    private fun mergeMatchInto(
        matchSettings: MatchRacingSettings,
        mergeConflictResolver: MergeConflictResolver,
        onFinish: (
            MergeResult<PersistentStartSequenceConfiguration>,
            MergeResult<PersistentFlightStartConfiguration>,
        ) -> Unit,
    ) {
        merge(
            elements = matchStartConfigurations,
            existingElements = matchSettings.startConfigurations,
            onConflict = mergeConflictResolver::onSequenceConfigurationConflict
        ) { matchStarts ->
            if (matchStarts != null) {
                // Copies each flight unchanged except for its owner and its configuration id. If
                // idMap maps incoming id 7 to 3, the rebuilt flight points at 3; ids without an
                // entry are kept. The !! requires every flight's start options to carry a sequence
                // configuration id.
                val newFlights = flights.map {
                    val flight = PersistentFlightStartConfiguration(
                        matchSettings,
                        it.id,
                        it.name,
                        it.updatedAt,
                        it.deletedAt,
                        it.matchesCount,
                        startOptions = PersistentStartOptions.Required(
                            matchSettings,
                            matchStarts.idMap[it.startOptions.sequenceConfigurationId!!]
                                ?: it.startOptions.sequenceConfigurationId!!,
                            it.startOptions.rule,
                            it.startOptions.raceDelay,
                            it.startOptions.pauseAfterEachRace,
                            it.startOptions.timeLimit,
                            it.startOptions.rule42Override,
                            it.startOptions.firstFinishHornEnabled
                        ),
                        attention = it.attention,
                        options = it.options,
                    )
                    flight
                }
                // The rebuilt flights are merged, not the flights field itself, so results and
                // conflicts carry the remapped ids.
                merge(
                    elements = newFlights,
                    existingElements = matchSettings.flights,
                    onConflict = mergeConflictResolver::onFlightStartConfigurationConflict
                ) { flightsResult ->
                    if (flightsResult != null) {
                        onFinish(matchStarts, flightsResult)
                    }
                }
            }
        }
    }

    /**
     * Three nested merges in dependency order: class flags, then start configurations, then fleet
     * sequences, because sequences refer to both by id. Each step continues only on a non-null
     * result, and onFinish receives all three results after the last one.
     */
    private fun mergeFleetInto(
        fleetSettings: FleetRacingSettings,
        mergeConflictResolver: MergeConflictResolver,
        onFinish: (
            MergeResult<PersistentClassFlag>,
            MergeResult<PersistentStartSequenceConfiguration>,
            MergeResult<PersistentFleetStartConfiguration>,
        ) -> Unit,
    ) {
        return merge(
            elements = fleetClassFlags,
            existingElements = fleetSettings.classFlags,
            onConflict = mergeConflictResolver::onClassFlagConflict
        ) { flags ->
            if (flags != null) {
                merge(
                    elements = fleetStartConfigurations,
                    existingElements = fleetSettings.startConfigurations,
                    onConflict = mergeConflictResolver::onSequenceConfigurationConflict
                ) { configs ->
                    if (configs != null) {
                        // Rebuilds each fleet sequence for fleetSettings. The required defaults
                        // must carry a configuration id (!! throws otherwise), which is remapped
                        // through configs.idMap. Each start's optional configuration id is
                        // remapped only when present. Its class ids go through flags.idMap, and
                        // any id without an entry is kept.
                        val newFleetSequences = fleetSequences.map {
                            PersistentFleetStartConfiguration(
                                fleetSettings,
                                fleetSettings,
                                it.id,
                                it.name,
                                it.updatedAt,
                                it.deletedAt,
                                it.orange,
                                PersistentStartOptions.Required(
                                    null,
                                    configs.idMap[it.defaults.sequenceConfigurationId!!]
                                        ?: it.defaults.sequenceConfigurationId!!,
                                    it.defaults.rule,
                                    it.defaults.raceDelay,
                                    it.defaults.pauseAfterEachRace,
                                    it.defaults.timeLimit,
                                    it.defaults.rule42Override,
                                    it.defaults.firstFinishHornEnabled,
                                ),
                                it.starts.map { start ->
                                    PersistentStartConfiguration(
                                        fleetSettings,
                                        fleetSettings,
                                        start.enabled,
                                        PersistentStartOptions.Optional(
                                            null,
                                            start.options.sequenceConfigurationId?.let { id ->
                                                configs.idMap[id] ?: id
                                            },
                                            start.options.rule,
                                            start.options.raceDelay,
                                            start.options.pauseAfterEachRace,
                                            start.options.timeLimit,
                                            start.options.rule42Override,
                                            start.options.firstFinishHornEnabled,
                                        ),
                                        start.classIds.map { flags.idMap[it] ?: it },
                                    )
                                },
                                it.options,
                            )
                        }
                        // The rebuilt sequences are merged against the fleet sequences already
                        // stored, so the merged result carries remapped flag and configuration
                        // ids.
                        merge(
                            elements = newFleetSequences,
                            existingElements = fleetSettings.fleetSequences,
                            onConflict = mergeConflictResolver::onFleetStartConfigurationConflict
                        ) { sequences ->
                            if (sequences != null) {
                                onFinish(flags, configs, sequences)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Two nested merges: radio start configurations, then radio sequences rebuilt against
     * radioSettings with startSequenceConfigurationId remapped through the configurations' idMap.
     * onFinish needs both results to be non-null.
     */
    private fun mergeRadioInto(
        radioSettings: RadioRacingSettings,
        mergeConflictResolver: MergeConflictResolver,
        onFinish: (
            MergeResult<PersistentStartSequenceConfiguration>,
            MergeResult<PersistentRadioStartConfiguration>,
        ) -> Unit,
    ) {
        return merge(
            elements = radioStartConfigurations,
            existingElements = radioSettings.startConfigurations,
            onConflict = mergeConflictResolver::onSequenceConfigurationConflict
        ) { configs ->
            if (configs != null) {
                val newRadioSequences = radioSequences.map {
                    PersistentRadioStartConfiguration(
                        radioSettings,
                        it.id,
                        it.name,
                        it.updatedAt,
                        it.deletedAt,
                        it.rule,
                        it.timeLimit,
                        configs.idMap[it.startSequenceConfigurationId] ?: it.startSequenceConfigurationId,
                    )
                }
                merge(
                    elements = newRadioSequences,
                    existingElements = radioSettings.radioSequences,
                    onConflict = mergeConflictResolver::onRadioStartConfigurationConflict
                ) { sequences ->

                    if (sequences != null) {
                        onFinish(configs, sequences)
                    }
                }
            }
        }
    }

    /**
     * Same order as the fleet merge: team class flags, team start configurations, then team
     * sequences, each step continuing only on a non-null result.
     */
    private fun mergeTeamInto(
        teamSettings: TeamRacingSettings,
        mergeConflictResolver: MergeConflictResolver,
        onFinish: (
            MergeResult<PersistentClassFlag>,
            MergeResult<PersistentStartSequenceConfiguration>,
            MergeResult<PersistentTeamStartConfiguration>,
        ) -> Unit,
    ) {
        return merge(
            elements = teamClassFlags,
            existingElements = teamSettings.classFlags,
            onConflict = mergeConflictResolver::onClassFlagConflict
        ) { flags ->
            if (flags != null) {
                merge(
                    elements = teamStartConfigurations,
                    existingElements = teamSettings.startConfigurations,
                    onConflict = mergeConflictResolver::onSequenceConfigurationConflict
                ) { configs ->
                    if (configs != null) {
                        // Remaps every flag reference of a team sequence through flags.idMap: both
                        // ends of each startsIds pair and each class id. Ids absent from the map
                        // are kept, and a null startsIds stays null. The required start options
                        // need a configuration id (!!), which goes through configs.idMap.
                        val newTeamSequences = teamSequences.map {
                            PersistentTeamStartConfiguration(
                                teamSettings,
                                teamSettings,
                                it.id,
                                it.name,
                                it.updatedAt,
                                it.deletedAt,
                                it.startsIds?.map { startIds ->
                                    Pair(
                                        flags.idMap[startIds.first] ?: startIds.first,
                                        flags.idMap[startIds.second] ?: startIds.second,
                                    )
                                },
                                it.classesIds.map { classId -> flags.idMap[classId] ?: classId },
                                PersistentStartOptions.Required(
                                    null,
                                    configs.idMap[it.startOptions.sequenceConfigurationId!!]
                                        ?: it.startOptions.sequenceConfigurationId!!,
                                    it.startOptions.rule,
                                    it.startOptions.raceDelay,
                                    it.startOptions.pauseAfterEachRace,
                                    it.startOptions.timeLimit,
                                    it.startOptions.rule42Override,
                                    it.startOptions.firstFinishHornEnabled,
                                ),
                                it.orange,
                                it.options,
                            )
                        }
                        merge(
                            elements = newTeamSequences,
                            existingElements = teamSettings.teamSequences,
                            onConflict = mergeConflictResolver::onTeamStartConfigurationConflict
                        ) { sequences ->
                            if (sequences != null) {
                                onFinish(flags, configs, sequences)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the four discipline merges inside each other's callbacks, so conflicts are reported for
     * fleet first, then match, team and radio. finishMerge gets all ten results only once the
     * innermost callback is reached, and onFinish follows it. If any step delivers a null result,
     * neither finishMerge nor onFinish is called.
     */
    fun mergeInto(
        settings: StartSettings,
        resolver: MergeConflictResolver,
        onFinish: () -> Unit
    ) {
        mergeFleetInto(
            fleetSettings = settings.fleetSettings,
            mergeConflictResolver = resolver
        ) { newFleetClassFlags, newFleetStartConfigurations, newFleetSequences ->
            mergeMatchInto(
                matchSettings = settings.matchSettings,
                mergeConflictResolver = resolver
            ) { newMatchStartConfigurations, newFlights ->
                mergeTeamInto(
                    teamSettings = settings.teamSettings,
                    mergeConflictResolver = resolver
                ) { newTeamClassFlags, newTeamStartConfigurations, newTeamSequences ->
                    mergeRadioInto(
                        radioSettings = settings.radioSettings,
                        mergeConflictResolver = resolver,
                    ) { newRadioStartConfigurations, newRadioSequences ->
                        finishMerge(
                            settings = settings,
                            newFleetClassFlags = newFleetClassFlags,
                            newFleetStartConfigurations = newFleetStartConfigurations,
                            newFleetSequences = newFleetSequences,
                            newMatchStartConfigurations = newMatchStartConfigurations,
                            newFlights = newFlights,
                            newTeamClassFlags = newTeamClassFlags,
                            newTeamStartConfigurations = newTeamStartConfigurations,
                            newTeamSequences = newTeamSequences,
                            newRadioStartConfigurations = newRadioStartConfigurations,
                            newRadioSequences = newRadioSequences
                        )
                        onFinish()
                    }
                }
            }
        }
    }

    /**
     * Lists the contents as text, one section per non-empty kind in a fixed order. An empty string
     * added before each later section becomes a blank line after the newline join: one flight A
     * and one class flag F give "Flights:\n - A\n\nClass Flags:\n - F". An empty instance gives an
     * empty string.
     */
    fun details(): String {
        val parts: MutableList<String> = ArrayList()

        if (fleetSequences.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Fleet Start Sequences:")
            // Fleet entries also name their classes, taken from allClasses and joined with
            // joinToStringNatural.
            parts.addAll(
                fleetSequences.map {
                    " - ${it.name}(${it.allClasses.joinToStringNatural { c -> c.name }})"
                }
            )
        }

        if (flights.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Flights:")
            parts.addAll(
                flights.map { " - ${it.name}" }
            )
        }

        if (teamSequences.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Teams:")
            parts.addAll(
                teamSequences.map { " - ${it.name}" }
            )
        }

        if (radioSequences.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Radio:")
            parts.addAll(
                radioSequences.map { " - ${it.name}" }
            )
        }

        // The last two sections come from classFlags and startConfigurations, so only standalone
        // flags and configurations are listed.
        if (classFlags.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Class Flags:")
            parts.addAll(
                classFlags.map { " - ${it.name}" }
            )
        }

        if (startConfigurations.isNotEmpty()) {
            if (parts.isNotEmpty()) {
                parts.add("")
            }
            parts.add("Start Sequences:")
            parts.addAll(
                startConfigurations.map { " - ${it.name}" }
            )
        }

        return parts.joinToString(separator = "\n")
    }

    companion object {
        /**
         * Decodes with the same JSON setup that stringify uses. Only SerializationException is
         * caught, which covers the errors fromElement throws; the error is logged and null is
         * returned. Other exception types are not caught here.
         */
        fun parse(string: String): SharedSettings? {
            return try {
                JSONHelper().jsonSerializer().decodeFromString(serializer(), string)
            } catch (e: SerializationException) {
                // An anonymous Logging supplies a logger inside the companion object.
                object : Logging {}.log.error(e, "Can not parse Shared Settings")
                null
            }
        }
    }

    class Serializer :
        JsonObjectSerializer<SharedSettings>(SharedSettings::class) {
        /**
         * Keys differ from property names for teams and radios. Sequence lists are written as
         * stored, while the configuration and flag lists use the getAll* joins. Everything a
         * sequence refers to is therefore in the file, even if it was never in a standalone list.
         */
        override fun toElement(value: SharedSettings): JsonElement {
            return buildJsonObject {
                put("version", JsonPrimitive(value.version))
                put(
                    "fleetSequences",
                    toJson(ListSerializer(PersistentFleetStartConfiguration.serializer()), value.fleetSequences)
                )
                put(
                    "fleetStartConfigurations",
                    toJson(
                        ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                        value.getAllFleetStartConfigurations()
                    )
                )
                put(
                    "fleetClassFlags",
                    toJson(ListSerializer(PersistentClassFlag.serializer()), value.getAllFleetClassFlags())
                )
                put(
                    "flights",
                    toJson(ListSerializer(PersistentFlightStartConfiguration.serializer()), value.flights)
                )
                put(
                    "matchStartConfigurations",
                    toJson(
                        ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                        value.getAllMatchStartConfigurations()
                    )
                )
                put(
                    "teams",
                    toJson(ListSerializer(PersistentTeamStartConfiguration.serializer()), value.teamSequences)
                )
                put(
                    "teamStartConfigurations",
                    toJson(
                        ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                        value.getAllTeamStartConfigurations()
                    )
                )
                put(
                    "teamClassFlags",
                    toJson(ListSerializer(PersistentClassFlag.serializer()), value.getAllTeamClassFlags())
                )
                put(
                    "radios",
                    toJson(ListSerializer(PersistentRadioStartConfiguration.serializer()), value.radioSequences)
                )
                put(
                    "radioStartConfigurations",
                    toJson(
                        ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                        value.getAllRadioStartConfigurations()
                    )
                )
            }
        }

        /**
         * Requires a JSON object with a version; everything else is optional, and a key that
         * yields no list leaves its field empty. Decoded fleet, team, flight and radio sequences
         * are passed through with, given the new instance, before they are stored.
         */
        override fun fromElement(element: JsonElement): SharedSettings {
            if (element is JsonObject) {
                return SharedSettings().also {
                    // A missing version key throws SerializationException, which parse turns into
                    // null.
                    it.version = element["version"]?.jsonPrimitive?.content
                        ?: throw SerializationException("No version field")

                    // older files use the unprefixed keys for the fleet lists
                    it.fleetSequences.addAll(
                        (fromJsonIfPresent(
                            ListSerializer(PersistentFleetStartConfiguration.serializer()),
                            element["fleetSequences"] ?: element["sequences"]
                        ) ?: emptyList()).map { configuration -> configuration.with(it, it) }
                    )
                    // When both the prefixed key and the older key exist, the prefixed one wins.
                    // The older key is used only when the prefixed key is absent from the object.
                    it.fleetStartConfigurations.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                            element["fleetStartConfigurations"] ?: element["startConfigurations"]
                        ) ?: emptyList()
                    )
                    it.fleetClassFlags.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentClassFlag.serializer()),
                            element["fleetClassFlags"] ?: element["classFlags"]
                        ) ?: emptyList()
                    )
                    it.flights.addAll(
                        (fromJsonIfPresent(
                            ListSerializer(PersistentFlightStartConfiguration.serializer()),
                            element["flights"]
                        ) ?: emptyList()).map { configuration -> configuration.with(it) }
                    )
                    // Match, team and radio lists have no fallback keys.
                    it.matchStartConfigurations.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                            element["matchStartConfigurations"]
                        ) ?: emptyList()
                    )
                    it.teamSequences.addAll(
                        (fromJsonIfPresent(
                            ListSerializer(PersistentTeamStartConfiguration.serializer()),
                            element["teams"]
                        ) ?: emptyList()).map { configuration -> configuration.with(it, it) }
                    )
                    it.teamStartConfigurations.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                            element["teamStartConfigurations"]
                        ) ?: emptyList()
                    )
                    it.teamClassFlags.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentClassFlag.serializer()),
                            element["teamClassFlags"]
                        ) ?: emptyList()
                    )
                    it.radioSequences.addAll(
                        (fromJsonIfPresent(
                            ListSerializer(PersistentRadioStartConfiguration.serializer()),
                            element["radios"]
                        ) ?: emptyList()).map { configuration -> configuration.with(it) }
                    )
                    it.radioStartConfigurations.addAll(
                        fromJsonIfPresent(
                            ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                            element["radioStartConfigurations"]
                        ) ?: emptyList()
                    )
                }
            }
            // Reached only for non-object input, because the object branch always returns.
            throw SerializationException("Expected object, found $element")
        }
    }
}

/**
 * Writes the merged results into settings. For each list it keeps the existing items that were not
 * replaced, appends the new ones, and passes the result to replaceAllAvailable. Fleet and team
 * class flags and start configurations also leave built-in items out of what is passed; sequences,
 * flights and match configurations do not. Example: with existing [X, Y], Y replaced and new [Y2,
 * Z], the call receives [X, Y2, Z].
 */
internal fun finishMerge(
    settings: StartSettings,
    newFleetClassFlags: MergeResult<PersistentClassFlag>,
    newFleetStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newFleetSequences: MergeResult<PersistentFleetStartConfiguration>,
    newMatchStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newFlights: MergeResult<PersistentFlightStartConfiguration>,
    newTeamClassFlags: MergeResult<PersistentClassFlag>,
    newTeamStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newTeamSequences: MergeResult<PersistentTeamStartConfiguration>,
    newRadioStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newRadioSequences: MergeResult<PersistentRadioStartConfiguration>,
) {
    settings.fleetSettings.allClassFlags.replaceAllAvailable(
        settings.fleetSettings.classFlags.filterNot { it in newFleetClassFlags.replaced || it.isBuiltin } + newFleetClassFlags.new
    )
    settings.fleetSettings.allStartConfigurations.replaceAllAvailable(
        settings.fleetSettings.startConfigurations.filterNot { it in newFleetStartConfigurations.replaced || it.isBuiltin } + newFleetStartConfigurations.new
    )
    settings.fleetSettings.allSequences.replaceAllAvailable(
        settings.fleetSettings.fleetSequences.filterNot { it in newFleetSequences.replaced } + newFleetSequences.new
    )
    // This runs after the replacements above. If no non-deleted fleet sequence carries the active
    // id, the first fleetSequences entry becomes active. Because this indexes [0], the list must
    // not be empty here. The same repair follows for match, team and radio.
    if (!settings.fleetSettings.fleetSequences.contains { !it.isDeleted && it.id == settings.fleetSettings.activeSequenceId }) {
        settings.fleetSettings.activeSequenceId = settings.fleetSettings.fleetSequences[0].id
    }

    // Match racing filters only on replaced items, with no built-in check, for flights and start
    // configurations alike.
    settings.matchSettings.allSequences.replaceAllAvailable(
        settings.matchSettings.flights.filterNot { it in newFlights.replaced } + newFlights.new
    )
    settings.matchSettings.allStartConfigurations.replaceAllAvailable(
        settings.matchSettings.startConfigurations.filterNot { it in newMatchStartConfigurations.replaced } + newMatchStartConfigurations.new
    )
    if (!settings.matchSettings.flights.contains { !it.isDeleted && it.id == settings.matchSettings.activeSequenceId }) {
        settings.matchSettings.activeSequenceId = settings.matchSettings.flights[0].id
    }

    settings.teamSettings.allClassFlags.replaceAllAvailable(
        settings.teamSettings.classFlags.filterNot { it in newTeamClassFlags.replaced || it.isBuiltin } + newTeamClassFlags.new
    )
    settings.teamSettings.allStartConfigurations.replaceAllAvailable(
        settings.teamSettings.startConfigurations.filterNot { it in newTeamStartConfigurations.replaced || it.isBuiltin } + newTeamStartConfigurations.new
    )
    settings.teamSettings.allSequences.replaceAllAvailable(
        settings.teamSettings.teamSequences.filterNot { it in newTeamSequences.replaced } + newTeamSequences.new
    )
    if (!settings.teamSettings.teamSequences.contains { !it.isDeleted && it.id == settings.teamSettings.activeSequenceId }) {
        settings.teamSettings.activeSequenceId = settings.teamSettings.teamSequences[0].id
    }

    settings.radioSettings.allSequences.replaceAllAvailable(
        settings.radioSettings.radioSequences.filterNot { it in newRadioSequences.replaced } + newRadioSequences.new
    )
    if (!settings.radioSettings.radioSequences.contains { !it.isDeleted && it.id == settings.radioSettings.activeSequenceId }) {
        settings.radioSettings.activeSequenceId = settings.radioSettings.radioSequences[0].id
    }
}

// Appends a " (n)" counter to the name, or increments an existing one, until the result is not in notIn.
fun nextName(existing: String, notIn: Collection<String>): String {
    // Without a trailing number the whole name is the base and counting starts at 1.
    var baseString = existing

    var number = 1
    // Group 1 is everything before a parenthesised number at the end, trimmed of trailing spaces,
    // and group 2 is the digits. "Race (2)" gives base "Race" and number 3. "Race(2)" also matches
    // and continues from 3. A digit run beyond Int range makes toInt throw.
    Regex("^(.*)\\((\\d+)\\)$", RegexOption.IGNORE_CASE).find(existing)?.also {
        baseString = it.groupValues[1].trimEnd()
        number = it.groupValues[2].toInt() + 1
    }

    // Counts up while the candidate is taken: "Race" with notIn {"Race (1)", "Race (2)"} ends at
    // "Race (3)". The unnumbered name itself is never checked against notIn, so the result always
    // carries a number.
    while ("$baseString ($number)" in notIn) {
        number++
    }

    return "$baseString ($number)"
}
