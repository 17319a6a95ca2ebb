/*
 * Turns a grid index into a content type by applying contentType to items[index].
 */
package info.zenlezo.starttimer.ui.components

class CompetitorsGridFirstContentType<T>(private val contentType: Function1<T, Any>, private val items: List<T>) : Function1<Int, Any?> {
    final override fun invoke(index : Int) : Any? {
        val item = items[index]
        return contentType(item)
    }
}
