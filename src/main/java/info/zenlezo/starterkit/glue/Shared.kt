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

/** True when some element matches: the same as any. */
fun <T> Iterable<T>.contains(predicate: (T) -> Boolean) = any(predicate)

/** True when no element matches: the same as none. */
fun <T> Iterable<T>.notContains(predicate: (T) -> Boolean) = none(predicate)

private var version = ""

/** The app's version, as the app sets it at launch; logs record it. */
fun setAppVersion(value: String) {
    version = value
}

fun appVersion() = version
