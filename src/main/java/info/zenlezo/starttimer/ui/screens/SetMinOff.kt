/*
 * Suspending helper that stores value in the wrapped horn's minOff setting.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.horn.RemoteHorn

suspend fun setMinOff(horn: RemoteHorn, value: Double) {
    horn.horn.minOff.set(value)
}
