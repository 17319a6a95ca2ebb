/*
 * Suspend function object that passes each call on to the app state's action for configuring a new
 * class flag.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starttimer.AppState
import kotlinx.coroutines.CoroutineScope

internal class ConfigureNewClassFlagAction(
    private val state: AppState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.actions.configureNewClassFlag()
}
