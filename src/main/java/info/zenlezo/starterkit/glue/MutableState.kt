package info.zenlezo.starterkit.glue

interface MutableState<T> : State<T> {
    override var value: T
    /**
     * Allows destructuring: val (value, setValue) = state.
     */
    operator fun component1(): T
    operator fun component2(): (T) -> Unit
}
