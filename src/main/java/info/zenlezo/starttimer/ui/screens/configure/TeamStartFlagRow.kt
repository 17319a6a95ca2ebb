/*
 * Draws one team start in the configuration list. TeamStartFlagRow wraps a non-null start in a
 * Deletable, and TeamStartFlagRowContent shows the two teams' flags and names in a clickable row.
 * Deleting writes null into the shared starts list, logs the index and then calls modify. Tapping
 * the row records the index in startEdited. Both classes address the same starts list by position.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starttimer.ui.components.Deletable
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.Flags
import info.zenlezo.starttimer.ui.uiName

internal class TeamStartFlagRow(private val readonly: Boolean, val modify: () -> Unit, val starts: MutableState<List<Pair<PersistentClassFlag, PersistentClassFlag>?>>, private val logging: TeamStartLogging, private val startEdited: MutableState<Int?>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: Pair<PersistentClassFlag, PersistentClassFlag>?
    ) {
        // A null entry stands for a deleted start and draws nothing, yet it keeps its slot, so the
        // other starts keep their indices.
        if (item != null) {
            // Example: with starts [A, null, B] two entries are non-null, so delete is enabled;
            // once B is deleted only one remains and delete is disabled. The delete lambda is
            // remembered against index and modify, so it is rebuilt when either changes.
            Deletable(
                // a start can only be deleted while more than one is left
                enabled = starts.value.count { it != null } > 1 && !readonly,
                onDelete = remember(index, modify) {
                    {
                        // Null is stored at this index rather than the entry being removed, so
                        // rows after it keep their positions.
                        starts.value = starts.value.setting(index, null)
                        logging.log.info("Delete " + index)
                        // modify is called only after the list is written and the deletion logged,
                        // so whatever it triggers sees the start already gone.
                        modify()
                    }
                },
                content = { TeamStartFlagRowContent(index, item, startEdited, readonly, modify, starts)() },
            )
        }
    }
}

/**
 * The start's two team flags with their names; tapping the row opens the start for editing.
 */
internal class TeamStartFlagRowContent(
    private val index: Int,
    private val item: Pair<PersistentClassFlag, PersistentClassFlag>,
    private val startEdited: MutableState<Int?>,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val starts: MutableState<List<Pair<PersistentClassFlag, PersistentClassFlag>?>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tapping stores this start's position in startEdited, and that index is what identifies
        // the start to be edited.
        ClickableListRow(
            title = { Text(stringResource(R.string.XvsY, item.first.uiName(), item.second.uiName())) },
            onClick = { startEdited.value = index },
            icon = { Flags(listOf(item.first.flag, item.second.flag), Modifier.height(30.dp)) }
        )
    }
}
