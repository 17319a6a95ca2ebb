/*
 * Suspending helper that writes value to the wrapped horn's automaticActivated setting.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.horn.RemoteHorn

suspend fun setAutomaticActivated(horn: RemoteHorn, value: Boolean) {
    horn.horn.automaticActivated.set(value)
}
