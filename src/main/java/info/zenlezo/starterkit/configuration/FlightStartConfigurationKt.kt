/*
 * Converts between match numbers and class flags: matchFlag names a flag "Match N" and uses the
 * international flag for N, and matchNumber reads that number back.
 */
@file:JvmName("FlightStartConfigurationKt")

package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag

fun matchFlag(number: Int): ClassFlag {
    // Throws NullPointerException when N has no international flag.
    val flag = InternationalFlag.from(number)!!
    return SimpleClassFlag(
        name = "Match $number",
        flag = flag.flag
    )
}

fun ClassFlag.matchNumber(): Int? {
    // The prefix check ignores case, and the number comes from the flag itself, not from the name
    // text.
    if (!name.lowercase().startsWith("match ")) return null
    return InternationalFlag.from(flag.name)?.number
}
