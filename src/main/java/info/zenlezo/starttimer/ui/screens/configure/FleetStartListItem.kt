/*
 * Renders one entry of a lazy list of start configurations, reading and writing a start list and
 * an edited-index state that it shares with the caller. A null entry renders nothing, and deleting
 * an entry stores null in its slot, so the list length and the other entries' indices stay the
 * same. The row shows class flags, option flags and text labels. Clicking the row records its
 * index as the start being edited, and the arrow buttons reorder the list. Each change is followed
 * by a call to modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.general.moving
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starttimer.ui.uiName
import info.zenlezo.starttimer.ui.components.ButtonBar
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.Deletable
import info.zenlezo.starttimer.ui.components.Flags

/**
 * Implements the composable item-content function type, so an instance can be passed directly as
 * the content of list items. All instances writing to the same starts and startEdited states act
 * on one shared list and selection.
 */
internal class FleetStartListItem(
    val readonly: Boolean,
    val modify: () -> Unit,
    val starts: MutableState<List<PersistentStartConfiguration?>>,
    val logging: FleetStartViewLogging,
    val startEdited: MutableState<Int?>,
) : @Composable (LazyItemScope, Int, PersistentStartConfiguration?) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        configuration: PersistentStartConfiguration?,
    ) {
        configuration?.also {
            // Deleting is only offered while more than one start remains
            val deletable = starts.value.filterNotNull().size > 1 && !readonly
            // Deletion writes null at this index instead of removing the element, so later items
            // keep their indices. The entry is logged and then modify is called, once starts
            // already holds the new list.
            Deletable(enabled = deletable, onDelete = {
                starts.value = starts.value.setting(index, null)
                logging.log.info("Delete $index")
                modify()
            }) {

                // The additional entries become the bold text label, and flags collects the
                // smaller option flags shown beside the class flags.
                val additional = arrayListOf<String>()
                val flags = arrayListOf<Flag>()
                it.options.rule?.also { rule ->
                    flags.addAll(rule.flags)
                }
                it.options.sequenceConfiguration?.also { sb -> additional.add(sb.uiName()) }
                // A rule42 override adds the international flag only when it is enabled; a
                // disabled override adds nothing.
                it.options.rule42Override?.also { rule42 ->
                    if(rule42.enabled) flags.add(InternationalFlag.o.flag)
                }
                if (!it.enabled) {
                    additional.add("Disabled")
                }

                ClickableListRow(title = {
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Class flags are drawn at 30dp. The option flags are drawn at 15dp,
                        // pinned to the top, and only when there are any.
                        Flags(
                            flags = it.classes.map { it.flag },
                            modifier = Modifier.height(30.dp)
                        )
                        if (flags.isNotEmpty()) {
                            Flags(
                                flags = flags,
                                modifier = Modifier
                                    .height(15.dp)
                                    .align(Alignment.Top)
                            )
                        }
                        // Labels are joined with "; ", so a sequence name and a disabled start
                        // give "<name>; Disabled". With no labels the text is empty.
                        Text(
                            text = additional.joinToString("; "),
                            fontWeight = FontWeight.Black
                        )
                    }
                }, onClick = {
                    startEdited.value = index
                }) {
                    // Read-only mode leaves this row empty, so no reordering is offered.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (!readonly) {
                            // Each Triple is an icon, a click action and an enabled flag, in that
                            // order.
                            ButtonBar(
                                listOf(
                                    Triple(
                                        {
                                            Icon(
                                                Icons.Default.ArrowDownward, contentDescription = "Down"
                                            )
                                        },
                                        {
                                            // Down is enabled while index < starts.value.size - 1.
                                            // The size includes nulled slots, so in a list of 3
                                            // slots, index 1 can still move down.
                                            starts.value = starts.value.moving(configuration, index + 1)
                                            modify()
                                        },
                                        index < starts.value.size - 1
                                    ),
                                    Triple(
                                        {
                                            Icon(
                                                Icons.Default.ArrowUpward, contentDescription = "Up"
                                            )
                                        },
                                        {
                                            // Up is enabled for any index above 0. The whole list
                                            // is replaced and then modify is called, matching the
                                            // down action.
                                            starts.value = starts.value.moving(configuration, index - 1)
                                            modify()
                                        },
                                        index > 0
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
