/*
 * Turns a grid index into a stable item key by applying key to items[index].
 */
package info.zenlezo.starttimer.ui.components

class CompetitorsGridFirstKey<T>(private val key: Function1<T, Any>, private val items: List<T>) : Function1<Int, Any> {
    final override fun invoke(index : Int) : Any {
        val item = items[index]
        return key(item)
    }
}
