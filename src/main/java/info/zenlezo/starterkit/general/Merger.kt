package info.zenlezo.starterkit.general

import info.zenlezo.starterkit.settings.SharedSettings
import java.util.UUID

/**
 * Merges incoming elements into existing ones. An incoming element that is the same as an
 * existing one is dropped and its id mapped to the existing id. One with the id or name of an
 * existing element is a conflict: onConflict gets it and the merge goes on when it is resolved
 * (cancel stops it with onFinished(null)). All others are new.
 */
class Merger<Element>(
    private val elements: List<Element>,
    private val existingElements: List<Element>,
    private val onConflict: (SharedSettings.MergeConflictResolver.Conflict<Element>) -> Unit,
    private val onFinished: (MergeResult<Element>?) -> Unit,
) where Element : Sameable<Element>, Element : Identifiable<Element>, Element : Named<Element> {
    private val new = mutableListOf<Element>()
    private val idMap = mutableMapOf<UUID, UUID>()
    private val replaced = mutableListOf<Element>()
    private var index = 0

    fun execute() {
        while (index < elements.size) {
            val element = elements[index++]
            val same = existingElements.firstOrNull { it.isTheSame(element) }
            if (same != null) {
                if (same.id != element.id) idMap[element.id] = same.id
                continue
            }
            val existing = existingElements.firstOrNull { it.id == element.id || it.name == element.name }
            if (existing == null) {
                new += element
                continue
            }
            onConflict(SharedSettings.MergeConflictResolver.Conflict(existing, element) { resolve(existing, element, it) })
            return
        }
        onFinished(MergeResult(new, idMap, replaced))
    }

    private fun resolve(existing: Element, element: Element, resolution: MergeConflictResolution) {
        when (resolution.method) {
            MergeConflictResolution.Method.cancel -> return onFinished(null)
            // The incoming element takes the place, and the id, of the existing one.
            MergeConflictResolution.Method.use_new -> {
                replaced += existing
                new += element.with(existing.id)
                if (element.id != existing.id) idMap[element.id] = existing.id
            }
            MergeConflictResolution.Method.use_old ->
                if (element.id != existing.id) idMap[element.id] = existing.id
            // Both stay; the renamed incoming one gets a new id if it shared the existing one.
            MergeConflictResolution.Method.rename_new -> {
                val id = if (element.id == existing.id) UUID.randomUUID() else element.id
                new += element.with(resolution.name!!).with(id)
                if (id != element.id) idMap[element.id] = id
            }
            MergeConflictResolution.Method.rename_old -> {
                replaced += existing
                new += existing.with(resolution.name!!)
                val id = if (element.id == existing.id) UUID.randomUUID() else element.id
                new += element.with(id)
                if (id != element.id) idMap[element.id] = id
            }
        }
        execute()
    }
}
