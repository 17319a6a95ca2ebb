/*
 * Holds the fleet-racing settings in a Settings store. Single values such as the minimum delay,
 * active sequence id and notification mode are delegated properties. Start configurations, class
 * flags and fleet sequences are three StoredLists, and these lists also back the provider
 * interfaces. The isUsed checks scan the fleet sequences for id references to a flag or a start
 * sequence. Properties initialize in declaration order, so the init block must stay after
 * allSequences.
 */
package info.zenlezo.starterkit.settings

import com.benasher44.uuid.uuidFrom
import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.transformed
import java.util.UUID

class FleetRacingSettings(settings: Settings, observer: StartSettings.Observer) :
    PersistentClassFlagConfigurationStorageProvider,
    PersistentStartSequenceConfigurationStorageProvider,
    FleetStartConfigurationProvider,
    RaceModeSettings {

    val raceNotifications = StartRaceNotifications(settings)
    val raceManagementNotifications = StartManagementNotifications(settings)
    /**
     * Evaluated on every read from the current mode; with the default race_management mode it
     * returns raceManagementNotifications.
     */
    override val notifications: Notifications
        get() {
            return when (notificationMode) {
                NotificationMode.racing -> raceNotifications
                NotificationMode.race_management -> raceManagementNotifications
            }
        }

    /**
     * Returns true as soon as any start in any fleet sequence lists the flag's id; with no
     * sequences or no match it returns false.
     */
    override fun isUsed(classFlag: PersistentClassFlag): Boolean {
        for (sequence in fleetSequences) {
            for (start in sequence.starts) {
                if (start.classIds.contains(classFlag.id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks each sequence's defaults before its starts, so a sequence referenced only through its
     * defaults still counts as in use.
     */
    override fun isUsed(startSequence: PersistentStartSequenceConfiguration): Boolean {
        for (sequence in fleetSequences) {
            if (sequence.defaults.sequenceConfigurationId == startSequence.id) {
                return true
            }
            for (start in sequence.starts) {
                if (start.options.sequenceConfigurationId == startSequence.id) {
                    return true
                }
            }
        }
        return false
    }

    var minimumDelay: Double by settings.double("settings_minimum_delay",
        defaultValue = 30.0,
        observer = observer)

    /**
     * Persisted as the UUID's string form and parsed back with uuidFrom on read.
     */
    override var activeSequenceId: UUID by settings.transformed("settings_active_sequence",
        { it.toString() },
        { uuidFrom(it) },
        defaultValue = StartSettings.defaultFleetStartId,
        observer = observer)

    override fun newStartConfiguration(): PersistentStartSequenceConfiguration {
        return PersistentStartSequenceConfiguration.emptyFleet
    }

    /**
     * Persisted by enum name and read back with valueOf, which throws if the stored name matches
     * no constant.
     */
    override var notificationMode: NotificationMode by settings.transformed("settings_notifications_mode",
        { it.name },
        { NotificationMode.valueOf(it) },
        defaultValue = NotificationMode.race_management,
        observer = observer)

    override val startingSequences: List<StartingSequence> get() = StartingSequence.fleet

    /**
     * Reloads all three stored lists; the single delegated values are not touched here.
     */
    override fun reload() {
        allClassFlags.reload()
        allSequences.reload()
        allStartConfigurations.reload()
    }

    /**
     * Falls back to the first sequence when the active id matches none; first() throws if the list
     * is empty.
     */
    override val active: PersistentFleetStartConfiguration
        get() {
            return fleetSequences.find { it.id == activeSequenceId } ?: fleetSequences.first()
        }
    override val fleetSequences: List<PersistentFleetStartConfiguration>
        get() {
            return allSequences.available
        }

    /**
     * Empty by default; PersistentStartSequenceConfiguration.builtins is passed as the builtin
     * entries.
     */
    override val allStartConfigurations = StartSettings.StoredList(
        settings,
        "settings_start_configurations",
        PersistentStartSequenceConfiguration.serializer(),
        listOf(),
        builtin = PersistentStartSequenceConfiguration.builtins,
        observer = observer
    )

    override val allClassFlags =  StartSettings.StoredList(
        settings,
        "settings_boat_class_flags",
        PersistentClassFlag.serializer(),
        listOf(),
        builtin = listOf(PersistentClassFlag.basic),
        observer = observer
    )

    /**
     * The default holds one sequence named "Default" with the default fleet id and a single start
     * that uses the basic class flag's id. The transform calls with(this, this) on each item,
     * handing it this instance as both providers, the same pair given to the default entries.
     */
    val allSequences = StartSettings.StoredList(
        settings,
        "settings_sequences",
        PersistentFleetStartConfiguration.serializer(),
        listOf(
            PersistentFleetStartConfiguration(
                this,
                this,
                StartSettings.defaultFleetStartId,
                "Default",
                ADate(0.0),
                OrangeConfig.default,
                PersistentStartOptions.default,
                listOf(PersistentStartConfiguration(
                    this, this,
                    true,
                    PersistentStartOptions.empty,
                    listOf(PersistentClassFlag.basic.id)
                )),
                FleetOptions.default
            )
        ),
        { it.with(this, this) },
        builtin = listOf(),
        observer = observer
    )

    /**
     * This must follow allSequences, because an earlier position would read fleetSequences before
     * that list is initialized.
     */
    init {
        // Fall back to the default sequence when the stored id matches no known sequence
        if (fleetSequences.find { it.id == activeSequenceId } == null) {
            // Goes through the transformed delegate, so the corrected id is also written back to
            // the store.
            activeSequenceId = StartSettings.defaultFleetStartId
        }
    }

    /**
     * Both this getter and startConfigurations return the current available entries of their
     * StoredList on each read.
     */
    override val classFlags: List<PersistentClassFlag>
        get() {
            return allClassFlags.available
        }

    override val startConfigurations: List<PersistentStartSequenceConfiguration>
        get() {
            return allStartConfigurations.available
        }

}
