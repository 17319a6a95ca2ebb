/*
 * Marks objects as soft-deleted: any non-null deletedAt means deleted.
 */
package info.zenlezo.starterkit.general

import info.zenlezo.starterkit.glue.ADate

interface Deletable<out T: Deletable<T>> {

    val deletedAt: ADate?
    val isDeleted get() = deletedAt != null

    fun deleted(at: ADate): T

}
