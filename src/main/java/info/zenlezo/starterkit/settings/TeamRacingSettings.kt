/*
 * Keeps team-racing settings in a key-value Settings store: three StoredList collections
 * (start-sequence configurations, class flags, team sequences), a start delay and the id of the
 * active team sequence, each wired to the same observer. The team sequences are built with this
 * object as both their class-flag and start-sequence provider, so they resolve their ids against
 * the other two lists held here. After every field is set, the init block checks that the stored
 * active id still names an available sequence. The isUsed overloads scan every team sequence to
 * report whether a flag or start sequence is referenced anywhere.
 */
package info.zenlezo.starterkit.settings

import com.benasher44.uuid.uuidFrom
import com.russhwolf.settings.Settings

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.configuration.TeamOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.transformed

import java.util.UUID

class TeamRacingSettings(settings: Settings, observer: StartSettings.Observer) : RaceModeSettings,
    TeamStartConfigurationProvider,
    PersistentClassFlagConfigurationStorageProvider,
    PersistentStartSequenceConfigurationStorageProvider {

    override val notifications: StartManagementNotifications = StartManagementNotifications(settings, "settings_notification_team")

    override val notificationMode = NotificationMode.race_management

    /**
     * Persisted as a double under its key; reads return 10.0 while nothing is stored.
     */
    var startDelay by settings.double("settings_team_delay", 10.0, observer as SettingsObserver)

    override val allStartConfigurations: StartSettings.StoredList<PersistentStartSequenceConfiguration> = StartSettings.StoredList(
        settings,
        "settings_start_configurations_team",
        PersistentStartSequenceConfiguration.serializer(),
        emptyList(),
        builtin = PersistentStartSequenceConfiguration.teamBuiltins,
        observer = observer as SettingsObserver
    )
    override val allClassFlags: StartSettings.StoredList<PersistentClassFlag> = StartSettings.StoredList(
        settings,
        "settings_boat_team_flags",
        PersistentClassFlag.serializer(),
        emptyList(),
        builtin = PersistentClassFlag.colored,
        observer = observer as SettingsObserver
    )
    /**
     * Declared after allStartConfigurations and allClassFlags, so both already exist when the
     * defaults below hand out this as their provider. The lambda after the defaults passes each
     * entry through with(...), setting this instance as its class-flag and start-sequence
     * provider.
     */
    val allSequences: StartSettings.StoredList<PersistentTeamStartConfiguration> = StartSettings.StoredList(
        settings,
        "settings_team_sequences",
        PersistentTeamStartConfiguration.serializer(),
        listOf(
            PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = this,
                classFlagProvider = this,
                id = uuidFrom("00000000-000E-0000-0000-000000000000"),
                name = "NZTSA, 3min",
                updatedAt = ADate(0.0),
                startsIds = null,
                classesIds = PersistentClassFlag.colored.map { it.id },
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_nztsa_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            ),
            PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = this,
                classFlagProvider = this,
                id = StartSettings.defaultTeamStartId,
                name = "NZTSA 2024, 3min",
                updatedAt = ADate(0.0),
                startsIds = null,
                classesIds = PersistentClassFlag.colored.map { it.id },
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_nztsa_2024_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            ),
            PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = this,
                classFlagProvider = this,
                id = uuidFrom("00000000-000E-0000-0000-000000000001"),
                name = "UKTRA, 3min",
                updatedAt = ADate(0.0),
                startsIds = null,
                classesIds = PersistentClassFlag.colored.map { it.id },
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_uktra_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            ),
            PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = this,
                classFlagProvider = this,
                id = uuidFrom("00000000-000E-0000-0000-000000000002"),
                name = "US/Canada, 3min",
                updatedAt = ADate(0.0),
                startsIds = null,
                classesIds = PersistentClassFlag.colored.map { it.id },
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_na_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            ),
            PersistentTeamStartConfiguration(
                startSequenceConfigurationProvider = this,
                classFlagProvider = this,
                id = uuidFrom("00000000-000E-0000-0000-000000000003"),
                name = "Australia, 3min",
                updatedAt = ADate(0.0),
                startsIds = null,
                classesIds = PersistentClassFlag.colored.map { it.id },
                startOptions = PersistentStartOptions.defaultTeam(PersistentStartSequenceConfiguration.team_au_3min),
                orange = OrangeConfig.defaultTeam,
                options = TeamOptions.default
            ),
        ),
        { it.with(classFlagProvider = this, startSequenceConfigurationProvider = this) },
        emptyList(),
        observer as SettingsObserver
    )

    override val teamSequences: List<PersistentTeamStartConfiguration>
        get() = allSequences.available

    /**
     * Stored as the UUID's string form and parsed back with uuidFrom; reads return
     * defaultTeamStartId while the key is absent.
     */
    override var activeSequenceId by settings.transformed(
        key = "settings_active_team",
        defaultValue = StartSettings.defaultTeamStartId,
        observer = observer as SettingsObserver, fromString = { uuidFrom(it) }, toString = { it.toString() }
    )

    /**
     * Runs after allSequences and activeSequenceId are initialised, which declaration order
     * guarantees. Assigning through the delegate also writes the corrected id back to settings, so
     * a dangling id is repaired once rather than on every read.
     */
    init {
        // Falls back to the default team sequence when the stored one no longer exists
        if (teamSequences.firstOrNull { it.id == activeSequenceId } == null) {
            activeSequenceId = StartSettings.defaultTeamStartId
        }
    }

    override val startingSequences: List<StartingSequence>
        get() = StartingSequence.team

    /**
     * Looks up the active id first, then falls back to the first sequence. For example, if the
     * active id matches no available sequence, the first entry is returned. first() throws if no
     * sequences are available.
     */
    override val active: PersistentTeamStartConfiguration
        get() = teamSequences.firstOrNull { it.id == activeSequenceId } ?: teamSequences.first()

    override val classFlags: List<PersistentClassFlag>
        get() = allClassFlags.available

    override val startConfigurations: List<PersistentStartSequenceConfiguration>
        get() = allStartConfigurations.available

    override fun newStartConfiguration(): PersistentStartSequenceConfiguration =
        PersistentStartSequenceConfiguration.emptyTeamFlight

    /**
     * Reloads each of the three stored lists in turn; teamSequences, classFlags and
     * startConfigurations read through available on every access.
     */
    override fun reload() {
        allClassFlags.reload()
        allSequences.reload()
        allStartConfigurations.reload()
    }

    /**
     * For each sequence, a non-null startsIds decides on its own: a flag counts as used if it is
     * either member of any pair. For example, with startsIds [(A, B)], flag B returns true and
     * classesIds is never consulted. Only a null startsIds makes classesIds the source.
     */
    override fun isUsed(classFlag: PersistentClassFlag):Boolean {
        for (seq in teamSequences) {
            if (seq.startsIds != null) {
                for ((first, second) in seq.startsIds) {
                    if ((first == classFlag.id) || (second == classFlag.id))
                        return true
                }
            } else
                if (seq.classesIds.contains(classFlag.id)) return true
        }
        return false
    }

    /**
     * True as soon as any team sequence's startOptions points at this configuration's id; an empty
     * sequence list gives false.
     */
    override fun isUsed(startSequence: PersistentStartSequenceConfiguration):Boolean {
        for (seq in teamSequences) {
            if (seq.startOptions.sequenceConfigurationId == startSequence.id) return true
        }
        return false
    }
}
