/*
 * Assigns each signal flag to a pole of a multi-pole flag display and offers three preset layouts.
 * combineMappings merges the international and race maps into one map keyed by Flag. poleIndex
 * looks a flag up in that map and, when it is absent, falls back on a usage list that the caller
 * supplies.
 */
package info.zenlezo.starterkit.ui

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag

/**
 * Entries are written in order into a LinkedHashMap, so a later key equal to an earlier one
 * replaces that earlier entry.
 */
private fun combineMappings(
    internationalMappings: Map<InternationalFlag, Int>,
    raceMappings: Map<RaceFlag, Int>,
): Map<Flag, Int> {
    return LinkedHashMap<Flag, Int>().apply {
        for ((flag, image) in internationalMappings) {
            this[Flag.international(flag)] = image
        }
        for ((flag, image) in raceMappings) {
            this[Flag.race(flag)] = image
        }
    }
}

/**
 * Which pole of the flag display each flag flies on. Pole 0 is the upper one (orange); any flag
 * that is not mapped, such as a class flag, goes to the lower pole with the fewest flags.
 */
class FlagPoleMappings(private val mappings: Map<Flag, Int>, val polesCount: Int) {

    /**
     * usage[i] is the flag count on pole i, and drop(1) skips pole 0. On ties minByOrNull keeps
     * the first minimum, so for usage [1, 2, 0, 0, 3] an unmapped flag goes to pole 2. The result
     * is null only when the flag is unmapped and usage has at most one entry.
     */
    fun poleIndex(flag: Flag, usage: List<Int>): Int? =
        mappings[flag] ?: usage.withIndex().drop(1).minByOrNull { it.value }?.index

    companion object {
        private val rules = listOf(InternationalFlag.p, InternationalFlag.i, InternationalFlag.z, InternationalFlag.u)
        private val interruptions = listOf(InternationalFlag.ap, InternationalFlag.n, InternationalFlag.substitute1)

        /**
         * O shares pole 4 with X here, and the interruption flags take pole 3.
         */
        val rule26 = FlagPoleMappings(
            combineMappings(
                rules.associateWith { 2 } + interruptions.associateWith { 3 } + mapOf(InternationalFlag.x to 4, InternationalFlag.o to 4),
                mapOf(RaceFlag.orange to 0, RaceFlag.black to 2)
            ), 5
        )

        /**
         * Unlike rule26, O joins the rule flags on pole 2, the interruptions move to pole 4 and
         * the numbered race flags take pole 3.
         */
        val world_sailing = FlagPoleMappings(
            combineMappings(
                rules.associateWith { 2 } + mapOf(InternationalFlag.o to 2) + interruptions.associateWith { 4 } + mapOf(InternationalFlag.x to 4),
                mapOf(RaceFlag.orange to 0, RaceFlag.black to 2) +
                        listOf(RaceFlag.white5, RaceFlag.blue4, RaceFlag.pink3, RaceFlag.red2, RaceFlag.yellow1, RaceFlag.green).associateWith { 3 }
            ), 5
        )

        /**
         * F shares pole 0 with orange, and the rule and interruption flags all join X on pole 2.
         */
        val match = FlagPoleMappings(
            combineMappings(
                mapOf(InternationalFlag.f to 0, InternationalFlag.x to 2) + rules.associateWith { 2 } + interruptions.associateWith { 2 },
                mapOf(RaceFlag.orange to 0, RaceFlag.blue to 3, RaceFlag.yellow to 4)
            ), 5
        )
    }
}
