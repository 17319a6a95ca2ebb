/*
 * Result of a merge: the new elements, an id map, and the replaced elements.
 */
package info.zenlezo.starterkit.general

import java.util.UUID

data class MergeResult<Element>(val new: List<Element>, val idMap: Map<UUID, UUID>, val replaced: List<Element>)
