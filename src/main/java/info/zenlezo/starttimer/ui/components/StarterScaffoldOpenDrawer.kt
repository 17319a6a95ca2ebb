/*
 * Opens the app scaffold's drawer; being suspend, it needs a coroutine scope.
 */
package info.zenlezo.starttimer.ui.components

import info.zenlezo.starttimer.AppState

internal suspend fun openDrawer(state: AppState) {
    state.scaffoldState.drawerState.open()
}
