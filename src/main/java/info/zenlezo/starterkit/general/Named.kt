package info.zenlezo.starterkit.general

/**
 * T is the implementing type, so with() returns a T carrying the given name.
 */
interface Named<out T : Named<T>> {
    val name: String

    fun with(name: String): T
}
