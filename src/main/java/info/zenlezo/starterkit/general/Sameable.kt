package info.zenlezo.starterkit.general

/**
 * Content equality that leaves out identity and bookkeeping (ids, dates).
 */
interface Sameable<T> {
    fun isTheSame(other: T): Boolean
}
