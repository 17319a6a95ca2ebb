package info.zenlezo.starttimer.ui.components

// Default content type for list items: none
internal object SectionItemsDefault1 : (Any?) -> Any? {
    /**
     * Ignores the item, so every item gets the same null content type.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
