/*
 * Supplies the top app bar actions for log details. The rename button calls onRename. The share
 * button sets the caller-supplied MutableState to true, so the caller can show the share format
 * choice.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class LogDetailsActionsContent(
    private val onRename: () -> Unit,
    private val selectingShareFormatDelegate: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(
    topAppBarScope: RowScope
  ) {
    IconButton(onClick = onRename, content = ComposableSingletonsLogsScreenKt10.`lambda-10`)
    // Delegating through the passed MutableState writes to state the caller owns, which recomposes
    // wherever that state is read.
    var selectingShareFormat by selectingShareFormatDelegate
    IconButton(onClick = {
      selectingShareFormat = true
    }, content = ComposableSingletonsLogsScreenKt11.`lambda-11`)
  }
}
