/*
 * Merges a local and a remote JSON array of records into one. The string-level merge decodes both
 * sides with the same list serializer, passes the decoded lists to the list-level merge, and
 * re-encodes the result. The list-level merge keeps local order and settles records with the same
 * id by comparing deletion and update timestamps.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Updatable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

fun <T> merge(local: String?, remote: String?, serializer: KSerializer<T>): String?
        where T: Identifiable<T>, T: Deletable<T>, T: Updatable<T> {
    // When one side is null, the other string is returned as is, without being parsed.
    if (local == null && remote == null) {
        return null
    }

    if (local == null) {
        return remote
    }

    if (remote == null) {
        return local
    }

    var localList: List<T>? = null

    // A failed decode leaves the list null, so text that cannot be parsed counts as absent.
    try {
        localList = JSONHelper().jsonSerializer().decodeFromString(ListSerializer(serializer), local)
    } catch (_: Exception) {
        // pass
    }

    var remoteList: List<T>? = null

    try {
        remoteList = JSONHelper().jsonSerializer().decodeFromString(ListSerializer(serializer), remote)
    } catch (_: Exception) {
        // pass
    }

    localList = if (localList != null) {
        remoteList?.let {
            merge(localList, remoteList)
        } ?: localList
    } else {
        // Both sides unparsable gives null; if only local fails, the remote list alone is
        // re-encoded.
        remoteList ?: return null
    }

    return JSONHelper()
        .jsonSerializer()
        .encodeToString(ListSerializer(serializer), localList)
}

fun <T> merge(local: List<T>, remote: List<T>): List<T>
        where T: Identifiable<T>, T: Deletable<T>, T: Updatable<T> {
    val mergedList = local.toMutableList()

    for (item in remote) {
        // Only the first local item with a matching id is compared and replaced.
        val position = mergedList.indexOfFirst { it.id == item.id }

        if (position != -1) {
            val localItem = mergedList[position]

            // A remote deletion wins only if it is strictly later than the local update; with
            // deletedAt 5 and updatedAt 5, the local item stays.
            if (item.isDeleted && (item.deletedAt!! > localItem.updatedAt)) {
                mergedList[position] = item
                continue
            }

            // A live remote item replaces a local one only if it is newer and the local item was
            // not deleted at or after that update time.
            if (!item.isDeleted && (localItem.updatedAt < item.updatedAt) &&
                !(localItem.isDeleted && localItem.deletedAt!! >= item.updatedAt)) {
                mergedList[position] = item
                continue
            }
        } else {
            // Remote-only items are appended after all local items.
            mergedList.add(item)
        }
    }

    return mergedList
}
