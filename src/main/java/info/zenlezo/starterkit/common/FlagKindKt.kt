/*
 * Maps each FlagKind to its flag, keeping order and duplicates.
 */
@file:JvmName("FlagKindKt")

package info.zenlezo.starterkit.common

fun List<FlagKind>.toFlags(): List<Flag> = map { it.flag }
