/*
 * Objects carrying a UUID; with(id) yields a T using another id.
 */
package info.zenlezo.starterkit.general

import java.util.UUID

interface Identifiable<out T: Identifiable<T>> {
    val id: UUID

    fun with(id: UUID): T
}
