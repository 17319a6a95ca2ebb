package info.zenlezo.starttimer.ui.components

// Default content type for list items: none
internal object SectionItemsDefault5 : (Any?) -> Any? {
    /**
     * Same as SectionItemsDefault1; the argument is never read.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
