package info.zenlezo.starttimer.service

import android.app.Service
import android.content.Context
import android.os.Binder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.StarterDelegate
import info.zenlezo.starterkit.TimeDisplay
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SingleStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.general.writeFile
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starttimer.R
import java.io.FileNotFoundException

/**
 * Contains the implementation of [StarterService].
 */
class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
	companion object

	private lateinit var _speaker: AutoSpeaker

	private lateinit var formatter: TimeFormatter

	lateinit var starter: Starter

	private lateinit var state: ObservableStarterState

	private val factory: StartEvent.Factory = StartEvent.factory

	/**
	 * Provides observable state for [StarterService] consumption.
	 */
	class ObservableStarterState(
		/**
		 * The service whose starter is observed.
		 */
		private var service: StarterServiceImpl
	) : StarterService.ObservableStarterState, StarterDelegate, StartEventsDelegate, Logging {
		/**
		 * The private backing field for [state].
		 */
		private val _state = MutableLiveData(StarterService.State.Idle)

		/**
		 * The observable state of the service.
		 */
		override val state: LiveData<StarterService.State> = this._state

		/**
		 * The private backing field for [startState].
		 */
		private val _startState = MutableLiveData<StartState>()

		/**
		 * The observable state of the underlying starter.
		 */
		override val startState: LiveData<StartState> = this._startState

		/**
		 * The private backing field for [interruptActions].
		 */
		private val _interruptActions = MutableLiveData<List<Interaction.Interruption>>()

		/**
		 * The observable state of available interrupt actions.
		 */
		override val interruptActions: LiveData<List<Interaction.Interruption>> = this._interruptActions

		/**
		 * The private backing field for [flagConditionRequest].
		 */
		private val _flagConditionRequest = MutableLiveData<StarterService.FlagConditionRequest?>()

		/**
		 * The observable flag condition request data.
		 */
		override val flagConditionRequest: LiveData<StarterService.FlagConditionRequest?> = this._flagConditionRequest

		/**
		 * The private backing field for [events].
		 */
		private val _events = MutableLiveData<StartEvents>()

		/**
		 * The observable state of the current start events.
		 */
		override val events: LiveData<StartEvents> = this._events

		/**
		 * The private backing field for [canStart].
		 */
		private val _canStart = MutableLiveData<Boolean>()

		/**
		 * The observable state of whether the service can be started.
		 */
		override val canStart: LiveData<Boolean> = this._canStart

		/**
		 * The private backing field for [canResume].
		 */
		private val _canResume = MutableLiveData<Boolean>()

		/**
		 * The observable state of whether the service can be resumed.
		 */
		override val canResume: LiveData<Boolean> = this._canResume

		/**
		 * The private backing field for [canResumeSingle].
		 */
		private val _canResumeSingle = MutableLiveData<Boolean>()

		/**
		 * The observable state of whether the service can be resumed single.
		 */
		override val canResumeSingle: LiveData<Boolean> = this._canResumeSingle

		/**
		 * The private backing field for [canStop].
		 */
		private val _canStop = MutableLiveData<Boolean>()

		/**
		 * The observable state of whether the service can be stopped.
		 */
		override val canStop: LiveData<Boolean> = this._canStop

		/**
		 * The private backing field for [canRepeat].
		 */
		private val _canRepeat = MutableLiveData<Boolean>()

		/**
		 * The observable state of whether the service can be repeated.
		 */
		override val canRepeat: LiveData<Boolean> = this._canRepeat

		/**
		 * The private backing field for [someStartsLeft].
		 */
		private val _someStartsLeft = MutableLiveData<Boolean>()

		/**
		 * Whether any single starts are left among the current and future events.
		 */
		override val someStartsLeft: LiveData<Boolean> = this._someStartsLeft

		/**
		 * The private backing field for [startDelay].
		 */
		private val _startDelay = MutableLiveData<Double>()

		/**
		 * The observable delay before the next start.
		 */
		override val startDelay: LiveData<Double> = this._startDelay

		/**
		 * Refreshes the state, resetting it to a default if the service is currently idle.
		 */
		internal fun refresh(): Boolean {
			// This only acts while idle and returns whether the preview events and delay were
			// rebuilt. Running or paused state is left untouched.
			if (state.value == StarterService.State.Idle) {
				// The preview is generated at ADate(0.0) with shared events and no numbers. It is
				// replaced by the real events when a start begins.
				_events.value = this.service.settings.activeSequence.generateEvents(this.service.factory, ADate(0.0), shared = true, numbers = mapOf())
				_startDelay.value = this.service.settings.activeSequence.firstStartDelay

				return true
			}

			return false
		}

		/**
		 * Updates the `can*` flags according to the [starter].
		 */
		internal fun updateCans(starter: Starter) {
			if (starter.isStarted) {
				// In Radio mode, repeat is offered only once the events are finished. In other
				// modes it is offered whenever started.
				if (starter.events.isFinished || starter.settings.mode != RaceMode.Radio) {
					this._canRepeat.setOrPostNewValue(true)
				} else {
					this._canRepeat.setOrPostNewValue(false)
				}
				this._canStop.setOrPostNewValue(true)
				if (starter.events.isPaused) {
					// Single resume needs at least two future starts. With one or none, only plain
					// resume is offered.
					if (starter.events.futureStarts.count() > 1) {
						this._canResumeSingle.setOrPostNewValue(true)
					} else {
						this._canResumeSingle.setOrPostNewValue(false)
					}
					this._canResume.setOrPostNewValue(true)
					this._canStart.setOrPostNewValue(false)
				} else {
					this._canResume.setOrPostNewValue(false)
					this._canResumeSingle.setOrPostNewValue(false)
					this._canStart.setOrPostNewValue(false)
				}

				// Only SingleStartEvents count, whether current or future.
				this._someStartsLeft.setOrPostNewValue(starter.events.currentAndFutureSubEvents.count { it is SingleStartEvents } > 0)
			} else {
				this._canStop.setOrPostNewValue(false)
				this._canRepeat.setOrPostNewValue(false)
				this._canStart.setOrPostNewValue(true)
				this._canResume.setOrPostNewValue(false)
				this._canResumeSingle.setOrPostNewValue(false)
				this._someStartsLeft.setOrPostNewValue(false)
			}

			// Every flag update also refreshes the notification, so each delegate callback below
			// updates it too.
			this.service.updateNotification()
		}

		override fun starter(starter: Starter, start: List<ClassFlag>, date: ADate?) {
			this.service.timeDisplay.starter(start, date)
		}

		override fun starter(starter: Starter, stateChanged: StartState) {
			this._startState.setOrPostNewValue(stateChanged)
			this.updateCans(starter)
		}

		override fun starter(starter: Starter, availableInterruptActionsChanges: List<Interaction.Interruption>) {
			this._interruptActions.setOrPostNewValue(availableInterruptActionsChanges)

			this.log.info("New Interrupt actions: $availableInterruptActionsChanges")
		}

		override fun starter(starter: Starter, startedWithEvents: StartEvents) {
			this.service.flagDisplay.start(startedWithEvents.flagSet)

			this.service.startForeground()
			this.service._speaker.startBackground()

			this._events.setOrPostNewValue(startedWithEvents)
			// Registering here routes later changes to these events into the onStartEvents
			// callbacks, which keep the can* flags current.
			startedWithEvents.delegate.add(this)

			// Events are published before the state, so observers reacting to Running read the new
			// events.
			this._state.setOrPostNewValue(StarterService.State.Running)

			this.updateCans(starter)
		}

		override fun starter(starter: Starter, stopped: StartsLog) {
			// This rebuilds the same idle preview as refresh(), so the screen shows the active
			// sequence again after a stop.
			this._events.setOrPostNewValue(this.service.settings.activeSequence.generateEvents(this.service.factory, ADate(0.0), shared = true, numbers = mapOf()))

			this._state.setOrPostNewValue(StarterService.State.Idle)

			this.updateCans(starter)

			// The delay is reset to the sequence's first start delay, matching the idle preview.
			this._startDelay.setOrPostNewValue(this.service.settings.activeSequence.firstStartDelay)

			// A stopped start is saved to the log only if the first sub-event has finished events;
			// first() throws if there are no sub-events.
			if (stopped.events.subEvents.first().finishedEvents.isNotEmpty()) {
				try {
					// The saved race area has its state reset to Starter.State.empty, and it is
					// null when no shared race area is known.
					LogsCollection.current.add(stopped.copy(raceArea = this.service.raceCaster.sharedRaceArea.value?.copy(state = Starter.State.empty)))
				} catch (exception: FileNotFoundException) {
					Toast.makeText(this.service.applicationContext,
						exception.message,
						Toast.LENGTH_LONG)
						.show()
					// The toast shows the message, then the exception is rethrown, so the teardown
					// steps below are skipped.
					throw exception
				}
			}

			// An empty list with a null date resets the next-start display to TBD.
			this.starter(starter, start = listOf(), date = null)
			this.service.flagDisplay.reset()

			// This undoes the foreground and speaker set up when the start began.
			this.service._speaker.stopBackground()

			this.service.stopForeground()
			this.service.clearState()

			// Smoothing is turned off only if a synchronized time source exists.
			SynchronizedTimeSource.synchronized?.let {
				it.isSmooth = false
			}
		}

		override fun starter(starter: Starter, asksAbout: Set<ActionCondition<Boolean>>, `in`: RunningStartEvents) {
			this._flagConditionRequest.setOrPostNewValue(
				StarterService.FlagConditionRequest(
					`in`,
					asksAbout
				)
			)

			this.service.updateNotification()
		}

		override fun starterPaused(starter: Starter) {
			this._state.setOrPostNewValue(StarterService.State.Paused)
			// now starts at ADate(0.0) and showTime only takes non-null dates, so the !! holds.
			// The delay is measured from the last displayed time.
			this._startDelay.setOrPostNewValue(this.service.starter.getNextStartDelay(this.service.timeDisplay.now.value!!))
			this.updateCans(starter)
		}

		override fun starterResumed(starter: Starter) {
			this._state.setOrPostNewValue(StarterService.State.Running)

			this.updateCans(starter)
		}

		override fun starterFinished(starter: Starter) {
			this._state.setOrPostNewValue(StarterService.State.Finished)

			this.updateCans(starter)
		}

		override fun starterHasChanged(starter: Starter) {
			// The starter is written to "state.starter" on every change. The cast throws if the
			// starter is not Jsonable.
			this.service.flagDisplay.updateStates()
			(starter as Jsonable).writeFile("state.starter")
		}

		override fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection) {
			// All event-collection callbacks only recompute the can* flags from the service's
			// starter.
			this.updateCans(this.service.starter)
		}

		override fun onStartEvents(collection: StartEvents, eventChanged: Pair<BoundStartEvent, BoundStartEvent>) {
			this.updateCans(this.service.starter)
		}

		override fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?) {
			this.updateCans(this.service.starter)
		}

		override fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?) {
			this.updateCans(this.service.starter)
		}

		override fun onStartEvents(collection: StartEvents, deleted: RunningStartEvents, wasCurrent: Boolean) {
			this.updateCans(this.service.starter)
		}

		override fun onStartEventsChanged(collection: StartEvents) {
			this.updateCans(this.service.starter)
		}

		override fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean) {
			this.updateCans(this.service.starter)
		}
	}

	/**
	 * A [TimeDisplay] that exposes the displayed time as `LiveData`.
	 */
	class ObservableTimeDisplay(private val applicationContext: Context, private val formatter: TimeFormatter) : TimeDisplay, StarterService.ObservableTimeDisplay {
		/**
		 * The private backing field for [time].
		 */
		private val _time = MutableLiveData(formatter.timeString(ADate(0.0)))

		/**
		 * The current time.
		 */
		override val time: LiveData<String> = this._time

		/**
		 * The private backing field for [now].
		 */
		private val _now = MutableLiveData(ADate(0.0))

		/**
		 * The current raw time.
		 */
		override val now: LiveData<ADate> = this._now

		/**
		 * The private backing field for [timeLeft].
		 */
		private val _timeLeft = MutableLiveData("--:--")

		/**
		 * The time left to the next start.
		 */
		override val timeLeft: LiveData<String> = this._timeLeft

		/**
		 * The private backing field for [nextStartTime].
		 */
		private val _nextStartTime = MutableLiveData(applicationContext.getString(R.string.TBD))

		/**
		 * The formatted time of the next start, if known, "TBD" otherwise.
		 */
		override val nextStartTime: LiveData<String> = this._nextStartTime

		/**
		 * The private backing field for [nextStartClasses].
		 */
		private val _nextStartClasses = MutableLiveData<List<ClassFlag>?>(null)

		/**
		 * The classes of the next start.
		 */
		override val nextStartClasses: LiveData<List<ClassFlag>> = this._nextStartClasses as LiveData<List<ClassFlag>>

		override fun showTime(time: ADate) {
			// now is set before the formatted time, so both always reflect the same date.
			this._now.setOrPostNewValue(time)
			this._time.setOrPostNewValue(this.formatter.timeString(time))
		}

		override fun showTimeLeft(timeLeft: Double?) {
			// A null time left shows "--:--", the same as the initial value.
			this._timeLeft.setOrPostNewValue(timeLeft?.let { this.formatter.timerString(it) } ?: "--:--")
		}

		internal fun starter(start: List<ClassFlag>, date: ADate?) {
			// A null date clears the classes and shows TBD, even if start is not empty. Observers
			// of nextStartClasses may therefore receive null.
			if (date == null) {
				this._nextStartClasses.setOrPostNewValue(null)
				this._nextStartTime.setOrPostNewValue(this.applicationContext.getString(R.string.TBD))
			} else {
				this._nextStartClasses.setOrPostNewValue(start)
				this._nextStartTime.setOrPostNewValue(this.formatter.shortTimeString(date))
			}
		}
	}

	/**
	 * A binder handing out this service to bound clients.
	 */
	inner class StarterBinder : Binder() {
		/**
		 * All bound clients receive the same service instance.
		 */
		fun getService(): StarterService = this@StarterServiceImpl
	}
}
