package info.zenlezo.starterkit.ui

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag

private fun combineMappings(
    internationalMappings: Map<InternationalFlag, Int>,
    raceMappings: Map<RaceFlag, Int>,
): Map<Flag, Int> {
    // Insertion order is kept, international flags first and then race flags. A later equal key
    // overwrites the earlier image.
    return LinkedHashMap<Flag, Int>().apply {
        for ((flag, image) in internationalMappings) {
            this[Flag.international(flag)] = image
        }
        for ((flag, image) in raceMappings) {
            this[Flag.race(flag)] = image
        }
    }
}
