/*
 * Three horn modes; the enum holds no data or behavior.
 */
package info.zenlezo.starttimer.ui.screens

enum class HornMode {
    Disabled, Virtual, Remote
}
