/*
 * Starts configuring a new team start sequence through the app's actions.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starttimer.AppState

fun configureNewTeamStart(state: AppState) {
    state.actions.configureNewTeamStartSequence()
}
