/*
 * Receives a sound action to be played on the horn.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.SoundAction

interface HornController {
    fun sound(sound: SoundAction)
}
