/*
 * Shows the back icon button for the log details bar; tapping it runs the back action held in the
 * app state's actions.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import info.zenlezo.starttimer.AppState

internal class LogDetailsBackButtonContent(
    private val state: AppState
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    IconButton(onClick = state.actions.back) { LogsBackIcon() }
  }
}
