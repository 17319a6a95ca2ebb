/*
 * Serializable enum whose constants read no, all_boats and some_boats.
 */
package info.zenlezo.starterkit

import kotlinx.serialization.Serializable

@Serializable
enum class LimitStatus {
    no,
    all_boats,
    some_boats
}
