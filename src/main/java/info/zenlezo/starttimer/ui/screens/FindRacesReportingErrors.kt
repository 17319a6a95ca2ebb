/*
 * Asks the bound service's race caster for races inside the given bounding box, reporting failures
 * through the error state instead of throwing.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.service.StarterService

import java.nio.channels.UnresolvedAddressException

internal suspend fun findRacesReportingErrors(newBoundaries: CoordinatesBoundingBox, serviceDelegate: State<StarterService?>, ioErrorDelegate: MutableState<String?>) {
    try {
        // The service state must hold a value, or !! throws, uncaught here.
        serviceDelegate.value!!.raceCaster.findRaces(newBoundaries)
    } catch (e: SyncClient.IOError) {
        // Falls back to a fixed text when the exception carries no message.
        ioErrorDelegate.value = e.message ?: "Connection issues"
    } catch (e: UnresolvedAddressException) {
        ioErrorDelegate.value = e.message ?: "Connection issues"
    }
}
