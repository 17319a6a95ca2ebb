/*
 * Shows the current time across the whole screen, read from the given starter service.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import info.zenlezo.starttimer.service.StarterService

internal class StartScreenContent(private val service: StarterService) {
    @Composable
    fun Content() {
        CurrentTime(service, Modifier.fillMaxSize())
    }
}
