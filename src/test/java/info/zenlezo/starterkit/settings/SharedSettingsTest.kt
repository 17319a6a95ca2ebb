/*
 * Covers SharedSettings, the bundle of start settings written to and read from a .racestarts file:
 * round-tripping it through stringify and parse, merging it into StartSettings under each conflict
 * resolution, and the names it suggests for itself and its file. mergeWith builds one name clash
 * between a stored and an incoming fleet start configuration, and each case reads the stored user
 * configurations back as name and first parameter.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.MergeConflictResolution
import info.zenlezo.starterkit.settings.SharedSettings.MergeConflictResolver.Conflict
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SharedSettingsTest {
    @Test
    fun stringifyThenParseKeepsSequencesAndWhatTheyReferTo() {
        // Mock fleet settings, whose active sequence refers to a built-in start configuration and
        // a class flag.
        val fleet = StartSettings.newMockSettings().fleetSettings
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Club, 4 min")
        val shared = SharedSettings().apply {
            fleetSequences.add(fleet.active)
            fleetStartConfigurations.add(mine)
        }

        // parse returns null when it cannot read a document, hence the !! here.
        val parsed = SharedSettings.parse(shared.stringify())!!

        assertEquals(shared.fleetSequences, parsed.fleetSequences)
        // the built-in sequence and the class flag the start refers to travel with the file
        assertEquals(listOf(mine, PersistentStartSequenceConfiguration.rule26_5min), parsed.fleetStartConfigurations)
        assertEquals(listOf("Class"), parsed.fleetClassFlags.map { it.name })
        // An empty object yields null rather than an empty SharedSettings.
        assertNull(SharedSettings.parse("{}"))
    }

    /**
     * An imported sequence named like a stored one, merged with each resolution; gives the stored
     * user sequences as name:first parameter, and whether the merge finished.
     */
    private fun mergeWith(resolution: MergeConflictResolution): Pair<List<String>, Boolean> {
        val settings = StartSettings.newMockSettings()
        // The stored Club is built from emptyFleet, whose first parameter reads -300.0 in the
        // results.
        settings.fleetSettings.allStartConfigurations.add(PersistentStartSequenceConfiguration.emptyFleet.with(name = "Club"))
        // The incoming Club copies rule26_3min, first parameter -180.0, with a fresh id and as a
        // user configuration, so only the name clashes.
        val incoming = PersistentStartSequenceConfiguration.rule26_3min.copy(id = UUID.randomUUID(), name = "Club", isBuiltin = false)
        var finished = false
        val resolver = object : SharedSettings.MergeConflictResolver {
            // Only sequence configuration conflicts are expected; any other callback throws and
            // fails the test.
            override fun onSequenceConfigurationConflict(conflict: Conflict<PersistentStartSequenceConfiguration>) = conflict.resolve(resolution)
            override fun onClassFlagConflict(conflict: Conflict<PersistentClassFlag>) = throw AssertionError()
            override fun onFleetStartConfigurationConflict(conflict: Conflict<PersistentFleetStartConfiguration>) = throw AssertionError()
            override fun onFlightStartConfigurationConflict(conflict: Conflict<PersistentFlightStartConfiguration>) = throw AssertionError()
            override fun onTeamStartConfigurationConflict(conflict: Conflict<PersistentTeamStartConfiguration>) = throw AssertionError()
            override fun onRadioStartConfigurationConflict(conflict: Conflict<PersistentRadioStartConfiguration>) = throw AssertionError()
        }
        // The trailing lambda runs when the merge completes; finished stays false when the merge
        // is cancelled.
        SharedSettings().apply { fleetStartConfigurations.add(incoming) }.mergeInto(settings, resolver) { finished = true }
        // Built-ins are filtered out so only the outcome of the clash is compared.
        return settings.fleetSettings.startConfigurations.filterNot { it.isBuiltin }.map { "${it.name}:${it.parameters[0]}" } to finished
    }

    @Test
    fun mergeIntoResolvesANameConflictAsChosen() {
        assertEquals(listOf("Club:-180.0") to true, mergeWith(MergeConflictResolution.use_new))
        assertEquals(listOf("Club:-300.0") to true, mergeWith(MergeConflictResolution.use_old))
        // rename_new keeps the stored Club and adds the incoming one after it under the new name.
        assertEquals(listOf("Club:-300.0", "Club (1):-180.0") to true, mergeWith(MergeConflictResolution.rename_new("Club (1)")))
        // rename_old gives the stored one the new name, and the incoming one takes Club.
        assertEquals(listOf("Club (1):-300.0", "Club:-180.0") to true, mergeWith(MergeConflictResolution.rename_old("Club (1)")))
        // cancel leaves the stored configuration alone and never reports completion.
        assertEquals(listOf("Club:-300.0") to false, mergeWith(MergeConflictResolution.cancel))
    }

    @Test
    fun suggestedNamesCountTheSharedItems() {
        val flag = StartSettings.newMockSettings().fleetSettings.classFlags.first()
        // A bundle holding a single class flag is named after that flag.
        assertEquals("Class flag", SharedSettings().apply { fleetClassFlags.add(flag) }.suggestedName())
        // The file name turns the space into ~ and adds .racestarts; an empty bundle falls back to
        // StartConfigurations.
        assertEquals("Class~flag.racestarts", SharedSettings().apply { fleetClassFlags.add(flag) }.suggestedFileName())
        assertEquals("StartConfigurations.racestarts", SharedSettings().suggestedFileName())
        // nextName skips "Race (1)" as taken, and when the name already ends in (2) it counts on
        // to (3) instead of appending a suffix.
        assertEquals("Race (2)", nextName("Race", listOf("Race (1)")))
        assertEquals("Race (3)", nextName("Race (2)", listOf()))
    }
}
