/*
 * Pairs a class flag with its race number and races count.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.configuration.ClassFlag

data class ClassRace(val flag: ClassFlag, val raceNumber: Int, val racesCount: Int)
