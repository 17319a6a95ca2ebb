/*
 * Tracks how a group of interactive flags is shown. Each DisplayedFlag holds its flags plus
 * Compose MutableState holders for lifecycle state, tentative state, removability, flashing and
 * timestamps, so writes to them recompose whatever reads them. The list extensions select entries
 * by state or by flags, and the change overloads update the matching entries in place. Because the
 * updates go into shared state holders, every holder of the list sees them.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.glue.ADate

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
	 * Wraps the single flag in a one-element list. There is no displayedOn parameter, so it starts
	 * as null.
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
	 * Wraps each plain value in a new MutableState. displayedOn is not accepted here and starts as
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

/**
 * Compares against each entry's current state value, so the result reflects the moment of the call
 * and does not follow later state writes.
 */
fun List<DisplayedFlag>.inState(state: FlagState): List<DisplayedFlag> {
    return filter { it.state.value == state }
}

fun List<DisplayedFlag>.displayed() = inState(FlagState.displayed)
fun List<DisplayedFlag>.pending() = inState(FlagState.pending)
fun List<DisplayedFlag>.removed() = inState(FlagState.removed)

/**
 * Uses list equality, so both the order and the elements of the flags must match.
 */
fun List<DisplayedFlag>.contains(flags: List<InteractiveFlag>): Boolean {
    return this.any { it.flags == flags }
}

fun List<DisplayedFlag>.contains(flags: List<InteractiveFlag>, state: FlagState): Boolean {
    return this.any { it.flags == flags && it.state.value == state }
}

/**
 * @return  true - data changed; false - no data found
 */
fun List<DisplayedFlag>.change(state: FlagState, to: FlagState): Boolean {
    // Every entry in the given state is set to the target state. If both states are the same, the
    // entries still match and true is returned, though nothing changes.
    val found = inState(state)
    found.forEach { it.state.value = to }
    return found.isNotEmpty()
}

/**
 * @return  true - data changed; false - no data found
 */
fun List<DisplayedFlag>.change(
    flags: List<Flag>,
    previous: FlagState,
    state: FlagState? = null,
    displayedOn: ADate? = null,
    flashing: FlagFlash? = null,
    started: ADate? = null,
    canRemove: Boolean? = null,
    tentative: TentativeState? = null
): Boolean {
    // Wraps previous in a one-element set, so only entries currently in exactly that state match.
    // The match-any case of an empty set cannot be reached through this overload.
    return change(
        flags = flags,
        previous = setOf(previous),
        state = state, displayedOn = displayedOn, flashing = flashing, started = started,
        canRemove = canRemove, tentative = tentative
    )
}

/**
 * @return  true - data changed; false - no data found
 */
fun List<DisplayedFlag>.change(
    flags: List<Flag>,
    previous: Set<FlagState> = emptySet(),
    state: FlagState? = null,
    displayedOn: ADate? = null,
    flashing: FlagFlash? = null,
    started: ADate? = null,
    canRemove: Boolean? = null,
    tentative: TentativeState? = null
): Boolean {
    // An empty previous matches flags in any state. Flags are compared after toFlags(), so the
    // given list must match in content and order.
    val found = this.filter { it.flags.toFlags() == flags && (previous.isEmpty() || previous.contains(it.state.value)) }
    // Only non-null arguments are written, so callers can update any subset of fields and leave
    // the rest as they are.
    found.forEach { flag ->
        state?.let { flag.state.value = it }
        displayedOn?.let { flag.displayedOn.value = it }
        flashing?.let {
            flag.flashing.value = it
            if (it == FlagFlash.none) {
                flag.flashingStarted.value = null
            } else {
                // Callers must pass started whenever flashing is not none. Setting flashing to
                // none clears the start time and ignores started.
                flag.flashingStarted.value = started!!
            }
        }
        canRemove?.let { flag.canRemove.value = it }
        tentative?.let { flag.tentative.value = it }
    }
    return found.isNotEmpty()
}

/**
 * Returns the first entry whose flags list equals the given one, or null if none matches.
 */
fun List<DisplayedFlag>.get(flags: List<InteractiveFlag>): DisplayedFlag? {
    return this.find { it.flags == flags }
}
