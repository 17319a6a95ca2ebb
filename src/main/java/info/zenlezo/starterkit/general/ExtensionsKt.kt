/*
 * Small helpers for joining items into readable lists such as "a, b and c", cutting text to a
 * length, returning edited copies of lists, starting a merge and collapsing duplicates by key. The
 * Array join and the id-based unique both hand off to the more general overload. merge returns
 * nothing and reports only through its callbacks.
 */
@file:JvmName("ExtensionsKt")

package info.zenlezo.starterkit.general

import info.zenlezo.starterkit.glue.writeFile
import info.zenlezo.starterkit.settings.SharedSettings

fun <T> Array<T>.joinToStringNatural(
    separator: CharSequence = ", ",
    lastSeparator: CharSequence = "and",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    lengthLimit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T)->CharSequence)? = null
): String {
    return toList().joinToStringNatural(separator, lastSeparator, prefix, postfix, limit, lengthLimit, truncated, transform)
}

fun <T> Collection<T>.joinToStringNatural(
    separator: CharSequence = ", ",
    lastSeparator: CharSequence = "and",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    lengthLimit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T)->CharSequence)? = null
): String {
    val transform = transform ?: { it.toString() }
    // Empty input gives "" and a single item gives just that item, without prefix or postfix.
    return if (size == 0)
        ""
    else
        buildString {
            if (size > 1) {
                var limit = limit
                // With a length budget, an item counts while the running length plus prefix and
                // postfix stays below lengthLimit. The first item always counts, and limit still
                // caps the total.
                if (lengthLimit > 0) {
                    // this is an extremely simple logic which should work for most of the cases
                    var realLimit = 0
                    var totalLength = 0
                    for (item in this@joinToStringNatural) {
                        val itemLength = transform(item).length
                        if(totalLength+itemLength + prefix.length + postfix.length < lengthLimit || realLimit==0) {
                            if (limit < 0 || realLimit < limit) {
                                totalLength += itemLength + if (realLimit == 0) 0 else separator.length
                                ++realLimit
                            }
                        }
                    }
                    limit = realLimit
                }
                // All but the last item go through joinTo, which stops after limit items and
                // appends a separator and truncated when more remain; [a, b, c] with limit 1 gives
                // "a, ...".
                this@joinToStringNatural.take(size-1).joinTo(this, separator, prefix, postfix, limit, truncated, transform)
                if(limit < 0 || limit >= size) {
                    append(" ")
                    append(lastSeparator)
                    append(" ")
                    append(transform(this@joinToStringNatural.last()))
                }
                else if(limit == size-1) {
                    append(separator)
                    append(truncated)
                }
            } else {
                append(transform(this@joinToStringNatural.last()))
            }
        }
}

/**
 * The result stays at limit characters including the marker: "abcdefgh".truncate(5) gives "ab...".
 * Below the marker's length, only the marker is returned.
 */
fun CharSequence.truncate(limit: Int, truncated: CharSequence = "..."): String {
    if(length > limit) {
        return substring(0, maxOf(0, limit - truncated.length)) + truncated
    }
    return toString()
}

fun <T> List<T>.setting(index: Int, element: T): List<T> {
    val mutableList = this.toMutableList()
    mutableList[index] = element
    return mutableList.toList()
}
/**
 * Moves the first occurrence; toIndex counts positions after removal, and an absent element makes
 * removeAt(-1) throw.
 */
fun <T> List<T>.moving(element: T, toIndex: Int): List<T> {
    val mutableList = this.toMutableList()
    val fromIndex = mutableList.indexOf(element)
    mutableList.removeAt(fromIndex)
    mutableList.add(toIndex, element)
    return mutableList.toList()
}

fun <Element> merge(
    elements: List<Element>,
    existingElements: List<Element>,
    onConflict: (SharedSettings.MergeConflictResolver.Conflict<Element>)->Unit,
    onFinished: (MergeResult<Element>?)->Unit,
) where Element:Sameable<Element>, Element:Identifiable<Element>, Element:Named<Element> {
    val merger = Merger<Element>(elements, existingElements, onConflict, onFinished)
    merger.execute()
}




// JSON extensions
fun Jsonable.writeFile(path: String) {
    writeFile(path, this.stringify())
}

fun <T> Iterable<T>.unique(): List<T> where T : Identifiable<T>, T : Deletable<T>, T : Updatable<T> {
    // Between two entries sharing an id, a deleted earlier one yields to the later. Otherwise the
    // larger updatedAt wins, and a tie keeps the earlier.
    return this.unique({ it.id }) { t1, t2 ->
        when {
            t1.isDeleted -> t2
            else -> listOf(t1, t2).maxByOrNull { it.updatedAt }!!
        }
    }
}
/**
 * Keeps one element per key in first-seen key order, resolving repeats with choose(kept, new).
 */
fun <T, K> Iterable<T>.unique(by: (T) -> K, choose: (T, T) -> T): List<T> {
    val map = LinkedHashMap<K, T>()
    for (it in this) {
        val key = by(it)
        val old = map[key]
        map[key] = if (old == null) it else choose(old, it)
    }
    return map.values.toList()
}
