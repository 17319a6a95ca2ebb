/*
 * Provides thin read and write accessors over the MutableState holders that the configuration
 * screen's rows share, so each row reads and writes a field through one named function. Reading
 * .value inside a composable subscribes that composable to the state, so a write from any row
 * recomposes every row that read the same holder. Writes store the value exactly as given, and the
 * limits come from the rows that call them.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.MutableState
import java.util.UUID

fun readName(
    nameState: MutableState<String>
) : String {
    return nameState.value
}

fun writeName(
    nameState: MutableState<String>,
    value: String
) {
    nameState.value = value
}

fun readNameEmpty(
    nameEmptyState: MutableState<Boolean>
) : Boolean {
    return nameEmptyState.value
}

fun writeNameEmpty(
    nameEmptyState: MutableState<Boolean>,
    value: Boolean
) {
    nameEmptyState.value = value
}

fun readAttentionDelay(
    attentionDelayAfterState: MutableState<Double>
) : Double {
    return attentionDelayAfterState.value
}

fun writeAttentionDelay(
    attentionDelayAfterState: MutableState<Double>,
    value: Double
) {
    attentionDelayAfterState.value = value
}

fun readAttentionEnabled(
    attentionEnabledState: MutableState<Boolean>
) : Boolean {
    return attentionEnabledState.value
}

fun writeAttentionEnabled(
    attentionEnabledState: MutableState<Boolean>,
    value: Boolean
) {
    attentionEnabledState.value = value
}

fun readNoAttentionAfterInterrupt(
    noAttentionAfterInterruptState: MutableState<Boolean>
) : Boolean {
    return noAttentionAfterInterruptState.value
}

fun writeNoAttentionAfterInterrupt(
    noAttentionAfterInterruptState: MutableState<Boolean>,
    value: Boolean
) {
    noAttentionAfterInterruptState.value = value
}

/**
 * This only sets or clears the flag that drives the confirmation step and leaves the option itself
 * unchanged.
 */
fun writeNoAttentionWarning(
    noAttentionAfterInterruptWarningState: MutableState<Boolean>,
    value: Boolean
) {
    noAttentionAfterInterruptWarningState.value = value
}

fun readMatchesCount(
    matchesCountState: MutableState<Int>
) : Int {
    return matchesCountState.value
}

fun writeMatchesCount(
    matchesCountState: MutableState<Int>,
    value: Int
) {
    matchesCountState.value = value
}

/**
 * The UUID is nullable and passes through unchanged, including null.
 */
fun readStartSequence(
    startSequenceState: MutableState<UUID?>
) : UUID? {
    return startSequenceState.value
}

fun writeStartSequence(
    startSequenceState: MutableState<UUID?>,
    value: UUID?
) {
    startSequenceState.value = value
}
