/*
 * Keeps the match-racing settings in a key-value Settings store: a minimum delay, the active
 * flight id, the stored start-sequence configurations and the stored flights, with each persisted
 * value tied to the given observer. Flights and start configurations are read through
 * StoredList.available, and reload refreshes both lists from the store. The active flight is
 * resolved by id with a fallback, and isUsed reports whether any flight references a start
 * sequence.
 */
package info.zenlezo.starterkit.settings

import com.benasher44.uuid.uuidFrom
import com.russhwolf.settings.Settings

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.FlightOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.transformed

import java.util.UUID

class MatchRacingSettings(settings: Settings, observer: StartSettings.Observer): RaceModeSettings,
    FlightStartConfigurationProvider,
    PersistentStartSequenceConfigurationStorageProvider {

    override val notifications = StartManagementNotifications(settings, "settings_notification_match")

    /**
     * Defaults to 0.5 * 60.0, that is 30.0, when the key is absent.
     */
    var minimumDelay by settings.double(
        "settings_minimum_delay_match",
        defaultValue = 0.5 * 60.0,
        observer = observer as SettingsObserver
    )

    /**
     * Stored as the UUID's string form and parsed back with uuidFrom; it is declared before
     * allSequences so its value is already set when the check in that list's also block reads it.
     */
    override var activeSequenceId: UUID by settings.transformed(
        "settings_active_flight",
        toString = {it.toString()},
        fromString = {uuidFrom(it)},
        defaultValue = StartSettings.defaultFlightStartId,
        observer = observer as SettingsObserver
    )

    // Settings
    override val notificationMode = NotificationMode.race_management

    // Sequences
    override var allStartConfigurations = StartSettings.StoredList(
        settings,
        "settings_match_start_configurations",
        PersistentStartSequenceConfiguration.serializer(),
        listOf<PersistentStartSequenceConfiguration>(),
        builtin = PersistentStartSequenceConfiguration.matchBuiltins,
        observer = observer as SettingsObserver
    )

    /**
     * Seeded with one default flight under StartSettings.defaultFlightStartId, using the default
     * match start options, attention config and flight options.
     */
    val allSequences = StartSettings.StoredList(
        settings,
        key = "settings_flights",
        PersistentFlightStartConfiguration.serializer(),
        listOf(PersistentFlightStartConfiguration(
            this,
            StartSettings.defaultFlightStartId,
            "Default Flight",
            ADate(0.0),
            2,
            PersistentStartOptions.defaultMatch,
            AttentionConfig.`default`,
            FlightOptions.`default`),),
        {
            it.with(this)
        },
        listOf<PersistentFlightStartConfiguration>(),
        observer = observer as SettingsObserver
    ).also {
        // Fall back to the default flight when the stored active id no longer exists
        if (it.available.firstOrNull{ flight -> flight.id == activeSequenceId } == null) {
            activeSequenceId = StartSettings.defaultFlightStartId
        }
     }

    override fun newStartConfiguration() = PersistentStartSequenceConfiguration.emptyFlight

    /**
     * Refreshes the flights first, then the start configurations, re-reading both lists from the
     * store.
     */
    override fun reload() {
        allSequences.reload()
        allStartConfigurations.reload()
    }

    /**
     * A start sequence counts as used when any flight's start options carry its id; with no
     * flights this returns false.
     */
    override fun isUsed(startSequence: PersistentStartSequenceConfiguration): Boolean {
        return flights.any{ it.startOptions.sequenceConfigurationId == startSequence.id }
    }

    override fun isUsed(classFlag: PersistentClassFlag): Boolean {
        return false // never used for match
    }

    override val startingSequences: List<StartingSequence>
        get() = StartingSequence.match

    /**
     * Looks up the flight whose id equals activeSequenceId and otherwise falls back to the first
     * flight; first() throws NoSuchElementException when flights is empty.
     */
    override val active: PersistentFlightStartConfiguration
        get() {
            return flights.firstOrNull { it.id == activeSequenceId }
                ?: flights.first()
        }

    /**
     * Read from allSequences on every access, so it returns whatever the list currently holds as
     * available.
     */
    override val flights: List<PersistentFlightStartConfiguration>
        get() {
            return allSequences.available
        }

    override val startConfigurations: List<PersistentStartSequenceConfiguration>
        get() {
            return allStartConfigurations.available
        }

}
