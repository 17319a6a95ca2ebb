/*
 * Declares the contract through which callers observe and drive a start-timer service. Related
 * read-only views are grouped into nested interfaces: starter state, time display, flags, horn,
 * race sharing and settings merge conflicts. These are exposed through the service's top-level
 * properties, next to command methods for interactions, locales, active sequences and settings
 * import. The horn is the only nested component whose state comes through coroutine flows; the
 * other nested views use LiveData. Race-sharing operations are suspend functions, so they must be
 * called from a coroutine.
 */
package info.zenlezo.starttimer.service

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData

import com.juul.kable.AndroidAdvertisement

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Speaker
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartsConfiguration
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.ui.FlagPoleMappings
import info.zenlezo.starttimer.ui.components.DisplayedFlag

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface StarterService {
    // Component states
    interface ObservableHorn {
        /**
         * Because remoteHorns is a StateFlow, a new collector receives the current list at once,
         * while state is a plain Flow with no guaranteed current value.
         */
        val remoteHorns: StateFlow<List<RemoteHorn>>
        val state: Flow<HornState>

        fun on()
        fun off()

        /**
         * Pairing is overloaded for either a platform BluetoothDevice or a Kable advertisement,
         * with force defaulting to true; unpairing goes by address string only.
         */
        fun pair(device: BluetoothDevice, force: Boolean = true)
        fun pair(device: AndroidAdvertisement, force: Boolean = true)
        fun unpair(address: String)

        fun testVirtualHorn()
        fun testLongRemoteSound()
        fun testShortRemoteSound()
        fun testGapRemoteSound()
    }

    /**
     * Bundles a running start with a set of ActionCondition values; it reaches observers through
     * the nullable flagConditionRequest property.
     */
    data class FlagConditionRequest(
        val start: RunningStartEvents,
        val conditions: Set<ActionCondition>,
    )

    interface ObservableStarterState {
        /**
         * Carries the overall State enum, while the Boolean properties below are separate streams
         * that observers read independently of it.
         */
        val state: LiveData<State>

        val canStart: LiveData<Boolean>

        val canStop: LiveData<Boolean>

        val canResume: LiveData<Boolean>
        val canResumeSingle: LiveData<Boolean>
        val canRepeat: LiveData<Boolean>
        val someStartsLeft: LiveData<Boolean>

        val events: LiveData<StartEvents>

        val startState: LiveData<StartState>
        val startDelay: LiveData<Double>

        val flagConditionRequest: LiveData<FlagConditionRequest?>
        val interruptActions: LiveData<List<Interaction.Interruption>>

    }

    interface ObservableTimeDisplay {
        val now: LiveData<ADate>
        val nextStartTime: LiveData<String>
        val nextStartClasses: LiveData<List<ClassFlag>?>
        val timeLeft: LiveData<String>
        val time: LiveData<String>
    }

    interface ObservableFlagsDisplay {
        val mappings: LiveData<FlagPoleMappings>
        val flags: LiveData<List<DisplayedFlag>>
    }

    /**
     * Pairs a bounding box with the race areas found; it is published through the nullable
     * raceAreas property.
     */
    data class RaceAreas(
        val boundaries: CoordinatesBoundingBox,
        val areas: List<RaceArea>,
    )

    interface ObservableRaceCaster {
        val raceAreas: LiveData<RaceAreas?>
        val offlineSince: LiveData<ADate?>
        val joinedRacer: LiveData<NewRacer?>
        val sharedRaceArea: LiveData<RaceArea?>
        val deletedRaceArea: LiveData<RaceArea?>
        val isActive: LiveData<Boolean>
        /**
         * Takes the same bounding-box type that RaceAreas carries as its boundaries; it returns
         * nothing, so any result is seen only through the LiveData properties above.
         */
        suspend fun findRaces(boundingBox: CoordinatesBoundingBox)

        fun resetDeletedRaceArea()

        /**
         * buoyZoneCode may be null, and the two Boolean parameters are passed separately for
         * competitors and spectators.
         */
        suspend fun startSharingRace(
            club: String,
            name: String,
            flag: Flag,
            location: Location,
            classes: List<ClassFlag>,
            buoyZoneCode: String?,
            requireCompetitorToken: Boolean,
            requireSpectatorToken: Boolean,
        )

        suspend fun stopSharingRace()

        /**
         * An area can be joined either with a boat class and sail number or with a token string.
         */
        suspend fun joinRaceArea(areaId: String, boatClass: String, sailNumber: String)
        suspend fun joinRaceAreaWithToken(areaId: String, token: String)

        suspend fun leaveRaceArea()
    }

    interface ObservableMerger {
        /**
         * Each persisted settings type has its own nullable conflict stream.
         */
        val classFlag: LiveData<SharedSettings.MergeConflictResolver.Conflict<PersistentClassFlag>?>
        val startSequenceConfiguration: LiveData<SharedSettings.MergeConflictResolver.Conflict<PersistentStartSequenceConfiguration>?>
        val fleetStartConfiguration: LiveData<SharedSettings.MergeConflictResolver.Conflict<PersistentFleetStartConfiguration>?>
    }

    val state: ObservableStarterState
    val timeDisplay: ObservableTimeDisplay
    val flagDisplay: ObservableFlagsDisplay
    val horn: ObservableHorn
    val raceCaster: ObservableRaceCaster
    val merger: ObservableMerger

    val speaker: Speaker

    val defaultLocale: LiveData<Locale>
    val resolvedLocale: LiveData<Locale>
    /**
     * The availability field uses a type nested in StarterServiceImpl, so this interface depends
     * on that implementation class.
     */
    data class SupportedLocale(
        val locale: Locale,
        val level: StarterPhrases.SupportLevel,
        val availability: StarterServiceImpl.LocaleAvailability,
    )

    /**
     * A plain list with no change notification, unlike selectedLocale.
     */
    val availableLocales: List<SupportedLocale>
    val selectedLocale: LiveData<Locale?>
    /**
     * Accepts null, matching the nullable selectedLocale.
     */
    fun selectLocale(locale: Locale?)

    val activeSequence: PersistentStartsConfiguration
    fun changeActiveSequence(id: UUID)
    fun changeActiveTeamSequence(id: UUID)
    fun changeActiveFlight(id: UUID)

    fun changeActiveRadio(id: UUID)
    val nextPossibleStartTime: ADate

    /**
     * Reports through its Boolean result whether an interaction can be performed, while execute
     * performs one, plays sounds unless withSounds is false and also returns a Boolean.
     */
    fun can(interaction: Interaction): Boolean
    fun execute(interaction: Interaction, withSounds: Boolean = true): Boolean

    fun flagName(flag: Flag): String

    /**
     * Reports completion through the onFinish callback rather than by suspending.
     */
    fun import(sharedSettings: SharedSettings, onFinish: () -> Unit)

    /**
     * Four horn modes, observed through ObservableHorn.state.
     */
    enum class HornState {
        Disabled,
        Virtual,
        RemoteDisconnected,
        RemoteConnected,
    }

    /**
     * Four lifecycle values, observed through ObservableStarterState.state.
     */
    enum class State {
        Idle,
        Running,
        Paused,
        Finished,
    }
}
