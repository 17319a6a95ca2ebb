/*
 * Serializable stages of a start, declared from Scheduled through LastFinished.
 */
package info.zenlezo.starterkit.events

import kotlinx.serialization.Serializable

@Serializable
enum class StartStatus {
    Scheduled, Starting, Running, FirstFinished, LastFinished
}
