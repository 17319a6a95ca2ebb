package info.zenlezo.starterkit.general

import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag

/**
 * Concerns only the given classes; an empty list concerns every class.
 */
interface WithClasses {
    val classes: List<SimpleClassFlag>

    fun isFor(focusClasses: List<String>): Boolean =
        classes.isEmpty() || focusClasses.isEmpty() || classes.any { it.name in focusClasses }
}
