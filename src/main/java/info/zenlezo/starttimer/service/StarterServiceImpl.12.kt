package info.zenlezo.starttimer.service

import android.app.Service
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.StarterDelegate
import info.zenlezo.starterkit.UserInteraction
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

// This file shows part of the class StarterServiceImpl. This part holds the nested
// ObservableRaceCaster (joining, leaving and restoring a shared race area through the
// sync client) and the nested ObservableStarterState (live data for the starter,
// forwarding its events and changes to crash reporting).
// Members used here and declared in other parts of the class:
//   val timeDisplay: ObservableTimeDisplay
//   val raceCaster: ObservableRaceCaster
//   private val settings: StartSettings
//   ObservableRaceCaster.withSyncClient(operation: suspend (SyncClient) -> Unit)
//   ObservableRaceCaster.resetDeletedRaceArea()
//   ObservableRaceCaster.notifyOfStarterChanges()
//   ObservableRaceCaster.subscribeToRaceAreaAsRacer (by name only)
//   ObservableStarterState.updateCans(starter: Starter)
internal class StarterServiceImpl:
	Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
	internal lateinit var starter: Starter
		private set

	private var state: ObservableStarterState? = null

	private val factory = StartEvent.factory

	class ObservableRaceCaster: StarterService.ObservableRaceCaster, Logging {
		private var areaToken: String? = null

		private var follower: Starter.Follower? = null

		private val scope: CoroutineScope

		private val starter: Starter

		private val settings: StartSettings

		private val _sharedRaceArea: MutableLiveData<RaceArea?>
		override val sharedRaceArea: LiveData<RaceArea?>
		override val joinedRacer: LiveData<NewRacer?>
		private val _offlineSince: MutableLiveData<ADate?>

		override val isActive: CombinedLiveData2<RaceArea?, NewRacer?, Boolean>

		override suspend fun joinRaceArea(areaId: String, boatClass: String, sailNumber: String) {
			starter.isStarted()
			val active = isActive.value!!
			resetDeletedRaceArea()
			withSyncClient { client ->
				follower = Starter.Follower(starter)
				subscribeToRaceAreaAsRacer(client, areaId, joinRaceAreaCallback(client, boatClass, sailNumber))
			}
		}

		override suspend fun leaveRaceArea() {
			// Leaving the area runs only while a token is held; the joined racer and the offline
			// marker below are handled either way.
			areaToken?.let {
				withSyncClient { client ->
					_sharedRaceArea.value?.let {
						client.unsubscribeFromRaceArea(it.id)
					}
					// Clearing the saved area keeps onCreate from rejoining it the next time the
					// service is created.
					settings.raceCastSettings.sharedRaceArea = null
					_sharedRaceArea.setOrPostNewValue(null)
					areaToken = null
				}
			}

			joinedRacer.value?.let { joinedRacer ->
				withSyncClient(leaveJoinedRacerCallback(joinedRacer))
			}

			_offlineSince.setOrPostNewValue(null)
		}

		fun onCreate() {
			// Blocks the calling thread until the saved area and racer are restored, so observers
			// see the restored state as soon as onCreate returns.
			runBlocking {
				// Restores a race area saved in settings, so a recreated service rejoins it
				// without user action.
				val sharedRaceArea: RaceCastSettings.JoinedArea? = settings.raceCastSettings.sharedRaceArea
				if (sharedRaceArea != null) {
					areaToken = sharedRaceArea.token
					follower = Starter.Follower(starter)

					withSyncClient(sharedRaceAreaCallback(sharedRaceArea))
					notifyOfStarterChanges()
				}

				val racer: NewRacer? = settings.raceCastSettings.joinedRacer
				racer?.let {
					// Runs after the area restore, so when both are saved, the racer's token
					// replaces the area token.
					areaToken = it.token
					withSyncClient(joinedRacerCallback(it))
				}
			}
		}
	}

	class ObservableStarterState(private var service: StarterServiceImpl):
		StarterDelegate, StarterService.ObservableStarterState, Logging, StartEventsDelegate {
		private val _state = MutableLiveData<StarterService.State>(StarterService.State.Idle)
		override val state: LiveData<StarterService.State> = _state

		private val _startState: MutableLiveData<StartState> = MutableLiveData(StartState.closed)
		override val startState: LiveData<StartState> = _startState
		private val _interruptActions: MutableLiveData<List<Interaction.Interruption>> = MutableLiveData(listOf())
		override val interruptActions: LiveData<List<Interaction.Interruption>> = _interruptActions
		private val _flagConditionRequest: MutableLiveData<StarterService.FlagConditionRequest?> = MutableLiveData(null)
		override val flagConditionRequest: LiveData<StarterService.FlagConditionRequest?> = _flagConditionRequest
		private val _events: MutableLiveData<StartEvents>
		override val events: LiveData<StartEvents>
		private val _canStart: MutableLiveData<Boolean> = MutableLiveData(false)
		override val canStart: LiveData<Boolean> = _canStart
		private val _canResume: MutableLiveData<Boolean> = MutableLiveData(false)
		override val canResume: LiveData<Boolean> = _canResume
		private val _canResumeSingle: MutableLiveData<Boolean> = MutableLiveData(false)
		override val canResumeSingle: LiveData<Boolean> = _canResumeSingle
		private val _canStop: MutableLiveData<Boolean> = MutableLiveData(false)
		override val canStop: LiveData<Boolean> = _canStop
		private val _canRepeat: MutableLiveData<Boolean> = MutableLiveData(false)
		override val canRepeat: LiveData<Boolean> = _canRepeat
		private val _someStartsLeft: MutableLiveData<Boolean> = MutableLiveData(false)
		override val someStartsLeft: LiveData<Boolean> = _someStartsLeft
		private val _startDelay: MutableLiveData<Double?>
		override val startDelay: LiveData<Double?>

		init {
			// Events are generated from time zero as a preview of the active sequence before any
			// real start.
			_events = MutableLiveData(
				service.settings.activeSequence.generateEvents(service.factory, ADate(0.0), true, mapOf())
			)
			events = _events

			_startDelay = MutableLiveData(service.settings.activeSequence.firstStartDelay)
			startDelay = _startDelay

			updateCans(service.starter)

			// The observer has no lifecycle owner and is never removed here. While resuming is not
			// possible it shows the sequence's first start delay; otherwise it shows the delay to
			// the next start at the current time. _events is set above, so the non-null assertion
			// holds.
			service.timeDisplay.now.observeForever { now ->
				_startDelay.setOrPostNewValue(
					if (canResume.value != true) service.settings.activeSequence.firstStartDelay
					else _events.value!!.getNextStartDelay(now)
				)
			}
		}

		override fun starter(executed: UserInteraction) {
			log.info("Starter executed ${executed.interaction} @ ${executed.on}")
			service.raceCaster.notifyOfStarterChanges()

			if (service.starter.isStarted()) {
				// The starter state goes to the crash reports split into keys of 1024 characters.
				val chunks = service.starter.state.minimal().compressedStringify().chunked(1024)
				// For example, a 2500-character state gives state_0 and state_1 with 1024
				// characters each and state_2 with the remaining 452.
				Firebase.crashlytics.setCustomKeys {
					chunks.forEachIndexed { i, c ->
						key("state_$i", c)
					}
				}
			} else {
				// The builder block is empty, so no keys are written here.
				Firebase.crashlytics.setCustomKeys {  }
			}
		}

		override fun starter(warning: Exception) {
			Firebase.crashlytics.recordException(warning)
		}

		override fun starterEvents(starter: Starter, replaced: StartEvents) {
			log.info("Events updated:\n${replaced.debugDescription}")
			_events.setOrPostNewValue(replaced)
			// Registers this object with the new events so later changes to them reach this
			// delegate.
			replaced.delegate.add(this)
			updateCans(starter)
		}
	}
}
