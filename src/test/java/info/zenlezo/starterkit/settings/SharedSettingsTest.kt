package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SharedSettingsTest {
    @Test
    fun stringifyThenParseKeepsSequencesAndWhatTheyReferTo() {
        val fleet = StartSettings.newMockSettings().fleetSettings
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Club, 4 min")
        val shared = SharedSettings().apply {
            fleetSequences.add(fleet.active)
            fleetStartConfigurations.add(mine)
        }

        val parsed = SharedSettings.parse(shared.stringify())!!

        assertEquals(shared.fleetSequences, parsed.fleetSequences)
        // the built-in sequence and the class flag the start refers to travel with the file
        assertEquals(listOf(mine, PersistentStartSequenceConfiguration.rule26_5min), parsed.fleetStartConfigurations)
        assertEquals(listOf("Class"), parsed.fleetClassFlags.map { it.name })
        assertNull(SharedSettings.parse("{}"))
    }
}
