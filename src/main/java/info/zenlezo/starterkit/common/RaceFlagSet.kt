/*
 * Names four flag-set choices, serialized under their enum names.
 */
package info.zenlezo.starterkit.common

import kotlinx.serialization.Serializable

@Serializable
enum class RaceFlagSet {
    piuszb,
    colors,
    match,
    none
}
