/*
 * Keeps an in-memory model of flag groups, each group being a list of InteractiveFlag with a
 * tentative state and an optional display date. prepare adds or refreshes a group, display moves
 * it from the prepared list to the displayed list, and remove and cancel drop it from the
 * displayed and prepared lists. cancelAll and reset swap in fresh empty lists. Groups match by
 * list equality, which compares only the underlying flags. Equality and hashing cover both lists
 * but not strict.
 */
package info.zenlezo.starterkit.flag

import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.contains

/**
 * Keeps flags in memory: two lists, items move from prepared to displayed.
 * In strict mode only prepared flags can be displayed.
*/
class VirtualFlagsDisplay(val strict: Boolean = true) : FlagDisplay {
    var displayedFlags = mutableListOf<DisplayFlags>()
    var preparedFlags = mutableListOf<DisplayFlags>()

    override fun prepare(flags: List<InteractiveFlag>, tentative: TentativeState) {
        // A group that is already prepared is replaced, which updates its tentative state and
        // clears its date. A group that is displayed but not prepared is left alone, so it never
        // lands in both lists.
        if (preparedFlags.contains { it.flags == flags } || displayedFlags.contains { it.flags == flags }) {
            val idx = preparedFlags.indexOfFirst { it.flags == flags }
            if (idx != -1) {
                preparedFlags[idx] = DisplayFlags(flags, tentative, displayedOn = null)
            }
        } else {
            preparedFlags.add(DisplayFlags(flags, tentative, displayedOn = null))
        }
    }

    fun display(flags: List<InteractiveFlag>, tentative: TentativeState, on: ADate) {
        preparedFlags.indexOfFirst { it.flags == flags }.let { idx ->
            if (idx != -1) {
                // The prepared group's tentative state is kept, and the tentative argument is
                // ignored here.
                val disp = preparedFlags
                    .removeAt(idx)
                    .copy(displayedOn = on)
                displayedFlags.add(disp)
            } else if (!strict) {
                displayedFlags.add(
                    DisplayFlags(flags, tentative, displayedOn = on)
                )
            }
        }
    }

    override fun display(flags: List<InteractiveFlag>, on: ADate) {
        display(flags, TentativeState.None, on)
    }

    override fun remove(flags: List<Flag>) {
        // Compares each group, after toFlags, with the given plain Flag list, and removes only the
        // first match.
        displayedFlags.indexOfFirst { it.flags.toFlags() == flags }.let { idx ->
            if (idx != -1) {
                displayedFlags.removeAt(idx)
            }
        }
    }

    override fun flash(flags: List<Flag>, flash: FlagFlash) {
    }

    override fun cancel(flags: List<Flag>) {
        preparedFlags.indexOfFirst { it.flags.toFlags() == flags }.let { idx ->
            if (idx != -1) {
                preparedFlags.removeAt(idx)
            }
        }
    }

    override fun toString(): String =
        mapOf("Displayed" to displayedFlags, "Prepared" to preparedFlags)
            .filter { it.value.size > 0 }
            .entries.joinToString(separator = "; ") { "${it.key}: ${it.value.joinToString()}" }

    data class DisplayFlags(
        val flags: List<InteractiveFlag>,
        val tentative: TentativeState,
        val displayedOn: ADate?
    ) {
        /**
         * Flags A and B with tentative X and date d give "A+B (X) D: d". A None state and a null
         * date are left out.
         */
        override fun toString(): String =
            listOfNotNull(
                flags.joinToString(separator = "+") { interFlag -> interFlag.flag.name },
                if (tentative != TentativeState.None) "($tentative)" else null,
                displayedOn?.let { "D: $it" }
            ).joinToString(" ")
    }

    override fun cancelAll() {
        preparedFlags = mutableListOf()
    }

    override fun reset() {
        displayedFlags = mutableListOf()
        preparedFlags = mutableListOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VirtualFlagsDisplay) return false
        if (displayedFlags != other.displayedFlags) return false
        if (preparedFlags != other.preparedFlags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = displayedFlags.hashCode()
        result = 31 * result + preparedFlags.hashCode()
        return result
    }
}
