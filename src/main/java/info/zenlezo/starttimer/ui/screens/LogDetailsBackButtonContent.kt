package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.screens.ComposableSingletonsLogsScreen

import kotlin.jvm.functions.Function2

/**
 * Navigation icon that calls state.actions.back when tapped and draws
 * ComposableSingletonsLogsScreen.lambda_17 as its content.
 */
private class LogDetailsBackButtonContent(
    private val state: AppState
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    IconButton(onClick = state.actions.back, content = ComposableSingletonsLogsScreen.lambda_17)
  }
}
