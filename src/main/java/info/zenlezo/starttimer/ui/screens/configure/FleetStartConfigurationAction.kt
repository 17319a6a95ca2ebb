/*
 * Bundles everything applyFleetStartConfiguration needs into one no-argument callable, so a screen
 * can hand it out as a plain () -> Unit handler. All arguments are fixed at construction. The
 * MutableState holders are passed as objects rather than as copies of their values, so the callee
 * works with whatever they hold when invoke() runs.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration

/**
 * Passes the callback, the configuration and the edited states to [applyFleetStartConfiguration].
 */
class FleetStartConfigurationAction(
    val onChange: (PersistentFleetStartConfiguration) -> Unit,
    val configuration: PersistentFleetStartConfiguration,
    val minimumLegState: MutableState<Double?>,
    val accelerationState: MutableState<Double?>,
    val enabledState: MutableState<Boolean>,
    val deviationState: MutableState<Double?>,
    val enabledAfterFirstBoatState: MutableState<Boolean?>,
    val timeLimitSecondsState: MutableState<Double?>,
    val intervalSecondsState: MutableState<Double?>,
    val rule42MinimumLegState: MutableState<Double?>,
    val rule42AccelerationDimensionState: MutableState<Double?>,
    val rule42EnabledState: MutableState<Boolean?>,
    val readonlyState: MutableState<Boolean>,
    val modifiedState: MutableState<Boolean>,
    val classesState: MutableState<List<PersistentClassFlag>>
) : () -> Unit {
    /**
     * Arguments are forwarded by position, so their order must match
     * applyFleetStartConfiguration's parameter list. Several parameters share a type, such as the
     * Double? states, and two of them could be swapped without a compile error.
     */
    override fun invoke() = applyFleetStartConfiguration(onChange, configuration, minimumLegState, accelerationState, enabledState, deviationState, enabledAfterFirstBoatState, timeLimitSecondsState, intervalSecondsState, rule42MinimumLegState, rule42AccelerationDimensionState, rule42EnabledState, readonlyState, modifiedState, classesState)
}
