package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.MergeResult
import info.zenlezo.starterkit.glue.contains

/**
 * Rebuilds each section's lists from the current items plus the merge result; builtin flags and
 * configurations are never passed back in.
 */
internal fun finishMerge(
    settings: StartSettings,
    newFleetClassFlags: MergeResult<PersistentClassFlag>,
    newFleetStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newFleetSequences: MergeResult<PersistentFleetStartConfiguration>,
    newMatchStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newFlights: MergeResult<PersistentFlightStartConfiguration>,
    newTeamClassFlags: MergeResult<PersistentClassFlag>,
    newTeamStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newTeamSequences: MergeResult<PersistentTeamStartConfiguration>,
    newRadioStartConfigurations: MergeResult<PersistentStartSequenceConfiguration>,
    newRadioSequences: MergeResult<PersistentRadioStartConfiguration>,
) {
    // Keeps current entries that the merge did not replace, then appends the merge's new entries.
    settings.fleetSettings.allClassFlags.replaceAllAvailable(
        settings.fleetSettings.classFlags.filterNot { it in newFleetClassFlags.replaced || it.isBuiltin } + newFleetClassFlags.new
    )
    settings.fleetSettings.allStartConfigurations.replaceAllAvailable(
        settings.fleetSettings.startConfigurations.filterNot { it in newFleetStartConfigurations.replaced || it.isBuiltin } + newFleetStartConfigurations.new
    )
    settings.fleetSettings.allSequences.replaceAllAvailable(
        settings.fleetSettings.fleetSequences.filterNot { it in newFleetSequences.replaced } + newFleetSequences.new
    )
    // Runs after the replacement so the check sees the merged list; a missing or deleted active id
    // falls back to the first entry, which throws if the list is empty.
    if (!settings.fleetSettings.fleetSequences.contains { !it.isDeleted && it.id == settings.fleetSettings.activeSequenceId }) {
        settings.fleetSettings.activeSequenceId = settings.fleetSettings.fleetSequences[0].id
    }

    // Match settings have no class flags, so only flights and start configurations are merged
    // here.
    settings.matchSettings.allSequences.replaceAllAvailable(
        settings.matchSettings.flights.filterNot { it in newFlights.replaced } + newFlights.new
    )
    settings.matchSettings.allStartConfigurations.replaceAllAvailable(
        settings.matchSettings.startConfigurations.filterNot { it in newMatchStartConfigurations.replaced } + newMatchStartConfigurations.new
    )
    if (!settings.matchSettings.flights.contains { !it.isDeleted && it.id == settings.matchSettings.activeSequenceId }) {
        settings.matchSettings.activeSequenceId = settings.matchSettings.flights[0].id
    }

    settings.teamSettings.allClassFlags.replaceAllAvailable(
        settings.teamSettings.classFlags.filterNot { it in newTeamClassFlags.replaced || it.isBuiltin } + newTeamClassFlags.new
    )
    settings.teamSettings.allStartConfigurations.replaceAllAvailable(
        settings.teamSettings.startConfigurations.filterNot { it in newTeamStartConfigurations.replaced || it.isBuiltin } + newTeamStartConfigurations.new
    )
    settings.teamSettings.allSequences.replaceAllAvailable(
        settings.teamSettings.teamSequences.filterNot { it in newTeamSequences.replaced } + newTeamSequences.new
    )
    if (!settings.teamSettings.teamSequences.contains { !it.isDeleted && it.id == settings.teamSettings.activeSequenceId }) {
        settings.teamSettings.activeSequenceId = settings.teamSettings.teamSequences[0].id
    }

    // Radio settings only merge sequences; newRadioStartConfigurations is not applied to any list.
    settings.radioSettings.allSequences.replaceAllAvailable(
        settings.radioSettings.radioSequences.filterNot { it in newRadioSequences.replaced } + newRadioSequences.new
    )
    if (!settings.radioSettings.radioSequences.contains { !it.isDeleted && it.id == settings.radioSettings.activeSequenceId }) {
        settings.radioSettings.activeSequenceId = settings.radioSettings.radioSequences[0].id
    }
}

// Appends a " (n)" counter to the name, or increments an existing one, until the result is not in notIn.
fun nextName(existing: String, notIn: Collection<String>): String {
    var baseString = existing

    var number = 1
    // "Race (2)" gives base "Race" and starts at 3; "Race(2)" gives the same, and trimEnd drops
    // the space before the bracket.
    Regex("^(.*)\\((\\d+)\\)$", RegexOption.IGNORE_CASE).find(existing)?.also {
        baseString = it.groupValues[1].trimEnd()
        number = it.groupValues[2].toInt() + 1
    }

    // If notIn holds "Race (3)", the result is "Race (4)"; a name without a counter starts at
    // "Race (1)".
    while ("$baseString ($number)" in notIn) {
        number++
    }

    return "$baseString ($number)"
}
