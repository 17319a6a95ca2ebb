package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import info.zenlezo.starttimer.ui.screens.ComposableSingletonsLogsScreen

import kotlin.jvm.functions.Function3

/**
 * Top bar actions: rename first, then share.
 */
private class LogDetailsActionsContent(
    private val onRename: () -> Unit,
    private val selectingShareFormatDelegate: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    topAppBarScope: RowScope,
    composer: Composer,
    changed: Int
  ) {
    IconButton(onClick = onRename, content = ComposableSingletonsLogsScreen.lambda_18)
    // Writes go through the caller's MutableState, so whoever holds that state sees the share
    // request.
    var selectingShareFormat by selectingShareFormatDelegate
    IconButton(onClick = {
      selectingShareFormat = true
    }, content = ComposableSingletonsLogsScreen.lambda_19)
  }
}
