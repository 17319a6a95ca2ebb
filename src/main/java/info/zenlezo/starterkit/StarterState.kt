/*
 * Enum of whether a starter is stopped, running or paused.
 */
package info.zenlezo.starterkit

enum class StarterState {
    stopped,
    running,
    paused
}
