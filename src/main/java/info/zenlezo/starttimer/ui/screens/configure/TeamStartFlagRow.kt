package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starttimer.ui.components.Deletable

/**
 * Renders one team start row. Deleting a start sets its slot to null instead of shrinking the
 * list, so every other start keeps its index.
 */
internal class TeamStartFlagRow(private val readonly: Boolean, val modify: () -> Unit, val starts: MutableState<List<Pair<PersistentClassFlag, PersistentClassFlag>?>>, private val logging: TeamStartLogging, private val startEdited: MutableState<Int>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: Pair<PersistentClassFlag, PersistentClassFlag>?
    ) {
        // Null slots are deleted starts and render nothing.
        if (item != null) {
            Deletable(
                // a start can only be deleted while more than one is left
                deletable = starts.value.count { it != null } > 1 && !readonly,
                delete = remember(index, modify) {
                    {
                        starts.value = starts.value.setting(index, null)
                        logging.log.info("Delete " + index)
                        // modify runs after starts is updated, so it sees the deletion.
                        modify()
                    }
                },
                content = { TeamStartFlagRowContent(index, item, startEdited, readonly, modify, starts)() },
            )
        }
    }
}
