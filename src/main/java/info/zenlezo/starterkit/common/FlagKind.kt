/*
 * Lets a value expose one Flag, which toFlags collects.
 */
package info.zenlezo.starterkit.common

interface FlagKind {

    val flag: Flag

}
