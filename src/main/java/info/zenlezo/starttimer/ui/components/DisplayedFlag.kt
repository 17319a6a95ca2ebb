package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.glue.ADate

/**
 * Every field is a MutableState, so composables reading it recompose when the value changes.
 */
data class DisplayedFlag(
	val flags: List<InteractiveFlag>,
	val tentative: MutableState<TentativeState> = mutableStateOf(TentativeState.None),
	var state: MutableState<FlagState> = mutableStateOf(FlagState.pending),
	var canRemove: MutableState<Boolean> = mutableStateOf(false),
	var flashing: MutableState<FlagFlash> = mutableStateOf(FlagFlash.none),
	var flashingStarted: MutableState<ADate?> = mutableStateOf(null),
	var displayedOn: MutableState<ADate?> = mutableStateOf(null)
) {
	/**
	 * Wraps a single flag in a one-element list.
	 */
	constructor(
		flag: InteractiveFlag,
		tentative: TentativeState,
		state: FlagState,
		canRemove: Boolean = false,
		flashing: FlagFlash = FlagFlash.none,
		flashingStarted: ADate? = null
	) : this(
		listOf(flag),
		tentative, state, canRemove,
		flashing, flashingStarted
	)

	/**
	 * Builds fresh state holders from plain values; displayedOn is not a parameter and starts as
	 * null.
	 */
	constructor(
		flags: List<InteractiveFlag>,
		tentative: TentativeState,
		state: FlagState,
		canRemove: Boolean = false,
		flashing: FlagFlash = FlagFlash.none,
		flashingStarted: ADate? = null
	) : this(
		flags,
		mutableStateOf(tentative), mutableStateOf(state), mutableStateOf(canRemove),
		mutableStateOf(flashing), mutableStateOf(flashingStarted)
	)
}
