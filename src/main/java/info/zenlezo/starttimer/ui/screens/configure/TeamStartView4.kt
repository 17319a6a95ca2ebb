/*
 * Shows a dialog for choosing a pair of class flags for one start of a team start sequence, as a
 * composable function object. A non-negative startIndex edits that entry of starts, and a negative
 * one appends a new pair built from the draft in start. Everything is shared with the caller
 * through MutableState objects: starts holds the list, startModified marks unsaved changes,
 * startCancelled asks to confirm a discard, and clearing startEdited closes the editor. Each
 * change to starts is followed by modify().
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.CompetitorsChoiceDialog

class TeamStartView4 (
    private val startIndex: Int,
    private val sequence: PersistentTeamStartConfiguration,
    private val startModified: MutableState<Boolean>,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val starts: MutableState<List<Pair<PersistentClassFlag, PersistentClassFlag>?>>,
    private val start: MutableState<Pair<PersistentClassFlag?, PersistentClassFlag?>>,
    private val startCancelled: MutableState<Boolean>,
    private val startEdited: MutableState<Int?>,
    private val logging: TeamStartLogging,
)
    : @Composable () -> Unit
{
    @Composable
    override fun invoke() {
        // The dialog's height is capped at 90% of the screen height, so an 800dp screen allows at
        // most 720dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeightIn(
                    max = (LocalContext.current.resources.configuration.screenHeightDp * 0.9f).dp,
                ),
            contentAlignment = Alignment.TopStart)
        {
            // The title number is startIndex+1 for an edit (index 2 shows 3), or size+1 for an add
            // (4 entries show 5, null entries included). Both lists need a non-null
            // classFlagProvider.
            CompetitorsChoiceDialog (
                title = stringResource (R.string.StartN, if (startIndex>=0) (startIndex+1) else (starts.value.size + 1)),
                show = true,
                choices1 = sequence.classFlagProvider!!.classFlags.sorted(),
                selected1 = start.value.first,
                choices2 = sequence.classFlagProvider!!.classFlags.sorted(),
                selected2 = start.value.second,
                onDismissRequest = remember(startModified) { {
                    // The lambda is keyed on the state object, not its value, so it reads
                    // startModified when the dialog is dismissed, and unsaved changes route to a
                    // cancel confirmation.
                    if (startModified.value)
                        startCancelled.value = true
                    else
                        startEdited.value = null
                } },
                action = stringResource(if (startIndex>=0) R.string.Save else R.string.AddAnother),
                // Removing is offered only for an existing start while more than one start remains
                onDelete =
                    if (readonly || startIndex < 0)
                        null
                    else if (starts.value.count { it != null } <= 1)
                        null
                    else
                        remember(startIndex, modify) { {
                            // The index is set to null through setting. Because the guard above
                            // counts only non-null entries, at least one real start always
                            // remains.
                            starts.value = starts.value.setting(startIndex, null)
                            logging.log.info("Delete $startIndex")
                            // Clearing startEdited after modify() closes the editor.
                            modify(); startEdited.value = null
                        } },
                // Returns whether an existing start was edited rather than a new one added
                onSelected = remember(startIndex, modify, startModified) { { classFlag1: PersistentClassFlag, classFlag2: PersistentClassFlag ->
                    starts.value = if (startIndex>=0)
                        // An edit replaces the pair at its index, and the other starts keep their
                        // positions.
                        starts.value.setting(startIndex, classFlag1 to classFlag2)
                    else
                    {
                        // The draft is reset so that the next added start begins with nothing
                        // selected.
                        start.value = null to null
                        // A new pair is appended, so its index equals the previous size.
                        starts.value + (classFlag1 to classFlag2)
                    }
                    // The result is true for an edit and false for an add. In both cases the
                    // modified flag is cleared first.
                    modify (); startModified.value = false; startIndex>=0
                } }
            )
        }
    }
}
