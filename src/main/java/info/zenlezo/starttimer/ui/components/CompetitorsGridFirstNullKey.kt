/*
 * Ignores its argument and always returns null.
 */
package info.zenlezo.starttimer.ui.components

object CompetitorsGridFirstNullKey : Function1<Any?, Nothing?> {
    final override fun invoke(it : Any?) : Nothing? = null
}
