/*
 * Shared by phrase variants that apply to particular class races, exposing those races as classes.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.starterkit.ClassRace

interface ForClasses {
    val classes: Collection<ClassRace>
}
