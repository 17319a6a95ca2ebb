/*
 * Turns raw status bytes into horn statuses, picks the most severe status from several, and maps
 * each status onto the HornStatus type in the parent package. The byte lookup and the severity
 * ranking both live in the companion object.
 */
package info.zenlezo.starterkit.horn

enum class HornStatus(val rawValue: Byte) {
    Unknown(0x0),
    Idle(0x1),
    Busy(0x2),
    NoHorn(0x3),
    ShortToBattery(0x4),
    ShortToGround(0x5);

    companion object {
        // Ordered from worst to least severe
        private val priorities = listOf(
            HornStatus.ShortToGround,
            HornStatus.ShortToBattery,
            HornStatus.NoHorn,
            HornStatus.Busy,
            HornStatus.Idle,
            HornStatus.Unknown
        )

        /**
         * Searches the entries for a matching byte and returns null when none matches, for example
         * 0x7.
         */
        operator fun invoke(rawValue: Byte) = entries.find { it.rawValue == rawValue }

        fun worstStatus(of: Iterable<HornStatus>): HornStatus {
            // Returns the first ranked status found, so a mix of Idle and NoHorn yields NoHorn.
            for (p in priorities) if (p in of) return p

            // Only an empty input reaches this line, because every constant is ranked.
            return HornStatus.Unknown
        }
    }

    fun asHornStatus(): info.zenlezo.starterkit.HornStatus {
        // The when is exhaustive, so adding a constant will not compile until it is mapped here.
        return when (this) {
            Unknown -> info.zenlezo.starterkit.HornStatus.Unknown
            Idle -> info.zenlezo.starterkit.HornStatus.Idle
            Busy -> info.zenlezo.starterkit.HornStatus.Busy
            NoHorn -> info.zenlezo.starterkit.HornStatus.NoHorn
            ShortToBattery -> info.zenlezo.starterkit.HornStatus.ShortToBattery
            ShortToGround -> info.zenlezo.starterkit.HornStatus.ShortToGround
        }
    }
}
