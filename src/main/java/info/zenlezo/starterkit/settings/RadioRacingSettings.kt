/*
 * Keeps the radio-start racing mode settings in a key-value Settings store: a start delay, the id
 * of the active radio start configuration, and a stored list of radio configurations seeded with
 * four defaults. Reads of radioSequences and active go through allSequences.available, and reload
 * re-reads only that list. Property initializers and the init block run in the order written, so
 * allSequences is built before init checks that the stored active id still names an existing
 * configuration.
 */
package info.zenlezo.starterkit.settings

import com.benasher44.uuid.uuidFrom
import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.transformed
import java.util.UUID

class RadioRacingSettings(settings: Settings, observer: StartSettings.Observer): RaceModeSettings, RadioStartConfigurationProvider, StartSequenceConfigurationProvider {

    override val notifications = StartRadioNotifications(settings)

    /**
     * Only the configuration list is reloaded here; startDelay and activeSequenceId are not
     * touched.
     */
    override fun reload() {
        allSequences.reload()
    }

    override val notificationMode = NotificationMode.racing

    /**
     * A start sequence counts as used when any radio configuration refers to its id, so an empty
     * list gives false.
     */
    override fun isUsed(startSequence: PersistentStartSequenceConfiguration): Boolean {
        return radioSequences.any { it.startSequenceConfigurationId == startSequence.id }
    }

    /**
     * This mode never reports a class flag as used, whatever flag is passed.
     */
    override fun isUsed(classFlag: PersistentClassFlag) = false

    override val startConfigurations: List<PersistentStartSequenceConfiguration>
        get() = PersistentStartSequenceConfiguration.Builtins.radioBuiltins

    /**
     * Falls back to the first configuration when no id matches, and first() throws
     * NoSuchElementException if the list is empty.
     */
    override val active: PersistentRadioStartConfiguration get() {
        return radioSequences.firstOrNull { it.id == activeSequenceId }
            ?: radioSequences.first()
    }

    override val startingSequences: List<StartingSequence>
        get() = StartingSequence.radio

    override val radioSequences: List<PersistentRadioStartConfiguration> get() {
        return allSequences.available
    }

    var startDelay
        by settings.double(
            "settings_radio_delay",
            10.0,
            observer
        )

    /**
     * The UUID is written as its string form and parsed back with uuidFrom, with
     * defaultRadioStartId passed as the default.
     */
    override var activeSequenceId
        by settings.transformed(
            "settings_active_radio",
            UUID::toString,
            ::uuidFrom,
            StartSettings.defaultRadioStartId,
            observer
        )

    /**
     * The defaults and the lambda both hand this, the object still under construction, to
     * configurations. The four defaults share one rule, time limit and updatedAt, and differ only
     * in name, id and builtin sequence.
     */
    val allSequences = StartSettings.StoredList(
        settings,
        "settings_radio_sequences",
        PersistentRadioStartConfiguration.serializer(),
        listOf(
            PersistentRadioStartConfiguration(
                this,
                id = StartSettings.defaultRadioStartId,
                name = "Rule E3.4(a), 3 min",
                updatedAt = ADate(0.0),
                rule = StartRule.p,
                timeLimit = TimeLimit.defaultRadio,
                startSequenceConfiguration = PersistentStartSequenceConfiguration.Builtins.radio_3min
            ),
            PersistentRadioStartConfiguration(
                this,
                id = uuidFrom("00000000-0009-0000-0000-000000000003"),
                name = "WS, 3 min",
                updatedAt = ADate(0.0),
                rule = StartRule.p,
                timeLimit = TimeLimit.defaultRadio,
                startSequenceConfiguration = PersistentStartSequenceConfiguration.Builtins.radio_3min
            ),
            PersistentRadioStartConfiguration(
                this,
                id = uuidFrom("00000000-0009-0000-0000-000000000002"),
                name = "2 min",
                updatedAt = ADate(0.0),
                rule = StartRule.p,
                timeLimit = TimeLimit.defaultRadio,
                startSequenceConfiguration = PersistentStartSequenceConfiguration.Builtins.radio_2min
            ),
            PersistentRadioStartConfiguration(
                this,
                id = uuidFrom("00000000-0009-0000-0000-000000000001"),
                name = "1 min",
                updatedAt = ADate(0.0),
                rule = StartRule.p,
                timeLimit = TimeLimit.defaultRadio,
                startSequenceConfiguration = PersistentStartSequenceConfiguration.Builtins.radio_1min
            )
        ),
        {c -> c.with(this) },
        emptyList(),
        observer
    )

    /**
     * This block must stay after allSequences: if it were moved above, radioSequences would read a
     * property that is not yet initialized.
     */
    init {
        // Fall back to the default sequence when the stored one no longer exists
        if(radioSequences.firstOrNull { it.id == activeSequenceId } == null) {
            // The assignment goes through the transformed delegate together with its observer, the
            // same as any other write.
            activeSequenceId = StartSettings.defaultRadioStartId
        }
    }
}
