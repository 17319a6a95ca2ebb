package info.zenlezo.starterkit.general

import info.zenlezo.starterkit.glue.ADate

/**
 * T is the implementing type, so with() returns a T carrying the given update time.
 */
interface Updatable<out T : Updatable<T>> {
    val updatedAt: ADate

    fun with(updatedAt: ADate): T
}
