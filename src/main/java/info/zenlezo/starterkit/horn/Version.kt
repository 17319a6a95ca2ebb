/*
 * Parses dotted version strings, prints them back and orders them by their numeric parts.
 */
package info.zenlezo.starterkit.horn

data class Version(val major: Int, val minor: Int, val revision: Int, val extra: String?) : Comparable<Version> {

    companion object {
        operator fun invoke(string: String) = parse(string)

        fun parse(string: String): Version {
            // At most four parts; any further dots stay inside extra
            val parts = string.split(".", limit = 4)
            // A missing minor or revision becomes 0, so "2" parses as 2.0.0 with no extra. A
            // non-numeric first three part throws NumberFormatException from toInt.
            return Version(
                parts[0].toInt(),
                if (parts.size > 1) parts[1].toInt() else 0,
                if (parts.size > 2) parts[2].toInt() else 0,
                if (parts.size > 3) parts[3] else null
            )
        }
    }

    override fun toString(): String {
        // Always prints three numbers, so "1.2" prints as "1.2.0".
        return "$major.$minor.$revision${if (extra == null) "" else ".$extra"}"
    }

    /**
     * Only major, minor and revision are compared. 1.2.3.a and 1.2.3.b compare as 0, although
     * data-class equals tells them apart.
     */
    override operator fun compareTo(other: Version): Int {
        return if (major < other.major) -1
        else if (major == other.major) {
            if (minor < other.minor) -1
            else if (minor == other.minor) revision.compareTo(other.revision)
            else 1
        } else 1
    }
}
