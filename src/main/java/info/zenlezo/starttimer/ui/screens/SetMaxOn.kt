/*
 * Suspending helper that stores value in the wrapped horn's maxOn setting.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.horn.RemoteHorn

suspend fun setMaxOn(horn: RemoteHorn, value: Double) {
    horn.horn.maxOn.set(value)
}
