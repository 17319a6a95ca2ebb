package info.zenlezo.starterkit.glue

fun ADate.minuteStart() = minuteStart(false)
/**
 * The boundary is searched from the date moved by minimumDelay, not from the date itself.
 */
fun ADate.nextMinuteStart(minimumDelay: Double) = addingTimeInterval(minimumDelay).let { adjusted ->
    adjusted.nextMinuteStart()
}
/**
 * Same as nextMinuteStart, but rounding to the next 10-second boundary.
 */
fun ADate.next10SecondsStart(minimumDelay: Double) = addingTimeInterval(minimumDelay).let { adjusted ->
    adjusted.next10SecondsStart()
}
