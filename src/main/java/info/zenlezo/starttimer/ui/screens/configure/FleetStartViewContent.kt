/*
 * Renders the editor for one start of a fleet start sequence as a composable function object. Each
 * composition overlays the current values of the shared Compose states on the sequence's stored
 * defaults and passes them to ConfigureFleetStartStart together with callbacks. Those callbacks
 * write into the shared starts list, call modify after each change, and set the startModified,
 * startCancelled and startEdited flags that the caller shares.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starterkit.glue.MutableState as GlueMutableState
import java.util.UUID

class FleetStartViewContent(
    private val startIndex: Int,
    private val start: PersistentStartConfiguration?,
    private val sequence: PersistentFleetStartConfiguration,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val startSequence: MutableState<UUID>,
    private val startRule: MutableState<StartRule>,
    private val timeBetweenRaces: MutableState<Double>,
    private val timeLimitEnabled: MutableState<Boolean>,
    private val timeLimitRace: MutableState<Double>,
    private val timeLimitWindow: MutableState<Double>,
    private val timeLimitFirstMark: MutableState<Double>,
    private val starts: MutableState<List<PersistentStartConfiguration?>>,
    private val startModified: GlueMutableState<Boolean>,
    private val startCancelled: GlueMutableState<Boolean>,
    private val startEdited: MutableState<Int?>,
    private val logging: FleetStartViewLogging,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        Box(
            Modifier
                .fillMaxWidth()
                .requiredHeightIn(
                    max = (context.resources.configuration.screenHeightDp * 0.9f).dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Sequence-level values still being edited override the stored defaults, so the start
            // sees them before they are saved; timeBetweenRaces feeds timeBetweenStarts and
            // timeLimitWindow feeds nextRaceDueMinutes.
            val defaults = sequence.defaults.copy(
                startSequence = startSequence.value,
                startRule = startRule.value,
                timeBetweenStarts = timeBetweenRaces.value,
                timeLimit = TimeLimit(
                    enabled = timeLimitEnabled.value,
                    raceFinishDueMinutes = timeLimitRace.value,
                    nextRaceDueMinutes = timeLimitWindow.value,
                    firstMarkDueMinutes = timeLimitFirstMark.value,
                ),
            )
            ConfigureFleetStartStart(
                index = startIndex,
                start = start,
                defaults = defaults,
                updated = {
                    starts.value =
                        if (startIndex >= 0) {
                            // A non-negative startIndex writes the result at that position through
                            // setting, while a negative index marks a new start, which is appended
                            // instead.
                            setting(
                                starts.value,
                                startIndex,
                                it
                            )
                        } else {
                            starts.value + it
                        }
                    modify()
                    true.also {
                        // After a save the start counts as unmodified again, and the callback
                        // reports true.
                        startModified.value = false
                    }
                },
                backgroundResult = {
                    if (startModified.value) {
                        // Unsaved changes raise startCancelled instead of clearing startEdited.
                        startCancelled.value = true
                    } else {
                        startEdited.value = null
                    }
                },
                modified = { startModified.value = it },
                delete = if (!readonly && startIndex >= 0 &&
                    starts.value.count { it != null } > 1) {
                    // Deletion is offered only when editing is allowed, for an existing start, and
                    // while more than one non-null start remains, so the last one cannot be
                    // removed; remember keeps the same lambda until startIndex or modify changes.
                    remember(startIndex, modify) {
                        {
                            // The slot is set to null rather than dropped from the list, then
                            // modify is called and startEdited is cleared.
                            starts.value = setting(starts.value, startIndex, null)
                            logging.log.info("Delete $startIndex")

                            modify()
                            startEdited.value = null
                        }
                    }
                } else {
                    null
                },
                readonly = readonly,
            )
        }
    }
}
