/*
 * Single callback telling an observer that a Starter has changed.
 */
package info.zenlezo.starterkit

interface StarterChangeDelegate {

    fun starterHasChanged(starter: Starter)
}
