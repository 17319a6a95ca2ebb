/*
 * Enum with exactly two values, Start and End, naming opposite sides.
 */
package info.zenlezo.starttimer.ui.components

enum class Anchor { Start, End }
