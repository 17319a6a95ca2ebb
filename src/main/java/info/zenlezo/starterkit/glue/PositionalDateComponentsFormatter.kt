/*
 * Formats date components as colon-separated two-digit fields, such as "-01:05:09", with one
 * leading minus when the Sign unit is negative.
 */
package info.zenlezo.starterkit.glue

class PositionalDateComponentsFormatter(
    private val allowedUnits: Set<DateComponents.Unit>,
    private val zeroFormattingBehavior: DateComponentsFormatter.ZeroFormattingBehavior = DateComponentsFormatter.ZeroFormattingBehavior.Default,
) : DateComponentsFormatter {
    override fun string(from: DateComponents): String {
        val components = from.components(allowedUnits, zeroFormattingBehavior == DateComponentsFormatter.ZeroFormattingBehavior.Pad || zeroFormattingBehavior == DateComponentsFormatter.ZeroFormattingBehavior.Default)
        val result = mutableListOf<String>()
        // The Sign entry must be present in the components; a negative value puts a single minus
        // in front of the whole joined string.
        val sign = if (components.get(DateComponents.Unit.Sign)!! < 0) "-" else ""
        for ( (k,v) in components) {
            if (k == DateComponents.Unit.Sign) {
                continue
            }
            // If hours are iterated first, Default turns 0 h 5 m 3 s into "05:03": the leading
            // zero hour is dropped, but later zeros are kept.
            if (!((v == null) || (v != 0L) || zeroFormattingBehavior == DateComponentsFormatter.ZeroFormattingBehavior.Pad
                || (zeroFormattingBehavior == DateComponentsFormatter.ZeroFormattingBehavior.Default && result.size > 0))) {
                // Zero values are left out, unless padding or (by default) once a unit has been shown
                continue
            }
            // Values below 10 get a leading zero, and larger values are never cut.
            result.add("%02d".format(v))
        }
        if (result.size == 0) {
            // Nothing was shown, so we still have to present something
            result.add("00")
        }
        return sign + result.joinToString(":")
    }

}
