package info.zenlezo.starterkit.synchronization

import kotlinx.serialization.Serializable

/**
 * A condition on a text field of a race area search; only the conditions that are set apply.
 * between holds the lower and the upper bound.
 */
@Serializable
data class StringFilter(
    val ne: String? = null,
    val eq: String? = null,
    val le: String? = null,
    val lt: String? = null,
    val ge: String? = null,
    val gt: String? = null,
    val contains: String? = null,
    val notContains: String? = null,
    val between: Pair<String, String>? = null,
    val beginsWith: String? = null,
)
