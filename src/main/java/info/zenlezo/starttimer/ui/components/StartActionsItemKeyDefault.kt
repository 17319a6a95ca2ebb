package info.zenlezo.starttimer.ui.components

// Default lambda for lazy list `items` that yields null for every item
object StartActionsItemKeyDefault : (Any?) -> Nothing? {
    /**
     * Null keys make the lazy list fall back to position-based keys.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
