/*
 * Keeps the start logs stored as JSON files in one directory and exposes them as two observable
 * views: groups keyed by local start date for display, and lists keyed by race area id. `load`
 * sets the directory, `add` writes a file and rescans, and `remove` deletes a file and patches
 * both views without rescanning. `reload` logs an error until a directory has been set.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.general.setting
import info.zenlezo.starterkit.general.writeFile
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.deleteFile
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.iso8601
import info.zenlezo.starterkit.glue.listDirectory
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.readFile
import info.zenlezo.starterkit.glue.setValue

class LogsCollection(var from: String? = null) : Logging {

    /**
     * Each pair is a date string with its logs, newest first; the groups themselves are ordered by
     * their newest log.
     */
    var groupedLogs by mutableStateOf(emptyList<Pair<String, List<StartsLogFile>>>())
        private set
    var areaLogs by mutableStateOf(emptyMap<String, List<StartsLogFile>>())
        private set

    init {
        from?.let { load(it) }
    }

    fun load(
        from: String,
        lazy: Boolean = false,
    ) {
        this.from = from
        // With `lazy` the directory is only recorded and both views keep their old contents until
        // the next `reload`.
        if (!lazy) reload(force = true)
    }

    fun add(log: StartsLog) {
        from?.let {
            // Does nothing when no directory is set; the rescan after writing picks up the new
            // file.
            val fileName = "$it/${log.fileName()}.json"
            log.writeFile(fileName)
            reload()
        }
    }

    // To not read from JSON on every 'reload', scan names only and use read files from before.
    // Use `reload(force = true)` to force read all files from filesystem
    fun reload(force: Boolean = false) {
        from?.let { dir ->
            val cache = (if (force) emptyList() else groupedLogs.flatMap { it.second.map { file -> file.fileName to file } }).toMap()
            // Files that fail to parse are silently left out of both views.
            val loaded = listDirectory(dir, "json").mapNotNull { fileName ->
                cache[fileName] ?: StartsLog.parse(readFile(fileName))?.let { StartsLogFile(fileName, it) }
            }

            // The key is the part of the ISO-8601 start time before 'T', taken in the log's own
            // time zone; `first()` cannot fail because `groupBy` never makes an empty group.
            this.groupedLogs = loaded.groupBy { file -> file.log.start.iso8601(file.log.info.timeZone).substringBefore('T')}
                .map { (date, files) -> date to files.sortedByDescending { it.log.start } }
                .sortedByDescending { it.second.first().log.start }

            // Logs without a race area id appear only in `groupedLogs`.
            this.areaLogs = loaded
                .filter { it.log.info.raceAreaId != null }
                .groupBy { it.log.info.raceAreaId!! }
        } ?: run {
            log.error("Reload before load")
        }
    }

    private fun find(fileName: String): Pair<Int, Int>? {
        groupedLogs.forEachIndexed { group, files ->
            files.second.forEachIndexed { index, file ->
                if (file.fileName == fileName) {
                    return group to index
                }
            }
        }
        return null
    }

    fun findForArea(areaId: String): List<StartsLogFile> {
        return areaLogs[areaId] ?: emptyList()
    }

    fun remove(fileName: String): Boolean {
        find(fileName)?.let { (group, index) ->
            return remove(index, group)
        }
        return false
    }

    /**
     * Indices must be valid or the list access throws. Returns true when the removed file was the
     * last in its group and the whole group was dropped, e.g. a one-file group gives true, a
     * three-file group gives false.
     */
    fun remove(item: Int, group: Int): Boolean {
        val removed = groupedLogs[group].second[item].fileName
        deleteFile(removed)
        areaLogs = areaLogs
            .mapValues { (_, files) -> files.filter { it.fileName != removed } }
            .filterValues { it.isNotEmpty() }
        return if (groupedLogs[group].second.size == 1) {
            val stub = groupedLogs.toMutableList()
            stub.removeAt(group)
            groupedLogs = stub
            true
        } else {
            val stub = groupedLogs[group].second.toMutableList()
            stub.removeAt(item)
            groupedLogs = groupedLogs.setting(group, Pair(groupedLogs[group].first, stub))
            false
        }
    }
    companion object {
        /**
         * Starts with no directory, so `load` must be called before `reload` or `add` has any
         * effect.
         */
        val current = LogsCollection()
    }
}
